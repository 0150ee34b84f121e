/*
 * Binds the password reset layout: an email input with its text input wrapper, a submit button and
 * a footer text view, under a CoordinatorLayout root. inflate builds the layout and passes its
 * root to bind. bind looks up each view once, in order, and stores the results in final fields.
 * The first view not found stops the lookups and is named in a NullPointerException.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityForgotBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonSubmit;

  /**
   * Same object as rootView; bind reuses the passed root rather than searching for it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextView textViewPoweredBy;

  private ActivityForgotBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonSubmit, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText editTextEmail, @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextView textViewPoweredBy) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextEmail = editTextEmail;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textViewPoweredBy = textViewPoweredBy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout parameters. A true attachToParent
   * calls addView on parent, which must then be non-null.
   */
  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Order is buttonSubmit, editTextEmail, textInputLayoutEmail, textViewPoweredBy. Only the
    // first null breaks out, so if the email input and its wrapper were both absent, only
    // editTextEmail would be reported.
    missingId: {
      id = R.id.buttonSubmit;
      MaterialButton buttonSubmit = (MaterialButton) rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      // A plain cast of the root, so no null check: it fails with ClassCastException only when the
      // layout's root is another type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.editTextEmail;
      EditText editTextEmail = (EditText) rootView.findViewById(id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      TextInputLayout textInputLayoutEmail = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textViewPoweredBy;
      TextView textViewPoweredBy = (TextView) rootView.findViewById(id);
      if (textViewPoweredBy == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root fills both rootView and
      // coordinatorLayout.
      return new ActivityForgotBinding((CoordinatorLayout) rootView, buttonSubmit, coordinatorLayout,
          editTextEmail, textInputLayoutEmail, textViewPoweredBy);
    }
    // getResourceName maps the failing id to its package:type/entry name, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
