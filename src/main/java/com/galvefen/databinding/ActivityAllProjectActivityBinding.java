/*
 * Wraps the all-project-activity layout, whose only bound view is its root CoordinatorLayout.
 * inflate creates the tree and passes it to bind. bind checks for null, casts the root, and stores
 * it both as the private root and as the public coordinatorLayout field, so both hold one object.
 * There are no child lookups, so no missing-id error can arise here.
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

public final class ActivityAllProjectActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private ActivityAllProjectActivityBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityAllProjectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllProjectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_project_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllProjectActivityBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException whose message is "rootView" when no view is given,
    // instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    return new ActivityAllProjectActivityBinding((CoordinatorLayout) rootView, coordinatorLayout);
  }
}
