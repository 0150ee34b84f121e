/*
 * Shows a caller-supplied list of issues as RecyclerView rows, with one extra loading row at the
 * end while more data is available. Paging works as a handshake: binding the last position calls
 * OnLoadMoreListener once and sets isLoading, and notifyDataChanged clears it after the caller has
 * appended the next page to the same list object the adapter holds. The caller ends paging with
 * setMoreDataAvailable(false). Each issue row shows the id, status, tracker, project and subject,
 * colours the status by its name, and reports clicks on the row or on the task area with the row's
 * adapter position.
 */
package com.galvefen.ui.dashboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.databinding.ItemMyWorkBinding;
import com.galvefen.databinding.ItemProgessBarBinding;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.MyWork.IssueModel;
import com.galvefen.ui.common.LoadMoreViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MyWorkRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called when the whole row is clicked; while it is null, row clicks do nothing.
     */
    RecyclerViewItemClick itemClickListener;

    /**
     * Called when the task-number area of a row is clicked; while it is null, those clicks do
     * nothing.
     */
    RecyclerViewItemClick itemTaskNoClickListener;
    private OnLoadMoreListener loadMoreListener;
    private final Context context;
    /**
     * True from the moment a page is requested until notifyDataChanged runs, so rebinding the last
     * row in between does not ask for the same page again.
     */
    private boolean isLoading;
    /**
     * Starts true in the constructor. While true, one extra loading row follows the issues and
     * load requests are allowed.
     */
    private boolean moreDataAvailable;
    private final ArrayList<IssueModel> issueModelList;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    @Override
    public int getItemCount() {
        // With 10 issues and more data available this returns 11, and position 10 becomes the
        // loading row.
        return this.moreDataAvailable ? issueModelList.size() + 1 : issueModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the single position at the list size can reach the loading branch, because
        // getItemCount adds just one row.
        return this.moreDataAvailable && position >= issueModelList.size() ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reaching the last row asks the listener for the next page, once per load
        if (position >= this.getItemCount() - 1 && this.moreDataAvailable && !this.isLoading && this.loadMoreListener != null) {
            // The flag is raised before the listener runs, so any bind during or after onLoadMore
            // is ignored until notifyDataChanged resets it.
            this.isLoading = true;
            OnLoadMoreListener listener = this.loadMoreListener;
            Intrinsics.checkNotNull(listener);
            listener.onLoadMore();
        }

        // Loading rows have no data to bind. For item rows the position is always below the list
        // size, so get() stays in range.
        if (holder instanceof ViewHolder) {
            IssueModel model = this.issueModelList.get(position);
            ((ViewHolder) holder).bind(model);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        // getItemViewType returns only 0 or 1, so the exception is reached only when a different
        // type is passed in from elsewhere.
        if (viewType == VIEW_TYPE_ITEM) {
            ItemMyWorkBinding row = DataBindingUtil.inflate(inflater, R.layout.item_my_work, parent, false);
            Intrinsics.checkNotNullExpressionValue(row, "DataBindingUtil.inflate(…m_my_work, parent, false)");
            viewHolder = new ViewHolder(row);

        } else {
            if (viewType != VIEW_TYPE_LOADING) {
                throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure your using types correctly");
            }

            ItemProgessBarBinding row = DataBindingUtil.inflate(inflater, R.layout.item_progess_bar, parent, false);
            Intrinsics.checkNotNullExpressionValue(row, "DataBindingUtil.inflate(…ogess_bar, parent, false)");
            viewHolder = new LoadMoreViewHolder(row);

        }

        return viewHolder;
    }


    public final boolean getMoreDataAvailable() {
        return this.moreDataAvailable;
    }

    public final void itemClickListener(RecyclerViewItemClick itemClickListener) {
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }

    public final void itemTaskNoClickListener(RecyclerViewItemClick itemTaskNoClickListener) {
        Intrinsics.checkNotNullParameter(itemTaskNoClickListener, "itemTaskNoClickListener");
        this.itemTaskNoClickListener = itemTaskNoClickListener;
    }

    /**
     * The caller should invoke this after appending a page. It redraws every row and reopens
     * paging, so the next bind of the last row can request another page.
     */
    public final void notifyDataChanged() {
        this.notifyDataSetChanged();
        this.isLoading = false;
    }

    public final void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        Intrinsics.checkNotNullParameter(loadMoreListener, "loadMoreListener");
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * False removes the trailing loading row and stops load requests; RecyclerView sees the new
     * count only after notifyDataChanged.
     */
    public final void setMoreDataAvailable(boolean moreDataAvailable) {
        this.moreDataAvailable = moreDataAvailable;
    }

    /**
     * The list is kept by reference, not copied. Because moreDataAvailable starts true, an empty
     * list still shows one loading row, and binding it requests the first page if a listener is
     * set by then.
     */
    public MyWorkRowAdapter(Context context, ArrayList<IssueModel> issueModelList) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(issueModelList, "issueModelList");
        this.context = context;
        this.issueModelList = issueModelList;

        this.moreDataAvailable = true;
    }

    /**
     * Runs on whichever thread binds rows, during onBindViewHolder. The implementer fetches the
     * next page, adds it to the adapter's list and calls notifyDataChanged.
     */
    public static interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Inner, not static, so click handlers and colour lookups reach the adapter's context and its
     * current listeners.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private ItemMyWorkBinding binding;
        public ViewHolder(ItemMyWorkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        @SuppressLint({"SetTextI18n"})
        public final void bind(IssueModel itemModel) {
            // A null model skips every update, and the views keep what they last showed.
            if (itemModel != null) {
                TextView taskIdView = this.binding.textViewTaskId;
                Intrinsics.checkNotNullExpressionValue(taskIdView, "binding.textViewTaskId");
                // An id of 42 is shown as "#42".
                taskIdView.setText("#" + itemModel.getId());
                // A null status or current status fails these checks and throws instead of
                // binding. Tracker and project are checked the same way below.
                Intrinsics.checkNotNullExpressionValue(itemModel.getStatus(), "model.status");
                Intrinsics.checkNotNullExpressionValue(itemModel.getStatus().getCurrentStatus(), "model.status.currentStatus");
                String statusName = itemModel.getStatus().getCurrentStatus().getName();
                // A null name empties the field, so a recycled row shows none of the previous
                // issue's text for it. The same holds for tracker, project and subject.
                if (statusName != null) {
                    TextView statusView = this.binding.textViewStatus;
                    Intrinsics.checkNotNullExpressionValue(statusView, "binding.textViewStatus");
                    statusView.setText(statusName);
                } else this.binding.textViewStatus.setText("");

                Intrinsics.checkNotNullExpressionValue(itemModel.getTracker(), "model.tracker");
                String trackerName = itemModel.getTracker().getName();
                if (trackerName != null) {
                    TextView trackerView = this.binding.textViewTracker;
                    Intrinsics.checkNotNullExpressionValue(trackerView, "binding.textViewTracker");
                    trackerView.setText(trackerName);
                } else this.binding.textViewTracker.setText("");

                Intrinsics.checkNotNullExpressionValue(itemModel.getProject(), "model.project");
                String projectName = itemModel.getProject().getName();
                if (projectName != null) {
                    TextView projectView = this.binding.textViewProject;
                    Intrinsics.checkNotNullExpressionValue(projectView, "binding.textViewProject");
                    projectView.setText(projectName);
                } else this.binding.textViewProject.setText("");

                String subject = itemModel.getSubject();
                if (subject != null) {
                    TextView subjectView = this.binding.textViewSubject;
                    Intrinsics.checkNotNullExpressionValue(subjectView, "binding.textViewSubject");
                    subjectView.setText(subject);
                } else this.binding.textViewSubject.setText("");

                // Status text colour follows the current status name
                TextView statusView = this.binding.textViewStatus;
                // The name is compared with string resources through a null-safe equality. To-do,
                // QA and make-live share colorTodo. In-progress, any unmatched name and a null
                // name all get colorProgress.
                int color;
                if (Intrinsics.areEqual(itemModel.getStatus().getCurrentStatus().getName(), MyWorkRowAdapter.this.context.getResources().getString(R.string.M_TODO))) {
                    color = ContextCompat.getColor(MyWorkRowAdapter.this.context, R.color.colorTodo);
                } else if (Intrinsics.areEqual(itemModel.getStatus().getCurrentStatus().getName(), MyWorkRowAdapter.this.context.getResources().getString(R.string.M_QA))) {
                    color = ContextCompat.getColor(MyWorkRowAdapter.this.context, R.color.colorTodo);
                } else if (Intrinsics.areEqual(itemModel.getStatus().getCurrentStatus().getName(), MyWorkRowAdapter.this.context.getResources().getString(R.string.M_MAKE_LIVE))) {
                    color = ContextCompat.getColor(MyWorkRowAdapter.this.context, R.color.colorTodo);
                } else if (Intrinsics.areEqual(itemModel.getStatus().getCurrentStatus().getName(), MyWorkRowAdapter.this.context.getResources().getString(R.string.M_INPROGRESS))) {
                    color = ContextCompat.getColor(MyWorkRowAdapter.this.context, R.color.colorProgress);
                } else if (Intrinsics.areEqual(itemModel.getStatus().getCurrentStatus().getName(), MyWorkRowAdapter.this.context.getResources().getString(R.string.M_Blocker))) {
                    color = ContextCompat.getColor(MyWorkRowAdapter.this.context, R.color.colorBlocker);
                } else if (Intrinsics.areEqual(itemModel.getStatus().getCurrentStatus().getName(), MyWorkRowAdapter.this.context.getResources().getString(R.string.M_CLIENT))) {
                    color = ContextCompat.getColor(MyWorkRowAdapter.this.context, R.color.colorClient);
                } else if (Intrinsics.areEqual(itemModel.getStatus().getCurrentStatus().getName(), MyWorkRowAdapter.this.context.getResources().getString(R.string.M_DONE))) {
                    color = ContextCompat.getColor(MyWorkRowAdapter.this.context, R.color.colorDone);
                } else {
                    color = ContextCompat.getColor(MyWorkRowAdapter.this.context, R.color.colorProgress);
                }
                statusView.setTextColor(color);

                // Task id and project are always given the accent colour, whatever the status.
                color = ContextCompat.getColor(MyWorkRowAdapter.this.context, R.color.colorAccent);
                this.binding.textViewTaskId.setTextColor(color);
                color = ContextCompat.getColor(MyWorkRowAdapter.this.context, R.color.colorAccent);
                this.binding.textViewProject.setTextColor(color);
                // A new listener replaces the old one on every bind. The position is read when the
                // click happens, so it reflects moves since binding and may be
                // RecyclerView.NO_POSITION for a row that is being removed.
                this.binding.linearLayoutRootMyWork.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        RecyclerViewItemClick listener = MyWorkRowAdapter.this.itemClickListener;
                        if (listener != null) {
                            int position = MyWorkRowAdapter.ViewHolder.this.getAdapterPosition();
                            Intrinsics.checkNotNullExpressionValue(it, "it");
                            listener.onItemClick(position, it);
                        }

                    }
                });
                // Works like the row listener above but reports to itemTaskNoClickListener, so a
                // caller can tell a task-number click from a row click.
                this.binding.linearLayoutTask.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        RecyclerViewItemClick listener = MyWorkRowAdapter.this.itemTaskNoClickListener;
                        if (listener != null) {
                            int position = MyWorkRowAdapter.ViewHolder.this.getAdapterPosition();
                            Intrinsics.checkNotNullExpressionValue(it, "it");
                            listener.onItemClick(position, it);
                        }

                    }
                });

            }

        }

    }
}
