/*
 * Exposes the views of a task row as public final fields and offers static factories that produce
 * them. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins. Those twins hand
 * R.layout.item_product_task to ViewDataBinding's inflateInternal or bind and cast the result. The
 * fields are set once, in the protected constructor, which a subclass calls with views it has
 * already located.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;

/**
 * Typed holder for one issue row of a project's task list (R.layout.item_product_task).
 */
public abstract class ItemProductTaskBinding extends ViewDataBinding {
    /**
     * All eight fields are final and assigned only in the constructor, so a binding always points
     * at the same views.
     */
    public final LinearLayout linearLayoutRootMyWork;
    public final ProgressBar progressBarStatus;
    public final TextView textViewPriority;
    public final TextView textViewProgress;
    public final TextView textViewStatus;
    public final TextView textViewSubject;
    public final TextView textViewTaskId;
    public final TextView textViewTracker;
    /**
     * localFieldCount tells ViewDataBinding how many observable fields to track;
     * ItemProductTaskBindingImpl passes 0.
     */
    protected ItemProductTaskBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout linearLayoutRootMyWork, final ProgressBar progressBarStatus, final TextView textViewPriority, final TextView textViewProgress, final TextView textViewStatus, final TextView textViewSubject, final TextView textViewTaskId, final TextView textViewTracker) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayoutRootMyWork = linearLayoutRootMyWork;
        this.progressBarStatus = progressBarStatus;
        this.textViewPriority = textViewPriority;
        this.textViewProgress = textViewProgress;
        this.textViewStatus = textViewStatus;
        this.textViewSubject = textViewSubject;
        this.textViewTaskId = textViewTaskId;
        this.textViewTracker = textViewTracker;
    }
    /**
     * With attachToRoot false, root only supplies layout params and the row is not added to it.
     */
    public static ItemProductTaskBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductTaskBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast holds only while R.layout.item_product_task is bound to this type.
        return (ItemProductTaskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_product_task, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row gets no layout params from a container.
     */
    public static ItemProductTaskBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductTaskBinding inflate(final LayoutInflater inflater, final Object component) {
        // Equivalent to the four-argument inflate with root null and attachToRoot false.
        return (ItemProductTaskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_product_task, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one.
     */
    public static ItemProductTaskBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_product_task layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemProductTaskBinding bind(final View view, final Object component) {
        return (ItemProductTaskBinding) ViewDataBinding.bind(component, view, R.layout.item_product_task);
    }
}
