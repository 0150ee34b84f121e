/*
 * Exposes the four views of a search-hit row as public final fields and offers static factories.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * forms. Those forms inflate or bind R.layout.item_search_result through ViewDataBinding and cast
 * the result. The protected constructor stores the views a subclass has already located.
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
 * Typed holder for one search hit (R.layout.item_search_result).
 */
public abstract class ItemSearchResultBinding extends ViewDataBinding {
    /**
     * All four fields are final and set only by the constructor.
     */
    public final LinearLayout linearLayoutRootSearch;
    public final TextView textViewDateTime;
    public final TextView textViewDescription;
    public final TextView textViewTitle;
    /**
     * localFieldCount is the count of observable fields; ItemSearchResultBindingImpl passes 0.
     */
    protected ItemSearchResultBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout linearLayoutRootSearch, final TextView textViewDateTime, final TextView textViewDescription, final TextView textViewTitle) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayoutRootSearch = linearLayoutRootSearch;
        this.textViewDateTime = textViewDateTime;
        this.textViewDescription = textViewDescription;
        this.textViewTitle = textViewTitle;
    }
    /**
     * With attachToRoot false, root only provides layout params and the row stays detached.
     */
    public static ItemSearchResultBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSearchResultBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast holds only while this layout id is bound to this type.
        return (ItemSearchResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_result, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so no container layout params apply.
     */
    public static ItemSearchResultBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSearchResultBinding inflate(final LayoutInflater inflater, final Object component) {
        // Equivalent to the four-argument inflate with root null and attachToRoot false.
        return (ItemSearchResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_result, null, false, component);
    }
    /**
     * Wraps an existing view rather than inflating a new one.
     */
    public static ItemSearchResultBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_search_result layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemSearchResultBinding bind(final View view, final Object component) {
        return (ItemSearchResultBinding) ViewDataBinding.bind(component, view, R.layout.item_search_result);
    }
}
