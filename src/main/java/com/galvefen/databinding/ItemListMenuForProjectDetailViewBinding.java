/*
 * Exposes the project menu entry's container and label as public final fields. Static factories
 * inflate R.layout.item_list_menu_for_project_detail_view or bind a copy that already exists. Each
 * non-deprecated factory fetches DataBindingUtil's default component and forwards to the
 * deprecated overload with the same view arguments; that overload calls ViewDataBinding and casts
 * the result. A subclass such as ItemListMenuForProjectDetailViewBindingImpl passes the views it
 * has found to the constructor.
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
 * Typed holder for one project menu entry (R.layout.item_list_menu_for_project_detail_view).
 */
public abstract class ItemListMenuForProjectDetailViewBinding extends ViewDataBinding {
    public final LinearLayout linearLayoutProjectDetailMenu;
    public final TextView textViewProjectMenu;
    /**
     * The arguments are stored without checks; the subclass casts them from its mapped slots
     * before calling this.
     */
    protected ItemListMenuForProjectDetailViewBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout linearLayoutProjectDetailMenu, final TextView textViewProjectMenu) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayoutProjectDetailMenu = linearLayoutProjectDetailMenu;
        this.textViewProjectMenu = textViewProjectMenu;
    }
    /**
     * A non-null root with attachToRoot false keeps root's layout parameters without adding the
     * view to it.
     */
    public static ItemListMenuForProjectDetailViewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemListMenuForProjectDetailViewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemListMenuForProjectDetailViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_list_menu_for_project_detail_view, root, attachToRoot, component);
    }
    public static ItemListMenuForProjectDetailViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent and false give the entry no parent layout parameters and leave it unattached.
     */
    @Deprecated
    public static ItemListMenuForProjectDetailViewBinding inflate(final LayoutInflater inflater, final Object component) {
        return (ItemListMenuForProjectDetailViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_list_menu_for_project_detail_view, null, false, component);
    }
    /**
     * Takes a view that already holds this layout and uses the default component, looked up on
     * every call.
     */
    public static ItemListMenuForProjectDetailViewBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_list_menu_for_project_detail_view layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemListMenuForProjectDetailViewBinding bind(final View view, final Object component) {
        return (ItemListMenuForProjectDetailViewBinding) ViewDataBinding.bind(component, view, R.layout.item_list_menu_for_project_detail_view);
    }
}
