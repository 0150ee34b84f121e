/*
 * Connects the comment layout to typed references for its views. Unlike the screens rooted at a
 * CoordinatorLayout, this root is a RelativeLayout, and the coordinator is an ordinary child found
 * by id. inflate creates the tree, optionally attaches it, and calls bind. bind looks up all six
 * children in a fixed order and throws with the name of the first one that is absent. Callers
 * reach the comment box and send icon through the public final fields.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;

public final class ActivityCommentBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, and bind casts the root view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike in the other screens, this is a child view. It is found by id, not by casting the root,
   * so it is a different object from rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final ImageView imageViewSend;

  @NonNull
  public final LinearLayout linearLayoutComment;

  @NonNull
  public final LinearLayout linearLayoutCommentEditText;

  @NonNull
  public final RelativeLayout relativeLayoutComment;

  private ActivityCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EditText editTextComment,
      @NonNull ImageView imageViewSend, @NonNull LinearLayout linearLayoutComment,
      @NonNull LinearLayout linearLayoutCommentEditText,
      @NonNull RelativeLayout relativeLayoutComment) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextComment = editTextComment;
    this.imageViewSend = imageViewSend;
    this.linearLayoutComment = linearLayoutComment;
    this.linearLayoutCommentEditText = linearLayoutCommentEditText;
    this.relativeLayoutComment = relativeLayoutComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // First lookup, so if the coordinator is missing it is reported ahead of every other absent
      // view.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.editTextComment;
      EditText editTextComment = rootView.findViewById(id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.imageViewSend;
      ImageView imageViewSend = rootView.findViewById(id);
      if (imageViewSend == null) {
        break missingId;
      }

      id = R.id.linearLayoutComment;
      LinearLayout linearLayoutComment = rootView.findViewById(id);
      if (linearLayoutComment == null) {
        break missingId;
      }

      id = R.id.linearLayoutCommentEditText;
      LinearLayout linearLayoutCommentEditText = rootView.findViewById(id);
      if (linearLayoutCommentEditText == null) {
        break missingId;
      }

      id = R.id.relativeLayoutComment;
      RelativeLayout relativeLayoutComment = rootView.findViewById(id);
      if (relativeLayoutComment == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all children are found. A root of another
      // type therefore throws ClassCastException only when every lookup has succeeded.
      return new ActivityCommentBinding((RelativeLayout) rootView, coordinatorLayout, editTextComment,
          imageViewSend, linearLayoutComment, linearLayoutCommentEditText, relativeLayoutComment);
    }
    // Turns the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
