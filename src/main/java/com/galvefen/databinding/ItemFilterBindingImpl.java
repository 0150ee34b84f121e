/*
 * Fills ItemFilterBinding from an inflated row: mapBindings puts the root LinearLayout in slot 0
 * and the checkbox in slot 1 by the id table. The dirty flag is the only state, and a rebind
 * clears it without touching the checkbox.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.galvefen.R;

public class ItemFilterBindingImpl extends ItemFilterBinding  {
    /**
     * Starts at -1 so a rebind counts as pending; invalidateAll sets it to 1 and executeBindings
     * returns it to 0.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public ItemFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag that mapBindings read, before setRootTag records this binding on
        // root.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
            sViewsWithIds = new SparseIntArray();
            ItemFilterBindingImpl.sViewsWithIds.put(R.id.checkBoxFilterRow, 1);
    }
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields exist, so every change is reported as unhandled.
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
