/*
 * Wraps the attachment layout, whose only bound view is its root CoordinatorLayout. inflate builds
 * the tree without attaching it, optionally adds it to a parent, and then calls bind. bind checks
 * for null and casts the root, storing it twice, once as the root returned by getRoot and once as
 * the public coordinatorLayout field.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;

public final class ActivityAttachmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private ActivityAttachmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass silently through the cast below, so the error
    // is raised here with "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view that becomes rootView. The cast fails with ClassCastException if the layout's
    // root is not a CoordinatorLayout.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    return new ActivityAttachmentBinding((CoordinatorLayout) rootView, coordinatorLayout);
  }
}
