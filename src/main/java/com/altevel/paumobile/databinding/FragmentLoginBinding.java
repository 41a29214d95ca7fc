/*
 * Gives the sign-in screen typed access to its form: two text input layouts, the terms switch, the
 * disclaimer and forgotten-password texts, the login button and the progress bar, all under a
 * MotionLayout root. LoginTest binds directly to the view found by R.id.motion_layout rather than
 * inflating. bind must therefore work on a tree already attached to the activity. Both paths end
 * in bind, which fails on the first missing view.
 */
package com.altevel.paumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import com.altevel.paumobile.R;

/**
 * Holds the views of R.layout.fragment_login that LoginFragment uses. The root is the MotionLayout.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * bind sets this to the root itself, so it is the same object as rootView under a second name.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchMaterial swDisclaimer;

  @NonNull
  public final TextInputLayout textInputLayoutIdentity;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvForgetPass;

  private FragmentLoginBinding(@NonNull MotionLayout rootView, @NonNull MaterialButton btnLogin,
      @NonNull MotionLayout motionLayout, @NonNull ProgressBar progressBar,
      @NonNull SwitchMaterial swDisclaimer, @NonNull TextInputLayout textInputLayoutIdentity,
      @NonNull TextInputLayout textInputLayoutPassword, @NonNull TextView tvDisclaimer,
      @NonNull TextView tvForgetPass) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.motionLayout = motionLayout;
    this.progressBar = progressBar;
    this.swDisclaimer = swDisclaimer;
    this.textInputLayoutIdentity = textInputLayoutIdentity;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.tvDisclaimer = tvDisclaimer;
    this.tvForgetPass = tvForgetPass;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, never inside the inflater. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id records the one in progress so a break names the first
    // absent view. For example, a layout lacking both btn_login and tv_forget_pass reports
    // btn_login.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root and would not find the root
      // itself. The root is therefore taken by casting. A root that is not a MotionLayout throws
      // ClassCastException here.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sw_disclaimer;
      SwitchMaterial swDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (swDisclaimer == null) {
        break missingId;
      }

      id = R.id.text_input_layout_identity;
      TextInputLayout textInputLayoutIdentity = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutIdentity == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_forget_pass;
      TextView tvForgetPass = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPass == null) {
        break missingId;
      }

      // rootView fills both the root slot and, through motionLayout, the motionLayout field.
      return new FragmentLoginBinding((MotionLayout) rootView, btnLogin, motionLayout, progressBar,
          swDisclaimer, textInputLayoutIdentity, textInputLayoutPassword, tvDisclaimer,
          tvForgetPass);
    }
    // The message carries the package:id/name form of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
