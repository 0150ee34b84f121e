/*
 * Binds one checkbox row per membership and keeps the checked members in followersList.
 * onCreateViewHolder inflates the item_member_list binding. onBindViewHolder labels the box with
 * the member's user name, trimmed of leading and trailing characters at or below the space code,
 * and checks it if followersList holds that member. The row's checked-change listener then adds or
 * removes the member, so the list and the boxes stay in step while the caller reads the list
 * through getFollowersList or empties it with clearFollowerList.
 */
package com.galvefen.ui.add_discussion;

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
 * Adapter to show members & collect the selected followers.
 */
public final class FollowerMemberAdapter extends
    RecyclerView.Adapter<BindingHolder<? extends ItemMemberListBinding>> {
  /**
   * Kept by reference as passed in; its size is the row count and each adapter position indexes
   * straight into it.
   */
  private final List<MemberShipModel> userListModelList;
  /**
   * Selected followers; filled by the activity from isFollowerSelected when the sheet opens and by
   * checkbox changes, emptied only by clearFollowerList.
   */
  private final ArrayList<MemberShipModel> followersList;

  public FollowerMemberAdapter(List<? extends MemberShipModel> userListModels) {
    Intrinsics.checkNotNullParameter(userListModels, "userListModelList");
    this.userListModelList = (List<MemberShipModel>) userListModels;
    this.followersList = new ArrayList<MemberShipModel>();
  }

  /**
   * Returns the live list itself, so the caller sees later checkbox changes and its own edits show
   * on the next bind.
   */
  public final ArrayList<MemberShipModel> getFollowersList() {
    return this.followersList;
  }

  public final void clearFollowerList() {
    this.followersList.clear();
  }

  @Override
  public int getItemCount() {
    return userListModelList.size();
  }

  @Override
  public void onBindViewHolder(BindingHolder<? extends ItemMemberListBinding> holder,
      final int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    UserModel userModel = userListModelList.get(position).getUser();
    Intrinsics.checkNotNullExpressionValue(userModel, "userListModelList[position].user");
    // Stays empty when the user has no name, so such a row shows a blank label instead of failing.
    String label = "";
    if (userModel.getName() != null) {
      CheckBox checkBox = holder.getBinding().checkBoxMember;
      Intrinsics.checkNotNullExpressionValue(checkBox, "holder.binding.checkBoxMember");
      StringBuilder builder = new StringBuilder();
      CharSequence name = userListModelList.get(position).getUser().getName();
      Intrinsics.checkNotNullExpressionValue(name, "userListModelList[position].user.name");
      // Narrows [start, end] inward, skipping characters with code 32 or below, first from the
      // front and then from the back; "  Ana " ends with start 2 and end 4, giving "Ana", while an
      // all-blank name leaves start past end and an empty label.
      int end = name.length() - 1;
      int start = 0;
      boolean startFound = false;
      while (start <= end) {
        boolean isBlank = Intrinsics.compare(name.charAt(!startFound ? start : end), 32) <= 0;
        if (!startFound) {
          if (!isBlank) {
            startFound = true;
          } else {
            start++;
          }
        } else if (!isBlank) {
          break;
        } else {
          end--;
        }
      }
      label = builder.append(name.subSequence(start, end + 1).toString())
          .toString();
      checkBox.setText(label);
    } else {
      CheckBox checkBox = holder.getBinding().checkBoxMember;
      Intrinsics.checkNotNullExpressionValue(checkBox, "holder.binding.checkBoxMember");
      checkBox.setText(label);
    }
    CheckBox checkBox = holder.getBinding().checkBoxMember;
    Intrinsics.checkNotNullExpressionValue(checkBox, "holder.binding.checkBoxMember");
    // The listener of this row's earlier bind must not see the state set for this member.
    checkBox.setOnCheckedChangeListener(null);
    // The box shows followersList, so a rebound row keeps the user's choice.
    checkBox.setChecked(followersList.contains(userListModelList.get(position)));
    // Adds on check and removes on uncheck; contains and remove match by MemberShipModel equality,
    // and the listener uses the position captured in this bind.
    holder.getBinding().checkBoxMember
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
              followersList.add(userListModelList.get(position));
            } else {
              followersList.remove(userListModelList.get(position));
            }
          }
        });
  }

  @Override
  public BindingHolder<ItemMemberListBinding> onCreateViewHolder(
      ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    ViewDataBinding binding = DataBindingUtil
        .inflate(LayoutInflater.from(viewGroup.getContext()),
            R.layout.item_member_list, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026mber_list, parent, false)");
    return new BindingHolder<ItemMemberListBinding>(
        (ItemMemberListBinding) binding);
  }
}
