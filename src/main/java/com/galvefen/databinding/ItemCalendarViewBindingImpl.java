/*
 * Fills ItemCalendarViewBinding from an inflated row: mapBindings walks the views into a
 * three-slot array, the root LinearLayout takes slot 0 and the two TextViews take the slots set in
 * the id table. With no variables or observed fields, the dirty flag is the only state, and a
 * rebind clears it without touching a view.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.galvefen.R;

public class ItemCalendarViewBindingImpl extends ItemCalendarViewBinding  {
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public ItemCalendarViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCalendarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes textViewProjectName and slot 2 textViewSubject, following the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
            sViewsWithIds = new SparseIntArray();
            ItemCalendarViewBindingImpl.sViewsWithIds.put(2131362417, 1);
            ItemCalendarViewBindingImpl.sViewsWithIds.put(R.id.textViewSubject, 2);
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
