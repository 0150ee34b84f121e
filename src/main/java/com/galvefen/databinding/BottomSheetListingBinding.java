/*
 * Binds the bottom sheet listing layout to typed fields, with a ConstraintLayout root that also
 * serves as coordinatorLayoutCrossCellRoot. Both inflate methods finish in bind, which looks up
 * four child views by id. It stops at the first one missing and throws with its resource name;
 * otherwise every field is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;

public final class BottomSheetListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, not a child: bind puts the cast rootView into this field as well as
   * into rootView.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayoutCrossCellRoot;

  /**
   * Kept as a plain View, so the layout may use any view class at this id without bind failing a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageViewSheetClose;

  @NonNull
  public final RecyclerView recyclerViewCrossSell;

  @NonNull
  public final TextView textViewSheetTitle;

  private BottomSheetListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayoutCrossCellRoot, @NonNull View divider,
      @NonNull ImageView imageViewSheetClose, @NonNull RecyclerView recyclerViewCrossSell,
      @NonNull TextView textViewSheetTitle) {
    this.rootView = rootView;
    this.coordinatorLayoutCrossCellRoot = coordinatorLayoutCrossCellRoot;
    this.divider = divider;
    this.imageViewSheetClose = imageViewSheetClose;
    this.recyclerViewCrossSell = recyclerViewCrossSell;
    this.textViewSheetTitle = textViewSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent is done separately below, so the inflated root itself is what bind
    // receives and casts.
    View root = inflater.inflate(R.layout.bottom_sheet_listing, parent, false);
    // A true attachToParent requires a non-null parent, and addView runs before any child view is
    // checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root of another class throws ClassCastException
      // and no missing-view message is produced.
      ConstraintLayout coordinatorLayoutCrossCellRoot = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageViewSheetClose;
      ImageView imageViewSheetClose = rootView.findViewById(id);
      if (imageViewSheetClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewCrossSell;
      RecyclerView recyclerViewCrossSell = rootView.findViewById(id);
      if (recyclerViewCrossSell == null) {
        break missingId;
      }

      id = R.id.textViewSheetTitle;
      TextView textViewSheetTitle = rootView.findViewById(id);
      if (textViewSheetTitle == null) {
        break missingId;
      }

      return new BottomSheetListingBinding((ConstraintLayout) rootView,
          coordinatorLayoutCrossCellRoot, divider, imageViewSheetClose, recyclerViewCrossSell,
          textViewSheetTitle);
    }
    // id holds whichever lookup failed first, in the order divider, imageViewSheetClose,
    // recyclerViewCrossSell, textViewSheetTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
