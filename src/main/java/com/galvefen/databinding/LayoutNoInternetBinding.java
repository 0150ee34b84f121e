/*
 * Wraps the layout_no_internet layout: its root LinearLayout, returned by getRoot() and also
 * exposed as linearLayoutRootNoInternet, and one MaterialButton. Both inflate overloads inflate
 * without attaching and then call bind. bind looks the button up by id and throws a
 * NullPointerException naming the id if it is absent.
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

public final class LayoutNoInternetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonTryAgain;

  @NonNull
  public final LinearLayout linearLayoutRootNoInternet;

  private LayoutNoInternetBinding(@NonNull LinearLayout rootView,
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
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root unattached and its layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is always false here, inflate returns the layout root rather than the
    // parent, which is what bind needs. When attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoInternetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // A successful lookup returns from inside this block, so the code after it runs only when a
    // lookup failed.
    missingId: {
      id = R.id.buttonTryAgain;
      MaterialButton buttonTryAgain = rootView.findViewById(id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      // The root itself serves as this view, so no lookup is made; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout linearLayoutRootNoInternet = (LinearLayout) rootView;

      return new LayoutNoInternetBinding((LinearLayout) rootView, buttonTryAgain,
          linearLayoutRootNoInternet);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view, such as buttonTryAgain, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
