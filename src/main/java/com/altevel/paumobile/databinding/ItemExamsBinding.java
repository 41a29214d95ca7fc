/*
 * Wraps a view tree inflated from the item_exams layout and exposes its arrow image and five text
 * views as public final fields. inflate builds the layout and always routes its root through bind,
 * so both entry points apply the same checks. bind resolves the six child ids one after another
 * and stops at the first that is absent, throwing rather than returning a partly filled binding.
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

public final class ItemExamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPhaseItemArrow;

  @NonNull
  public final TextView tvAcademicCourse;

  @NonNull
  public final TextView tvExamType;

  @NonNull
  public final TextView tvExamType2;

  @NonNull
  public final TextView tvPhase;

  @NonNull
  public final TextView tvStudentType;

  private ItemExamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPhaseItemArrow, @NonNull TextView tvAcademicCourse,
      @NonNull TextView tvExamType, @NonNull TextView tvExamType2, @NonNull TextView tvPhase,
      @NonNull TextView tvStudentType) {
    this.rootView = rootView;
    this.imgPhaseItemArrow = imgPhaseItemArrow;
    this.tvAcademicCourse = tvAcademicCourse;
    this.tvExamType = tvExamType;
    this.tvExamType2 = tvExamType2;
    this.tvPhase = tvPhase;
    this.tvStudentType = tvStudentType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view at the layout root, and the parent only
    // lends layout params. When attachToParent is true the root is added here, so parent must not
    // be null then.
    View root = inflater.inflate(R.layout.item_exams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the code after this block; id is assigned before each lookup so
    // it always names the view being checked.
    missingId: {
      id = R.id.img_phase_item_arrow;
      ImageView imgPhaseItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgPhaseItemArrow == null) {
        break missingId;
      }

      id = R.id.tv_academic_course;
      TextView tvAcademicCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademicCourse == null) {
        break missingId;
      }

      id = R.id.tv_exam_type;
      TextView tvExamType = ViewBindings.findChildViewById(rootView, id);
      if (tvExamType == null) {
        break missingId;
      }

      id = R.id.tv_exam_type2;
      TextView tvExamType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExamType2 == null) {
        break missingId;
      }

      id = R.id.tv_phase;
      TextView tvPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvPhase == null) {
        break missingId;
      }

      id = R.id.tv_student_type;
      TextView tvStudentType = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentType == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemExamsBinding((ConstraintLayout) rootView, imgPhaseItemArrow, tvAcademicCourse,
          tvExamType, tvExamType2, tvPhase, tvStudentType);
    }
    // If tv_exam_type2 is missing, the checks for the arrow, course and first exam type pass, id
    // stays at R.id.tv_exam_type2, and getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
