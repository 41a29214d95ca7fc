/*
 * Binds the single subject list of the phase layout under a FrameLayout root. inflate builds the
 * tree and bind finds the list below the root. If the list is absent, bind throws with its
 * resource name.
 */
package com.altevel.paumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altevel.paumobile.R;

/**
 * Holds the subject list of R.layout.fragment_phase.
 */
public final class FragmentPhaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPhase;

  private FragmentPhaseBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvPhase) {
    this.rootView = rootView;
    this.rvPhase = rvPhase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; addView attaches the root only after
    // inflation. With the one-argument overload the parent is null, so the root then gets no
    // parent layout params.
    View root = inflater.inflate(R.layout.fragment_phase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_phase;
      RecyclerView rvPhase = ViewBindings.findChildViewById(rootView, id);
      if (rvPhase == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, not the missing-view
      // exception.
      return new FragmentPhaseBinding((FrameLayout) rootView, rvPhase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
