/*
 * Holds the four id'd views of the activity-feed entry layout R.layout.item_footer as public final
 * fields and supplies static inflate and bind factories for it. The constructor sets each field
 * once, from views a subclass has already found; ItemFooterBindingImpl supplies them from its
 * mapped slots. Each factory without a component argument forwards the default component to its
 * deprecated twin, which calls ViewDataBinding and casts.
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
 * Typed holder for one activity-feed entry (R.layout.item_footer).
 */
public abstract class ItemFooterBinding extends ViewDataBinding {
    public final LinearLayout linearLayoutActivity;
    public final TextView textViewDescription;
    public final TextView textViewSubject;
    public final TextView textViewTime;
    /**
     * Parameters follow the alphabetical order of the field names, not the layout's id order, so
     * ItemFooterBindingImpl passes textViewDescription from slot 3 ahead of textViewSubject from
     * slot 2.
     */
    protected ItemFooterBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout linearLayoutActivity, final TextView textViewDescription, final TextView textViewSubject, final TextView textViewTime) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayoutActivity = linearLayoutActivity;
        this.textViewDescription = textViewDescription;
        this.textViewSubject = textViewSubject;
        this.textViewTime = textViewTime;
    }
    /**
     * With attachToRoot false, the entry only takes root's layout parameters; with true it is also
     * added to root.
     */
    public static ItemFooterBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFooterBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_footer, root, attachToRoot, component);
    }
    public static ItemFooterBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent with attachToRoot false leaves the entry detached until the caller adds it.
     */
    @Deprecated
    public static ItemFooterBinding inflate(final LayoutInflater inflater, final Object component) {
        return (ItemFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_footer, null, false, component);
    }
    public static ItemFooterBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_footer layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemFooterBinding bind(final View view, final Object component) {
        return (ItemFooterBinding) ViewDataBinding.bind(component, view, R.layout.item_footer);
    }
}
