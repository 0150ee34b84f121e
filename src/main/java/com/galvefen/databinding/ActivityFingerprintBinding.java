/*
 * Binds the fingerprint screen layout, an image and a text view under a ConstraintLayout root.
 * Callers use inflate, or pass an already inflated root to bind. bind looks up both views, stores
 * them in final fields, and throws a NullPointerException naming whichever view is missing first.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;

public final class ActivityFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fingerprintIv;

  @NonNull
  public final TextView fingerprintTv;

  private ActivityFingerprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fingerprintIv, @NonNull TextView fingerprintTv) {
    this.rootView = rootView;
    this.fingerprintIv = fingerprintIv;
    this.fingerprintTv = fingerprintTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only shapes layout parameters; addView runs
   * afterward when asked, and then needs a non-null parent.
   */
  @NonNull
  public static ActivityFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The resource id is fingerprint_iv while the field is fingerprintIv. If this view is
      // missing, the error message shows the resource name fingerprint_iv.
      id = R.id.fingerprint_iv;
      ImageView fingerprintIv = (ImageView) rootView.findViewById(id);
      if (fingerprintIv == null) {
        break missingId;
      }

      id = R.id.fingerprintTv;
      TextView fingerprintTv = (TextView) rootView.findViewById(id);
      if (fingerprintTv == null) {
        break missingId;
      }

      // Runs only after both views are found; a root that is not a ConstraintLayout makes this
      // cast throw ClassCastException.
      return new ActivityFingerprintBinding((ConstraintLayout) rootView, fingerprintIv,
          fingerprintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
