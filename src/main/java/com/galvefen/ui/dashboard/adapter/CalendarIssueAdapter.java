/*
 * Lists calendar issues with one row per issue, showing "id - subject" and the project name.
 * Optional callbacks receive a row's bound position when its project name or its subject is
 * tapped.
 */
package com.galvefen.ui.dashboard.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.BindingHolder;
import com.galvefen.databinding.ItemCalendarViewBinding;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.Calendar.CalendarIssueListModel;

import java.util.List;

public final class CalendarIssueAdapter extends RecyclerView.Adapter<BindingHolder<? extends ItemCalendarViewBinding>> {

    private final List<CalendarIssueListModel> calendarIssueListModelList;

    @SuppressWarnings("unchecked")
    public CalendarIssueAdapter(List<? extends CalendarIssueListModel> calendarIssueListModelList) {
        super();
        // The cast only relabels the wildcard list. The adapter reads from it and never adds to
        // it, so no wrong element type can enter it.
        this.calendarIssueListModelList = (List<CalendarIssueListModel>) calendarIssueListModelList;
    }

    private RecyclerViewItemClick itemProjectClickListener;

    public final void itemProjectClickListener(RecyclerViewItemClick itemClickListener) {
        itemProjectClickListener = itemClickListener;
    }

    private RecyclerViewItemClick itemTaskNoClickListener;

    public final void itemTaskNoClickListener(RecyclerViewItemClick itemTaskNoClickListener) {
        this.itemTaskNoClickListener = itemTaskNoClickListener;
    }

    @Override
    public int getItemCount() {
        return calendarIssueListModelList.size();
    }

    @Override
    public BindingHolder<ItemCalendarViewBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same calendar layout.
        return new BindingHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_calendar_view, parent, false));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(BindingHolder<? extends ItemCalendarViewBinding> holder, int position) {
        // For example, id 1234 with subject "Login error" shows "1234 - Login error". A null id
        // throws NullPointerException at intValue.
        holder.getBinding().textViewSubject.setText(
                calendarIssueListModelList.get(position).getId().intValue() + " - " + calendarIssueListModelList.get(position).getSubject());
        holder.getBinding().textViewProjectName.setText(calendarIssueListModelList.get(position).getProjectName());
        // The listeners capture position at bind time, so a callback receives the index the row
        // had when it was last bound.
        holder.getBinding().textViewProjectName.setOnClickListener(view -> {
            if (itemProjectClickListener != null) itemProjectClickListener.onItemClick(position, view);
        });
        holder.getBinding().textViewSubject.setOnClickListener(view -> {
            if (itemTaskNoClickListener != null) itemTaskNoClickListener.onItemClick(position, view);
        });
    }
}
