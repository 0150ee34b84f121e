/*
 * Declares the typed view fields of the assignee row and the static factories that inflate
 * R.layout.item_assignee or attach a binding to a view that already holds it. Each overload
 * without a component argument fetches DataBindingUtil's default component and forwards to its
 * deprecated twin. The twin calls ViewDataBinding and casts the result to this type. A subclass
 * such as ItemAssigneeBindingImpl fills the two fields from the views it has mapped.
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
 * Typed holder for one pickable row of R.layout.item_assignee: the name and the check mark shown
 * on the selected row.
 */
public abstract class ItemAssigneeBinding extends ViewDataBinding {
    public final ImageView imageViewCheck;
    public final TextView textViewAssignee;
    /**
     * localFieldCount is the number of observed fields; ItemAssigneeBindingImpl passes 0.
     */
    protected ItemAssigneeBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView imageViewCheck, final TextView textViewAssignee) {
        super(bindingComponent, root, localFieldCount);
        this.imageViewCheck = imageViewCheck;
        this.textViewAssignee = textViewAssignee;
    }
    /**
     * root lends its layout parameters to the inflated row, and attachToRoot decides whether the
     * row is also added to root.
     */
    public static ItemAssigneeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAssigneeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemAssigneeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_assignee, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the layout_* attributes on the layout's root view have no parent
     * to apply to.
     */
    public static ItemAssigneeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAssigneeBinding inflate(final LayoutInflater inflater, final Object component) {
        return (ItemAssigneeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_assignee, null, false, component);
    }
    /**
     * The default component is looked up on each call, not kept by this class.
     */
    public static ItemAssigneeBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_assignee layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemAssigneeBinding bind(final View view, final Object component) {
        return (ItemAssigneeBinding) ViewDataBinding.bind(component, view, R.layout.item_assignee);
    }
}
