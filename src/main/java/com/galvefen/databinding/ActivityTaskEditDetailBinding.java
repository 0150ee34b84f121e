/*
 * Binds the views of the task edit detail layout to typed, final fields so callers can reach them
 * without looking each one up. A caller either inflates the layout through one of the two inflate
 * methods or hands an already inflated tree to bind. Both routes end in bind, which finds every
 * required view by id and passes them to the private constructor. The root must be a
 * CoordinatorLayout, and the coordinatorLayout field holds that same root rather than a separate
 * child. Creation either yields a binding with every field set or throws, so no field is null once
 * a binding exists.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityTaskEditDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type matches the CoordinatorLayout
   * that bind casts the root to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonSubmit;

  /**
   * Same object as the root: bind assigns the cast root here instead of searching for a child with
   * this id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText editTextAssignee;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final EditText editTextDone;

  @NonNull
  public final EditText editTextDueDate;

  @NonNull
  public final EditText editTextEstimatedTime;

  @NonNull
  public final EditText editTextFollowers;

  /**
   * Typed as AutoCompleteTextView rather than EditText, so the layout must place that class or a
   * subclass at this id or bind throws ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView editTextParentTask;

  @NonNull
  public final EditText editTextPriority;

  @NonNull
  public final EditText editTextPriorityItem;

  @NonNull
  public final EditText editTextProject;

  @NonNull
  public final EditText editTextSpentTimeHour;

  @NonNull
  public final EditText editTextStage;

  @NonNull
  public final EditText editTextStartDate;

  @NonNull
  public final EditText editTextStatus;

  @NonNull
  public final EditText editTextSubject;

  @NonNull
  public final EditText editTextTracker;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView ivAddFollower;

  @NonNull
  public final LinearLayout layoutFollowers;

  @NonNull
  public final LinearLayout linearLayoutAssignAndStage;

  @NonNull
  public final LinearLayout linearLayoutBottomSheet;

  @NonNull
  public final LinearLayout linearLayoutParentTask;

  @NonNull
  public final LinearLayout linearLayoutSpentTime;

  @NonNull
  public final RecyclerView recyclerViewAssignee;

  @NonNull
  public final RecyclerView recyclerViewFiles;

  @NonNull
  public final RecyclerView rvFollowersList;

  @NonNull
  public final TextView textViewChooseFile;

  /**
   * Typed ImageView, so bind assigns its lookup result to that type and a view of another class at
   * this id throws ClassCastException during bind.
   */
  @NonNull
  public final ImageView textViewDone;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   * Arguments are positional and many share the type EditText, so swapping two at the call site
   * would still compile but wire fields to the wrong views.
   */
  private ActivityTaskEditDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonSubmit, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText editTextAssignee, @NonNull EditText editTextDescription,
      @NonNull EditText editTextDone, @NonNull EditText editTextDueDate,
      @NonNull EditText editTextEstimatedTime, @NonNull EditText editTextFollowers,
      @NonNull AutoCompleteTextView editTextParentTask, @NonNull EditText editTextPriority,
      @NonNull EditText editTextPriorityItem, @NonNull EditText editTextProject,
      @NonNull EditText editTextSpentTimeHour, @NonNull EditText editTextStage,
      @NonNull EditText editTextStartDate, @NonNull EditText editTextStatus,
      @NonNull EditText editTextSubject, @NonNull EditText editTextTracker,
      @NonNull ImageView imageViewClose, @NonNull ImageView ivAddFollower,
      @NonNull LinearLayout layoutFollowers, @NonNull LinearLayout linearLayoutAssignAndStage,
      @NonNull LinearLayout linearLayoutBottomSheet, @NonNull LinearLayout linearLayoutParentTask,
      @NonNull LinearLayout linearLayoutSpentTime, @NonNull RecyclerView recyclerViewAssignee,
      @NonNull RecyclerView recyclerViewFiles, @NonNull RecyclerView rvFollowersList,
      @NonNull TextView textViewChooseFile, @NonNull ImageView textViewDone,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextAssignee = editTextAssignee;
    this.editTextDescription = editTextDescription;
    this.editTextDone = editTextDone;
    this.editTextDueDate = editTextDueDate;
    this.editTextEstimatedTime = editTextEstimatedTime;
    this.editTextFollowers = editTextFollowers;
    this.editTextParentTask = editTextParentTask;
    this.editTextPriority = editTextPriority;
    this.editTextPriorityItem = editTextPriorityItem;
    this.editTextProject = editTextProject;
    this.editTextSpentTimeHour = editTextSpentTimeHour;
    this.editTextStage = editTextStage;
    this.editTextStartDate = editTextStartDate;
    this.editTextStatus = editTextStatus;
    this.editTextSubject = editTextSubject;
    this.editTextTracker = editTextTracker;
    this.imageViewClose = imageViewClose;
    this.ivAddFollower = ivAddFollower;
    this.layoutFollowers = layoutFollowers;
    this.linearLayoutAssignAndStage = linearLayoutAssignAndStage;
    this.linearLayoutBottomSheet = linearLayoutBottomSheet;
    this.linearLayoutParentTask = linearLayoutParentTask;
    this.linearLayoutSpentTime = linearLayoutSpentTime;
    this.recyclerViewAssignee = recyclerViewAssignee;
    this.recyclerViewFiles = recyclerViewFiles;
    this.rvFollowersList = rvFollowersList;
    this.textViewChooseFile = textViewChooseFile;
    this.textViewDone = textViewDone;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the stored root, which is the same instance as coordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it to a view tree itself.
   */
  @NonNull
  public static ActivityTaskEditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When parent is given, it only supplies layout parameters
   * during inflation, and any attachment happens afterwards by hand.
   */
  @NonNull
  public static ActivityTaskEditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned View is the layout's own
    // root rather than parent, which bind's cast to CoordinatorLayout depends on.
    View root = inflater.inflate(R.layout.activity_task_edit_detail, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a view is missing, the exception is thrown while the
    // root already sits inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a CoordinatorLayout containing every listed id, whether
   * that tree came from inflate or was inflated elsewhere.
   */
  @NonNull
  public static ActivityTaskEditDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: each failed lookup breaks out with id still naming that view, and only a
    // complete pass reaches the return inside the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only the earliest missing id
      // is reported. If editTextAssignee and editTextStage were both absent, the message would
      // name only editTextAssignee.
      id = R.id.buttonSubmit;
      // findViewById is generic, so this assignment casts to MaterialButton. A view of another
      // class at this id throws ClassCastException here instead of the missing-view error.
      MaterialButton buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. A root that is not a CoordinatorLayout throws
      // ClassCastException once buttonSubmit has been found and before any later view is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.editTextAssignee;
      EditText editTextAssignee = rootView.findViewById(id);
      if (editTextAssignee == null) {
        break missingId;
      }

      id = R.id.editTextDescription;
      EditText editTextDescription = rootView.findViewById(id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.editTextDone;
      EditText editTextDone = rootView.findViewById(id);
      if (editTextDone == null) {
        break missingId;
      }

      id = R.id.editTextDueDate;
      EditText editTextDueDate = rootView.findViewById(id);
      if (editTextDueDate == null) {
        break missingId;
      }

      id = R.id.editTextEstimatedTime;
      EditText editTextEstimatedTime = rootView.findViewById(id);
      if (editTextEstimatedTime == null) {
        break missingId;
      }

      id = R.id.editTextFollowers;
      EditText editTextFollowers = rootView.findViewById(id);
      if (editTextFollowers == null) {
        break missingId;
      }

      id = R.id.editTextParentTask;
      AutoCompleteTextView editTextParentTask = rootView.findViewById(id);
      if (editTextParentTask == null) {
        break missingId;
      }

      id = R.id.editTextPriority;
      EditText editTextPriority = rootView.findViewById(id);
      if (editTextPriority == null) {
        break missingId;
      }

      id = R.id.editTextPriorityItem;
      EditText editTextPriorityItem = rootView.findViewById(id);
      if (editTextPriorityItem == null) {
        break missingId;
      }

      id = R.id.editTextProject;
      EditText editTextProject = rootView.findViewById(id);
      if (editTextProject == null) {
        break missingId;
      }

      id = R.id.editTextSpentTimeHour;
      EditText editTextSpentTimeHour = rootView.findViewById(id);
      if (editTextSpentTimeHour == null) {
        break missingId;
      }

      id = R.id.editTextStage;
      EditText editTextStage = rootView.findViewById(id);
      if (editTextStage == null) {
        break missingId;
      }

      id = R.id.editTextStartDate;
      EditText editTextStartDate = rootView.findViewById(id);
      if (editTextStartDate == null) {
        break missingId;
      }

      id = R.id.editTextStatus;
      EditText editTextStatus = rootView.findViewById(id);
      if (editTextStatus == null) {
        break missingId;
      }

      id = R.id.editTextSubject;
      EditText editTextSubject = rootView.findViewById(id);
      if (editTextSubject == null) {
        break missingId;
      }

      id = R.id.editTextTracker;
      EditText editTextTracker = rootView.findViewById(id);
      if (editTextTracker == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      // The resource id here is iv_add_follower, spelled differently from the field, so a search
      // of the layout for ivAddFollower will not find it.
      id = R.id.iv_add_follower;
      ImageView ivAddFollower = rootView.findViewById(id);
      if (ivAddFollower == null) {
        break missingId;
      }

      id = R.id.layout_followers;
      LinearLayout layoutFollowers = rootView.findViewById(id);
      if (layoutFollowers == null) {
        break missingId;
      }

      id = R.id.linearLayoutAssignAndStage;
      LinearLayout linearLayoutAssignAndStage = rootView.findViewById(id);
      if (linearLayoutAssignAndStage == null) {
        break missingId;
      }

      id = R.id.linearLayoutBottomSheet;
      LinearLayout linearLayoutBottomSheet = rootView.findViewById(id);
      if (linearLayoutBottomSheet == null) {
        break missingId;
      }

      id = R.id.linearLayoutParentTask;
      LinearLayout linearLayoutParentTask = rootView.findViewById(id);
      if (linearLayoutParentTask == null) {
        break missingId;
      }

      id = R.id.linearLayoutSpentTime;
      LinearLayout linearLayoutSpentTime = rootView.findViewById(id);
      if (linearLayoutSpentTime == null) {
        break missingId;
      }

      id = R.id.recyclerViewAssignee;
      RecyclerView recyclerViewAssignee = rootView.findViewById(id);
      if (recyclerViewAssignee == null) {
        break missingId;
      }

      id = R.id.recyclerViewFiles;
      RecyclerView recyclerViewFiles = rootView.findViewById(id);
      if (recyclerViewFiles == null) {
        break missingId;
      }

      id = R.id.rv_followers_list;
      RecyclerView rvFollowersList = rootView.findViewById(id);
      if (rvFollowersList == null) {
        break missingId;
      }

      id = R.id.textViewChooseFile;
      TextView textViewChooseFile = rootView.findViewById(id);
      if (textViewChooseFile == null) {
        break missingId;
      }

      id = R.id.textViewDone;
      ImageView textViewDone = rootView.findViewById(id);
      if (textViewDone == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same cast already succeeded above.
      return new ActivityTaskEditDetailBinding((CoordinatorLayout) rootView, buttonSubmit,
          coordinatorLayout, editTextAssignee, editTextDescription, editTextDone, editTextDueDate,
          editTextEstimatedTime, editTextFollowers, editTextParentTask, editTextPriority,
          editTextPriorityItem, editTextProject, editTextSpentTimeHour, editTextStage,
          editTextStartDate, editTextStatus, editTextSubject, editTextTracker, imageViewClose,
          ivAddFollower, layoutFollowers, linearLayoutAssignAndStage, linearLayoutBottomSheet,
          linearLayoutParentTask, linearLayoutSpentTime, recyclerViewAssignee, recyclerViewFiles,
          rvFollowersList, textViewChooseFile, textViewDone, textViewTitle);
    }
    // Reached only through a break, so id holds the resource id of the first view not found.
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching it sees the same type as a null
    // dereference; the message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
