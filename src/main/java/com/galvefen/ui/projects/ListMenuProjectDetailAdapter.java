/*
 * Lists a fixed array of menu labels, one row per string, and reports taps on a row to a
 * RecyclerViewItemClick. onCreateViewHolder inflates the row layout through DataBindingUtil, and
 * onBindViewHolder sets the label text and attaches a click handler that passes on the row
 * position and the tapped view. The listener is registered separately through itemClickListener
 * and can be set after rows are bound, because the field is read only when a tap happens.
 */
package com.galvefen.ui.projects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.BindingHolder;
import com.galvefen.databinding.ItemListMenuForProjectDetailViewBinding;
import com.galvefen.implementor.RecyclerViewItemClick;

import kotlin.jvm.internal.Intrinsics;

public final class ListMenuProjectDetailAdapter extends RecyclerView.Adapter<BindingHolder<? extends ItemListMenuForProjectDetailViewBinding>> {

    private final String[] stringList;
    /**
     * Stays null until itemClickListener is called, and taps before then do nothing.
     */
    private RecyclerViewItemClick itemClickListener;

    public ListMenuProjectDetailAdapter(String[] stringList) {
        Intrinsics.checkNotNullParameter(stringList, "stringList");
        this.stringList = stringList;
    }

    @Override
    public int getItemCount() {
        return stringList.length;
    }

    /*Item Click Listener*/
    public final void itemClickListener(RecyclerViewItemClick itemClickListener) {
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }

    /*bind item with view*/
    @Override
    public void onBindViewHolder(BindingHolder<? extends ItemListMenuForProjectDetailViewBinding> holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.getBinding().textViewProjectMenu.setText(stringList[position]);
        // The handler keeps the position given to this bind, so it reports the index the row had
        // when it was last bound.
        holder.getBinding().linearLayoutProjectDetailMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Read on each tap rather than at bind time, so a replaced listener also serves
                // rows already on screen.
                if (itemClickListener != null) {
                    RecyclerViewItemClick recyclerViewItemClick = itemClickListener;
                    Intrinsics.checkNotNull(recyclerViewItemClick);

                    recyclerViewItemClick.onItemClick(position, view);
                }
            }
        });


    }

    /*create item view*/

    @Override
    public BindingHolder<ItemListMenuForProjectDetailViewBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemListMenuForProjectDetailViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_list_menu_for_project_detail_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026tail_view, parent, false)");
        return new BindingHolder(binding);
    }
}
