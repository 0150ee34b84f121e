/*
 * Connects the add/edit discussion layout to typed references for its views. inflate builds the
 * view tree from the layout resource and passes it to bind. bind looks up each required child by
 * id and either returns an instance holding all of them or throws, naming the first id it could
 * not find. Callers then use the public final fields for the title, description, private checkbox,
 * save button, file list and followers list, and use getRoot as the content view. The constructor
 * is private and only bind calls it, so every field is set once and is never null.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAddEditDiscussionBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind passes the same root view for this and for
   * coordinatorLayoutRoot, so both refer to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final CheckBox checkboxPrivate;

  /**
   * bind does not look this up by id. It casts the root view, so this is the same view as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutRoot;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final RecyclerView recyclerViewFiles;

  @NonNull
  public final RecyclerView recyclerViewFolowersDiscussion;

  @NonNull
  public final TextInputLayout textInputLayoutTitle;

  @NonNull
  public final TextView textViewFiles;

  @NonNull
  public final TextView textViewFollowers;

  private ActivityAddEditDiscussionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull CheckBox checkboxPrivate,
      @NonNull CoordinatorLayout coordinatorLayoutRoot, @NonNull EditText editTextDescription,
      @NonNull EditText editTextTitle, @NonNull RecyclerView recyclerViewFiles,
      @NonNull RecyclerView recyclerViewFolowersDiscussion,
      @NonNull TextInputLayout textInputLayoutTitle, @NonNull TextView textViewFiles,
      @NonNull TextView textViewFollowers) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.checkboxPrivate = checkboxPrivate;
    this.coordinatorLayoutRoot = coordinatorLayoutRoot;
    this.editTextDescription = editTextDescription;
    this.editTextTitle = editTextTitle;
    this.recyclerViewFiles = recyclerViewFiles;
    this.recyclerViewFolowersDiscussion = recyclerViewFolowersDiscussion;
    this.textInputLayoutTitle = textInputLayoutTitle;
    this.textViewFiles = textViewFiles;
    this.textViewFollowers = textViewFollowers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere. The caller must set it as content or add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The inflater then uses parent only to build
    // layout params, and it returns the layout's own root rather than the parent. The addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_add_edit_discussion, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditDiscussionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Any lookup that returns null breaks out of this block, which skips the return and falls
    // through to the throw below with id still holding the failing id. Lookups run in a fixed
    // order, so when both buttonSave and checkboxPrivate are missing, only buttonSave is reported.
    missingId: {
      id = R.id.buttonSave;
      MaterialButton buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.checkboxPrivate;
      CheckBox checkboxPrivate = rootView.findViewById(id);
      if (checkboxPrivate == null) {
        break missingId;
      }

      // This is the root itself, so it needs no lookup or null check. If the layout's root is not
      // a CoordinatorLayout, this cast throws ClassCastException before the remaining views are
      // checked.
      CoordinatorLayout coordinatorLayoutRoot = (CoordinatorLayout) rootView;

      id = R.id.editTextDescription;
      EditText editTextDescription = rootView.findViewById(id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      EditText editTextTitle = rootView.findViewById(id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewFiles;
      RecyclerView recyclerViewFiles = rootView.findViewById(id);
      if (recyclerViewFiles == null) {
        break missingId;
      }

      id = R.id.recyclerViewFolowersDiscussion;
      RecyclerView recyclerViewFolowersDiscussion = rootView.findViewById(id);
      if (recyclerViewFolowersDiscussion == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTitle;
      TextInputLayout textInputLayoutTitle = rootView.findViewById(id);
      if (textInputLayoutTitle == null) {
        break missingId;
      }

      id = R.id.textViewFiles;
      TextView textViewFiles = rootView.findViewById(id);
      if (textViewFiles == null) {
        break missingId;
      }

      id = R.id.textViewFollowers;
      TextView textViewFollowers = rootView.findViewById(id);
      if (textViewFollowers == null) {
        break missingId;
      }

      return new ActivityAddEditDiscussionBinding((CoordinatorLayout) rootView, buttonSave,
          checkboxPrivate, coordinatorLayoutRoot, editTextDescription, editTextTitle,
          recyclerViewFiles, recyclerViewFolowersDiscussion, textInputLayoutTitle, textViewFiles,
          textViewFollowers);
    }
    // Turns the numeric id into its full resource name, such as package:id/name, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
