/*
 * Exposes the single loader ProgressBar of the footer row and offers static factories that produce
 * it. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated forms. Those forms inflate or bind R.layout.item_progess_bar through
 * ViewDataBinding and cast the result.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;

/**
 * Typed holder for the load-more footer row (R.layout.item_progess_bar, name spelled as the
 * layout).
 */
public abstract class ItemProgessBarBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never changed.
     */
    public final ProgressBar progressBarLoader;
    /**
     * localFieldCount is the number of observable fields to track, 0 in ItemProgessBarBindingImpl.
     */
    protected ItemProgessBarBinding(final Object bindingComponent, final View root, final int localFieldCount, final ProgressBar progressBarLoader) {
        super(bindingComponent, root, localFieldCount);
        this.progressBarLoader = progressBarLoader;
    }
    /**
     * attachToRoot false uses root only for layout params and leaves the row detached.
     */
    public static ItemProgessBarBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProgessBarBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast is valid only while this layout id maps to this binding type.
        return (ItemProgessBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_progess_bar, root, attachToRoot, component);
    }
    public static ItemProgessBarBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProgessBarBinding inflate(final LayoutInflater inflater, final Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return (ItemProgessBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_progess_bar, null, false, component);
    }
    /**
     * Binds an existing view without inflating anything.
     */
    public static ItemProgessBarBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_progess_bar layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemProgessBarBinding bind(final View view, final Object component) {
        return (ItemProgessBarBinding) ViewDataBinding.bind(component, view, R.layout.item_progess_bar);
    }
}
