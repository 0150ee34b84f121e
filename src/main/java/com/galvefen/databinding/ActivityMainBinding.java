/*
 * Binds the main screen layout: a bottom navigation bar, a frame container and a toolbar, under a
 * CoordinatorLayout root. inflate builds the layout and passes its root to bind. bind looks up the
 * three child views, reuses the root as the container, and fills the final fields. A missing child
 * ends bind with a NullPointerException naming that view.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Same object as rootView; bind assigns the root to it instead of searching by id.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout toolBar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull CoordinatorLayout container,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout toolBar) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.container = container;
    this.frameContainer = frameContainer;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; parent only supplies layout parameters. A true
   * attachToParent then calls addView, which requires a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run bottomNavigationView, frameContainer, toolBar. The first null breaks out with id
    // still set to that view's id, so views after it are not searched.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = (BottomNavigationView) rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // Taken from the root by cast, so no null check applies; a root of another type throws
      // ClassCastException here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.frameContainer;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = (RelativeLayout) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the root is passed both as rootView and
      // as container.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigationView, container,
          frameContainer, toolBar);
    }
    // Maps the failing id to its full resource name in package:type/entry form, so the exception
    // names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
