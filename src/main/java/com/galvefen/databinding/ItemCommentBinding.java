/*
 * Holds eight views of the item_comment layout, a SwipeLayout, two LinearLayouts and five
 * TextViews, as final fields set once in the constructor. Static inflate and bind methods create
 * the holder; the forms without a component pass DataBindingUtil's default component to their
 * deprecated overloads, which call ViewDataBinding with R.layout.item_comment and cast the result.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galvefen.R;
import com.galvefen.commons.views.SwipeLayout;

public abstract class ItemCommentBinding extends ViewDataBinding {
    public final LinearLayout bottomWrapper;
    public final LinearLayout mainView;
    public final SwipeLayout swipeLayout;
    public final TextView textViewDate;
    public final TextView textViewDelete;
    public final TextView textViewEdit;
    public final TextView textViewMessage;
    public final TextView textViewName;
    /**
     * Views arrive in the alphabetical order of the fields, not tree order, so the subclass
     * reorders its mapped array to match.
     */
    protected ItemCommentBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout bottomWrapper, final LinearLayout mainView, final SwipeLayout swipeLayout, final TextView textViewDate, final TextView textViewDelete, final TextView textViewEdit, final TextView textViewMessage, final TextView textViewName) {
        super(bindingComponent, root, localFieldCount);
        this.bottomWrapper = bottomWrapper;
        this.mainView = mainView;
        this.swipeLayout = swipeLayout;
        this.textViewDate = textViewDate;
        this.textViewDelete = textViewDelete;
        this.textViewEdit = textViewEdit;
        this.textViewMessage = textViewMessage;
        this.textViewName = textViewName;
    }
    /**
     * With attachToRoot true the row is added to root; otherwise root only lends layout
     * parameters.
     */
    public static ItemCommentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCommentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row is detached and gets no layout parameters from a
     * container.
     */
    public static ItemCommentBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCommentBinding inflate(final LayoutInflater inflater, final Object component) {
        return (ItemCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_comment, null, false, component);
    }
    /**
     * Wraps a view already inflated from item_comment instead of creating one.
     */
    public static ItemCommentBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCommentBinding bind(final View view, final Object component) {
        return (ItemCommentBinding) ViewDataBinding.bind(component, view, R.layout.item_comment);
    }
}
