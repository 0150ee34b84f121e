package com.galvefen.ui.common;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.databinding.ItemProgessBarBinding;

import i.z.c.l_2;

public final class LoadMoreViewHolder extends RecyclerView.d0 {
   /**
    * Taken from the constructor's binding only. setBinding swaps the binding, but this field and
    * itemView still point at the original views.
    */
   private final ProgressBar progressBar;
   private ItemProgessBarBinding binding;

   public LoadMoreViewHolder(ItemProgessBarBinding binding) {
      super(binding.getRoot());
      l_2.e(binding, "binding");
      this.binding = binding;
      ProgressBar progressBarLoader = binding.progressBarLoader;
      l_2.d(progressBarLoader, "binding.progressBarLoader");
      this.progressBar = progressBarLoader;
   }

   public final ItemProgessBarBinding getBinding() {
      return this.binding;
   }

   public final ProgressBar getProgressBar() {
      return this.progressBar;
   }

   public final void setBinding(ItemProgessBarBinding binding) {
      l_2.e(binding, "<set-?>");
      this.binding = binding;
   }
}
