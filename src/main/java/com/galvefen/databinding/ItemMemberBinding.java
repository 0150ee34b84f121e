/*
 * Declares the public fields of the project member row (user name, roles and delete icon) and the
 * static factories that inflate R.layout.item_member or bind a view that already holds it. The
 * constructor stores the views a subclass has found, and ItemMemberBindingImpl supplies them from
 * its mapped slots. Every overload without a component takes DataBindingUtil's default one and
 * defers to its deprecated twin, which calls ViewDataBinding and casts the result.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;

/**
 * Typed holder for one project member row (R.layout.item_member): name, roles and delete button.
 */
public abstract class ItemMemberBinding extends ViewDataBinding {
    public final ImageView imageViewDelete;
    public final TextView textViewRoles;
    public final TextView textViewUser;
    /**
     * Parameters are in alphabetical field order (delete, roles, user), the reverse of the slot
     * order 3, 2, 1 that ItemMemberBindingImpl passes.
     */
    protected ItemMemberBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView imageViewDelete, final TextView textViewRoles, final TextView textViewUser) {
        super(bindingComponent, root, localFieldCount);
        this.imageViewDelete = imageViewDelete;
        this.textViewRoles = textViewRoles;
        this.textViewUser = textViewUser;
    }
    /**
     * attachToRoot false lets root supply layout parameters without adding the row to it.
     */
    public static ItemMemberBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMemberBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_member, root, attachToRoot, component);
    }
    public static ItemMemberBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, the row's root view gets no layout parameters from the inflater.
     */
    @Deprecated
    public static ItemMemberBinding inflate(final LayoutInflater inflater, final Object component) {
        return (ItemMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_member, null, false, component);
    }
    public static ItemMemberBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_member layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemMemberBinding bind(final View view, final Object component) {
        return (ItemMemberBinding) ViewDataBinding.bind(component, view, R.layout.item_member);
    }
}
