/*
 * Wraps the no_data_found_view layout: its root LinearLayout, returned by getRoot() and also
 * exposed as linearLayoutNoDataFound, and one TextView. Both inflate overloads inflate detached
 * and then call bind. bind casts the root, finds the text view by id, and throws a
 * NullPointerException naming that id if it is missing.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvefen.R;

public final class NoDataFoundViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutNoDataFound;

  @NonNull
  public final TextView textViewNoDataFound;

  private NoDataFoundViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutNoDataFound, @NonNull TextView textViewNoDataFound) {
    this.rootView = rootView;
    this.linearLayoutNoDataFound = linearLayoutNoDataFound;
    this.textViewNoDataFound = textViewNoDataFound;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataFoundViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataFoundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.no_data_found_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataFoundViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // A success returns inside this block, so the lines after it run only on a failed lookup.
    missingId: {
      // The root is this field's view, so no lookup is needed; a non-LinearLayout root throws
      // ClassCastException.
      LinearLayout linearLayoutNoDataFound = (LinearLayout) rootView;

      id = R.id.textViewNoDataFound;
      TextView textViewNoDataFound = rootView.findViewById(id);
      if (textViewNoDataFound == null) {
        break missingId;
      }

      return new NoDataFoundViewBinding((LinearLayout) rootView, linearLayoutNoDataFound,
          textViewNoDataFound);
    }
    // The numeric id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
