/*
 * Wraps an inflated task-row card. mapBindings fills a nine-entry array from the id table, and the
 * private constructor casts each entry into the parent's fields. mDirtyFlags is the only state: it
 * is set by invalidateAll and cleared by executeBindings, both under a lock on this. The layout
 * has no variables, so binding is only this flag cycle.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;
import com.google.android.material.card.MaterialCardView;

public class ItemProductTaskBindingImpl extends ItemProductTaskBinding  {
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings, even before invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * The card root is held only so its tag can be cleared.
     */
    private final MaterialCardView mboundView0;
    public ItemProductTaskBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: 0 is the MaterialCardView root, and 1 to 8 are the ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemProductTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent constructor's parameters, not the id table: progressBarStatus
        // gets bindings[7] and textViewTaskId gets bindings[2]. The cast types must match the
        // views in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ProgressBar) bindings[7], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        // Runs after the root tag is set, so the rebind it requests finds a finished binding.
        this.invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
            sViewsWithIds = new SparseIntArray();
            // The numbers are slot indexes in the mapBindings array, and 0 is the root.
            ItemProductTaskBindingImpl.sViewsWithIds.put(R.id.linearLayoutRootMyWork, 1);
            ItemProductTaskBindingImpl.sViewsWithIds.put(R.id.textViewTaskId, 2);
            ItemProductTaskBindingImpl.sViewsWithIds.put(R.id.textViewTracker, 3);
            ItemProductTaskBindingImpl.sViewsWithIds.put(R.id.textViewStatus, 4);
            ItemProductTaskBindingImpl.sViewsWithIds.put(R.id.textViewSubject, 5);
            ItemProductTaskBindingImpl.sViewsWithIds.put(R.id.textViewPriority, 6);
            ItemProductTaskBindingImpl.sViewsWithIds.put(R.id.progressBarStatus, 7);
            ItemProductTaskBindingImpl.sViewsWithIds.put(R.id.textViewProgress, 8);
    }
    /**
     * Reports true for any id, although the layout declares no variable to store.
     */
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
        // The rebind is requested outside the lock, once the flag has been written.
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
