/*
 * Binds a list of memberships to checkbox rows that show each user's trimmed name. It keeps the
 * user's picks in two lists, ids and names, where the same index refers to the same user. Each
 * bind sets the checkbox from whether the user's id is in the id list. It also installs a click
 * listener that either adds the id and name or removes both at the id's index. Callers read the
 * picks through the getters and may swap in their own lists through the setters, which must stay
 * parallel in length and order.
 */
package com.galvefen.ui.discussion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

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

public final class FollowerMemberAdapter extends RecyclerView.Adapter<BindingHolder<? extends ItemMemberListBinding>> {
    /**
     * Holds the caller's list itself, so later changes to that list show once the adapter is
     * notified; the cast only widens the element type for reading.
     */
    private final List<MemberShipModel> userListModelList;
    /**
     * Selected user ids in click order; entry i belongs to the same user as entry i of
     * selectedNameList.
     */
    private List<Integer> integerSelectedIdList;
    private List<String> selectedNameList;

    /**
     * A null list is rejected by checkNotNullParameter; both selection lists start empty.
     */
    @SuppressWarnings("unchecked")
    public FollowerMemberAdapter(List<? extends MemberShipModel> userListModelList) {
        Intrinsics.checkNotNullParameter(userListModelList, "userListModelList");
        this.userListModelList = (List<MemberShipModel>) userListModelList;
        this.integerSelectedIdList = new ArrayList<>();
        this.selectedNameList = new ArrayList<>();
    }

    public final List<Integer> getIntegerSelectedIdList() {
        return this.integerSelectedIdList;
    }

    @Override
    public int getItemCount() {
        return this.userListModelList.size();
    }

    public final List<String> getSelectedNameList() {
        return this.selectedNameList;
    }

    @Override
    public void onBindViewHolder(BindingHolder<? extends ItemMemberListBinding> bindingHolder, final int position) {
        Intrinsics.checkNotNullParameter(bindingHolder, "holder");
        UserModel user = this.userListModelList.get(position).getUser();
        Intrinsics.checkNotNullExpressionValue(user, "userListModelList[position].user");
        // A null name shows an empty label; any other name is trimmed before display.
        if (user.getName() != null) {
            CheckBox checkBox = bindingHolder.getBinding().checkBoxMember;
            Intrinsics.checkNotNullExpressionValue(checkBox, "holder.binding.checkBoxMember");
            user = this.userListModelList.get(position).getUser();
            Intrinsics.checkNotNullExpressionValue(user, "userListModelList[position].user");
            CharSequence name = user.getName();
            Intrinsics.checkNotNullExpressionValue(name, "userListModelList[position].user.name");
            // Trim leading and trailing characters up to and including space
            int end = name.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                boolean isBlank;
                // The start index is tested until the first kept character is found, and the end
                // index after that. Any char with code 32 or below counts as blank, so tabs and
                // line breaks are trimmed too. Example: "  Ann " moves start to 2 and end to 4,
                // giving "Ann". An all-blank name pushes start past end and gives an empty string.
                if (Intrinsics.compare(name.charAt(!startFound ? start : end), 32) <= 0) {
                    isBlank = true;
                } else {
                    isBlank = false;
                }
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
            String trimmedName = name.subSequence(start, end + 1).toString();
            checkBox.setText(trimmedName);
        } else {
            CheckBox checkBox = bindingHolder.getBinding().checkBoxMember;
            Intrinsics.checkNotNullExpressionValue(checkBox, "holder.binding.checkBoxMember");
            checkBox.setText("");
        }
        // The tick is set on every bind because rows are recycled; without this, a reused checkbox
        // would keep the previous row's state.
        CheckBox checkBox = bindingHolder.getBinding().checkBoxMember;
        Intrinsics.checkNotNullExpressionValue(checkBox, "holder.binding.checkBoxMember");
        List<Integer> list = this.integerSelectedIdList;
        user = this.userListModelList.get(position).getUser();
        Intrinsics.checkNotNullExpressionValue(user, "userListModelList[position].user");
        checkBox.setChecked(list.contains(user.getId()));
        // Replaces the listener left by the previous bind of this holder and uses the position
        // captured at bind time. The checkbox toggles itself, and the lists are updated to match
        // it.
        bindingHolder.getBinding().checkBoxMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                List<Integer> integerSelectedIdList = FollowerMemberAdapter.this.getIntegerSelectedIdList();
                UserModel clickedUser = FollowerMemberAdapter.this.userListModelList.get(position).getUser();
                Intrinsics.checkNotNullExpressionValue(clickedUser, "userListModelList[position].user");
                if (integerSelectedIdList.contains(clickedUser.getId())) {
                    UserModel selectedUser = FollowerMemberAdapter.this.userListModelList.get(position).getUser();
                    Intrinsics.checkNotNullExpressionValue(selectedUser, "userListModelList[position].user");
                    // index is a primitive int, so remove(int) drops by position, not by value.
                    // The same position is removed from the name list to keep the two parallel.
                    // Example: ids [7, 9] with names [A, B]; clicking 7 leaves [9] and [B].
                    int index = integerSelectedIdList.indexOf(selectedUser.getId());
                    FollowerMemberAdapter.this.getIntegerSelectedIdList().remove(index);
                    FollowerMemberAdapter.this.getSelectedNameList().remove(index);
                    return;
                }
                UserModel newUser = FollowerMemberAdapter.this.userListModelList.get(position).getUser();
                Intrinsics.checkNotNullExpressionValue(newUser, "userListModelList[position].user");
                // The id is appended before the name, so both land at the same new last index. The
                // name stored is the untrimmed one, not the label the row shows.
                integerSelectedIdList.add(Integer.valueOf(newUser.getId()));
                List<String> selectedNameList = FollowerMemberAdapter.this.getSelectedNameList();
                UserModel namedUser = FollowerMemberAdapter.this.userListModelList.get(position).getUser();
                Intrinsics.checkNotNullExpressionValue(namedUser, "userListModelList[position].user");
                // A null name is stored as the empty label the row shows for it.
                String name = namedUser.getName() != null ? namedUser.getName() : "";
                Intrinsics.checkNotNullExpressionValue(name, "userListModelList[position].user.name");
                selectedNameList.add(name);
            }
        });
    }

    @Override
    public BindingHolder<ItemMemberListBinding> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_member_list, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026mber_list, parent, false)");
        return new BindingHolder<>((ItemMemberListBinding) binding);
    }

    /**
     * Replaces the list reference outright; the new list must match selectedNameList entry for
     * entry, because clicks remove from both at a shared index.
     */
    public final void setIntegerSelectedIdList(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.integerSelectedIdList = list;
    }

    public final void setSelectedNameList(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.selectedNameList = list;
    }
}
