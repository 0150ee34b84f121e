/*
 * Shows a paged list of time entries as swipeable rows, with a trailing progress row while more
 * data can be loaded. RecyclerView asks getItemCount and getItemViewType, then onCreateViewHolder
 * builds either an entry ViewHolder or a LoadMoreViewHolder, and onBindViewHolder fills it.
 * Binding the last row fires OnLoadMoreListener once and sets isLoading. The caller appends to the
 * shared list it passed in, then calls notifyDataChanged, which redraws and allows the next load.
 * The edit and delete listeners are adapter fields read by each row's click handlers.
 */
package com.galvefen.ui.timespent;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.Utils;
import com.galvefen.commons.views.SwipeLayout;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.databinding.ItemProgessBarBinding;
import com.galvefen.databinding.ItemUserSpentTimeBinding;
import com.galvefen.implementor.RecyclerViewItemClickForSpentTime;
import com.galvefen.repository.model.SpentTime.TS_ActivityModel;
import com.galvefen.repository.model.SpentTime.TS_TimeEntryModel;
import com.galvefen.repository.model.SpentTime.TS_UserModel;
import com.galvefen.ui.common.LoadMoreViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

/**
 * The two view type constants must match between getItemViewType and onCreateViewHolder; any other
 * value makes onCreateViewHolder throw.
 */
public final class UserSpentTimeRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    public static final UserSpentTimeRowAdapter.Companion Companion = new UserSpentTimeRowAdapter.Companion((DefaultConstructorMarker)null);
    /**
     * Held by reference from the constructor, so entries the caller adds to its own list appear
     * here after notifyDataChanged.
     */
    private final ArrayList<TS_TimeEntryModel> timeEntryModelList;
    /**
     * True from the moment onLoadMore is fired until notifyDataChanged runs, so rebinding the last
     * row does not fire a second request.
     */
    private boolean isLoading;
    /**
     * Also decides whether an extra loading row exists at the end of the list.
     */
    private boolean isMoreDataAvailable;
    @Nullable
    private OnLoadMoreListener loadMoreListener;
    @Nullable
    RecyclerViewItemClickForSpentTime itemDeleteClickListener;
    @Nullable
    RecyclerViewItemClickForSpentTime itemEditClickListener;

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        switch(viewType) {
            case VIEW_TYPE_ITEM: {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_user_spent_time, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026pent_time, parent, false)");
                ItemUserSpentTimeBinding itemUserSpentTimeBinding = (ItemUserSpentTimeBinding)binding;
                viewHolder = new ViewHolder(itemUserSpentTimeBinding);
                break;
            }
            case VIEW_TYPE_LOADING: {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_progess_bar, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026ogess_bar, parent, false)");
                ItemProgessBarBinding itemProgessBarBinding = (ItemProgessBarBinding)binding;
                viewHolder = new LoadMoreViewHolder(itemProgessBarBinding);
                break;
            }
            default:
                throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

        return viewHolder;
    }

    public void onBindViewHolder(@NotNull final RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The last position is the loading row when more data is available. With 10 entries the
        // count is 11, so binding position 10 fires the load. With no listener set, isLoading
        // stays false and the check repeats on the next bind.
        if (position >= this.getItemCount() - 1 && this.isMoreDataAvailable && !this.isLoading) {
            OnLoadMoreListener loadMoreListener = this.loadMoreListener;
            if (loadMoreListener != null) {
                this.isLoading = true;
                Intrinsics.checkNotNull(loadMoreListener);
                loadMoreListener.onLoadMore();
            }
        }

        // Only entry holders are bound; the loading row's position equals the list size and must
        // not be passed to get.
        if (holder instanceof UserSpentTimeRowAdapter.ViewHolder) {
            ((UserSpentTimeRowAdapter.ViewHolder)holder).bind(timeEntryModelList.get(position));
        }

    }

    /**
     * Clears isLoading after the redraw is requested so the next bind of the last row can fire
     * another load; call it once each page arrives.
     */
    public final void notifyDataChanged() {
        this.notifyDataSetChanged();
        this.isLoading = false;
    }

    public int getItemViewType(int position) {
        // With 10 entries and more data available, positions 0 to 9 are entries and 10 is loading;
        // with no more data all positions are entries.
        return this.isMoreDataAvailable && position >= this.timeEntryModelList.size() ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public int getItemCount() {
        return this.isMoreDataAvailable ? timeEntryModelList.size() + 1: this.timeEntryModelList.size();
    }

    public final void setLoadMoreListener(@NotNull OnLoadMoreListener loadMoreListener) {
        Intrinsics.checkNotNullParameter(loadMoreListener, "loadMoreListener");
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Takes effect on the next count and type queries; pair it with notifyDataChanged so the
     * loading row is added or removed on screen.
     */
    public final void setMoreDataAvailable(boolean isMoreDataAvailable) {
        this.isMoreDataAvailable = isMoreDataAvailable;
    }

    public final void itemEditClickListener(@NotNull RecyclerViewItemClickForSpentTime itemEditClickListener) {
        Intrinsics.checkNotNullParameter(itemEditClickListener, "itemEditClickListener");
        this.itemEditClickListener = itemEditClickListener;

    }

    public final void itemDeleteClickListener(@NotNull RecyclerViewItemClickForSpentTime itemDeleteClickListener) {
        Intrinsics.checkNotNullParameter(itemDeleteClickListener, "itemDeleteClickListener");
        this.itemDeleteClickListener = itemDeleteClickListener;
    }

    /**
     * More data is assumed at start, so an empty list still shows one loading row, and binding it
     * fires the first load.
     */
    public UserSpentTimeRowAdapter(@NotNull ArrayList<TS_TimeEntryModel> timeEntryModelList) {
        super();
        Intrinsics.checkNotNullParameter(timeEntryModelList, "timeEntryModelList");
        this.timeEntryModelList = timeEntryModelList;
        this.isMoreDataAvailable = true;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Keeps the generated binding so bind can reach the row's views without repeated lookups.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        ItemUserSpentTimeBinding binding;

        /**
         * Every branch sets or hides its view, so a recycled holder does not show the previous
         * entry's state. The only exception is the date, which is left as it was when updatedOn is
         * null.
         */
        public final void bind(@Nullable TS_TimeEntryModel model) {
            if (model != null) {
                // Client users see the entry user's role in the name slot; all other users see the
                // user's name.
                if (BaseApplication.Companion.getUserPreference().getIsClient()) {
                    TextView textViewUserName = binding.textViewUserName;
                    Intrinsics.checkNotNullExpressionValue(textViewUserName, "binding.textViewUserName");
                    TS_UserModel user = model.getUser();
                    Intrinsics.checkNotNullExpressionValue(user, "model.user");
                    String role = user.getRole();
                    textViewUserName.setText(role);
                } else {
                    TextView textViewUserName = binding.textViewUserName;
                    Intrinsics.checkNotNullExpressionValue(textViewUserName, "binding.textViewUserName");
                    TS_UserModel user = model.getUser();
                    Intrinsics.checkNotNullExpressionValue(user, "model.user");
                    String userName = user.getName();
                    textViewUserName.setText(userName);
                }

                String comments;
                // Null or empty comments hide the comment view, so a recycled holder does not
                // keep the previous entry's comment.
                if ((comments = model.getComments()) != null) {
                    TextView textViewComment;
                    if (Intrinsics.areEqual(model.getComments(), "")) {
                        textViewComment = binding.textViewComment;
                        Intrinsics.checkNotNullExpressionValue(textViewComment, "binding.textViewComment");
                        ViewExtKt.beGone(textViewComment);
                    } else {
                        textViewComment = binding.textViewComment;
                        Intrinsics.checkNotNullExpressionValue(textViewComment, "binding.textViewComment");
                        ViewExtKt.beVisible(textViewComment);
                        textViewComment = binding.textViewComment;
                        Intrinsics.checkNotNullExpressionValue(textViewComment, "binding.textViewComment");
                        textViewComment.setText(Html.fromHtml(comments));
                    }
                } else {
                    ViewExtKt.beGone(binding.textViewComment);
                }

                String updatedOn;
                if ((updatedOn = model.getUpdatedOn()) != null) {
                    TextView textViewDate = binding.textViewDate;
                    Intrinsics.checkNotNullExpressionValue(textViewDate, "binding.textViewDate");
                    // The raw timestamp is passed with two format constants to Utils.getLeftTime,
                    // and the text it returns is shown.
                    textViewDate.setText(Utils.getLeftTime(updatedOn, Constant.dateFormatCommon, Constant.dateFormatMDYWithSpace));
                }

                // The two parts are joined and parsed by Html.fromHtml, so the activity part
                // renders in grey after the hours text.
                String hoursText = Utils.countHours(model.getHours()) + "</font>";
                TS_ActivityModel activity = model.getActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "model.activity");
                String activityName = activity.getName();
                String activityText = "<font color='#999999'> spent on " + activityName + "</font>";
                TextView textViewSpentTime = binding.textViewSpentTime;
                Intrinsics.checkNotNullExpressionValue(textViewSpentTime, "binding.textViewSpentTime");
                textViewSpentTime.setText(Html.fromHtml(hoursText + " " + activityText));

                try {
                    // Keeps the JSONException handler reachable for the compiler
                    if (false) {
                        throw (JSONException) null;
                    }
                    // Swiping to edit/delete is only enabled when the user data has a status
                    if (Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData()).has("status")) {
                        // Clearing edges and closing first keeps a recycled row from staying
                        // swiped open or keeping an old edge.
                        binding.swipeLayout.clearDragEdge();
                        binding.swipeLayout.close();
                        binding.swipeLayout.setDrag(SwipeLayout.DragEdge.Right, binding.swipeLayout.findViewById(R.id.bottom_wrapper));
                        SwipeLayout swipeLayout = binding.swipeLayout;
                        Intrinsics.checkNotNullExpressionValue(swipeLayout, "binding.swipeLayout");
                        swipeLayout.setClickToClose(true);
                    } else {
                        binding.swipeLayout.clearDragEdge();
                        // A null edge with no view leaves the row with no drag edge, so it cannot
                        // be swiped.
                        binding.swipeLayout.setDrag((SwipeLayout.DragEdge)null, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                binding.textViewDelete.setOnClickListener(
                        new View.OnClickListener() {
                            public final void onClick(View it) {

                                // The adapter field is read at click time, so a listener set after
                                // binding still receives clicks.
                                RecyclerViewItemClickForSpentTime listener = itemDeleteClickListener;
                                if (listener != null) {
                                    // getAdapterPosition is read at click time, so it reflects
                                    // moves since binding; it can be RecyclerView.NO_POSITION if
                                    // the row was removed.
                                    listener.onItemClick(getAdapterPosition(), binding.swipeLayout);
                                }

                            }
                        }
                );

                binding.textViewEdit.setOnClickListener(
                        new View.OnClickListener() {
                            public final void onClick(View it) {

                                RecyclerViewItemClickForSpentTime listener = itemEditClickListener;
                                if (listener != null) {
                                    listener.onItemClick(getAdapterPosition(), binding.swipeLayout);
                                }

                            }
                        }
                );
            }

        }

        public ViewHolder(@NotNull ItemUserSpentTimeBinding binding) {
            // The root view must go to super before the parameter check, because Java requires the
            // super call to come first.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

        }
    }
}
