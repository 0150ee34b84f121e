/*
 * Binds the issue filter layout: five text inputs for tracker, status, priority, stage and
 * assignee, an assignee list, close and done controls, a title and an apply button, with a bottom
 * sheet container under a CoordinatorLayout root. inflate builds the tree and passes its root to
 * bind. bind looks up eleven views in a fixed order and gives them to the private constructor,
 * which stores them in final fields. A null lookup stops the chain and raises a
 * NullPointerException that carries that view's resource name.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityIssueFilterBinding implements ViewBinding {
  /**
   * Unlike several other bindings here, no public field repeats the root; getRoot is the only way
   * to reach it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonApply;

  @NonNull
  public final EditText editTextAssignee;

  @NonNull
  public final EditText editTextPriority;

  @NonNull
  public final EditText editTextStage;

  @NonNull
  public final EditText editTextStatus;

  @NonNull
  public final EditText editTextTracker;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * Found by id rather than taken from the root. Because the root must be a CoordinatorLayout and
   * this view a LinearLayout, both casts can only succeed if they are different views.
   */
  @NonNull
  public final LinearLayout linearLayoutBottomSheet;

  @NonNull
  public final RecyclerView recyclerViewAssignee;

  @NonNull
  public final TextView textViewDone;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Receives the root plus eleven views, each already checked non-null by bind.
   */
  private ActivityIssueFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonApply, @NonNull EditText editTextAssignee,
      @NonNull EditText editTextPriority, @NonNull EditText editTextStage,
      @NonNull EditText editTextStatus, @NonNull EditText editTextTracker,
      @NonNull ImageView imageViewClose, @NonNull LinearLayout linearLayoutBottomSheet,
      @NonNull RecyclerView recyclerViewAssignee, @NonNull TextView textViewDone,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.editTextAssignee = editTextAssignee;
    this.editTextPriority = editTextPriority;
    this.editTextStage = editTextStage;
    this.editTextStatus = editTextStatus;
    this.editTextTracker = editTextTracker;
    this.imageViewClose = imageViewClose;
    this.linearLayoutBottomSheet = linearLayoutBottomSheet;
    this.recyclerViewAssignee = recyclerViewAssignee;
    this.textViewDone = textViewDone;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is asked not to attach; parent only supplies layout parameters. Only when
   * attachToParent is true does addView run, and parent must then be non-null.
   */
  @NonNull
  public static ActivityIssueFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_issue_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueFilterBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each step records its id before the lookup. For example, if all five edit texts exist but
    // imageViewClose does not, the break comes after six successful lookups, the message names
    // imageViewClose, and recyclerViewAssignee and later views are never searched.
    missingId: {
      id = R.id.buttonApply;
      MaterialButton buttonApply = (MaterialButton) rootView.findViewById(id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.editTextAssignee;
      EditText editTextAssignee = (EditText) rootView.findViewById(id);
      if (editTextAssignee == null) {
        break missingId;
      }

      id = R.id.editTextPriority;
      EditText editTextPriority = (EditText) rootView.findViewById(id);
      if (editTextPriority == null) {
        break missingId;
      }

      id = R.id.editTextStage;
      EditText editTextStage = (EditText) rootView.findViewById(id);
      if (editTextStage == null) {
        break missingId;
      }

      id = R.id.editTextStatus;
      EditText editTextStatus = (EditText) rootView.findViewById(id);
      if (editTextStatus == null) {
        break missingId;
      }

      id = R.id.editTextTracker;
      EditText editTextTracker = (EditText) rootView.findViewById(id);
      if (editTextTracker == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = (ImageView) rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.linearLayoutBottomSheet;
      LinearLayout linearLayoutBottomSheet = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutBottomSheet == null) {
        break missingId;
      }

      // Cast to RecyclerView; a view with this id but a different class throws ClassCastException
      // here, not the named missing-view error.
      id = R.id.recyclerViewAssignee;
      RecyclerView recyclerViewAssignee = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewAssignee == null) {
        break missingId;
      }

      id = R.id.textViewDone;
      TextView textViewDone = (TextView) rootView.findViewById(id);
      if (textViewDone == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = (TextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root must be a CoordinatorLayout or this
      // cast throws.
      return new ActivityIssueFilterBinding((CoordinatorLayout) rootView, buttonApply,
          editTextAssignee, editTextPriority, editTextStage, editTextStatus, editTextTracker,
          imageViewClose, linearLayoutBottomSheet, recyclerViewAssignee, textViewDone,
          textViewTitle);
    }
    // Builds the message from the resource name of the id left by the break, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
