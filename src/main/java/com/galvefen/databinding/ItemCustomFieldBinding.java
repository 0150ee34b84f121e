/*
 * Holds three views of the item_custom_field layout, a LinearLayout and label and value TextViews,
 * as final fields. Static inflate and bind methods create the holder; the forms without a
 * component pass DataBindingUtil's default component to their deprecated overloads, which call
 * ViewDataBinding with R.layout.item_custom_field and cast the result.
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

public abstract class ItemCustomFieldBinding extends ViewDataBinding {
    public final LinearLayout linearLayoutCustomField;
    public final TextView textViewFieldLbl;
    public final TextView textViewFieldValue;
    /**
     * localFieldCount is the number of observed fields for ViewDataBinding; the three views come
     * already located by the subclass.
     */
    protected ItemCustomFieldBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout linearLayoutCustomField, final TextView textViewFieldLbl, final TextView textViewFieldValue) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayoutCustomField = linearLayoutCustomField;
        this.textViewFieldLbl = textViewFieldLbl;
        this.textViewFieldValue = textViewFieldValue;
    }
    /**
     * With attachToRoot true the row is added to root; otherwise root only lends layout
     * parameters.
     */
    public static ItemCustomFieldBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCustomFieldBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemCustomFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_field, root, attachToRoot, component);
    }
    /**
     * Inflates detached, with no parent to supply layout parameters.
     */
    public static ItemCustomFieldBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCustomFieldBinding inflate(final LayoutInflater inflater, final Object component) {
        return (ItemCustomFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_field, null, false, component);
    }
    /**
     * Wraps a view already inflated from item_custom_field instead of creating one.
     */
    public static ItemCustomFieldBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCustomFieldBinding bind(final View view, final Object component) {
        return (ItemCustomFieldBinding) ViewDataBinding.bind(component, view, R.layout.item_custom_field);
    }
}
