/*
 * Shows one row per membership as its user's trimmed name. The single row whose user id equals
 * intCheckId gets a visible check icon and primary-coloured text, while every other row is black
 * with the icon gone. Rows are inflated from item_assignee through data binding into a
 * BindingHolder. Clicks on the name go to the RecyclerViewItemClick registered through
 * itemClickListener. Callers move the mark with updateSelection, which either rebinds one position
 * or redraws the whole list.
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
import com.galvefen.repository.model.MemberShip.MemberShipModel;
import com.galvefen.repository.model.MemberShip.UserModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AssigneeRowAdapter extends RecyclerView.Adapter<BindingHolder<? extends ItemAssigneeBinding>> {
   private final List<MemberShipModel> memberShipModelList;
   private final Context context;
   /**
    * User id of the marked row, compared with each row's user id on bind; a value that matches no
    * user leaves every row unmarked.
    */
   private int intCheckId;
   private RecyclerViewItemClick itemClickListener;

   /**
    * The list is stored by reference with only a cast, so later changes the caller makes to it
    * appear after a notify call.
    */
   public AssigneeRowAdapter(Context context, List<? extends MemberShipModel> memberShipModelList, int intCheckId) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(memberShipModelList, "memberShipModelList");
      this.context = context;
      this.memberShipModelList = (List)memberShipModelList;
      this.intCheckId = intCheckId;
   }

   public int getItemCount() {
      return this.memberShipModelList.size();
   }

   public final void itemClickListener(RecyclerViewItemClick itemClickListener) {
      Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
      this.itemClickListener = itemClickListener;
   }

   public void onBindViewHolder(BindingHolder<? extends ItemAssigneeBinding> holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      TextView textViewAssignee = holder.getBinding().textViewAssignee;
      Intrinsics.checkNotNullExpressionValue(textViewAssignee, "holder.binding.textViewAssignee");
      UserModel user = this.memberShipModelList.get(position).getUser();
      Intrinsics.checkNotNullExpressionValue(user, "memberShipModelList[position].user");
      String name = user.getName();
      Intrinsics.checkNotNullExpressionValue(name, "memberShipModelList[position].user.name");
      // Leading and trailing whitespace in the stored name is dropped for display only.
      textViewAssignee.setText(name.trim());

      UserModel checkUser = this.memberShipModelList.get(position).getUser();
      Intrinsics.checkNotNullExpressionValue(checkUser, "memberShipModelList[position].user");
      TextView textView;
      int colorRes;
      // Both branches set visibility and colour because holders are recycled. For example, with
      // intCheckId 7, the row for user 7 shows the check in colorPrimary. A row for user 3 hides
      // the check and turns black, even if it was marked before.
      if (this.intCheckId == checkUser.getId()) {
         ImageView imageViewCheck = holder.getBinding().imageViewCheck;
         Intrinsics.checkNotNullExpressionValue(imageViewCheck, "holder.binding.imageViewCheck");
         ViewExtKt.beVisible(imageViewCheck);
         textView = holder.getBinding().textViewAssignee;
         colorRes = R.color.colorPrimary;
      } else {
         ImageView imageViewCheck = holder.getBinding().imageViewCheck;
         Intrinsics.checkNotNullExpressionValue(imageViewCheck, "holder.binding.imageViewCheck");
         ViewExtKt.beGone(imageViewCheck);
         textView = holder.getBinding().textViewAssignee;
         colorRes = R.color.colorBlack;
      }
      textView.setTextColor(ContextCompat.getColor(this.context, colorRes));

      // The listener is replaced on every bind and captures the position it was bound at. It fires
      // only when that row's user is non-null and a listener has been registered.
      holder.getBinding().textViewAssignee.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            if (AssigneeRowAdapter.this.memberShipModelList.get(position).getUser() != null) {
               RecyclerViewItemClick click = AssigneeRowAdapter.this.itemClickListener;
               if (click != null) {
                  Intrinsics.checkNotNullExpressionValue(it, "it");
                  click.onItemClick(position, it);
               }
            }

         }
      });
   }

   /**
    * attachToRoot is false because RecyclerView adds the row view to the parent itself.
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
    * Only the given position is rebound, so a row still marked with the old id keeps its check
    * until it is itself rebound.
    */
   public final void updateSelection(int intCheckId, int position) {
      this.intCheckId = intCheckId;
      this.notifyItemChanged(position);
   }

   /**
    * Rebinds every row, so both the previously marked row and the newly marked row update
    * together.
    */
   public final void updateSelection(int intCheckId) {
      this.intCheckId = intCheckId;
      this.notifyDataSetChanged();
   }
}
