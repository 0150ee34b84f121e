/*
 * Gives typed access to the two text views of the item_task_attachment_header layout on top of the
 * androidx data binding base class. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_task_attachment_header, so the library picks the concrete binding from that layout
 * id. The overloads without a component argument first fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galvefen.R;

public abstract class ItemTaskAttachmentHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewViewAll;

  /**
   * Subclasses pass views they have already found in the inflated tree, in the same order as the
   * fields; _localFieldCount goes to the base class unchanged.
   */
  protected ItemTaskAttachmentHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textViewHeader, TextView textViewViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewHeader = textViewHeader;
    this.textViewViewAll = textViewViewAll;
  }

  /**
   * Uses the default binding component from DataBindingUtil.getDefaultComponent(). When attachToRoot is true, the inflated view
   * is added to root.
   */
  @NonNull
  public static ItemTaskAttachmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskAttachmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it, cast
    // to this type.
    return ViewDataBinding.<ItemTaskAttachmentHeaderBinding>inflateInternal(inflater, R.layout.item_task_attachment_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskAttachmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskAttachmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the layout's root layout params are not resolved against any
    // container.
    return ViewDataBinding.<ItemTaskAttachmentHeaderBinding>inflateInternal(inflater, R.layout.item_task_attachment_header, null, false, component);
  }

  public static ItemTaskAttachmentHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskAttachmentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of an item_task_attachment_header layout, because
    // the library chooses the binding class by that layout id.
    return (ItemTaskAttachmentHeaderBinding)bind(component, view, R.layout.item_task_attachment_header);
  }
}
