/*
 * Wraps the search_result_layout layout: a root LinearLayout and three children found by id, a
 * RelativeLayout, a SwipeRefreshLayout and a TextView. Both inflate overloads inflate detached and
 * then call bind. bind checks the children in order and throws a NullPointerException for the
 * first id it cannot find, so each field is non-null once a binding exists.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvefen.R;

public final class SearchResultLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayoutRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  @NonNull
  public final TextView textViewTotalIssue;

  private SearchResultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeLayoutRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshView, @NonNull TextView textViewTotalIssue) {
    this.rootView = rootView;
    this.relativeLayoutRecyclerView = relativeLayoutRecyclerView;
    this.swipeRefreshView = swipeRefreshView;
    this.textViewTotalIssue = textViewTotalIssue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, so the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.search_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Lookups go relativeLayoutRecyclerView, swipeRefreshView, textViewTotalIssue. A break carries
    // the failing id out, so if the first two are both missing, only relativeLayoutRecyclerView is
    // reported.
    missingId: {
      id = R.id.relativeLayoutRecyclerView;
      RelativeLayout relativeLayoutRecyclerView = rootView.findViewById(id);
      if (relativeLayoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshView;
      SwipeRefreshLayout swipeRefreshView = rootView.findViewById(id);
      if (swipeRefreshView == null) {
        break missingId;
      }

      id = R.id.textViewTotalIssue;
      TextView textViewTotalIssue = rootView.findViewById(id);
      if (textViewTotalIssue == null) {
        break missingId;
      }

      // All three lookups passed. The root is cast unchecked, so a root that is not a LinearLayout
      // throws ClassCastException.
      return new SearchResultLayoutBinding((LinearLayout) rootView, relativeLayoutRecyclerView,
          swipeRefreshView, textViewTotalIssue);
    }
    // The first missing id is reported by its resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
