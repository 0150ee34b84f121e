/*
 * Declares the single CheckBox field of the member picker row and the static factories that
 * inflate R.layout.item_member_list or bind an existing copy of it. The overloads without a
 * component look up DataBindingUtil's default component and pass it to their deprecated twins,
 * which call ViewDataBinding and cast. ItemMemberListBindingImpl supplies the checkbox from its
 * mapped slot 1.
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
 * Typed holder for R.layout.item_member_list, whose only id is the checkBoxMember that carries the
 * member's name.
 */
public abstract class ItemMemberListBinding extends ViewDataBinding {
    public final CheckBox checkBoxMember;
    /**
     * localFieldCount is the number of observed fields; ItemMemberListBindingImpl passes 0.
     */
    protected ItemMemberListBinding(final Object bindingComponent, final View root, final int localFieldCount, final CheckBox checkBoxMember) {
        super(bindingComponent, root, localFieldCount);
        this.checkBoxMember = checkBoxMember;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the row.
     */
    public static ItemMemberListBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMemberListBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemMemberListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_member_list, root, attachToRoot, component);
    }
    public static ItemMemberListBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent means the row's root gets no parent layout parameters.
     */
    @Deprecated
    public static ItemMemberListBinding inflate(final LayoutInflater inflater, final Object component) {
        return (ItemMemberListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_member_list, null, false, component);
    }
    /**
     * view must already hold this layout.
     */
    public static ItemMemberListBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_member_list layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemMemberListBinding bind(final View view, final Object component) {
        return (ItemMemberListBinding) ViewDataBinding.bind(component, view, R.layout.item_member_list);
    }
}
