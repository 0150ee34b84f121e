/*
 * Connects the change-password layout to typed references for its three password fields, their
 * input layouts and the change button. inflate creates the tree from the layout resource and
 * passes it to bind. bind looks up each required child by id and builds the instance only when all
 * are present. Otherwise it throws a NullPointerException naming the first id not found. The root
 * CoordinatorLayout is exposed both through getRoot and through the coordinatorLayout field.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonChange;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText editTextConfirmPassword;

  @NonNull
  public final EditText editTextNewPassword;

  @NonNull
  public final EditText editTextOldPassword;

  @NonNull
  public final TextInputLayout textInputLayoutConfirmPassword;

  @NonNull
  public final TextInputLayout textInputLayoutNewPassword;

  @NonNull
  public final TextInputLayout textInputLayoutUserName;

  private ActivityChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonChange, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText editTextConfirmPassword, @NonNull EditText editTextNewPassword,
      @NonNull EditText editTextOldPassword,
      @NonNull TextInputLayout textInputLayoutConfirmPassword,
      @NonNull TextInputLayout textInputLayoutNewPassword,
      @NonNull TextInputLayout textInputLayoutUserName) {
    this.rootView = rootView;
    this.buttonChange = buttonChange;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextConfirmPassword = editTextConfirmPassword;
    this.editTextNewPassword = editTextNewPassword;
    this.editTextOldPassword = editTextOldPassword;
    this.textInputLayoutConfirmPassword = textInputLayoutConfirmPassword;
    this.textInputLayoutNewPassword = textInputLayoutNewPassword;
    this.textInputLayoutUserName = textInputLayoutUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own top view. The block below adds
    // it to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with id
    // holding the failing id. Lookups follow a fixed order, starting with buttonChange and ending
    // with textInputLayoutUserName, so the earliest missing view in that order is the one
    // reported.
    missingId: {
      id = R.id.buttonChange;
      MaterialButton buttonChange = rootView.findViewById(id);
      if (buttonChange == null) {
        break missingId;
      }

      // This is not looked up. It is the root cast to CoordinatorLayout, so it is the same object
      // as rootView, and the cast throws ClassCastException if the layout's root has another type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.editTextConfirmPassword;
      EditText editTextConfirmPassword = rootView.findViewById(id);
      if (editTextConfirmPassword == null) {
        break missingId;
      }

      id = R.id.editTextNewPassword;
      EditText editTextNewPassword = rootView.findViewById(id);
      if (editTextNewPassword == null) {
        break missingId;
      }

      id = R.id.editTextOldPassword;
      EditText editTextOldPassword = rootView.findViewById(id);
      if (editTextOldPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutConfirmPassword;
      TextInputLayout textInputLayoutConfirmPassword = rootView.findViewById(id);
      if (textInputLayoutConfirmPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNewPassword;
      TextInputLayout textInputLayoutNewPassword = rootView.findViewById(id);
      if (textInputLayoutNewPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutUserName;
      TextInputLayout textInputLayoutUserName = rootView.findViewById(id);
      if (textInputLayoutUserName == null) {
        break missingId;
      }

      // Reached only after every lookup above has returned a non-null view, which is what lets
      // every field be marked NonNull.
      return new ActivityChangePasswordBinding((CoordinatorLayout) rootView, buttonChange,
          coordinatorLayout, editTextConfirmPassword, editTextNewPassword, editTextOldPassword,
          textInputLayoutConfirmPassword, textInputLayoutNewPassword, textInputLayoutUserName);
    }
    // Converts the failing id to a name such as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
