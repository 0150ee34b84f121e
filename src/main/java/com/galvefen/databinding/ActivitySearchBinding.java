/*
 * Wraps the views of the search screen layout so callers reach each one through a typed, non-null
 * field instead of repeated findViewById calls. Either inflate overload produces the layout's root
 * and hands it to bind. bind looks up thirteen views by ID and stops at the first one it cannot
 * find, throwing a NullPointerException that names it; otherwise it passes them all to the private
 * constructor. The root must be a CoordinatorLayout, and it is stored twice: as rootView behind
 * getRoot and as the public coordinatorLayout field.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySearchBinding {
  /**
   * Same object as coordinatorLayout, because bind casts the one root view for both; kept private
   * and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonSearch;

  @NonNull
  public final CheckBox checkBoxOpenIssue;

  /**
   * Not found by ID. bind fills it with the root view itself, so it is valid only because the
   * layout's top element is a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final FloatingActionButton floatingButtonSearch;

  @NonNull
  public final LinearLayout linearLayoutSearchResult;

  @NonNull
  public final LinearLayout linearLayoutToolBar;

  @NonNull
  public final RadioButton radioButtonNotAttachment;

  @NonNull
  public final RadioButton radioButtonOnlyAttachment;

  @NonNull
  public final RadioButton radioButtonSearchAttachment;

  /**
   * Looked up separately from the three attachment radio buttons. bind checks that each exists
   * somewhere under the root, but not that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupAttachment;

  @NonNull
  public final RecyclerView recyclerViewOptionList;

  @NonNull
  public final NestedScrollView scrollViewSearch;

  @NonNull
  public final Spinner spinnerProject;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private ActivitySearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonSearch, @NonNull CheckBox checkBoxOpenIssue,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EditText editTextSearch,
      @NonNull FloatingActionButton floatingButtonSearch,
      @NonNull LinearLayout linearLayoutSearchResult, @NonNull LinearLayout linearLayoutToolBar,
      @NonNull RadioButton radioButtonNotAttachment, @NonNull RadioButton radioButtonOnlyAttachment,
      @NonNull RadioButton radioButtonSearchAttachment, @NonNull RadioGroup radioGroupAttachment,
      @NonNull RecyclerView recyclerViewOptionList, @NonNull NestedScrollView scrollViewSearch,
      @NonNull Spinner spinnerProject) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.checkBoxOpenIssue = checkBoxOpenIssue;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextSearch = editTextSearch;
    this.floatingButtonSearch = floatingButtonSearch;
    this.linearLayoutSearchResult = linearLayoutSearchResult;
    this.linearLayoutToolBar = linearLayoutToolBar;
    this.radioButtonNotAttachment = radioButtonNotAttachment;
    this.radioButtonOnlyAttachment = radioButtonOnlyAttachment;
    this.radioButtonSearchAttachment = radioButtonSearchAttachment;
    this.radioGroupAttachment = radioGroupAttachment;
    this.recyclerViewOptionList = recyclerViewOptionList;
    this.scrollViewSearch = scrollViewSearch;
    this.spinnerProject = spinnerProject;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root, so any layout_
   * attributes on the root element are dropped.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. attachToRoot stays false
    // because with true, inflate would return the parent, and bind would then cast and search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Precondition: parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the tree under rootView, including rootView itself. Lookups run in field order, and
   * that order decides which ID is reported when several are missing.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonSearch;
      MaterialButton buttonSearch = rootView.findViewById(id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.checkBoxOpenIssue;
      CheckBox checkBoxOpenIssue = rootView.findViewById(id);
      if (checkBoxOpenIssue == null) {
        break missingId;
      }

      // Cast rather than looked up. A root of any other type throws ClassCastException here, but
      // only after buttonSearch and checkBoxOpenIssue have been found, so a missing one of those
      // is reported first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.editTextSearch;
      EditText editTextSearch = rootView.findViewById(id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.floatingButtonSearch;
      FloatingActionButton floatingButtonSearch = rootView.findViewById(id);
      if (floatingButtonSearch == null) {
        break missingId;
      }

      id = R.id.linearLayoutSearchResult;
      LinearLayout linearLayoutSearchResult = rootView.findViewById(id);
      if (linearLayoutSearchResult == null) {
        break missingId;
      }

      id = R.id.linearLayoutToolBar;
      LinearLayout linearLayoutToolBar = rootView.findViewById(id);
      if (linearLayoutToolBar == null) {
        break missingId;
      }

      id = R.id.radioButtonNotAttachment;
      RadioButton radioButtonNotAttachment = rootView.findViewById(id);
      if (radioButtonNotAttachment == null) {
        break missingId;
      }

      id = R.id.radioButtonOnlyAttachment;
      RadioButton radioButtonOnlyAttachment = rootView.findViewById(id);
      if (radioButtonOnlyAttachment == null) {
        break missingId;
      }

      id = R.id.radioButtonSearchAttachment;
      RadioButton radioButtonSearchAttachment = rootView.findViewById(id);
      if (radioButtonSearchAttachment == null) {
        break missingId;
      }

      id = R.id.radioGroupAttachment;
      RadioGroup radioGroupAttachment = rootView.findViewById(id);
      if (radioGroupAttachment == null) {
        break missingId;
      }

      id = R.id.recyclerViewOptionList;
      RecyclerView recyclerViewOptionList = rootView.findViewById(id);
      if (recyclerViewOptionList == null) {
        break missingId;
      }

      id = R.id.scrollViewSearch;
      NestedScrollView scrollViewSearch = rootView.findViewById(id);
      if (scrollViewSearch == null) {
        break missingId;
      }

      id = R.id.spinnerProject;
      Spinner spinnerProject = rootView.findViewById(id);
      if (spinnerProject == null) {
        break missingId;
      }

      // The second cast for rootView cannot fail, since the same cast already passed above.
      return new ActivitySearchBinding((CoordinatorLayout) rootView, buttonSearch, checkBoxOpenIssue,
          coordinatorLayout, editTextSearch, floatingButtonSearch, linearLayoutSearchResult,
          linearLayoutToolBar, radioButtonNotAttachment, radioButtonOnlyAttachment,
          radioButtonSearchAttachment, radioGroupAttachment, recyclerViewOptionList,
          scrollViewSearch, spinnerProject);
    }
    // getResourceName gives "package:type/entry". A missing search button reads as
    // "com.galvefen:id/buttonSearch".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, when id holds the first ID that came back null. If both
    // editTextSearch and spinnerProject were absent, the message would name editTextSearch,
    // because it is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
