/*
 * Uses the same item_assignee row as the assignee list, but over EditTaskModel items. Each row
 * shows the item's name. The one item whose id equals intCheckId gets a visible check icon and
 * primary-coloured text, while the rest are black with the icon gone. Clicks on the name go, with
 * the bound position, to the RecyclerViewItemClick registered through itemClickListener.
 * updateSelection changes the marked id and rebinds a single position.
 */
package com.galvefen.ui.createtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.BindingHolder;
import com.galvefen.databinding.ItemAssigneeBinding;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.SubTaskModel.EditTaskModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TaskEditCommonAdapter extends RecyclerView.Adapter<BindingHolder<? extends ItemAssigneeBinding>> {
   private final Context context;
   /**
    * Stored by reference, so changes the caller makes to this list appear after a notify call.
    */
   private final ArrayList<EditTaskModel> editTaskModelList;
   /**
    * Id of the marked item, compared with each item's getId on bind; a value matching no item
    * leaves every row unmarked.
    */
   private int intCheckId;
   private RecyclerViewItemClick itemClickListener;

   public TaskEditCommonAdapter(Context context, ArrayList<EditTaskModel> editTaskModelList, int intCheckId) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(editTaskModelList, "editTaskModelList");
      this.context = context;
      this.editTaskModelList = editTaskModelList;
      this.intCheckId = intCheckId;
   }

   public int getItemCount() {
      return this.editTaskModelList.size();
   }

   public final void itemClickListener(RecyclerViewItemClick itemClickListener) {
      Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
      this.itemClickListener = itemClickListener;
   }

   public void onBindViewHolder(BindingHolder<? extends ItemAssigneeBinding> holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      EditTaskModel checkModel = this.editTaskModelList.get(position);
      Intrinsics.checkNotNullExpressionValue(checkModel, "editTaskModelList[position]");
      // Both branches set colour and icon visibility because holders are recycled. For example,
      // with intCheckId 4, item 4 shows the check in colorPrimary, and item 9 turns black with the
      // check gone.
      if (this.intCheckId == checkModel.getId()) {
         ImageView imageViewCheck = holder.getBinding().imageViewCheck;
         Intrinsics.checkNotNullExpressionValue(imageViewCheck, "holder.binding.imageViewCheck");
         ViewExtKt.beVisible(imageViewCheck);
         holder.getBinding().textViewAssignee.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimary));
      } else {
         holder.getBinding().textViewAssignee.setTextColor(ContextCompat.getColor(this.context, R.color.colorBlack));
         ImageView imageViewCheck = holder.getBinding().imageViewCheck;
         Intrinsics.checkNotNullExpressionValue(imageViewCheck, "holder.binding.imageViewCheck");
         ViewExtKt.beGone(imageViewCheck);
      }

      EditTaskModel nameModel = this.editTaskModelList.get(position);
      Intrinsics.checkNotNullExpressionValue(nameModel, "editTaskModelList[position]");
      String name = nameModel.getName();
      // A null name skips setText, so the row keeps the text from its previous bind.
      if (name != null) {
         TextView textViewAssignee = holder.getBinding().textViewAssignee;
         Intrinsics.checkNotNullExpressionValue(textViewAssignee, "holder.binding.textViewAssignee");
         textViewAssignee.setText(name);
      }

      // Replaced on every bind with the position captured then. Unlike the assignee list, no check
      // is made on the item; the click is forwarded whenever a listener is registered.
      holder.getBinding().textViewAssignee.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            RecyclerViewItemClick click = TaskEditCommonAdapter.this.itemClickListener;
            if (click != null) {
               Intrinsics.checkNotNullExpressionValue(it, "it");
               click.onItemClick(position, it);
            }

         }
      });
   }

   /**
    * attachToRoot is false because RecyclerView adds the view to the parent itself.
    */
   public BindingHolder<ItemAssigneeBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
              R.layout.item_assignee, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(…_assignee, parent, false)");
      ItemAssigneeBinding itemBinding = (ItemAssigneeBinding)binding;
      return new BindingHolder(itemBinding);
   }

   /**
    * Only the given position is rebound, so a row still showing the old id keeps its check until
    * it is rebound; this adapter has no whole-list variant.
    */
   public final void updateSelection(int intCheckId, int position) {
      this.intCheckId = intCheckId;
      this.notifyItemChanged(position);
   }
}
