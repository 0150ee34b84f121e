/*
 * Displays active projects as list rows and adds a trailing progress row while more pages may
 * exist. getItemCount and getItemViewType add that extra row only while isMoreDataAvailable is
 * true. Binding the final position calls the load-more listener once, and isLoading blocks further
 * calls until notifyDataChanged clears it. The caller therefore appends new items to the shared
 * list, then calls notifyDataChanged, and calls setMoreDataAvailable(false) when no more pages
 * remain. Each row sends its three clickable areas to optional callbacks, which receive the row's
 * adapter position.
 */
package com.galvefen.ui.dashboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.Constant;
import com.galvefen.databinding.ItemActiveProjectBinding;
import com.galvefen.databinding.ItemProgessBarBinding;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.ProjectActive.ProjectActiveModel;
import com.galvefen.ui.common.LoadMoreViewHolder;

import java.util.ArrayList;

/**
 * Holds a reference to the caller's list rather than a copy, so the caller can add items to it and
 * then call notifyDataChanged.
 */
public final class ActiveProjectRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private final Context context;
    private final ArrayList<ProjectActiveModel> projectActiveModelList;
    /**
     * One status value applies to every row; it decides whether each row shows the create-task
     * area.
     */
    private final int status;
    private final boolean showDiscussionButton;

    public ActiveProjectRowAdapter(Context context, ArrayList<ProjectActiveModel> projectActiveModelList, int status,
            boolean showDiscussionButton) {
        super();
        this.context = context;
        this.projectActiveModelList = projectActiveModelList;
        this.status = status;
        this.showDiscussionButton = showDiscussionButton;
    }

    RecyclerViewItemClick itemAddPeopleClickListener;

    public final void itemAddPeopleClickListener(RecyclerViewItemClick itemAddPeopleClickListener) {
        this.itemAddPeopleClickListener = itemAddPeopleClickListener;
    }

    RecyclerViewItemClick itemClickListener;

    public final void itemClickListener(RecyclerViewItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    RecyclerViewItemClick itemCreateTaskClickListener;

    public final void itemCreateTaskClickListener(RecyclerViewItemClick itemClickListener) {
        this.itemCreateTaskClickListener = itemClickListener;
    }

    private boolean isLoading = false;

    /**
     * Clearing isLoading here lets the next bind of the last row request another page.
     */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public final void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    private boolean isMoreDataAvailable = true;

    public final void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    // While more data can be loaded, one extra trailing row shows the loading indicator.
    @Override
    public int getItemCount() {
        return isMoreDataAvailable ? projectActiveModelList.size() + 1 : projectActiveModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 projects, positions 0 to 2 are items and position 3 is the loading
        // row.
        return isMoreDataAvailable && position >= projectActiveModelList.size() ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_ITEM: {
                ItemActiveProjectBinding binding =
                        DataBindingUtil.inflate(inflater, R.layout.item_active_project, parent, false);
                return new ViewHolder(binding);
            }
            case VIEW_TYPE_LOADING: {
                ItemProgessBarBinding binding =
                        DataBindingUtil.inflate(inflater, R.layout.item_progess_bar, parent, false);
                return new LoadMoreViewHolder(binding);
            }
            default:
                // getItemViewType returns only the two constants above, so this branch is reached
                // only if a different type is passed in.
                throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    private OnLoadMoreListener loadMoreListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 10 projects and more data available, the count is 11, so binding position 10 (the
        // loading row) fires onLoadMore. If no listener is set, isLoading stays false and the
        // check runs again on the next bind.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading) {
            if (loadMoreListener != null) {
                isLoading = true;
                loadMoreListener.onLoadMore();
            }
        }
        // The loading row has no model, so only item holders read the list; this avoids get(size)
        // on the loading position.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(projectActiveModelList.get(position));
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private ItemActiveProjectBinding binding;

        public ViewHolder(ItemActiveProjectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("SetTextI18n")
        public final void bind(ProjectActiveModel model) {
            // Visibility is set before the null check, so a null model still gets the add-people
            // area shown or hidden.
            if (showDiscussionButton) ViewExtKt.beVisible(binding.linearLayoutAddPeople);
            else ViewExtKt.beGone(binding.linearLayoutAddPeople);
            // A null name or progress leaves those views unchanged.
            if (model != null) {
                String name = model.getName();
                if (name != null) binding.textViewProjectName.setText(name);
                Number progress = model.getProgress();
                if (progress != null) {
                    // Number.intValue truncates, so a progress of 42.7 shows "42%" and sets the
                    // bar to 42.
                    int progressValue = progress.intValue();
                    binding.progressBarStatus.setProgress(progressValue);
                    binding.textViewProgress.setText(progressValue + "%");
                }
                binding.textViewProjectType.setText(context.getResources().getString(R.string.P_POST_LAUNCH));
                binding.textViewActiveHours.setText(
                        "Active " + Utils.getLeftTimeForProject(model.getUpdatedOn(), Constant.dateFormatCommon, Constant.dateFormatLDY));

                if (status == 5) binding.linearLayoutCreateTask.setVisibility(View.GONE);
                else binding.linearLayoutCreateTask.setVisibility(View.VISIBLE);

                // These lambdas read getAdapterPosition when the click happens, not when the row
                // is bound, so they report the row's current index. That value can be
                // RecyclerView.NO_POSITION if the holder has been removed.
                binding.linearLayoutCreateTask.setOnClickListener(view -> {
                    if (itemCreateTaskClickListener != null) {
                        itemCreateTaskClickListener.onItemClick(getAdapterPosition(), view);
                    }
                });
                binding.linearLayoutAddPeople.setOnClickListener(view -> {
                    if (itemAddPeopleClickListener != null) {
                        itemAddPeopleClickListener.onItemClick(getAdapterPosition(), view);
                    }
                });
                binding.linearLayoutRootMyWork.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getAdapterPosition(), view);
                    }
                });
            }
        }
    }
}
