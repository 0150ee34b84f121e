/*
 * Lists memberships as checkboxes and collects the checked ones in mSelectedMembers, which
 * getFollowersList returns by reference. A member enters the selection when its row is bound with
 * isFollowerSelected true, or when the user checks its box. It leaves the selection when its box
 * is unchecked. clearSelectedFollowersList empties the selection without redrawing. Binding
 * detaches the old listener, sets the checked state, and then attaches a listener for the new
 * member.
 */
package com.galvefen.ui.createtask.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.BindingHolder;
import com.galvefen.databinding.ItemMemberListBinding;
import com.galvefen.repository.model.MemberShip.MemberShipModel;
import com.galvefen.repository.model.MemberShip.UserModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter to show the list of the members, and select any number of members to be
 * followers of the task
 */
public final class SelectFollowerAdapter extends RecyclerView.Adapter<BindingHolder<? extends ItemMemberListBinding>> {
   /**
    * Kept in the order members were added. contains and remove on ArrayList use MemberShipModel
    * equals, and remove drops only the first equal entry.
    */
   private ArrayList<MemberShipModel> mSelectedMembers;
   private final List<MemberShipModel> memberShipModelList;

   public SelectFollowerAdapter(List<? extends MemberShipModel> memberShipModelList) {
      super();
      Intrinsics.checkNotNullParameter(memberShipModelList, "memberShipModelList");
      this.memberShipModelList = (List)memberShipModelList;
      this.mSelectedMembers = new ArrayList();
   }

   /**
    * No notify call is made, so visible boxes stay checked until rebound. A member with
    * isFollowerSelected true is added again on its next bind.
    */
   public final void clearSelectedFollowersList() {
      this.mSelectedMembers.clear();
   }

   public final List<MemberShipModel> getFollowersList() {
      return this.mSelectedMembers;
   }

   public int getItemCount() {
      return this.memberShipModelList.size();
   }

   public void onBindViewHolder(BindingHolder<? extends ItemMemberListBinding> holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      MemberShipModel model = this.memberShipModelList.get(position);
      UserModel user = model.getUser();
      Intrinsics.checkNotNullExpressionValue(user, "model.user");
      CheckBox checkBoxMember;
      String text;
      // A null name shows as empty text, so a recycled checkbox does not keep the previous
      // member's label.
      if (user.getName() != null) {
         checkBoxMember = holder.getBinding().checkBoxMember;
         Intrinsics.checkNotNullExpressionValue(checkBoxMember, "holder.binding.checkBoxMember");
         UserModel nameUser = model.getUser();
         Intrinsics.checkNotNullExpressionValue(nameUser, "model.user");
         String name = nameUser.getName();
         Intrinsics.checkNotNullExpressionValue(name, "model.user.name");
         text = name.trim();
      } else {
         checkBoxMember = holder.getBinding().checkBoxMember;
         Intrinsics.checkNotNullExpressionValue(checkBoxMember, "holder.binding.checkBoxMember");
         text = "";
      }
      checkBoxMember.setText(text);

      // A recycled row still has the listener for the member it showed before, which setChecked
      // below would call.
      holder.getBinding().checkBoxMember.setOnCheckedChangeListener(null);
      // Flagged members are added only when their row is bound, so a flagged member never scrolled
      // into view is absent from getFollowersList.
      if (model.isFollowerSelected()) {
         CheckBox selectedCheckBox = holder.getBinding().checkBoxMember;
         Intrinsics.checkNotNullExpressionValue(selectedCheckBox, "holder.binding.checkBoxMember");
         selectedCheckBox.setChecked(true);
         // Rebinding the same row must not add the member a second time
         if (!this.mSelectedMembers.contains(model)) {
            this.mSelectedMembers.add(model);
         }
      } else {
         // For unflagged members, the box reflects the current selection, so a user's check
         // survives scrolling and recycling.
         holder.getBinding().checkBoxMember.setChecked(this.mSelectedMembers.contains(model));
      }

      // Checking then unchecking member A adds A and then removes it. Unchecking a flagged member
      // removes it, but the next bind of that row checks it and adds it again.
      holder.getBinding().checkBoxMember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            ArrayList<MemberShipModel> selectedMembers = SelectFollowerAdapter.this.mSelectedMembers;
            if (isChecked) {
               selectedMembers.add(model);
            } else {
               selectedMembers.remove(model);
            }

         }
      });
   }

   /**
    * attachToRoot is false because RecyclerView attaches the row itself; the generic binding is
    * cast to the item_member_list binding type.
    */
   public BindingHolder<ItemMemberListBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
              R.layout.item_member_list, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026mber_list, parent, false)");
      ItemMemberListBinding itemBinding = (ItemMemberListBinding) binding;
      return new BindingHolder(itemBinding);
   }
}
