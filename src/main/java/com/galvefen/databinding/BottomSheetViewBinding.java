/*
 * Binds the bottom sheet view layout to typed fields, for a LinearLayout root that doubles as
 * linearLayoutBottomSheet. Callers inflate through either inflate method or pass an existing tree
 * to bind. bind checks four child ids in turn and either builds the binding with all fields set or
 * throws, naming the first id not found.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;

public final class BottomSheetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * Same instance as the root: bind assigns the cast root here rather than searching for it by id.
   */
  @NonNull
  public final LinearLayout linearLayoutBottomSheet;

  @NonNull
  public final RecyclerView recyclerViewBottomSheet;

  /**
   * Typed ImageView, so the layout must provide an ImageView or subclass at this id or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView textViewDone;

  @NonNull
  public final TextView textViewTitle;

  private BottomSheetViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull LinearLayout linearLayoutBottomSheet,
      @NonNull RecyclerView recyclerViewBottomSheet, @NonNull ImageView textViewDone,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.linearLayoutBottomSheet = linearLayoutBottomSheet;
    this.recyclerViewBottomSheet = recyclerViewBottomSheet;
    this.textViewDone = textViewDone;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the root comes back unwrapped for bind's cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.bottom_sheet_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it before
      // binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      // This cast comes after the imageViewClose lookup, so a missing close view is reported
      // before a wrong root class is detected.
      LinearLayout linearLayoutBottomSheet = (LinearLayout) rootView;

      id = R.id.recyclerViewBottomSheet;
      RecyclerView recyclerViewBottomSheet = rootView.findViewById(id);
      if (recyclerViewBottomSheet == null) {
        break missingId;
      }

      id = R.id.textViewDone;
      ImageView textViewDone = rootView.findViewById(id);
      if (textViewDone == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new BottomSheetViewBinding((LinearLayout) rootView, imageViewClose,
          linearLayoutBottomSheet, recyclerViewBottomSheet, textViewDone, textViewTitle);
    }
    // Only reached on a break; id then names the lookup that returned null, in the order
    // imageViewClose, recyclerViewBottomSheet, textViewDone, textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
