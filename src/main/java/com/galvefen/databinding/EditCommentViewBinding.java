/*
 * Binds an edit-comment layout made of a text field, a button, a close icon and a title, under a
 * LinearLayout root that is also stored as linearLayoutEditComment. Inflation and binding both go
 * through bind. It looks up the four children in order and throws, naming the first absent id, so
 * a returned binding has no null field.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.google.android.material.button.MaterialButton;

public final class EditCommentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonEditComment;

  @NonNull
  public final EditText editTextEditComment;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * Refers to the root itself, not a nested layout, so changing its visibility or padding affects
   * the whole view.
   */
  @NonNull
  public final LinearLayout linearLayoutEditComment;

  @NonNull
  public final TextView textViewTitle;

  private EditCommentViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonEditComment, @NonNull EditText editTextEditComment,
      @NonNull ImageView imageViewClose, @NonNull LinearLayout linearLayoutEditComment,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonEditComment = buttonEditComment;
    this.editTextEditComment = editTextEditComment;
    this.imageViewClose = imageViewClose;
    this.linearLayoutEditComment = linearLayoutEditComment;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.edit_comment_view, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCommentViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.buttonEditComment;
      MaterialButton buttonEditComment = rootView.findViewById(id);
      if (buttonEditComment == null) {
        break missingId;
      }

      id = R.id.editTextEditComment;
      EditText editTextEditComment = rootView.findViewById(id);
      if (editTextEditComment == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a wrong root class is noticed only after the
      // button, text field and close icon have been found.
      LinearLayout linearLayoutEditComment = (LinearLayout) rootView;

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new EditCommentViewBinding((LinearLayout) rootView, buttonEditComment,
          editTextEditComment, imageViewClose, linearLayoutEditComment, textViewTitle);
    }
    // id names the first of buttonEditComment, editTextEditComment, imageViewClose or
    // textViewTitle that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
