/*
 * Wires a layout whose single bound view is a header TextView: the constructor finds it, clears
 * its tag, marks the root with this binding and queues a rebind, and the rebind only resets the
 * dirty flag because nothing is bound to data.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ItemAttachmentDateBindingImpl extends ItemAttachmentDateBinding  {
    /**
     * Starts at -1 so a rebind counts as pending; invalidateAll sets it to 1 and executeBindings
     * returns it to 0.
     */
    private long mDirtyFlags = -1L;
    public ItemAttachmentDateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array with no id table, and slot 0 becomes textViewHeader.
        super(bindingComponent, root, 0, (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0]);
        this.textViewHeader.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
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
