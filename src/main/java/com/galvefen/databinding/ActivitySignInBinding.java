/*
 * Binds the sign-in screen layout. inflate produces the layout root, and bind looks up eight views
 * by ID, fails with a NullPointerException naming the first one missing, or else stores all of
 * them in final public fields. The root must be a CoordinatorLayout and serves both as the private
 * rootView returned by getRoot and as the public coordinatorLayout field.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galvefen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySignInBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonLogin;

  /**
   * Not looked up by ID. bind stores the root view here, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextUserName;

  @NonNull
  public final LinearLayout linearLayoutLoginForm;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutUserName;

  @NonNull
  public final TextView textViewForgotPassword;

  @NonNull
  public final TextView textViewPoweredBy;

  /**
   * Private, so only bind creates instances, and every argument is non-null by the time it
   * arrives.
   */
  private ActivitySignInBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonLogin, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputEditText editTextUserName,
      @NonNull LinearLayout linearLayoutLoginForm, @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextInputLayout textInputLayoutUserName, @NonNull TextView textViewForgotPassword,
      @NonNull TextView textViewPoweredBy) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextPassword = editTextPassword;
    this.editTextUserName = editTextUserName;
    this.linearLayoutLoginForm = linearLayoutLoginForm;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutUserName = textInputLayoutUserName;
    this.textViewForgotPassword = textViewForgotPassword;
    this.textViewPoweredBy = textViewPoweredBy;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which bind
    // needs; parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first null result ends the search. rootView may be any
   * view whose subtree holds all eight IDs, as long as the view itself is a CoordinatorLayout.
   */
  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonLogin;
      MaterialButton buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      // Throws ClassCastException for a root of another type, but only after buttonLogin has been
      // found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = rootView.findViewById(id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUserName;
      TextInputEditText editTextUserName = rootView.findViewById(id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.linearLayoutLoginForm;
      LinearLayout linearLayoutLoginForm = rootView.findViewById(id);
      if (linearLayoutLoginForm == null) {
        break missingId;
      }

      // The TextInputLayout wrappers and their TextInputEditText fields are looked up
      // independently; bind does not check that each field sits inside its wrapper.
      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = rootView.findViewById(id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutUserName;
      TextInputLayout textInputLayoutUserName = rootView.findViewById(id);
      if (textInputLayoutUserName == null) {
        break missingId;
      }

      id = R.id.textViewForgotPassword;
      TextView textViewForgotPassword = rootView.findViewById(id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      id = R.id.textViewPoweredBy;
      TextView textViewPoweredBy = rootView.findViewById(id);
      if (textViewPoweredBy == null) {
        break missingId;
      }

      return new ActivitySignInBinding((CoordinatorLayout) rootView, buttonLogin, coordinatorLayout,
          editTextPassword, editTextUserName, linearLayoutLoginForm, textInputLayoutPassword,
          textInputLayoutUserName, textViewForgotPassword, textViewPoweredBy);
    }
    // The name has the form "package:type/entry", for example "com.galvefen:id/buttonLogin".
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after a break, so id is the first ID whose lookup returned null, and the views
    // after it were never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
