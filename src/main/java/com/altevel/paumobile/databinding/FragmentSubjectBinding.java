/*
 * Gives typed access to the views of the fragment_subject layout. Both inflate overloads build the
 * layout and pass its root to bind, which may also be called alone on a view already inflated from
 * that layout. bind looks up five required children by id in a fixed order and either returns a
 * binding holding them all or throws naming the first id it could not find. Every reference is
 * final, so a binding stays tied to the view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altevel.paumobile.R;

public final class FragmentSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final TextView tvFinalMark;

  @NonNull
  public final TextView tvFinalMarkLabel;

  private FragmentSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView2,
      @NonNull RecyclerView rvSubject, @NonNull TextView tvFinalMark,
      @NonNull TextView tvFinalMarkLabel) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.imageView2 = imageView2;
    this.rvSubject = rvSubject;
    this.tvFinalMark = tvFinalMark;
    this.tvFinalMarkLabel = tvFinalMarkLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than the parent, which is what
    // bind needs. Attaching by hand afterwards means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping the return, while id still holds the id
    // that failed.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.rv_subject;
      RecyclerView rvSubject = ViewBindings.findChildViewById(rootView, id);
      if (rvSubject == null) {
        break missingId;
      }

      id = R.id.tv_final_mark;
      TextView tvFinalMark = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalMark == null) {
        break missingId;
      }

      id = R.id.tv_final_mark_label;
      TextView tvFinalMarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalMarkLabel == null) {
        break missingId;
      }

      return new FragmentSubjectBinding((ConstraintLayout) rootView, constraintLayout2, imageView2,
          rvSubject, tvFinalMark, tvFinalMarkLabel);
    }
    // For a layout lacking tv_final_mark, the first three lookups pass, id is left at
    // R.id.tv_final_mark, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
