/*
 * Shows a paged list of memberships in a RecyclerView, adding a loading row at the end while more
 * data may exist. The adapter reads a list owned by the caller. getItemCount and getItemViewType
 * add the loading row, onCreateViewHolder inflates either a member row or a progress row, and
 * onBindViewHolder fills member rows and asks the OnLoadMoreListener for the next page when the
 * last row binds. A loading flag blocks repeat requests until notifyDataChanged clears it, so
 * callers append to the list and then call notifyDataChanged. Each row's delete icon passes its
 * current adapter position to the registered click listener.
 */
package com.galvefen.ui.members;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.databinding.ItemMemberBinding;
import com.galvefen.databinding.ItemProgessBarBinding;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.MemberShip.MemberShipModel;
import com.galvefen.repository.model.MemberShip.RoleModel;
import com.galvefen.repository.model.MemberShip.UserModel;
import com.galvefen.ui.common.LoadMoreViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    public static final Companion Companion = new Companion(null);
    /**
     * True from the moment onLoadMore is called until notifyDataChanged runs; while it is set,
     * binding the last row requests nothing.
     */
    private boolean isLoading;
    /**
     * Package-private so the click handler inside ViewHolder can read it at click time; while it
     * is null, delete clicks do nothing.
     */
    RecyclerViewItemClick itemDeleteClickListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Kept by reference and not copied, so items the caller adds to this list appear after the
     * next notify call.
     */
    private final ArrayList<MemberShipModel> memberShipModelList;
    /**
     * Starts true, so a new adapter shows the loading row and asks for a page as soon as that row
     * binds.
     */
    private boolean moreDataAvailable;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public MembersAdapter(ArrayList<MemberShipModel> memberShipModelList) {
        Intrinsics.checkNotNullParameter(memberShipModelList, "memberShipModelList");
        this.memberShipModelList = memberShipModelList;
        this.moreDataAvailable = true;
    }

    @Override
    public int getItemCount() {
        // Example: 10 members with more data available gives 11 rows, and position 10 is the
        // loading row.
        return this.moreDataAvailable ? this.memberShipModelList.size() + 1 : this.memberShipModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When no more data is available, every position is a member row.
        return this.moreDataAvailable && position >= this.memberShipModelList.size() ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                // Passes false for attaching because RecyclerView adds the row view to its parent
                // itself.
                ItemMemberBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_member, viewGroup, false);
                vh = new ViewHolder(itemBinding);
                break;
            case VIEW_TYPE_LOADING:
                ItemProgessBarBinding loadingBinding = DataBindingUtil.inflate(inflater, R.layout.item_progess_bar, viewGroup, false);
                vh = new LoadMoreViewHolder(loadingBinding);
                break;
            default:
                throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return vh;

    }

    /**
     * Without a listener the loading row still shows but no page is requested, and isLoading stays
     * false, so a later bind can still trigger once a listener is set.
     */
    public final void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        Intrinsics.checkNotNullParameter(onLoadMoreListener, "loadMoreListener");
        this.loadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Fires when the final row binds, which is the loading row while more data is available;
        // with 10 members that is position 10. Setting isLoading before the call keeps later binds
        // of the same row from firing again.
        if (position >= getItemCount() - 1 && this.moreDataAvailable && !this.isLoading) {
            OnLoadMoreListener onLoadMoreListener = this.loadMoreListener;
            if (onLoadMoreListener != null) {
                this.isLoading = true;
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        }
        // Loading rows carry no data, so only member holders read the list, and position never
        // reaches the list size here.
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).bind(this.memberShipModelList.get(position));
        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private ItemMemberBinding binding;
        public ViewHolder(ItemMemberBinding itemMemberBinding) {
            super(itemMemberBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemMemberBinding, "binding");
            this.binding = itemMemberBinding;
        }

        /**
         * Fills one row: a user membership shows the trimmed user name and the role line, while a
         * group membership shows the bold group name and hides the role line.
         */
        @SuppressLint("SetTextI18n")
        public final void bind(MemberShipModel memberShipModel) {
            if (memberShipModel != null) {
                if (memberShipModel.getUser() != null) {
                    TextView textView = this.binding.textViewUser;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.textViewUser");
                    UserModel user = memberShipModel.getUser();
                    Intrinsics.checkNotNullExpressionValue(user, "model.user");
                    String name = user.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "model.user.name");
                    // strip leading and trailing characters up to and including space
                    int end = name.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    // Worked example: "  Ann " ends with start 2 and end 4, giving "Ann"; an
                    // all-blank or empty name leaves start past end and yields an empty string.
                    while (start <= end) {
                        boolean isBlank = name.charAt(!startFound ? start : end) <= ' ';
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else {
                            if (!isBlank) {
                                break;
                            }
                            end--;
                        }
                    }
                    textView.setText(name.subSequence(start, end + 1).toString());
                    TextView rolesView = this.binding.textViewRoles;
                    Intrinsics.checkNotNullExpressionValue(rolesView, "binding.textViewRoles");
                    rolesView.setVisibility(View.VISIBLE);
                } else {
                    TextView rolesView = this.binding.textViewRoles;
                    Intrinsics.checkNotNullExpressionValue(rolesView, "binding.textViewRoles");
                    rolesView.setVisibility(View.GONE);
                    TextView textView = this.binding.textViewUser;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.textViewUser");
                    UserModel group = memberShipModel.getGroup();
                    Intrinsics.checkNotNullExpressionValue(group, "model.group");
                    String groupName = group.getName();
                    // The name is HTML-escaped before it is wrapped in bold tags, so any markup
                    // characters in it display literally.
                    textView.setText(Html.fromHtml("<b>" + (groupName != null ? TextUtils.htmlEncode(groupName) : null) + "</b>"));
                }
                // Only the first role is shown; with no roles the text is cleared so a recycled
                // row does not keep an old role.
                if (memberShipModel.getRoles().size() > 0) {
                    TextView rolesView = this.binding.textViewRoles;
                    Intrinsics.checkNotNullExpressionValue(rolesView, "binding.textViewRoles");
                    RoleModel roleModel = memberShipModel.getRoles().get(0);
                    Intrinsics.checkNotNullExpressionValue(roleModel, "model.roles[0]");
                    rolesView.setText(roleModel.getName());
                } else {
                    TextView rolesView = this.binding.textViewRoles;
                    Intrinsics.checkNotNullExpressionValue(rolesView, "binding.textViewRoles");
                    rolesView.setText("");
                }
                // The listener is replaced on every bind, so a recycled row never reports for its
                // earlier item.
                this.binding.imageViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RecyclerViewItemClick recyclerViewItemClick = MembersAdapter.this.itemDeleteClickListener;
                    if (recyclerViewItemClick != null) {
                        // The position is read at click time rather than bind time so it matches
                        // the row's current place after inserts or removals; it can be
                        // RecyclerView.NO_POSITION if the row has left the adapter.
                        int adapterPosition = getAdapterPosition();
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        recyclerViewItemClick.onItemClick(adapterPosition, view);
                    }
                    }
                });
            }
        }
    }

    public final boolean getMoreDataAvailable() {
        return moreDataAvailable;
    }

    /**
     * Changes getItemCount at once without notifying; the RecyclerView sees the loading row appear
     * or vanish only after a notify call such as notifyDataChanged.
     */
    public final void setMoreDataAvailable(boolean moreDataAvailable) {
        this.moreDataAvailable = moreDataAvailable;
    }

    public final void itemDeleteClickListener(RecyclerViewItemClick recyclerViewItemClick) {
        Intrinsics.checkNotNullParameter(recyclerViewItemClick, "itemDeleteClickListener");
        this.itemDeleteClickListener = recyclerViewItemClick;
    }

    /**
     * Holds no members; the public constructor taking the marker only delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Clearing isLoading here is what allows the next onLoadMore, so a page load that ends without
     * calling this stops further requests.
     */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

}
