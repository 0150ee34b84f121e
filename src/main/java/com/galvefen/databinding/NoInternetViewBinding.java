/*
 * Wraps the no_internet_view layout: its root LinearLayout, returned by getRoot() and also exposed
 * as linearLayoutRootNoInternet, and one MaterialButton. Both inflate overloads inflate without
 * attaching and then call bind. bind finds the button by id and throws a NullPointerException
 * naming that id if it is not in the tree.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvefen.R;
import com.google.android.material.button.MaterialButton;

public final class NoInternetViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonTryAgain;

  @NonNull
  public final LinearLayout linearLayoutRootNoInternet;

  private NoInternetViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonTryAgain, @NonNull LinearLayout linearLayoutRootNoInternet) {
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
    this.linearLayoutRootNoInternet = linearLayoutRootNoInternet;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, so the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the layout root, not the
    // parent, which bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.no_internet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // A full success returns from inside this block, so the code after it runs only when a lookup
    // failed.
    missingId: {
      id = R.id.buttonTryAgain;
      MaterialButton buttonTryAgain = rootView.findViewById(id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      // The root is reused as this view with no lookup; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout linearLayoutRootNoInternet = (LinearLayout) rootView;

      return new NoInternetViewBinding((LinearLayout) rootView, buttonTryAgain,
          linearLayoutRootNoInternet);
    }
    // The message names the missing view by resource name, not by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
