/*
 * Builds an ItemListMenuForProjectDetailViewBinding over a MaterialCardView root with two id'd
 * children. The public constructor maps the tree into three slots, and the private one passes
 * slots 1 and 2 to the superclass, tags the root with this binding and marks it dirty. The layout
 * declares no variables, so a rebind only clears mDirtyFlags.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;
import com.google.android.material.card.MaterialCardView;

public class ItemListMenuForProjectDetailViewBindingImpl extends ItemListMenuForProjectDetailViewBinding  {
    private long mDirtyFlags = -1L;
    private final MaterialCardView mboundView0;
    public ItemListMenuForProjectDetailViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 is the MaterialCardView root, and 1 to 2 are the ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListMenuForProjectDetailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matches the superclass's parameter order here: slot 1 is
        // R.id.linearLayoutProjectDetailMenu and slot 2 is R.id.textViewProjectMenu.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag((Object)null);
        // Stores this binding on the root, so DataBindingUtil.getBinding on that view can return
        // it.
        this.setRootTag(root);
        this.invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
            sViewsWithIds = new SparseIntArray();
            ItemListMenuForProjectDetailViewBindingImpl.sViewsWithIds.put(R.id.linearLayoutProjectDetailMenu, 1);
            ItemListMenuForProjectDetailViewBindingImpl.sViewsWithIds.put(R.id.textViewProjectMenu, 2);
    }
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    /**
     * Locked on this, like the writes in invalidateAll and executeBindings, so a flag set on one
     * thread is seen by a check on another.
     */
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
    /**
     * The layout declares no variables, so there is nothing to apply beyond clearing the flag.
     */
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
