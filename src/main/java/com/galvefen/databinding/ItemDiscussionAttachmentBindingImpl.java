/*
 * Builds ItemDiscussionAttachmentBinding from an inflated row: mapBindings gathers six views by
 * the id table, the root MaterialCardView takes slot 0, and the constructor reorders the other
 * five into the parent's parameters. The dirty flag is the only state; invalidateAll sets it and
 * queues a rebind, and executeBindings clears it without updating a view.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.galvefen.R;
import com.google.android.material.card.MaterialCardView;

public class ItemDiscussionAttachmentBindingImpl extends ItemDiscussionAttachmentBinding  {
    private long mDirtyFlags = -1L;
    private final MaterialCardView mboundView0;
    public ItemDiscussionAttachmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the card root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes imageViewClose and slot 1 linearLayoutFileRow; each cast must match the
        // slot set in the static table.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
            // Slots 1 to 5 follow the order of these puts, and mapBindings stores each found view
            // at its slot.
            sViewsWithIds = new SparseIntArray();
            ItemDiscussionAttachmentBindingImpl.sViewsWithIds.put(R.id.linearLayoutFileRow, 1);
            ItemDiscussionAttachmentBindingImpl.sViewsWithIds.put(R.id.imageViewPlaceHolder, 2);
            ItemDiscussionAttachmentBindingImpl.sViewsWithIds.put(R.id.textViewFileName, 3);
            ItemDiscussionAttachmentBindingImpl.sViewsWithIds.put(R.id.textViewAuthorName, 4);
            ItemDiscussionAttachmentBindingImpl.sViewsWithIds.put(2131362072, 5);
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
