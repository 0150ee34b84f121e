/*
 * Binds the assignee row's LinearLayout root and its two id'd children to the fields of
 * ItemAssigneeBinding. Construction maps the views into a three-slot array, passes slots 2 and 1
 * to the superclass, tags the root with this binding and marks it dirty. With no variables or
 * observed fields, each later rebind only resets the flag.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;

public class ItemAssigneeBindingImpl extends ItemAssigneeBinding  {
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public ItemAssigneeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 is the LinearLayout root, and 1 to 2 are the ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAssigneeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // imageViewCheck comes first in the superclass's parameters, so slot 2
        // (R.id.imageViewCheck) is passed before slot 1 (R.id.textViewAssignee).
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so the first executeBindings runs and
        // clears it to 0.
        this.invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
            sViewsWithIds = new SparseIntArray();
            ItemAssigneeBindingImpl.sViewsWithIds.put(R.id.textViewAssignee, 1);
            ItemAssigneeBindingImpl.sViewsWithIds.put(R.id.imageViewCheck, 2);
    }
    /**
     * Accepts any variable id without storing anything, since the layout declares none to hold.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    /**
     * localFieldCount is 0, so no field is observed and there is no change to react to.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    /**
     * The layout declares no variables, so there is nothing to apply beyond clearing the flag.
     */
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
