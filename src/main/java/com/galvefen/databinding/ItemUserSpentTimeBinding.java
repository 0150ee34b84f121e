/*
 * Exposes nine named views of the item_user_spent_time layout as final fields of a data binding: a
 * SwipeLayout, two LinearLayouts and six TextViews. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.item_user_spent_time. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The actual instance is created
 * by the data binding library for that layout id, and a subclass fills the fields through the
 * protected constructor.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galvefen.R;
import com.galvefen.commons.views.SwipeLayout;

public abstract class ItemUserSpentTimeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final LinearLayout linearLayoutRootMyWork;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDelete;

  @NonNull
  public final TextView textViewEdit;

  @NonNull
  public final TextView textViewSpentTime;

  @NonNull
  public final TextView textViewUserName;

  /**
   * The view arguments follow the alphabetical order of the field names, from bottomWrapper to
   * textViewUserName, not their order in the layout. A subclass must pass them in exactly this
   * sequence, or fields of the same type silently receive the wrong views; for example, swapping
   * textViewDate and textViewDelete compiles without error.
   */
  protected ItemUserSpentTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomWrapper, LinearLayout linearLayoutRootMyWork, SwipeLayout swipeLayout,
      TextView textViewComment, TextView textViewDate, TextView textViewDelete,
      TextView textViewEdit, TextView textViewSpentTime, TextView textViewUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomWrapper = bottomWrapper;
    this.linearLayoutRootMyWork = linearLayoutRootMyWork;
    this.swipeLayout = swipeLayout;
    this.textViewComment = textViewComment;
    this.textViewDate = textViewDate;
    this.textViewDelete = textViewDelete;
    this.textViewEdit = textViewEdit;
    this.textViewSpentTime = textViewSpentTime;
    this.textViewUserName = textViewUserName;
  }

  /**
   * Uses the default component from DataBindingUtil.getDefaultComponent(). attachToRoot true adds the inflated view to root.
   */
  @NonNull
  public static ItemUserSpentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserSpentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given root and casts the binding the library
    // creates for it.
    return ViewDataBinding.<ItemUserSpentTimeBinding>inflateInternal(inflater, R.layout.item_user_spent_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserSpentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a list or
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserSpentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the layout's root params from the XML are not resolved against
    // any container.
    return ViewDataBinding.<ItemUserSpentTimeBinding>inflateInternal(inflater, R.layout.item_user_spent_time, null, false, component);
  }

  public static ItemUserSpentTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserSpentTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of an item_user_spent_time layout, because the
    // binding class is chosen by that layout id.
    return (ItemUserSpentTimeBinding)bind(component, view, R.layout.item_user_spent_time);
  }
}
