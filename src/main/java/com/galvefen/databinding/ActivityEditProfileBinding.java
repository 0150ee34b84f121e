/*
 * Binds the profile editing layout: first and last name inputs, a round avatar image and a submit
 * button, all under a CoordinatorLayout root. inflate builds the layout and passes its root to
 * bind. bind finds each view once and stores it in a final field. If a view is missing, bind
 * throws a NullPointerException naming the first one it could not find.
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
import com.galvefen.commons.views.CircleImageView;
import com.google.android.material.button.MaterialButton;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonSubmit;

  /**
   * Same object as rootView: bind does not search for it but reuses the root that was passed in.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final CircleImageView imageViewAvatar;

  private ActivityEditProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonSubmit, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText editTextFirstName, @NonNull EditText editTextLastName,
      @NonNull CircleImageView imageViewAvatar) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.imageViewAvatar = imageViewAvatar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lets the inflater build layout parameters for the root, but the inflater never
   * attaches. attachToParent alone decides whether addView runs, and that call needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonSubmit;
      MaterialButton buttonSubmit = (MaterialButton) rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      // No lookup or null check: the root itself is used, so this line can only fail with
      // ClassCastException, when the layout's root is some other type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.editTextFirstName;
      EditText editTextFirstName = (EditText) rootView.findViewById(id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      EditText editTextLastName = (EditText) rootView.findViewById(id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      // Cast to the project's CircleImageView; a view with this id but another class throws
      // ClassCastException rather than reaching the missing-view branch.
      CircleImageView imageViewAvatar = (CircleImageView) rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      return new ActivityEditProfileBinding((CoordinatorLayout) rootView, buttonSubmit,
          coordinatorLayout, editTextFirstName, editTextLastName, imageViewAvatar);
    }
    // Reached only through a break. For example, if buttonSubmit and editTextFirstName were found
    // but editTextLastName was null, id still holds R.id.editTextLastName and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
