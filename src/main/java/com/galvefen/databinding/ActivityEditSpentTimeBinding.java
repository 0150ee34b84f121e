/*
 * Binds the time-entry editing layout: date, hour and comment inputs, an activity spinner and a
 * save button, under a CoordinatorLayout root. inflate creates the view tree and passes it to
 * bind. bind looks each view up once, in a fixed order, and fills the final fields. If any lookup
 * returns null, bind throws a NullPointerException carrying that view's resource name.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityEditSpentTimeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  /**
   * Holds the root itself, so it and rootView are always the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final EditText editTextDate;

  @NonNull
  public final EditText editTextHour;

  @NonNull
  public final Spinner spinnerActivity;

  private ActivityEditSpentTimeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText editTextComment, @NonNull EditText editTextDate,
      @NonNull EditText editTextHour, @NonNull Spinner spinnerActivity) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextComment = editTextComment;
    this.editTextDate = editTextDate;
    this.editTextHour = editTextHour;
    this.spinnerActivity = spinnerActivity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSpentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; when attachToParent is true, addView runs on parent,
   * which then must not be null.
   */
  @NonNull
  public static ActivityEditSpentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_spent_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSpentTimeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups go buttonSave, editTextComment, editTextDate, editTextHour, spinnerActivity. A null
    // at any step breaks out with id still set to that view's id, so the views after it are never
    // searched.
    missingId: {
      id = R.id.buttonSave;
      MaterialButton buttonSave = (MaterialButton) rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so it needs no null check; a root of
      // another type fails here with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.editTextComment;
      EditText editTextComment = (EditText) rootView.findViewById(id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.editTextDate;
      EditText editTextDate = (EditText) rootView.findViewById(id);
      if (editTextDate == null) {
        break missingId;
      }

      id = R.id.editTextHour;
      EditText editTextHour = (EditText) rootView.findViewById(id);
      if (editTextHour == null) {
        break missingId;
      }

      id = R.id.spinnerActivity;
      Spinner spinnerActivity = (Spinner) rootView.findViewById(id);
      if (spinnerActivity == null) {
        break missingId;
      }

      // Only reached when all five lookups are non-null. The root is passed twice, once as
      // rootView and once as coordinatorLayout.
      return new ActivityEditSpentTimeBinding((CoordinatorLayout) rootView, buttonSave,
          coordinatorLayout, editTextComment, editTextDate, editTextHour, spinnerActivity);
    }
    // Converts the id of the first missing view into its package:type/entry resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
