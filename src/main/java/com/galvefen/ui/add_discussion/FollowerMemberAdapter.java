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
  private final List<MemberShipModel> userListModelList;
  /**
   * Selected followers; filled by the activity from isFollowerSelected when the sheet opens and by
   * checkbox changes, emptied only by clearFollowerList.
   */
  private final ArrayList<MemberShipModel> mList;

  public FollowerMemberAdapter(List<? extends MemberShipModel> userListModels) {
    Intrinsics.checkNotNullParameter(userListModels, "userListModelList");
    // Stored by reference, so item count and positions follow the caller's list.
    this.userListModelList = (List<MemberShipModel>) userListModels;
    this.mList = new ArrayList<MemberShipModel>();
  }

  public final ArrayList<MemberShipModel> getFollowersList() {
    return this.mList;
  }

  public final void clearFollowerList() {
    this.mList.clear();
  }

  @Override
  public int getItemCount() {
    return userListModelList.size();
  }

  @Override
  public void onBindViewHolder(BindingHolder<? extends ItemMemberListBinding> holder,
      final int i) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    UserModel userModel = userListModelList.get(i).getUser();
    Intrinsics.checkNotNullExpressionValue(userModel, "userListModelList[position].user");
    // Stays empty for a null name so a recycled row shows no earlier name.
    String str = "";
    if (userModel.getName() != null) {
      CheckBox checkBox = holder.getBinding().checkBoxMember;
      Intrinsics.checkNotNullExpressionValue(checkBox, "holder.binding.checkBoxMember");
      StringBuilder builder = new StringBuilder();
      CharSequence name = userListModelList.get(i).getUser().getName();
      Intrinsics.checkNotNullExpressionValue(name, "userListModelList[position].user.name");
      int end = name.length() - 1;
      int start = 0;
      boolean startSpace = false;
      // start moves forward while the head character passes the test, then end moves back while
      // the tail one does. The kept text is name[start..end], empty once start passes end.
      while (start <= end) {
        boolean value = Intrinsics.compare(name.charAt(!startSpace ? start : end), 32) <= 0;
        if (!startSpace) {
          if (!value) {
            startSpace = true;
          } else {
            start++;
          }
        } else if (!value) {
          break;
        } else {
          end--;
        }
      }
      str = builder.append(name.subSequence(start, end + 1).toString())
          .toString();
      checkBox.setText(str);
    } else {
      CheckBox checkBox = holder.getBinding().checkBoxMember;
      Intrinsics.checkNotNullExpressionValue(checkBox, "holder.binding.checkBoxMember");
      checkBox.setText(str);
    }
    CheckBox checkBox = holder.getBinding().checkBoxMember;
    Intrinsics.checkNotNullExpressionValue(checkBox, "holder.binding.checkBoxMember");
    // The listener of this row's earlier bind must not see the state set for this member.
    checkBox.setOnCheckedChangeListener(null);
    // The box shows mList, so a rebound row keeps the user's choice.
    checkBox.setChecked(mList.contains(userListModelList.get(i)));
    holder.getBinding().checkBoxMember
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          // Uses the position captured at this bind. ArrayList.remove(Object) drops only the first
          // equal entry.
          public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            if (z) {
              mList.add(userListModelList.get(i));
            } else {
              mList.remove(userListModelList.get(i));
            }
          }
        });
  }

  @Override
  public BindingHolder<ItemMemberListBinding> onCreateViewHolder(
      ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    ViewDataBinding inflate = DataBindingUtil
        .inflate(LayoutInflater.from(viewGroup.getContext()),
            R.layout.item_member_list, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(\u2026mber_list, parent, false)");
    return new BindingHolder<ItemMemberListBinding>(
        (ItemMemberListBinding) inflate);
  }
}
