/*
 * Builds ItemCommentBinding from an inflated comment row: mapBindings collects nine views by the
 * id table, the root MaterialCardView fills slot 0, and the constructor passes the other eight to
 * the parent in its parameter order. The dirty flag is the only state; invalidateAll sets it and
 * queues a rebind, and executeBindings clears it without updating a view, since the layout has no
 * variables or observed fields.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.galvefen.R;
import com.galvefen.commons.views.SwipeLayout;
import com.google.android.material.card.MaterialCardView;

public class ItemCommentBindingImpl extends ItemCommentBinding  {
    private long mDirtyFlags = -1L;
    private final MaterialCardView mboundView0;
    public ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the card root plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order differs from parameter order: bindings[2], listed under R.id.bottom_wrapper,
        // becomes bottomWrapper and bindings[1] becomes swipeLayout, so a new id must be added
        // both to the table and to this call.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (LinearLayout) bindings[5], (SwipeLayout) bindings[1], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[6]);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
            // Slots 1 to 8 follow the order of these puts; mapBindings stores each found view at
            // its slot.
            sViewsWithIds = new SparseIntArray();
            ItemCommentBindingImpl.sViewsWithIds.put(R.id.swipeLayout, 1);
            ItemCommentBindingImpl.sViewsWithIds.put(R.id.bottom_wrapper, 2);
            ItemCommentBindingImpl.sViewsWithIds.put(R.id.textViewEdit, 3);
            ItemCommentBindingImpl.sViewsWithIds.put(R.id.textViewDelete, 4);
            ItemCommentBindingImpl.sViewsWithIds.put(R.id.mainView, 5);
            ItemCommentBindingImpl.sViewsWithIds.put(R.id.textViewName, 6);
            ItemCommentBindingImpl.sViewsWithIds.put(R.id.textViewDate, 7);
            ItemCommentBindingImpl.sViewsWithIds.put(R.id.textViewMessage, 8);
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
