/*
 * Binds a small card layout with a delete icon and a name label; its root must be a
 * MaterialCardView. Both inflate methods lead to bind, which needs both children present and
 * throws, naming the first one absent.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.google.android.material.card.MaterialCardView;

public final class CustomChipViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Looked up by the id iv_delete and checked before tvName, so when both are missing the message
   * names iv_delete.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvName;

  private CustomChipViewBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the card itself rather than parent. With attachToParent true, a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.custom_chip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomChipViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups. A root that is not a card, but holds both
      // children, throws ClassCastException rather than the missing-view error.
      return new CustomChipViewBinding((MaterialCardView) rootView, ivDelete, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
