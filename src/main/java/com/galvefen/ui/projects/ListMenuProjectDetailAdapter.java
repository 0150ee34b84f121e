package com.galvefen.ui.projects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.BindingHolder;
import com.galvefen.databinding.ItemListMenuForProjectDetailViewBinding;
import com.galvefen.implementor.RecyclerViewItemClick;

import i.z.c.l_2;

public final class ListMenuProjectDetailAdapter extends RecyclerView.g_2<BindingHolder<? extends ItemListMenuForProjectDetailViewBinding>> {

    private final String[] stringList;
    private RecyclerViewItemClick itemClickListener;

    /**
     * The array is kept by reference, and getItemCount follows its length.
     */
    public ListMenuProjectDetailAdapter(String[] stringList) {
        l_2.e(stringList, "stringList");
        this.stringList = stringList;
    }

    @Override
    public int getItemCount() {
        return stringList.length;
    }

    /*Item Click Listener*/
    public final void itemClickListener(RecyclerViewItemClick itemClickListener) {
        l_2.e(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }

    /*bind item with view*/
    @Override
    public void onBindViewHolder(BindingHolder<? extends ItemListMenuForProjectDetailViewBinding> holder, final int position) {
        l_2.e(holder, "holder");

        // The row text is the array entry at the same index, so rows follow the array order.
        holder.getBinding().textViewProjectMenu.setText(stringList[position]);
        // A new listener is attached on every bind and reports the position captured at bind time,
        // not the holder's current position.
        holder.getBinding().linearLayoutProjectDetailMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Clicks made before a listener is registered are ignored.
                if (itemClickListener != null) {
                    RecyclerViewItemClick recyclerViewItemClick = itemClickListener;
                    l_2.c(recyclerViewItemClick);

                    recyclerViewItemClick.onItemClick(position, it);
                }
            }
        });


    }

    /*create item view*/

    @Override
    public BindingHolder<ItemListMenuForProjectDetailViewBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        l_2.e(parent, "parent");
        ViewDataBinding binding = e_2.e(LayoutInflater.from(parent.getContext()), R.layout.item_list_menu_for_project_detail_view, parent, false);
        l_2.d(binding, "DataBindingUtil.inflate(\u2026tail_view, parent, false)");
        ItemListMenuForProjectDetailViewBinding itemListMenuForProjectDetailViewBinding = (ItemListMenuForProjectDetailViewBinding) binding;
        return new BindingHolder(itemListMenuForProjectDetailViewBinding);
    }
}
