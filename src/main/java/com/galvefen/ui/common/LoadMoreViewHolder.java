/*
 * Wraps an inflated progress-bar item binding as a RecyclerView row, keeping the binding and its
 * progressBarLoader view for callers.
 */
package com.galvefen.ui.common;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.databinding.ItemProgessBarBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
   private final ProgressBar progressBar;
   private ItemProgessBarBinding binding;

   public LoadMoreViewHolder(ItemProgessBarBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
      ProgressBar progressBarLoader = binding.progressBarLoader;
      Intrinsics.checkNotNullExpressionValue(progressBarLoader, "binding.progressBarLoader");
      // The progress bar is captured once here, so a later setBinding replaces the binding but
      // leaves getProgressBar returning this original view.
      this.progressBar = progressBarLoader;
   }

   public final ItemProgessBarBinding getBinding() {
      return this.binding;
   }

   public final ProgressBar getProgressBar() {
      return this.progressBar;
   }

   public final void setBinding(ItemProgessBarBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }
}
