/*
 * Fills ItemCustomFieldBinding from an inflated row: mapBindings places the root LinearLayout in
 * slot 0 and the label and value views in slots 1 and 2 by the id table. The dirty flag is the
 * only state, and a rebind clears it without updating a view.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.galvefen.R;

public class ItemCustomFieldBindingImpl extends ItemCustomFieldBinding  {
    private long mDirtyFlags = -1L;
    public ItemCustomFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCustomFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is linearLayoutCustomField, so no separate root field is kept and its
        // tag is cleared through that field.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.linearLayoutCustomField.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
            // Label goes to slot 1 and value to slot 2, matching the casts in the constructor.
            sViewsWithIds = new SparseIntArray();
            ItemCustomFieldBindingImpl.sViewsWithIds.put(R.id.textViewFieldLbl, 1);
            ItemCustomFieldBindingImpl.sViewsWithIds.put(R.id.textViewFieldValue, 2);
    }
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports every variable id as accepted.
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
