/*
 * Connects the add-people-member layout to typed references for its views. inflate creates the
 * tree from the layout resource and passes it to bind. bind checks that the filter button, delete
 * icon, titles row, list container and toolbar container exist, then wraps them. The first
 * required id that is absent ends binding with a NullPointerException naming that id. The root
 * must be a CoordinatorLayout, and it is exposed both through getRoot and through the
 * coordinatorLayout field.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAddPopleMemberBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Taken by casting the root in bind, not found by id, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton floatingButtonFilter;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final LinearLayout linearLayoutTitles;

  @NonNull
  public final RelativeLayout relativeLayoutRecyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutToolBar;

  private ActivityAddPopleMemberBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButton floatingButtonFilter, @NonNull ImageView imageViewDelete,
      @NonNull LinearLayout linearLayoutTitles,
      @NonNull RelativeLayout relativeLayoutRecyclerView,
      @NonNull RelativeLayout relativeLayoutToolBar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.floatingButtonFilter = floatingButtonFilter;
    this.imageViewDelete = imageViewDelete;
    this.linearLayoutTitles = linearLayoutTitles;
    this.relativeLayoutRecyclerView = relativeLayoutRecyclerView;
    this.relativeLayoutToolBar = relativeLayoutToolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPopleMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPopleMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so root is the layout's own top view. The
    // optional addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_add_pople_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPopleMemberBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks to the code after this block, where id still holds the id that was
    // not found. Because views are looked up in a fixed order, only the first missing one is
    // reported.
    missingId: {
      // If the layout's root is some other type, this cast throws ClassCastException before any
      // child is looked up.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.floatingButtonFilter;
      FloatingActionButton floatingButtonFilter = rootView.findViewById(id);
      if (floatingButtonFilter == null) {
        break missingId;
      }

      id = R.id.imageViewDelete;
      ImageView imageViewDelete = rootView.findViewById(id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.linearLayoutTitles;
      LinearLayout linearLayoutTitles = rootView.findViewById(id);
      if (linearLayoutTitles == null) {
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

      return new ActivityAddPopleMemberBinding((CoordinatorLayout) rootView, coordinatorLayout,
          floatingButtonFilter, imageViewDelete, linearLayoutTitles, relativeLayoutRecyclerView,
          relativeLayoutToolBar);
    }
    // Builds the message from the resource name of the failing id rather than its number, so the
    // error shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
