/*
 * Gives the exams screen typed access to its list, its pull-to-refresh container, its error text
 * and the scrolled service text. inflate builds the tree and passes the root to bind. bind looks
 * up all five views below that root and builds the binding only if every one is found. The fields
 * are final and set once, so a binding stays tied to the tree it was built from; a new tree needs
 * a new bind call.
 */
package com.altevel.paumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altevel.paumobile.R;

/**
 * Holds the views of R.layout.fragment_exams that ExamsFragment uses.
 */
public final class FragmentExamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView alertScrollLayout;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView examsError;

  @NonNull
  public final RecyclerView rvExams;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentExamsBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView alertScrollLayout, @NonNull TextView alertText,
      @NonNull TextView examsError, @NonNull RecyclerView rvExams,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.alertScrollLayout = alertScrollLayout;
    this.alertText = alertText;
    this.examsError = examsError;
    this.rvExams = rvExams;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand afterwards, so it is attached only after
    // inflation. With the one-argument overload the parent is null, so the root's own layout
    // attributes get no parent params.
    View root = inflater.inflate(R.layout.fragment_exams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamsBinding bind(@NonNull View rootView) {
    // id holds the resource of the lookup in progress. Each break leaves it on the first view not
    // found. For example, a layout without rv_exams fails naming rv_exams, and swipe_container is
    // never checked.
    int id;
    missingId: {
      id = R.id.alert_scroll_layout;
      ScrollView alertScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertScrollLayout == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.exams_error;
      TextView examsError = ViewBindings.findChildViewById(rootView, id);
      if (examsError == null) {
        break missingId;
      }

      id = R.id.rv_exams;
      RecyclerView rvExams = ViewBindings.findChildViewById(rootView, id);
      if (rvExams == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentExamsBinding((LinearLayout) rootView, alertScrollLayout, alertText,
          examsError, rvExams, swipeContainer);
    }
    // getResourceName returns the package:id/name form, so the exception message names the missing
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
