/*
 * Connects the attachment-view layout to typed references for its progress bar, toolbar and
 * TouchImageView. inflate creates the tree, optionally attaches it, and calls bind. bind looks up
 * each child by id and throws with the resource name of the first one that is missing. The root is
 * a LinearLayout and is not exposed as a separate field.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.galvefen.commons.views.TouchImageView;

public final class ActivityAttachmentViewBinding implements ViewBinding {
  /**
   * A LinearLayout here, so getRoot returns that type, unlike the screens rooted at a
   * CoordinatorLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarLoader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TouchImageView touchImageViewFile;

  private ActivityAttachmentViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarLoader, @NonNull Toolbar toolbar,
      @NonNull TouchImageView touchImageViewFile) {
    this.rootView = rootView;
    this.progressBarLoader = progressBarLoader;
    this.toolbar = toolbar;
    this.touchImageViewFile = touchImageViewFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attachment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each null lookup breaks out to the throw after this block. The order progressBarLoader,
    // toolbar, touchImageViewFile decides which id is reported when more than one is missing.
    missingId: {
      id = R.id.progressBarLoader;
      ProgressBar progressBarLoader = rootView.findViewById(id);
      if (progressBarLoader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touchImageViewFile;
      // Declared as the app's own TouchImageView type, so the found view must be of that class for
      // this assignment to succeed.
      TouchImageView touchImageViewFile = rootView.findViewById(id);
      if (touchImageViewFile == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found. A root of
      // another type throws ClassCastException at this point.
      return new ActivityAttachmentViewBinding((LinearLayout) rootView, progressBarLoader, toolbar,
          touchImageViewFile);
    }
    // getResourceName maps the int id back to its name, so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
