/*
 * Exposes the search-scope checkbox as a public final field and offers static factories for it.
 * The component-free overloads pass DataBindingUtil.getDefaultComponent() to the deprecated forms.
 * Those forms inflate or bind R.layout.item_search_field through ViewDataBinding and cast the
 * result.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;

/**
 * Typed holder for R.layout.item_search_field, one search-scope checkbox.
 */
public abstract class ItemSearchFieldBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final CheckBox checkBoxSearch;
    /**
     * localFieldCount is the number of observable fields; ItemSearchFieldBindingImpl passes 0.
     */
    protected ItemSearchFieldBinding(final Object bindingComponent, final View root, final int localFieldCount, final CheckBox checkBoxSearch) {
        super(bindingComponent, root, localFieldCount);
        this.checkBoxSearch = checkBoxSearch;
    }
    /**
     * attachToRoot false uses root only for layout params.
     */
    public static ItemSearchFieldBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSearchFieldBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast is valid only while this layout maps to this type.
        return (ItemSearchFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_field, root, attachToRoot, component);
    }
    public static ItemSearchFieldBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSearchFieldBinding inflate(final LayoutInflater inflater, final Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return (ItemSearchFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_field, null, false, component);
    }
    /**
     * Binds a view that is already inflated, without inflating again.
     */
    public static ItemSearchFieldBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_search_field layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemSearchFieldBinding bind(final View view, final Object component) {
        return (ItemSearchFieldBinding) ViewDataBinding.bind(component, view, R.layout.item_search_field);
    }
}
