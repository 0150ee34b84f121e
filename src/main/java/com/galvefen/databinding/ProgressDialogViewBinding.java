/*
 * Wraps the progress_dialog_view layout: its root LinearLayout, returned by getRoot() and also
 * exposed as linearLayoutProgressBar, and one ProgressBar. Both inflate overloads inflate detached
 * and then call bind. bind casts the root, finds the progress bar by id, and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvefen.R;

public final class ProgressDialogViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutProgressBar, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.linearLayoutProgressBar = linearLayoutProgressBar;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind. When attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.progress_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // A success returns inside this block, so the lines after it run only after a failed lookup.
    missingId: {
      // The root doubles as this field, so no lookup is made; a non-LinearLayout root throws
      // ClassCastException.
      LinearLayout linearLayoutProgressBar = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressDialogViewBinding((LinearLayout) rootView, linearLayoutProgressBar,
          progressBar);
    }
    // The numeric id is converted to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
