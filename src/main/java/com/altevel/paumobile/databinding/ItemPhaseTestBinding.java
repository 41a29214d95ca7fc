/*
 * Gives typed access to the views of the item_phase_test layout, which carries the same five child
 * ids that ItemPhaseBinding binds for item_phase. The inflate overloads build this layout and
 * forward its root to bind, the single place where fields are resolved. bind checks the five ids
 * in order and builds the binding only when every one is found; otherwise it throws with the name
 * of the first gap.
 */
package com.altevel.paumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altevel.paumobile.R;

public final class ItemPhaseTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPhaseItemArrow;

  @NonNull
  public final ImageView imgPhaseSubjectMarkBgColor;

  @NonNull
  public final TextView tvPhaseItemMark;

  @NonNull
  public final TextView tvPhaseSubject;

  @NonNull
  public final TextView tvValidity;

  private ItemPhaseTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPhaseItemArrow, @NonNull ImageView imgPhaseSubjectMarkBgColor,
      @NonNull TextView tvPhaseItemMark, @NonNull TextView tvPhaseSubject,
      @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.imgPhaseItemArrow = imgPhaseItemArrow;
    this.imgPhaseSubjectMarkBgColor = imgPhaseSubjectMarkBgColor;
    this.tvPhaseItemMark = tvPhaseItemMark;
    this.tvPhaseSubject = tvPhaseSubject;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhaseTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhaseTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than a parent is what lets bind cast it; attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phase_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhaseTestBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path can still read the last id tried.
    int id;
    missingId: {
      id = R.id.img_phase_item_arrow;
      ImageView imgPhaseItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgPhaseItemArrow == null) {
        break missingId;
      }

      id = R.id.img_phase_subject_mark_bg_color;
      ImageView imgPhaseSubjectMarkBgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgPhaseSubjectMarkBgColor == null) {
        break missingId;
      }

      id = R.id.tv_phase_item_mark;
      TextView tvPhaseItemMark = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseItemMark == null) {
        break missingId;
      }

      id = R.id.tv_phase_subject;
      TextView tvPhaseSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseSubject == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // The cast assumes item_phase_test has a ConstraintLayout at its root.
      return new ItemPhaseTestBinding((ConstraintLayout) rootView, imgPhaseItemArrow,
          imgPhaseSubjectMarkBgColor, tvPhaseItemMark, tvPhaseSubject, tvValidity);
    }
    // If only tv_validity is missing, four lookups succeed and the message names tv_validity; if
    // several are missing, only the earliest in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
