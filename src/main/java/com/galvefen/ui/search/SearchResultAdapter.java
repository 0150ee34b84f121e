/*
 * Shows paged search results with a loading row at the end and asks its owner for the next page
 * when that row is bound. While moreDataAvailable is true, getItemCount adds one slot after the
 * results and getItemViewType marks it VIEW_TYPE_LOADING, so onCreateViewHolder builds a
 * LoadMoreViewHolder for it. Binding the last slot calls OnLoadMoreListener.onLoadMore once and
 * sets isLoading. The owner then adds results to the shared list and calls notifyDataChanged,
 * which refreshes the rows and clears isLoading, or it calls setMoreDataAvailable(false) to drop
 * the loading row. Result rows format the title, description and date and pass taps to a
 * RecyclerViewItemClick.
 */
package com.galvefen.ui.search;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.databinding.ItemProgessBarBinding;
import com.galvefen.databinding.ItemSearchResultBinding;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.Search.SearchResultModel;
import com.galvefen.ui.common.LoadMoreViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchResultAdapter extends RecyclerView.Adapter< RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private OnLoadMoreListener  loadMoreListener;
    /**
     * Starts true from the constructor, so an empty list still shows one loading row, and binding
     * that row asks for the first page.
     */
    private boolean moreDataAvailable ;
    /**
     * Blocks repeat onLoadMore calls while a page is pending. It is set only when a listener
     * exists and cleared only by notifyDataChanged.
     */
    private boolean isLoading;
    /**
     * Kept as the caller's list, and the owner adds results to it before calling
     * notifyDataChanged.
     */
    private final ArrayList<SearchResultModel> searchResultModelList;
    RecyclerViewItemClick itemClickListener;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    public SearchResultAdapter(ArrayList<SearchResultModel> searchResultModelList) {
        Intrinsics.checkNotNullParameter(searchResultModelList, "searchResultModelList");
        this.searchResultModelList = searchResultModelList;
        this.moreDataAvailable = true;
    }

    /*get List Size*/
    @Override
    public int getItemCount() {
        if (moreDataAvailable) {
            // For example, 10 results with more available gives 11 rows: indexes 0 to 9 are
            // results and index 10 is the loading row.
            return searchResultModelList.size() + 1;
        }
        return searchResultModelList.size();
    }

    /*get Item View type*/
    @Override
    public int getItemViewType(int position) {
        if (moreDataAvailable && position >= searchResultModelList.size()) {
            return VIEW_TYPE_LOADING;
        }
        return VIEW_TYPE_ITEM;
    }

    /*get More data available */
    public final boolean getMoreDataAvailable() {
        return moreDataAvailable;
    }

    /*Item Click Listener*/
    public final void itemClickListener(RecyclerViewItemClick itemClickListener) {
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    /*bind item with its view*/
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // When more data is available, the last index is the loading row, so the request fires
        // when that row is bound (position 10 with 10 results). Without a listener, isLoading
        // stays false and the check runs again on every later bind.
        if (position >= getItemCount() - 1 && moreDataAvailable && !isLoading) {
            OnLoadMoreListener onLoadMoreListener = loadMoreListener;
            if (onLoadMoreListener != null) {
                isLoading = true;
                Intrinsics.checkNotNull(onLoadMoreListener);
                onLoadMoreListener.onLoadMore();
            }
        }
        // The loading row's holder is not a ViewHolder, so its position, which equals the list
        // size, never indexes the list.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(searchResultModelList.get(position));
        }
    }

    /*Create ViewHolder for recycler view*/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
         RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_search_result, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026ch_result, parent, false)");
                viewHolder = new ViewHolder((ItemSearchResultBinding) binding);
                break;
            case VIEW_TYPE_LOADING:
                ViewDataBinding progressBarBinding = DataBindingUtil.inflate(inflater, R.layout.item_progess_bar, parent, false);
                Intrinsics.checkNotNullExpressionValue(progressBarBinding, "DataBindingUtil.inflate(\u2026ogess_bar, parent, false)");
                viewHolder = new LoadMoreViewHolder((ItemProgessBarBinding) progressBarBinding);
                break;
            default:
                // Only the two types returned by getItemViewType are expected, and any other value
                // throws at once.
                throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return viewHolder;
    }

    /*Interface to handle listener of pagination*/
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /*Set Listener for page handling*/
    public final void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        Intrinsics.checkNotNullParameter(loadMoreListener, "loadMoreListener");
        this.loadMoreListener = loadMoreListener;
    }

    /*Set moreData available to handle page*/
    public final void setMoreDataAvailable(boolean moreDataAvailable) {
        // Set to false when the last page arrives, and the row count changes once the adapter is
        // next notified.
        this.moreDataAvailable = moreDataAvailable;
    }

    /*bind data class is used to display Item search result on respective views*/
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSearchResultBinding binding;

        public ViewHolder(ItemSearchResultBinding binding) {
			super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /*bind item with its view*/
        @SuppressLint("SetTextI18n")
        public final void bind(SearchResultModel model) {
            if (model != null) {
                binding.textViewTitle.setText(model.getTitle());
                // The description goes through one of two Utils helpers, chosen by whether the
                // stored user preference marks a client, and the result is shown as HTML.
                if (BaseApplication.Companion.getUserPreference().getIsClient()) {
                    binding.textViewDescription.setText(Html.fromHtml(Utils.getUserRoleFromIDNew(model.getDescription())));
                } else {
                    binding.textViewDescription.setText(Html.fromHtml(Utils.getNameOfUser(model.getDescription())));

                }

                // The raw datetime is converted from Constant.dateFormatCommon to
                // Constant.dateFormatWithTimeSlash.
                binding.textViewDateTime.setText(Utils.getDateGivenFormatToRequireFormat(model.getDatetime(), Constant.dateFormatCommon, Constant.dateFormatWithTimeSlash));
                binding.linearLayoutRootSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {

                        if (itemClickListener != null) {
                            RecyclerViewItemClick recyclerViewItemClick = itemClickListener;
                            Intrinsics.checkNotNull(recyclerViewItemClick);
                            // getAdapterPosition gives the row's position at the moment of the
                            // tap, not the index used when it was bound.
                            recyclerViewItemClick.onItemClick(getAdapterPosition(), it);
                        }
                    }
                });
            }
        }
    }
}
