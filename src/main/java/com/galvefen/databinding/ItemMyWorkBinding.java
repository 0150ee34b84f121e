/*
 * Declares the seven id'd views of a My Work issue row as public final fields and supplies the
 * static factories that inflate R.layout.item_my_work or bind a view that already holds it. The
 * constructor stores each view once, after the superclass records the root and field count. Each
 * factory without a component passes DataBindingUtil's default component to its deprecated twin.
 * That twin calls ViewDataBinding and casts the result to this type.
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

/**
 * Typed holder for one issue row of My Work (R.layout.item_my_work). linearLayoutTask is the
 * task-number area, which has its own click target inside linearLayoutRootMyWork.
 */
public abstract class ItemMyWorkBinding extends ViewDataBinding {
    /**
     * R.id.linearLayoutRootMyWork is also an id in the item_active_project mapping, so the same id
     * names a view in both layouts.
     */
    public final LinearLayout linearLayoutRootMyWork;
    public final LinearLayout linearLayoutTask;
    public final TextView textViewProject;
    public final TextView textViewStatus;
    public final TextView textViewSubject;
    public final TextView textViewTaskId;
    public final TextView textViewTracker;
    /**
     * Parameters follow the alphabetical order of the field names, so a subclass must pass each
     * view in that order and not in the layout's order.
     */
    protected ItemMyWorkBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout linearLayoutRootMyWork, final LinearLayout linearLayoutTask, final TextView textViewProject, final TextView textViewStatus, final TextView textViewSubject, final TextView textViewTaskId, final TextView textViewTracker) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayoutRootMyWork = linearLayoutRootMyWork;
        this.linearLayoutTask = linearLayoutTask;
        this.textViewProject = textViewProject;
        this.textViewStatus = textViewStatus;
        this.textViewSubject = textViewSubject;
        this.textViewTaskId = textViewTaskId;
        this.textViewTracker = textViewTracker;
    }
    /**
     * With attachToRoot false, root only lends its layout parameters; with true the row is also
     * added to root.
     */
    public static ItemMyWorkBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMyWorkBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemMyWorkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_my_work, root, attachToRoot, component);
    }
    public static ItemMyWorkBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Null parent and false: the row gets no parent layout parameters and is not attached.
     */
    @Deprecated
    public static ItemMyWorkBinding inflate(final LayoutInflater inflater, final Object component) {
        return (ItemMyWorkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_my_work, null, false, component);
    }
    /**
     * view must already hold the item_my_work layout; the default component is looked up on each
     * call.
     */
    public static ItemMyWorkBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_my_work layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemMyWorkBinding bind(final View view, final Object component) {
        return (ItemMyWorkBinding) ViewDataBinding.bind(component, view, R.layout.item_my_work);
    }
}
