/*
 * Holds the single CheckBox of the item_filter layout as a final field. Static inflate and bind
 * methods create the holder; the forms without a component pass DataBindingUtil's default
 * component to their deprecated overloads, which call ViewDataBinding with R.layout.item_filter
 * and cast the result.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galvefen.R;

public abstract class ItemFilterBinding extends ViewDataBinding {
    public final CheckBox checkBoxFilterRow;
    /**
     * localFieldCount is the number of observed fields for ViewDataBinding; the checkbox comes
     * already located by the subclass.
     */
    protected ItemFilterBinding(final Object bindingComponent, final View root, final int localFieldCount, final CheckBox checkBoxFilterRow) {
        super(bindingComponent, root, localFieldCount);
        this.checkBoxFilterRow = checkBoxFilterRow;
    }
    /**
     * With attachToRoot true the row is added to root; otherwise root only lends layout
     * parameters.
     */
    public static ItemFilterBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFilterBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_filter, root, attachToRoot, component);
    }
    public static ItemFilterBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFilterBinding inflate(final LayoutInflater inflater, final Object component) {
        return (ItemFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_filter, null, false, component);
    }
    /**
     * Wraps a view already inflated from item_filter instead of creating one.
     */
    public static ItemFilterBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFilterBinding bind(final View view, final Object component) {
        return (ItemFilterBinding) ViewDataBinding.bind(component, view, R.layout.item_filter);
    }
}
