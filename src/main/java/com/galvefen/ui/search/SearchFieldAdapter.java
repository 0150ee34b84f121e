/*
 * Shows a list of SearchModel entries as checkboxes and keeps a list of selected names in step
 * with the user's taps. Each bind sets the checkbox's checked state and text from its model. A tap
 * flips the model's isSelect flag and adds or removes the model's name in the selected-names list.
 * getAllSelectedList returns that same list object, so callers see the selections built up by
 * taps.
 */
package com.galvefen.ui.search;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.BindingHolder;
import com.galvefen.databinding.ItemSearchFieldBinding;
import com.galvefen.repository.model.Search.SearchModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchFieldAdapter extends RecyclerView.Adapter<BindingHolder<? extends ItemSearchFieldBinding>> {

    private final List<SearchModel> searchModelList;
    /**
     * Supplied by the caller and changed in place: a name is added when its model becomes selected
     * and removed when it becomes unselected.
     */
    private final List<String> stringSelectedList;

    public SearchFieldAdapter(List<? extends SearchModel> searchModelList, List<String> stringSelectedList) {
        Intrinsics.checkNotNullParameter(searchModelList, "searchModelList");
        Intrinsics.checkNotNullParameter(stringSelectedList, "stringSelectedList");
        // Stored as the caller's list, so the setSelect calls below change the caller's model
        // objects too.
        this.searchModelList = (List<SearchModel>) searchModelList;
        this.stringSelectedList = stringSelectedList;
    }

    /*get all selected items*/
    public final List<String> getAllSelectedList() {
        return stringSelectedList;
    }

    /*get List Size*/
    @Override
    public int getItemCount() {
        return searchModelList.size();
    }

    /*bind item with its view*/
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<? extends ItemSearchFieldBinding> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getBinding().checkBoxSearch.setChecked(searchModelList.get(position).isSelect());
        holder.getBinding().checkBoxSearch.setText(searchModelList.get(position).getStringName());

        // position is fixed at bind time, so the toggle applies to whichever model was at that
        // index when the row was last bound.
        holder.getBinding().checkBoxSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The branch follows the model flag, not the checkbox state. remove(Object) drops
                // only the first equal name, so a name listed twice loses one entry per deselect.
                if (searchModelList.get(position).isSelect()) {
                    searchModelList.get(position).setSelect(false);
                    stringSelectedList.remove(searchModelList.get(position).getStringName());
                } else {
                    searchModelList.get(position).setSelect(true);
                    stringSelectedList.add(searchModelList.get(position).getStringName());
                }

            }
        });
    }


    /*Create ViewHolder for recycler view*/

    @Override
    public BindingHolder<ItemSearchFieldBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_field, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026rch_field, parent, false)");
        return new BindingHolder((ItemSearchFieldBinding) binding);
    }
}
