/*
 * Provides typed access to the eleven child views of the item_viewpager layout, including a nested
 * ConstraintLayout, a Guideline, a RecyclerView and eight text views. Both inflate overloads build
 * the layout and send its root through bind, and bind can also wrap a tree inflated from the same
 * layout elsewhere. bind looks the children up one by one in a fixed order and only constructs the
 * binding once all eleven are found. A missing child stops the lookups at once and raises an
 * exception naming it, so later ids are never checked.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altevel.paumobile.R;

public final class ItemViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * A Guideline is a ConstraintLayout helper view, but it is looked up and required like the
   * visible views.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAtQualification;

  @NonNull
  public final TextView tvAtQualificationMark;

  @NonNull
  public final TextView tvFinalAverage;

  @NonNull
  public final TextView tvFinalAverageMark;

  @NonNull
  public final TextView tvTotalAverage;

  @NonNull
  public final TextView tvTotalAverageMark;

  /**
   * Private, so instances only come from bind, which passes arguments only after every lookup has
   * found its view.
   */
  private ItemViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull Guideline guideline2,
      @NonNull ImageView imageView2, @NonNull RecyclerView rvDetail, @NonNull TextView textView2,
      @NonNull TextView tvAtQualification, @NonNull TextView tvAtQualificationMark,
      @NonNull TextView tvFinalAverage, @NonNull TextView tvFinalAverageMark,
      @NonNull TextView tvTotalAverage, @NonNull TextView tvTotalAverageMark) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.guideline2 = guideline2;
    this.imageView2 = imageView2;
    this.rvDetail = rvDetail;
    this.textView2 = textView2;
    this.tvAtQualification = tvAtQualification;
    this.tvAtQualificationMark = tvAtQualificationMark;
    this.tvFinalAverage = tvFinalAverage;
    this.tvFinalAverageMark = tvFinalAverageMark;
    this.tvTotalAverage = tvTotalAverage;
    this.tvTotalAverageMark = tvTotalAverageMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root that bind expects. The
    // root is added to parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup below breaks out of this block to the throw, and id is reassigned just
    // before each lookup so it names the view being checked.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // Removing the guideline from the layout makes bind throw even though it is only a layout
      // helper.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_at_qualification;
      TextView tvAtQualification = ViewBindings.findChildViewById(rootView, id);
      if (tvAtQualification == null) {
        break missingId;
      }

      id = R.id.tv_at_qualification_mark;
      TextView tvAtQualificationMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAtQualificationMark == null) {
        break missingId;
      }

      id = R.id.tv_final_average;
      TextView tvFinalAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalAverage == null) {
        break missingId;
      }

      id = R.id.tv_final_average_mark;
      TextView tvFinalAverageMark = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalAverageMark == null) {
        break missingId;
      }

      id = R.id.tv_total_average;
      TextView tvTotalAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAverage == null) {
        break missingId;
      }

      id = R.id.tv_total_average_mark;
      TextView tvTotalAverageMark = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAverageMark == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a ConstraintLayout for the
      // cast to hold.
      return new ItemViewpagerBinding((ConstraintLayout) rootView, constraintLayout2, guideline2,
          imageView2, rvDetail, textView2, tvAtQualification, tvAtQualificationMark,
          tvFinalAverage, tvFinalAverageMark, tvTotalAverage, tvTotalAverageMark);
    }
    // If rv_detail is absent, the first three lookups pass, the fourth breaks with id at
    // R.id.rv_detail, and the message ends with that id's full resource name; the seven later ids
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
