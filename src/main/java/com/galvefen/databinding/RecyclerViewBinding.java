/*
 * Wraps the recycler_view layout: a root LinearLayout returned by getRoot() and one RecyclerView
 * found by id. Both inflate overloads inflate detached and then call bind, which throws a
 * NullPointerException naming the id when the RecyclerView is missing.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;

public final class RecyclerViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCommon;

  private RecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewCommon) {
    this.rootView = rootView;
    this.recyclerViewCommon = recyclerViewCommon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and its layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, which bind needs. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // The only lookup either returns from inside this block or breaks out to the error below.
    missingId: {
      id = R.id.recyclerViewCommon;
      RecyclerView recyclerViewCommon = rootView.findViewById(id);
      if (recyclerViewCommon == null) {
        break missingId;
      }

      // The root is cast without being checked, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new RecyclerViewBinding((LinearLayout) rootView, recyclerViewCommon);
    }
    // The message names the missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
