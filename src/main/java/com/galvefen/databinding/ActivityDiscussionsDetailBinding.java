/*
 * Holds direct references to the views of the discussion detail layout: title and description
 * text, a file list and a comment list inside a nested scroll view, and a comment entry row with
 * an input and two icons. Both inflate methods end in bind, which looks each view up once and
 * hands them all to the private constructor. After that the fields are final, so callers read
 * views straight from them instead of searching the tree again. If the layout lacks any expected
 * view, bind stops and throws an error naming that view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;

public final class ActivityDiscussionsDetailBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it is given to LinearLayout,
   * so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final ImageView imageViewComment;

  @NonNull
  public final ImageView imageViewSend;

  @NonNull
  public final LinearLayout linearLayoutCommentBox;

  @NonNull
  public final RecyclerView recyclerViewComments;

  @NonNull
  public final RecyclerView recyclerViewFiles;

  @NonNull
  public final NestedScrollView scrollViewDiscussion;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so each instance comes from bind, after every lookup has returned a non-null view.
   */
  private ActivityDiscussionsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextComment, @NonNull ImageView imageViewComment,
      @NonNull ImageView imageViewSend, @NonNull LinearLayout linearLayoutCommentBox,
      @NonNull RecyclerView recyclerViewComments, @NonNull RecyclerView recyclerViewFiles,
      @NonNull NestedScrollView scrollViewDiscussion, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextComment = editTextComment;
    this.imageViewComment = imageViewComment;
    this.imageViewSend = imageViewSend;
    this.linearLayoutCommentBox = linearLayoutCommentBox;
    this.recyclerViewComments = recyclerViewComments;
    this.recyclerViewFiles = recyclerViewFiles;
    this.scrollViewDiscussion = scrollViewDiscussion;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against any container and
   * the new view is left unattached.
   */
  @NonNull
  public static ActivityDiscussionsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscussionsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent only
    // supplies layout parameters, and attaching is done by hand below. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_discussions_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscussionsDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that was
    // null. Lookups run in this order and stop at the first missing view: if editTextComment is
    // found but imageViewComment is not, id holds R.id.imageViewComment and no later view is
    // searched.
    missingId: {
      id = R.id.editTextComment;
      EditText editTextComment = (EditText) rootView.findViewById(id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.imageViewComment;
      ImageView imageViewComment = (ImageView) rootView.findViewById(id);
      if (imageViewComment == null) {
        break missingId;
      }

      id = R.id.imageViewSend;
      ImageView imageViewSend = (ImageView) rootView.findViewById(id);
      if (imageViewSend == null) {
        break missingId;
      }

      id = R.id.linearLayoutCommentBox;
      LinearLayout linearLayoutCommentBox = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutCommentBox == null) {
        break missingId;
      }

      id = R.id.recyclerViewComments;
      RecyclerView recyclerViewComments = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewComments == null) {
        break missingId;
      }

      id = R.id.recyclerViewFiles;
      RecyclerView recyclerViewFiles = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewFiles == null) {
        break missingId;
      }

      id = R.id.scrollViewDiscussion;
      NestedScrollView scrollViewDiscussion = (NestedScrollView) rootView.findViewById(id);
      if (scrollViewDiscussion == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = (TextView) rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = (TextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. If the root is not a LinearLayout,
      // this cast throws ClassCastException instead of the missing-view error.
      return new ActivityDiscussionsDetailBinding((LinearLayout) rootView, editTextComment,
          imageViewComment, imageViewSend, linearLayoutCommentBox, recyclerViewComments,
          recyclerViewFiles, scrollViewDiscussion, textViewDescription, textViewTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // ends in something like id/imageViewComment rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
