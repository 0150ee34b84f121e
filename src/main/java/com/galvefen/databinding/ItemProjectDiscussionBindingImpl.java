/*
 * Wraps an inflated discussion card. mapBindings walks the tree into a nine-entry array, and the
 * private constructor casts the entries into the parent's fields, including the SwipeLayout.
 * mDirtyFlags, locked on this, is the only state: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it. No variables exist, so nothing else is applied.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;
import com.galvefen.commons.views.SwipeLayout;
import com.google.android.material.card.MaterialCardView;

public class ItemProjectDiscussionBindingImpl extends ItemProjectDiscussionBinding  {
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings, even before invalidateAll
     * narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Held only so the card's tag can be cleared.
     */
    private final MaterialCardView mboundView0;
    public ItemProjectDiscussionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: 0 is the MaterialCardView root, and 1 to 8 are the ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemProjectDiscussionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameters: linearLayoutDiscussion takes
        // bindings[4], swipeLayout bindings[1], and textViewEdit bindings[2]. The table lists the
        // swipe layout first, then the two action views, then the surface and its texts. A cast
        // type that does not match the layout throws ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (SwipeLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[7]);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        // Last step, so the rebind it schedules sees the views and root tag in place.
        this.invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
            sViewsWithIds = new SparseIntArray();
            // Values are slot indexes for mapBindings, and 0 is reserved for the root.
            ItemProjectDiscussionBindingImpl.sViewsWithIds.put(R.id.swipeLayout, 1);
            ItemProjectDiscussionBindingImpl.sViewsWithIds.put(R.id.textViewEdit, 2);
            ItemProjectDiscussionBindingImpl.sViewsWithIds.put(R.id.textViewDelete, 3);
            ItemProjectDiscussionBindingImpl.sViewsWithIds.put(R.id.linearLayoutDiscussion, 4);
            ItemProjectDiscussionBindingImpl.sViewsWithIds.put(R.id.textViewTitle, 5);
            ItemProjectDiscussionBindingImpl.sViewsWithIds.put(R.id.textViewDescription, 6);
            ItemProjectDiscussionBindingImpl.sViewsWithIds.put(R.id.textViewUserName, 7);
            ItemProjectDiscussionBindingImpl.sViewsWithIds.put(R.id.textViewDate, 8);
    }
    /**
     * Returns true for any id even though there is nothing to store.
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
        // Requested outside the lock, once the flag has been set.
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
