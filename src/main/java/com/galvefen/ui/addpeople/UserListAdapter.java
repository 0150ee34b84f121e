package com.galvefen.ui.addpeople;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;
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

/**
 * User rows followed, while more data is expected, by one loading row.
 */
public final class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int VIEW_TYPE_ITEM = 0;
  private static final int VIEW_TYPE_LOADING = 1;
  public static final Companion Companion = new Companion(null);
  private final ArrayList<UserListModel> userListModelList;
  private boolean moreDataAvailable;
  /**
   * Keeps a second load from starting before notifyDataChanged clears the flag.
   */
  private boolean isLoading;
  /** 
   * Ids of the selected users.
   */
  private List<Integer> integerSelectedIdList;
  private OnLoadMoreListener loadMoreListener;

  public UserListAdapter(ArrayList<UserListModel> arrayList) {
    // Starts true, so a loading row shows until setMoreDataAvailable(false).
    this.moreDataAvailable = true;
    Intrinsics.checkNotNullParameter(arrayList, "userListModelList");
    this.userListModelList = arrayList;
    integerSelectedIdList = new ArrayList<Integer>();
  }

  public final List<Integer> getIntegerSelectedIdList() {
    return this.integerSelectedIdList;
  }

  @Override
  public int getItemCount() {
    // One extra row for the loading footer. Example: 10 users give 11 rows, and position 10 is the
    // loader.
    return moreDataAvailable ? userListModelList.size() + 1 : userListModelList.size();
  }

  @Override
  public int getItemViewType(int i) {
    // Type 1 only for positions past the data while more is available; every other row is type 0.
    return (moreDataAvailable && i >= userListModelList.size()) ? 1 : 0;
  }

  public final boolean getMoreDataAvailable() {
    return this.moreDataAvailable;
  }

  public final void notifyDataChanged() {
    notifyDataSetChanged();
    // Cleared after the refresh so a later bind of the last row can request more.
    isLoading = false;
  }

  @Override
  /** 
   * OnBind item view; asks for more data when the last row is bound.
   * @param d0Var holder to bind
   * @param i adapter position
   */
  public void onBindViewHolder(RecyclerView.ViewHolder d0Var, final int i) {
    Intrinsics.checkNotNullParameter(d0Var, "holder");
    // Fires on binding the last row. isLoading is set before the call, so a bind during onLoadMore
    // does not fire again. With no listener nothing happens and isLoading stays false.
    if (i >= getItemCount() - 1 && moreDataAvailable && !isLoading) {
      OnLoadMoreListener onLoadMoreListener = loadMoreListener;
      if (onLoadMoreListener != null) {
        isLoading = true;
        Intrinsics.checkNotNull(onLoadMoreListener);
        onLoadMoreListener.onLoadMore();
      }
    }
    // Only item rows are ViewHolder, so get(i) is reached just for positions below the list size.
    if (d0Var instanceof ViewHolder) {
      ((ViewHolder) d0Var).bind(userListModelList.get(i));
    }
  }

  @Override
  /** 
   * The ViewHolder that matches the type number
   * @param viewGroup parent view group
   * @param i view type
   */
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
    // 0 and 1 match VIEW_TYPE_ITEM and VIEW_TYPE_LOADING. Any other value throws.
    if (i == 0) {
      ViewDataBinding e = DataBindingUtil
          .inflate(from, R.layout.item_member_list, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(e, "DataBindingUtil.inflate(\u2026mber_list, parent, false)");
      return new ViewHolder((ItemMemberListBinding) e);
    } else if (i == 1) {
      ViewDataBinding e2 = DataBindingUtil
          .inflate(from, R.layout.item_progess_bar, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(e2, "DataBindingUtil.inflate(\u2026ogess_bar, parent, false)");
      return new LoadMoreViewHolder((ItemProgessBarBinding) e2);
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append("There is no type that matches the type ");
      sb.append(i);
      sb.append(" + make sure your using types correctly");
      throw new RuntimeException(sb.toString());
    }
  }

  /**
   * The given list replaces the selection as-is; later clicks change it directly.
   */
  public final void setIntegerSelectedIdList(List<Integer> list) {
    Intrinsics.checkNotNullParameter(list, "<set-?>");
    this.integerSelectedIdList = list;
  }

  public final void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
    Intrinsics.checkNotNullParameter(onLoadMoreListener, "loadMoreListener");
    loadMoreListener = onLoadMoreListener;
  }

  public final void setMoreDataAvailable(boolean z) {
    moreDataAvailable = z;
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
      checkBox.setTypeface(BaseApplication.Companion.getTypefaceRoboto());
      if (userListModel != null) {
        CheckBox checkBox2 = this.binding.checkBoxMember;
        Intrinsics.checkNotNullExpressionValue(checkBox2, "binding.checkBoxMember");
        StringBuilder sb = new StringBuilder();
        CharSequence firstname = userListModel.getFirstname();
        Intrinsics.checkNotNullExpressionValue(firstname, "model.firstname");
        int length = firstname.length() - 1;
        int i = 0;
        boolean z = false;
        // Same narrowing as for the last name: the kept text is firstname[i..length].
        while (i <= length) {
          boolean z2 = Intrinsics.compare(firstname.charAt(!z ? i : length), 32) <= 0;
          if (!z) {
            if (!z2) {
              z = true;
            } else {
              i++;
            }
          } else if (!z2) {
            break;
          } else {
            length--;
          }
        }
        sb.append(firstname.subSequence(i, length + 1).toString());
        // The space is always added, so two empty names show a single space.
        sb.append(" ");

        CharSequence lastname = userListModel.getLastname();
        Intrinsics.checkNotNullExpressionValue(lastname, "model.lastname");
        int length2 = lastname.length() - 1;
        int i2 = 0;
        boolean z3 = false;
        while (i2 <= length2) {
          boolean z4 = Intrinsics.compare(lastname.charAt(!z3 ? i2 : length2), 32) <= 0;
          if (!z3) {
            if (!z4) {
              z3 = true;
            } else {
              i2++;
            }
          } else if (!z4) {
            break;
          } else {
            length2--;
          }
        }
        sb.append(lastname.subSequence(i2, length2 + 1).toString());
        checkBox2.setText(sb.toString());


        // A click listener, not a checked-change one, so setChecked below does not touch the
        // selection.
        this.binding.checkBoxMember.setOnClickListener(new View.OnClickListener() {
          public final void onClick(View view) {
            if (getIntegerSelectedIdList().contains(userListModel.getId())) {
              int indexOf = getIntegerSelectedIdList().indexOf(userListModel.getId());
              // Removes by position, so only the first matching id goes.
              getIntegerSelectedIdList().remove(indexOf);
            } else {
              List<Integer> integerSelectedIdList = getIntegerSelectedIdList();
              Integer id = userListModel.getId();
              Intrinsics.checkNotNullExpressionValue(id, "model.id");
              integerSelectedIdList.add(id);
            }
          }
        });

        CheckBox checkBox3 = this.binding.checkBoxMember;
        Intrinsics.checkNotNullExpressionValue(checkBox3, "binding.checkBoxMember");
        // The checked state comes from the selected ids, so a recycled row matches its own model.
        checkBox3.setChecked(getIntegerSelectedIdList().contains(userListModel.getId()));
      }
    }
  }
}
