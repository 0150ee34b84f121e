/*
 * Shows a list of EditTaskModel entries as checkbox rows in a RecyclerView, each with the entry's
 * name and selected state. A click flips the entry's selection in the adapter's own list. It also
 * flips the entry at the same index in one of the selection lists held in Constant, picked by the
 * tag given at construction. Each click then redraws the whole list with notifyDataSetChanged.
 * Rows are inflated from item_filter through data binding and wrapped in a BindingHolder.
 */
package com.galvefen.ui.issue;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.BindingHolder;
import com.galvefen.controller.Constant;
import com.galvefen.databinding.ItemFilterBinding;
import com.galvefen.repository.model.SubTaskModel.EditTaskModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class IssueFilterAdapter extends RecyclerView.Adapter<BindingHolder<? extends ItemFilterBinding>> {
    private final Context context;
    /**
     * Items are mutated in place when clicked, so whoever holds this same list object sees the new
     * select flags.
     */
    private final ArrayList<EditTaskModel> editTaskModelList;
    /**
     * Only "assign", "priority", "tracker", "status" and "stage" select a shared list in onClick;
     * any other value makes clicks only refresh the rows.
     */
    private final String tag;

    public int getItemCount() {
        return this.editTaskModelList.size();
    }

    public void onBindViewHolder(BindingHolder<? extends ItemFilterBinding> viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        CheckBox checkBox = viewHolder.getBinding().checkBoxFilterRow;
        Intrinsics.checkNotNullExpressionValue(checkBox, "holder.binding.checkBoxFilterRow");
        // Text and checked state are reset from the model on every bind, so a recycled row never
        // keeps the previous item's state.
        checkBox.setText(this.editTaskModelList.get(position).getName());
        checkBox.setChecked(this.editTaskModelList.get(position).isSelect());
        Typeface typeface = null;
        try {
            // The font is looked up on every bind; if the lookup throws, the trace is printed and
            // null is passed to setTypeface.
            typeface = ResourcesCompat.getFont(this.context, R.font.gotham_regular);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkBox.setTypeface(typeface);
        // The listener captures the position from this bind; the full refresh after each click
        // rebinds visible rows, giving them fresh listeners.
        viewHolder.getBinding().checkBoxFilterRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<EditTaskModel> sharedList;
                // Pick the shared selection list that matches this filter type
                switch (IssueFilterAdapter.this.tag) {
                    case "assign":
                        sharedList = Constant.editTaskModelListAssignedSelect;
                        break;
                    case "priority":
                        sharedList = Constant.editTaskModelListPrioritySelect;
                        break;
                    case "tracker":
                        sharedList = Constant.editTaskModelListTrackerSelect;
                        break;
                    case "status":
                        sharedList = Constant.editTaskModelListStatusSelect;
                        break;
                    case "stage":
                        sharedList = Constant.editTaskModelListStageSelect;
                        break;
                    default:
                        // Unknown tag: nothing is toggled, but the list is still redrawn.
                        notifyDataSetChanged();
                        return;
                }
                // Toggle the selection in both the shared list and this adapter's list
                boolean select = !editTaskModelList.get(position).isSelect();
                // The shared list is indexed by adapter position, so it must hold at least as many
                // entries, in the same order, as editTaskModelList. For example, clicking an
                // unchecked row 2 sets index 2 to true in both lists.
                sharedList.get(position).setSelect(select);
                editTaskModelList.get(position).setSelect(select);
                notifyDataSetChanged();
            }
        });
    }

    public IssueFilterAdapter(Context context, ArrayList<EditTaskModel> editTaskModelList, String tag) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editTaskModelList, "editTaskModelList");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.context = context;
        this.editTaskModelList = editTaskModelList;
        this.tag = tag;
    }

    public BindingHolder<ItemFilterBinding> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView attaches the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_filter, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(…em_filter, parent, false)");
        return new BindingHolder<>((ItemFilterBinding) binding);
    }
}
