/*
 * Shows a paged list of news items in a RecyclerView, with a progress footer row after the items
 * while more pages may exist. When the last row is bound, the adapter calls its OnLoadMoreListener
 * once and sets a loading flag; notifyDataChanged clears that flag so a later page can be
 * requested. The caller owns the list and switches the footer off with
 * setMoreDataAvailable(false). Each item row binds a NewsModel, and its delete, edit and row
 * clicks go to the registered listeners with the current adapter position and the swipe layout.
 */
package com.galvefen.ui.discussion;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.databinding.ItemProgessBarBinding;
import com.galvefen.databinding.ItemProjectDiscussionBinding;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.implementor.RecyclerViewItemClickForSpentTime;
import com.galvefen.repository.model.News.NewsModel;
import com.galvefen.ui.common.LoadMoreViewHolder;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class ProjectNewsRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<NewsModel> newsModelList;
    RecyclerViewItemClick recyclerViewItemClick;
    private boolean moreDataAvailable;
    private boolean isLoading;
    private OnLoadMoreListener loadMoreListener;
    RecyclerViewItemClickForSpentTime itemDeleteClickListener;
    RecyclerViewItemClickForSpentTime itemEditClickListener;
    public ProjectNewsRowAdapter(List<? extends NewsModel> newsModelList) {
        // Keeps the caller's list by reference, so items the caller adds to it appear after the
        // next notify call.
        this.newsModelList = (List<NewsModel>) newsModelList;
        // Starts true, so the footer row exists from the start and binding it requests the first
        // further page.
        this.moreDataAvailable = true;
    }

    // One extra row for the loading footer while more data may come
    @Override
    public int getItemCount() {
        return moreDataAvailable ? newsModelList.size() + 1 : newsModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 10 items and the footer on: positions 0 to 9 are items and position 10 is
        // the loading row.
        return (moreDataAvailable && position >= newsModelList.size()) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public void itemClickListener(RecyclerViewItemClick recyclerViewItemClick) {
        this.recyclerViewItemClick = recyclerViewItemClick;
    }

    /**
     * Only changes the flag; the row count and footer change on screen only after a notify call
     * such as notifyDataChanged.
     */
    public void setMoreDataAvailable(boolean moreData) {
        this.moreDataAvailable = moreData;
    }

    public void  itemDeleteClickListener(RecyclerViewItemClickForSpentTime delete) {
        this.itemDeleteClickListener = delete;
    }
    public void  itemEditClickListener(RecyclerViewItemClickForSpentTime edit) {
        this.itemEditClickListener = edit;
    }
    public boolean getMoreDataAvailable() {
        return this.moreDataAvailable;
    }

    /**
     * Clearing isLoading here is what lets the next bind of the last row request another page; if
     * it is never called, no further loads happen.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {

        // With 10 items and the footer on, getItemCount is 11, so binding position 10 fires the
        // request. isLoading is set before the call, so rebinding the footer does not fire it
        // again until notifyDataChanged.
        if (position >= getItemCount() - 1 && moreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // The footer holder is a LoadMoreViewHolder, so this check also keeps newsModelList.get
        // from being called with the footer index, which is past the end of the list.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(newsModelList.get(position));

        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                ItemProjectDiscussionBinding mainBinding = DataBindingUtil.inflate(inflater, R.layout.item_project_discussion, parent, false);
                viewHolder = new ViewHolder(mainBinding);
                break;
            case VIEW_TYPE_LOADING:
                ItemProgessBarBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_progess_bar, parent, false);
                viewHolder = new LoadMoreViewHolder(binding);
                break;

            default:
                // Only the two view types returned by getItemViewType are handled; any other value
                // throws.
                throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return viewHolder;
    }

    /**
     * Companion has no members; its public constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * These values are returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;


    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    /**
     * Inner class, so its click handlers read the adapter's listener fields when a click happens,
     * not when the row is bound.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        ItemProjectDiscussionBinding binding;

        public ViewHolder(@NotNull ItemProjectDiscussionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("SetTextI18n")
        public void bind(NewsModel model) {
            // For a null model nothing is set, so a recycled view keeps the text of its previous
            // item.
            if(model!=null){

                if(BaseApplication.Companion.getUserPreference().getIsClient()) {
                    // For client users the swipe layout loses its drag edge; the edit and delete
                    // click listeners are still attached below.
                    binding.swipeLayout.clearDragEdge();
                }
                // Client users see the author's role, others see the author's name.
                binding.textViewUserName.setText("Added by "+( BaseApplication.Companion.getUserPreference().getIsClient()?model.getAuthor().getRole():model.getAuthor().getName()));
                binding.textViewDate.setText(Utils.getLeftTime(model.getCreatedOn(), Constant.dateFormatCommon, Constant.dateFormatLDY));
                binding.textViewTitle.setText(model.getTitle());
                // The description goes through one of two Utils helpers chosen by the same client
                // check, and the result is parsed as HTML.
                binding.textViewDescription.setText(Html.fromHtml(BaseApplication.Companion.getUserPreference().getIsClient() ? Utils.getUserRoleFromIDNew(model.getDescription()) : Utils.getNameOfUser(model.getDescription())));

                binding.textViewDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemDeleteClickListener != null) {
                            // getAdapterPosition is read at click time, so it follows moves in the
                            // list; it can be RecyclerView.NO_POSITION while the row is being
                            // removed.
                            itemDeleteClickListener.onItemClick(getAdapterPosition(),binding.swipeLayout);
                        }
                    }
                });
                binding.textViewEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemEditClickListener != null) {
                            itemEditClickListener.onItemClick(getAdapterPosition(),binding.swipeLayout);
                        }
                    }
                });
                binding.linearLayoutDiscussion.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (recyclerViewItemClick != null) {
                            recyclerViewItemClick.onItemClick(getAdapterPosition(), binding.swipeLayout);
                        }

                    }
                });

            }

        }
    }
}
