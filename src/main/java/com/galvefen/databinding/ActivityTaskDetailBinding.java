/*
 * Binds the task detail screen layout to typed fields. The inflate overloads produce the layout
 * root, and bind looks up twenty-two views by ID under it, then passes them with the root to the
 * private constructor. Lookup stops at the first absent view and throws a NullPointerException
 * carrying that view's resource name, so a successful bind guarantees every field is non-null. The
 * root is cast to CoordinatorLayout before any lookup and stored both as the private rootView and
 * as the public coordinatorLayout field.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvefen.R;

public final class ActivityTaskDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the root view by a cast, not by ID; it and rootView refer to the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imageViewDescription;

  @NonNull
  public final LinearLayout linearLayoutDescription;

  @NonNull
  public final NestedScrollView scrollViewTask;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewAddedBy;

  @NonNull
  public final TextView textViewAssignee;

  @NonNull
  public final TextView textViewAttachment;

  @NonNull
  public final TextView textViewComments;

  @NonNull
  public final TextView textViewCompletion;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDueDate;

  @NonNull
  public final TextView textViewEstimateTime;

  @NonNull
  public final TextView textViewHistory;

  @NonNull
  public final TextView textViewLoggedTime;

  @NonNull
  public final TextView textViewPriority;

  @NonNull
  public final TextView textViewProject;

  @NonNull
  public final TextView textViewProjectName;

  @NonNull
  public final TextView textViewSpentTime;

  @NonNull
  public final TextView textViewStage;

  @NonNull
  public final TextView textViewStartDate;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewSubTask;

  /**
   * Private, so bind is its only caller. Eighteen of the parameters are TextViews in a row.
   * Because they share a type, arguments passed in the wrong order would still compile but leave
   * fields pointing at the wrong views, so the call in bind must keep this order.
   */
  private ActivityTaskDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView imageViewDescription,
      @NonNull LinearLayout linearLayoutDescription, @NonNull NestedScrollView scrollViewTask,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewAddedBy,
      @NonNull TextView textViewAssignee, @NonNull TextView textViewAttachment,
      @NonNull TextView textViewComments, @NonNull TextView textViewCompletion,
      @NonNull TextView textViewDescription, @NonNull TextView textViewDueDate,
      @NonNull TextView textViewEstimateTime, @NonNull TextView textViewHistory,
      @NonNull TextView textViewLoggedTime, @NonNull TextView textViewPriority,
      @NonNull TextView textViewProject, @NonNull TextView textViewProjectName,
      @NonNull TextView textViewSpentTime, @NonNull TextView textViewStage,
      @NonNull TextView textViewStartDate, @NonNull TextView textViewStatus,
      @NonNull TextView textViewSubTask) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.imageViewDescription = imageViewDescription;
    this.linearLayoutDescription = linearLayoutDescription;
    this.scrollViewTask = scrollViewTask;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewAddedBy = textViewAddedBy;
    this.textViewAssignee = textViewAssignee;
    this.textViewAttachment = textViewAttachment;
    this.textViewComments = textViewComments;
    this.textViewCompletion = textViewCompletion;
    this.textViewDescription = textViewDescription;
    this.textViewDueDate = textViewDueDate;
    this.textViewEstimateTime = textViewEstimateTime;
    this.textViewHistory = textViewHistory;
    this.textViewLoggedTime = textViewLoggedTime;
    this.textViewPriority = textViewPriority;
    this.textViewProject = textViewProject;
    this.textViewProjectName = textViewProjectName;
    this.textViewSpentTime = textViewSpentTime;
    this.textViewStage = textViewStage;
    this.textViewStartDate = textViewStartDate;
    this.textViewStatus = textViewStatus;
    this.textViewSubTask = textViewSubTask;
  }

  /**
   * Returns the same CoordinatorLayout as the coordinatorLayout field.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent. With true, bind would
    // receive parent, and its cast and lookups would run against the wrong view.
    View root = inflater.inflate(R.layout.activity_task_detail, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the listed IDs, as long as the view itself is a
   * CoordinatorLayout; findViewById also matches the root itself. Every check runs in field order
   * and none is skipped, so adding a field means adding a lookup here and an argument in the
   * constructor call.
   */
  @NonNull
  public static ActivityTaskDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Done before any lookup, so a root of another type throws ClassCastException even when
      // views are also missing. id is still unassigned at this point, which the compiler accepts
      // because every break follows an assignment to id.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // From this first lookup onward, id holds the ID of the view most recently searched for.
      id = R.id.imageViewDescription;
      ImageView imageViewDescription = rootView.findViewById(id);
      if (imageViewDescription == null) {
        break missingId;
      }

      id = R.id.linearLayoutDescription;
      LinearLayout linearLayoutDescription = rootView.findViewById(id);
      if (linearLayoutDescription == null) {
        break missingId;
      }

      id = R.id.scrollViewTask;
      NestedScrollView scrollViewTask = rootView.findViewById(id);
      if (scrollViewTask == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewAddedBy;
      TextView textViewAddedBy = rootView.findViewById(id);
      if (textViewAddedBy == null) {
        break missingId;
      }

      id = R.id.textViewAssignee;
      TextView textViewAssignee = rootView.findViewById(id);
      if (textViewAssignee == null) {
        break missingId;
      }

      id = R.id.textViewAttachment;
      TextView textViewAttachment = rootView.findViewById(id);
      if (textViewAttachment == null) {
        break missingId;
      }

      id = R.id.textViewComments;
      TextView textViewComments = rootView.findViewById(id);
      if (textViewComments == null) {
        break missingId;
      }

      id = R.id.textViewCompletion;
      TextView textViewCompletion = rootView.findViewById(id);
      if (textViewCompletion == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDueDate;
      TextView textViewDueDate = rootView.findViewById(id);
      if (textViewDueDate == null) {
        break missingId;
      }

      id = R.id.textViewEstimateTime;
      TextView textViewEstimateTime = rootView.findViewById(id);
      if (textViewEstimateTime == null) {
        break missingId;
      }

      id = R.id.textViewHistory;
      TextView textViewHistory = rootView.findViewById(id);
      if (textViewHistory == null) {
        break missingId;
      }

      id = R.id.textViewLoggedTime;
      TextView textViewLoggedTime = rootView.findViewById(id);
      if (textViewLoggedTime == null) {
        break missingId;
      }

      id = R.id.textViewPriority;
      TextView textViewPriority = rootView.findViewById(id);
      if (textViewPriority == null) {
        break missingId;
      }

      id = R.id.textViewProject;
      TextView textViewProject = rootView.findViewById(id);
      if (textViewProject == null) {
        break missingId;
      }

      id = R.id.textViewProjectName;
      TextView textViewProjectName = rootView.findViewById(id);
      if (textViewProjectName == null) {
        break missingId;
      }

      id = R.id.textViewSpentTime;
      TextView textViewSpentTime = rootView.findViewById(id);
      if (textViewSpentTime == null) {
        break missingId;
      }

      id = R.id.textViewStage;
      TextView textViewStage = rootView.findViewById(id);
      if (textViewStage == null) {
        break missingId;
      }

      id = R.id.textViewStartDate;
      TextView textViewStartDate = rootView.findViewById(id);
      if (textViewStartDate == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = rootView.findViewById(id);
      if (textViewStatus == null) {
        break missingId;
      }

      // This is the last check; once it passes, every local is non-null and control falls through
      // to the return.
      id = R.id.textViewSubTask;
      TextView textViewSubTask = rootView.findViewById(id);
      if (textViewSubTask == null) {
        break missingId;
      }

      // rootView is cast again instead of reusing coordinatorLayout. Both are the same object, and
      // the cast cannot fail since it already passed above.
      return new ActivityTaskDetailBinding((CoordinatorLayout) rootView, coordinatorLayout,
          imageViewDescription, linearLayoutDescription, scrollViewTask, swipeRefreshLayout,
          textViewAddedBy, textViewAssignee, textViewAttachment, textViewComments, textViewCompletion,
          textViewDescription, textViewDueDate, textViewEstimateTime, textViewHistory,
          textViewLoggedTime, textViewPriority, textViewProject, textViewProjectName,
          textViewSpentTime, textViewStage, textViewStartDate, textViewStatus, textViewSubTask);
    }
    // Only the first missing ID is reported. If textViewDueDate and textViewStage were both
    // absent, the message would name only "com.galvefen:id/textViewDueDate".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate overloads get no
    // compile-time notice that it can be thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
