/*
 * Connects the shared list-screen layout to typed references for its views. inflate builds the
 * tree and passes it to bind. bind casts the root to CoordinatorLayout and then looks up the
 * filter button, the list and toolbar containers, the swipe-refresh view and the total-count text.
 * The first missing id ends binding with a NullPointerException naming it. The coordinatorLayout
 * field and getRoot refer to the same root view.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityCommonLayoutViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton floatingButtonFilter;

  @NonNull
  public final RelativeLayout relativeLayoutRecyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutToolBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  @NonNull
  public final TextView textViewTotalIssue;

  private ActivityCommonLayoutViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButton floatingButtonFilter,
      @NonNull RelativeLayout relativeLayoutRecyclerView,
      @NonNull RelativeLayout relativeLayoutToolBar,
      @NonNull SwipeRefreshLayout swipeRefreshView, @NonNull TextView textViewTotalIssue) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.floatingButtonFilter = floatingButtonFilter;
    this.relativeLayoutRecyclerView = relativeLayoutRecyclerView;
    this.relativeLayoutToolBar = relativeLayoutToolBar;
    this.swipeRefreshView = swipeRefreshView;
    this.textViewTotalIssue = textViewTotalIssue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own top view. The code below adds it to
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_common_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonLayoutViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A null from any lookup breaks to the throw after this block, with id still set to that
    // lookup's id. When several views are missing, the one looked up first is named.
    missingId: {
      // Taken from the root by casting, before any lookup, so a root of the wrong type throws
      // ClassCastException before any missing view can be reported.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.floatingButtonFilter;
      FloatingActionButton floatingButtonFilter = rootView.findViewById(id);
      if (floatingButtonFilter == null) {
        break missingId;
      }

      id = R.id.relativeLayoutRecyclerView;
      RelativeLayout relativeLayoutRecyclerView = rootView.findViewById(id);
      if (relativeLayoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayoutToolBar;
      RelativeLayout relativeLayoutToolBar = rootView.findViewById(id);
      if (relativeLayoutToolBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshView;
      SwipeRefreshLayout swipeRefreshView = rootView.findViewById(id);
      if (swipeRefreshView == null) {
        break missingId;
      }

      id = R.id.textViewTotalIssue;
      TextView textViewTotalIssue = rootView.findViewById(id);
      if (textViewTotalIssue == null) {
        break missingId;
      }

      // Reached only when all five children were found. rootView is cast again here, giving the
      // same object as coordinatorLayout.
      return new ActivityCommonLayoutViewBinding((CoordinatorLayout) rootView, coordinatorLayout,
          floatingButtonFilter, relativeLayoutRecyclerView, relativeLayoutToolBar, swipeRefreshView,
          textViewTotalIssue);
    }
    // Uses the resource name, such as package:id/name, rather than the raw number, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
