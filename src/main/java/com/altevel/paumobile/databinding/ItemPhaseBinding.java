/*
 * Binds the item_phase layout to typed fields: two image views and three text views under a
 * ConstraintLayout root. inflate produces the view tree and hands it to bind, and bind may also be
 * used on a tree inflated elsewhere from the same layout. Lookups run in declaration order, and
 * the first missing id aborts the whole binding with an exception that names it, so no field is
 * ever left null.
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

public final class ItemPhaseBinding implements ViewBinding {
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

  private ItemPhaseBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPhaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added below only on request, so bind always
    // receives the layout root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_phase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhaseBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return to the error path with id left at the
    // failing id.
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

      return new ItemPhaseBinding((ConstraintLayout) rootView, imgPhaseItemArrow,
          imgPhaseSubjectMarkBgColor, tvPhaseItemMark, tvPhaseSubject, tvValidity);
    }
    // With tv_phase_item_mark absent, both image lookups succeed, the third breaks, and its full
    // resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
