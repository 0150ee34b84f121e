/*
 * Exposes the views of a discussion row as public final fields and offers static factories that
 * build them. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms. Those forms inflate or bind R.layout.item_project_discussion through
 * ViewDataBinding and cast the result to this type. A subclass supplies the located views through
 * the protected constructor, which stores each one once.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;
import com.galvefen.commons.views.SwipeLayout;

/**
 * Typed holder for one discussion row (R.layout.item_project_discussion). textViewEdit and
 * textViewDelete sit in the bottom view of swipeLayout, under linearLayoutDiscussion (its surface),
 * and show when the row is swiped.
 */
public abstract class ItemProjectDiscussionBinding extends ViewDataBinding {
    /**
     * All eight view fields are final and assigned only in the constructor.
     */
    public final LinearLayout linearLayoutDiscussion;
    /**
     * SwipeLayout is the project's own view class from com.galvefen.commons.views, not a platform
     * widget.
     */
    public final SwipeLayout swipeLayout;
    public final TextView textViewDate;
    public final TextView textViewDelete;
    public final TextView textViewDescription;
    public final TextView textViewEdit;
    public final TextView textViewTitle;
    public final TextView textViewUserName;
    /**
     * localFieldCount is the count of observable fields to watch; ItemProjectDiscussionBindingImpl
     * passes 0.
     */
    protected ItemProjectDiscussionBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout linearLayoutDiscussion, final SwipeLayout swipeLayout, final TextView textViewDate, final TextView textViewDelete, final TextView textViewDescription, final TextView textViewEdit, final TextView textViewTitle, final TextView textViewUserName) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayoutDiscussion = linearLayoutDiscussion;
        this.swipeLayout = swipeLayout;
        this.textViewDate = textViewDate;
        this.textViewDelete = textViewDelete;
        this.textViewDescription = textViewDescription;
        this.textViewEdit = textViewEdit;
        this.textViewTitle = textViewTitle;
        this.textViewUserName = textViewUserName;
    }
    /**
     * With attachToRoot false, root only supplies layout params and the row is not added to it.
     */
    public static ItemProjectDiscussionBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProjectDiscussionBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast holds only while this layout id is bound to this type.
        return (ItemProjectDiscussionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_project_discussion, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so no container layout params are applied.
     */
    public static ItemProjectDiscussionBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProjectDiscussionBinding inflate(final LayoutInflater inflater, final Object component) {
        // Equivalent to the four-argument inflate with root null and attachToRoot false.
        return (ItemProjectDiscussionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_project_discussion, null, false, component);
    }
    /**
     * Wraps an already inflated row instead of inflating a new one.
     */
    public static ItemProjectDiscussionBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_project_discussion layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemProjectDiscussionBinding bind(final View view, final Object component) {
        return (ItemProjectDiscussionBinding) ViewDataBinding.bind(component, view, R.layout.item_project_discussion);
    }
}
