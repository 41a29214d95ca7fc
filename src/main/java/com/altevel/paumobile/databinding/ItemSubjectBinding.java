/*
 * Exposes the three child views of the item_subject layout, an image and two text views, as typed
 * fields beside its ConstraintLayout root. inflate creates the layout and passes the root to bind,
 * and bind resolves the children by id, returning a complete binding or throwing for the first id
 * it cannot find.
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

public final class ItemSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSubjectMarkBgColor;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvSubjectItemMark;

  private ItemSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSubjectMarkBgColor, @NonNull TextView tvSubject,
      @NonNull TextView tvSubjectItemMark) {
    this.rootView = rootView;
    this.imgSubjectMarkBgColor = imgSubjectMarkBgColor;
    this.tvSubject = tvSubject;
    this.tvSubjectItemMark = tvSubjectItemMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; it is added to parent only when
    // asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectBinding bind(@NonNull View rootView) {
    int id;
    // A break from here skips the constructor and falls to the throw, with id holding the failed
    // lookup.
    missingId: {
      id = R.id.img_subject_mark_bg_color;
      ImageView imgSubjectMarkBgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgSubjectMarkBgColor == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_subject_item_mark;
      TextView tvSubjectItemMark = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectItemMark == null) {
        break missingId;
      }

      return new ItemSubjectBinding((ConstraintLayout) rootView, imgSubjectMarkBgColor, tvSubject,
          tvSubjectItemMark);
    }
    // If tv_subject is missing, the image lookup passes, id stays at R.id.tv_subject, and the
    // thrown message carries its resource name; tv_subject_item_mark is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
