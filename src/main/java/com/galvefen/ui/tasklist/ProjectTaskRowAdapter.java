/*
 * Feeds a RecyclerView with task rows built from a list of IssueModel, plus one trailing progress
 * row while more data may exist. When the last position is bound, the adapter calls the load-more
 * listener once and sets a loading flag. The caller then adds rows to the same list it passed in
 * and calls notifyDataChanged, which refreshes the view and clears the flag. Or it calls
 * setMoreDataAvailable(false) to drop the trailing row. Each task row shows id, status, tracker,
 * subject, priority and done ratio, colours the status and priority text by name, and passes taps
 * to the item click listener along with the row's adapter position.
 */
package com.galvefen.ui.tasklist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.databinding.ItemProductTaskBinding;
import com.galvefen.databinding.ItemProgessBarBinding;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.MyWork.IssueModel;
import com.galvefen.ui.common.LoadMoreViewHolder;

import java.util.ArrayList;
import java.util.Objects;

public final class ProjectTaskRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    /**
     * Set when onLoadMore is called and cleared only in notifyDataChanged, so while one request is
     * pending, further binds of the last row do not call the listener again.
     */
    private boolean isLoading;
    
    private OnLoadMoreListener loadMoreListener;
    private final Context context;
    /**
     * Package-private and read at click time inside ViewHolder's click handler, so a listener set
     * after rows are bound still receives their taps.
     */
    RecyclerViewItemClick itemClickListener;
    /**
     * Held by reference, not copied; the caller must change this list before calling
     * notifyDataChanged, since getItemCount reads its size directly.
     */
    private final ArrayList<IssueModel> issueModelList;
    private boolean moreDataAvailable;
    
    public ProjectTaskRowAdapter(Context context, ArrayList<IssueModel> issueModelList) {
        
        this.context = context;
        this.issueModelList = issueModelList;
        // Starting true means an empty list still reports one row, the loading row at position 0,
        // so binding it calls the listener for the first page.
        moreDataAvailable = true;
    }
    
    @Override
    public int getItemCount() {
        // Example: 10 issues with more data gives 11 rows, where position 10 is the progress row;
        // once more data is off it gives 10.
        return moreDataAvailable ? issueModelList.size() + 1 : issueModelList.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // Positions at or past the list size are loading rows only while more data is available;
        // otherwise every position maps to an issue.
        return moreDataAvailable && position >= issueModelList.size() ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }
    
    public boolean getMoreDataAvailable() {
        return moreDataAvailable;
    }
    
    /**
     * Recycler view item click
     *
     * @param itemClickListener item click
     */
    public void itemClickListener(@NonNull RecyclerViewItemClick itemClickListener) {
        
        this.itemClickListener = itemClickListener;
    }
    
    /**
     * notify dataSet changed
     */
    public void notifyDataChanged() {
        
        notifyDataSetChanged();
        isLoading = false;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        
        // getItemCount() - 1 is the last position, which is the progress row while more data
        // exists; with 10 issues, binding position 10 fires the load. If no listener is set,
        // isLoading stays false, so a later bind checks again.
        if (position >= getItemCount() - 1 && moreDataAvailable && !isLoading) {
            
            if (loadMoreListener != null) {
                
                isLoading = true;
                loadMoreListener.onLoadMore();
            }
        }
        // Progress holders skip binding, so issueModelList.get is never called with a position
        // equal to the list size.
        if (holder instanceof ViewHolder) {
            
            ((ViewHolder) holder).bind(issueModelList.get(position));
        }
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        
        switch (viewType) {
            
            case VIEW_TYPE_ITEM:
                ItemProductTaskBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_product_task,
                        parent, false);
                return new ViewHolder(itemBinding);
            case VIEW_TYPE_LOADING:
                // DataBindingUtil returns the generated binding class for item_progess_bar, which
                // is why the cast to ItemProgessBarBinding holds.
                ViewDataBinding progressBarBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_progess_bar,
                        parent, false);
                return new LoadMoreViewHolder((ItemProgessBarBinding) progressBarBinding);
            default:
                // Reached only for view types other than the two that getItemViewType returns.
                throw new RuntimeException("There is no type that matches the type " + viewType +
                        " + make sure your using types correctly");
        }
    }
    
    /**
     * Set on load more
     *
     * @param loadMoreListener listener to be invoked when more data has to be loaded
     */
    public void setLoadMoreListener(@NonNull OnLoadMoreListener loadMoreListener) {
        
        this.loadMoreListener = loadMoreListener;
    }
    
    /**
     * Only changes the flag; the caller must notify the adapter so the row count and the trailing
     * progress row are refreshed.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        this.moreDataAvailable = moreDataAvailable;
    }
    
    public interface OnLoadMoreListener {
        
        /**
         * Invoked when more data is required to be loaded
         */
        void onLoadMore();
    }
    
    /**
     * View Holder to bind view
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        
        private ItemProductTaskBinding binding;
        
        public ViewHolder(@NonNull ItemProductTaskBinding binding) {
            
            super(binding.getRoot());
            this.binding = binding;
        }
        
        @SuppressLint("SetTextI18n")
        public void bind(IssueModel model) {
            
            if (model != null) {
                
                // Concatenating with an empty string makes the id a String; setText with a bare
                // int would be treated as a resource id.
                binding.textViewTaskId.setText("" + model.getId());
                binding.textViewStatus.setText(model.getStatus().getCurrentStatus().getName());
                binding.textViewTracker.setText(model.getTracker().getName());
                binding.textViewSubject.setText(model.getSubject());
                binding.textViewPriority.setText(model.getPriority().getName());
                
                // priority text color
                if (model.getPriority().getName() != null) {
                    // A priority name other than these five leaves the text colour as it already
                    // was on this view.
                    switch (model.getPriority().getName()) {
                        
                        case "Low":
                        case "Backlog":
                            
                            binding.textViewPriority.setTextColor(
                                    ContextCompat.getColor(context, R.color.colorDone));
                            break;
                        case "Medium":
                            binding.textViewPriority.setTextColor(
                                    ContextCompat.getColor(context, R.color.colorMedium));
                            break;
                        case "High":
                            binding.textViewPriority.setTextColor(
                                    ContextCompat.getColor(context, R.color.colorHigh));
                            break;
                        case "Critical":
                            binding.textViewPriority.setTextColor(
                                    ContextCompat.getColor(context, R.color.colorBlocker));
                            break;
                    }
                }
                // The done ratio drives both the label and the bar; for example, 40 shows "40%"
                // and sets the progress to 40.
                binding.textViewProgress.setText(model.getDoneRatio() + "%");
                binding.progressBarStatus.setProgress(model.getDoneRatio());
                // Statuses are compared with localized string resources; Objects.equals lets a
                // null status name fall through to the final else, which uses colorProgress.
                if (Objects.equals(model.getStatus().getCurrentStatus().getName(),
                        context.getResources().getString(R.string.M_TODO))) {
                    
                    binding.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.colorTodo));
                } else if (Objects.equals(model.getStatus().getCurrentStatus().getName(),
                        context.getResources().getString(R.string.M_QA))) {
                    
                    binding.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.colorTodo));
                } else if (Objects.equals(model.getStatus().getCurrentStatus().getName(),
                        context.getResources().getString(R.string.M_MAKE_LIVE))) {
                    
                    binding.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.colorTodo));
                } else if (Objects.equals(model.getStatus().getCurrentStatus().getName(),
                        context.getResources().getString(R.string.M_INPROGRESS))) {
                    
                    binding.textViewStatus.setTextColor(
                            ContextCompat.getColor(context, R.color.colorProgress));
                } else if (Objects.equals(model.getStatus().getCurrentStatus().getName(),
                        context.getResources().getString(R.string.M_Blocker))) {
                    
                    binding.textViewStatus.setTextColor(
                            ContextCompat.getColor(context, R.color.colorBlocker));
                } else if (Objects.equals(model.getStatus().getCurrentStatus().getName(),
                        context.getResources().getString(R.string.M_CLIENT))) {
                    
                    binding.textViewStatus.setTextColor(
                            ContextCompat.getColor(context, R.color.colorClient));
                } else if (Objects.equals(model.getStatus().getCurrentStatus().getName(),
                        context.getResources().getString(R.string.M_DONE))) {
                    
                    binding.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.colorDone));
                } else {
                    
                    binding.textViewStatus.setTextColor(
                            ContextCompat.getColor(context, R.color.colorProgress));
                }
                // getAdapterPosition is read when the row is clicked, not when it is bound, so the
                // reported position reflects later inserts or removals in the adapter.
                binding.linearLayoutRootMyWork.setOnClickListener(view -> {
                    
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getAdapterPosition(), view);
                    }
                });
            }
        }
    }
}
