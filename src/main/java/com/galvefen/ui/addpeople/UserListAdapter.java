/*
 * Shows a paged list of users as checkbox rows, followed by one loading row while
 * moreDataAvailable is true. Binding the last position calls the OnLoadMoreListener once and sets
 * isLoading; the caller then appends users and calls notifyDataChanged, which redraws and clears
 * isLoading, or turns moreDataAvailable off when no pages remain. Each user row is labelled with
 * trimmed first and last names joined by a space, and a click toggles the user's id in
 * integerSelectedIdList, which also sets the checked state on each bind.
 */
package com.galvefen.ui.addpeople;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.controller.BaseApplication;
import com.galvefen.databinding.ItemMemberListBinding;
import com.galvefen.databinding.ItemProgessBarBinding;
import com.galvefen.repository.model.User.UserListModel;
import com.galvefen.ui.common.LoadMoreViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int VIEW_TYPE_ITEM = 0;
  private static final int VIEW_TYPE_LOADING = 1;
  public static final Companion Companion = new Companion(null);
  private final ArrayList<UserListModel> userListModelList;
  /**
   * Starts true, so a new adapter shows the loading row until setMoreDataAvailable(false) is
   * called.
   */
  private boolean moreDataAvailable;
  /**
   * Set when onLoadMore fires and cleared only by notifyDataChanged, so the listener fires at most
   * once between refreshes.
   */
  private boolean isLoading;
  /** 
   * Ids of the selected users.
   */
  private List<Integer> integerSelectedIdList;
  private OnLoadMoreListener loadMoreListener;

  public UserListAdapter(ArrayList<UserListModel> userListModelList) {
    this.moreDataAvailable = true;
    Intrinsics.checkNotNullParameter(userListModelList, "userListModelList");
    this.userListModelList = userListModelList;
    integerSelectedIdList = new ArrayList<Integer>();
  }

  public final List<Integer> getIntegerSelectedIdList() {
    return this.integerSelectedIdList;
  }

  @Override
  public int getItemCount() {
    // Example: 10 users with more data available give 11 rows, the last being the loader at
    // position 10.
    return moreDataAvailable ? userListModelList.size() + 1 : userListModelList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Only positions at or past the list size become loading rows, which with the count above is
    // just the final row.
    return (moreDataAvailable && position >= userListModelList.size()) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
  }

  public final boolean getMoreDataAvailable() {
    return this.moreDataAvailable;
  }

  /**
   * Call after appending a page: every row is refreshed and the load trigger is re-armed; setting
   * moreDataAvailable to false beforehand drops the loading row in this same refresh.
   */
  public final void notifyDataChanged() {
    notifyDataSetChanged();
    isLoading = false;
  }

  @Override
  /** 
   * OnBind item view; asks for more data when the last row is bound.
   * @param holder holder to bind
   * @param position adapter position
   */
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Position at or past count minus one is the last row, the loader while more data is
    // available; with 10 users, binding position 10 fires. With no listener set, isLoading stays
    // false and the check repeats on later binds.
    if (position >= getItemCount() - 1 && moreDataAvailable && !isLoading) {
      OnLoadMoreListener onLoadMoreListener = loadMoreListener;
      if (onLoadMoreListener != null) {
        isLoading = true;
        Intrinsics.checkNotNull(onLoadMoreListener);
        onLoadMoreListener.onLoadMore();
      }
    }
    // Only item rows are ViewHolder, so get(position) is reached just for positions below the list size.
    if (holder instanceof ViewHolder) {
      ((ViewHolder) holder).bind(userListModelList.get(position));
    }
  }

  @Override
  /** 
   * The ViewHolder that matches the type number
   * @param viewGroup parent view group
   * @param viewType view type
   */
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    if (viewType == VIEW_TYPE_ITEM) {
      ItemMemberListBinding itemBinding = DataBindingUtil
          .inflate(inflater, R.layout.item_member_list, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(itemBinding, "DataBindingUtil.inflate(\u2026mber_list, parent, false)");
      return new ViewHolder(itemBinding);
    } else if (viewType == VIEW_TYPE_LOADING) {
      ItemProgessBarBinding loadingBinding = DataBindingUtil
          .inflate(inflater, R.layout.item_progess_bar, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(loadingBinding, "DataBindingUtil.inflate(\u2026ogess_bar, parent, false)");
      return new LoadMoreViewHolder(loadingBinding);
    } else {
      // Reached only for a view type other than the two constants, which getItemViewType never
      // returns.
      throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure your using types correctly");
    }
  }

  /**
   * The click listeners fetch the list through the getter at click time, so later clicks edit the
   * new list; already bound rows keep their checked state until they are bound again.
   */
  public final void setIntegerSelectedIdList(List<Integer> list) {
    Intrinsics.checkNotNullParameter(list, "<set-?>");
    this.integerSelectedIdList = list;
  }

  public final void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
    Intrinsics.checkNotNullParameter(onLoadMoreListener, "loadMoreListener");
    loadMoreListener = onLoadMoreListener;
  }

  /**
   * Changes the row count by one, so the caller must notify the adapter, for example through
   * notifyDataChanged, before RecyclerView sees it.
   */
  public final void setMoreDataAvailable(boolean moreDataAvailable) {
    this.moreDataAvailable = moreDataAvailable;
  }

  /** 
   * The OnLoadMoreListener, for when the recycler view reaches the
   * end.
   */
  public interface OnLoadMoreListener {
    void onLoadMore();
  }

  /** 
   * Static Class - companion object.
   */
  public static final class Companion {
    private Companion() {
    }

    /** 
     * Constructor
     * @param marker unused constructor marker
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /** 
   * The ViewHolder that matches the list item view.
   */
  public final class ViewHolder extends RecyclerView.ViewHolder {
    private ItemMemberListBinding binding;

    /** 
     * Constructor
     */
    public ViewHolder(ItemMemberListBinding itemMemberListBinding) {
      super(itemMemberListBinding.getRoot());
      Intrinsics.checkNotNullParameter(itemMemberListBinding, "binding");
      this.binding = itemMemberListBinding;
    }

    /** 
     * Method to bind the model with the view
     * @param userListModel An individual model
     */
    @SuppressLint("SetTextI18n")
    public final void bind(final UserListModel userListModel) {
      CheckBox checkBox = binding.checkBoxMember;
      Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkBoxMember");
      checkBox.setTypeface(BaseApplication.Companion.getTypefaceGothamMedium());
      // A null model leaves the checkbox text, listener and checked state as the row's previous
      // bind left them.
      if (userListModel != null) {
        Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkBoxMember");
        StringBuilder sb = new StringBuilder();
        CharSequence firstname = userListModel.getFirstname();
        Intrinsics.checkNotNullExpressionValue(firstname, "model.firstname");
        // Example: " Jo" ends with start 1 and end 2, keeping "Jo"; characters such as tab and
        // newline also count as blank since their codes are below 32.
        int end = firstname.length() - 1;
        int start = 0;
        boolean startFound = false;
        // Same narrowing as for the last name: the kept text is firstname[start..end].
        while (start <= end) {
          boolean isBlank = Intrinsics.compare(firstname.charAt(!startFound ? start : end), 32) <= 0;
          if (!startFound) {
            if (!isBlank) {
              startFound = true;
            } else {
              start++;
            }
          } else if (!isBlank) {
            break;
          } else {
            end--;
          }
        }
        sb.append(firstname.subSequence(start, end + 1).toString());
        // The space is always added, so an empty first name with last name "Lee" gives " Lee".
        sb.append(" ");

        CharSequence lastname = userListModel.getLastname();
        Intrinsics.checkNotNullExpressionValue(lastname, "model.lastname");
        int lastEnd = lastname.length() - 1;
        int lastStart = 0;
        boolean lastStartFound = false;
        while (lastStart <= lastEnd) {
          boolean lastIsBlank = Intrinsics.compare(lastname.charAt(!lastStartFound ? lastStart : lastEnd), 32) <= 0;
          if (!lastStartFound) {
            if (!lastIsBlank) {
              lastStartFound = true;
            } else {
              lastStart++;
            }
          } else if (!lastIsBlank) {
            break;
          } else {
            lastEnd--;
          }
        }
        sb.append(lastname.subSequence(lastStart, lastEnd + 1).toString());
        checkBox.setText(sb.toString());


        // A click listener rather than a checked-change listener, so the setChecked call below
        // never fires it; the box toggles itself and this keeps the id list in step.
        this.binding.checkBoxMember.setOnClickListener(new View.OnClickListener() {
          public final void onClick(View view) {
            // Removing by the found index drops the first matching id; the contains check rules
            // out an index of -1.
            if (getIntegerSelectedIdList().contains(userListModel.getId())) {
              int index = getIntegerSelectedIdList().indexOf(userListModel.getId());
              getIntegerSelectedIdList().remove(index);
            } else {
              List<Integer> integerSelectedIdList = getIntegerSelectedIdList();
              Integer id = userListModel.getId();
              Intrinsics.checkNotNullExpressionValue(id, "model.id");
              // A null id fails this check and is never added.
              integerSelectedIdList.add(id);
            }
          }
        });

        Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkBoxMember");
        // Sets the box from the id list, so a recycled row shows this user's selection rather than
        // the previous occupant's.
        checkBox.setChecked(getIntegerSelectedIdList().contains(userListModel.getId()));
      }
    }
  }
}
