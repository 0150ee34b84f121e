/*
 * Concrete binding for item_user_spent_time that resolves a MaterialCardView root and nine child
 * views once, in its constructor. mapBindings fills a ten-slot array whose indexes come from
 * sViewsWithIds, and the private constructor reorders those slots into the parent's alphabetical
 * parameters. With no variables or observed fields, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a single dirty bit.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.galvefen.R;

public class ItemUserSpentTimeBindingImpl extends ItemUserSpentTimeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; slots 1 to 9 are linearLayoutRootMyWork, swipeLayout,
        // bottom_wrapper, textViewEdit, textViewDelete, textViewUserName, textViewDate,
        // textViewSpentTime and textViewComment, for 10 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutRootMyWork, 1);
        sViewsWithIds.put(R.id.swipeLayout, 2);
        sViewsWithIds.put(R.id.bottom_wrapper, 3);
        sViewsWithIds.put(R.id.textViewEdit, 4);
        sViewsWithIds.put(R.id.textViewDelete, 5);
        sViewsWithIds.put(R.id.textViewUserName, 6);
        sViewsWithIds.put(R.id.textViewDate, 7);
        sViewsWithIds.put(R.id.textViewSpentTime, 8);
        sViewsWithIds.put(R.id.textViewComment, 9);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ItemUserSpentTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemUserSpentTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are rearranged to the superclass order: for example, bindings[3] (bottom_wrapper)
        // becomes bottomWrapper and bindings[9] becomes textViewComment. A new id needs both an
        // entry in the table above and a position here, and the slot count must grow with it.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.galvefen.commons.views.SwipeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // The card root is kept privately, not exposed as a field, and its plain tag is cleared
        // before setRootTag records this binding.
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written; clearing the flag is the whole binding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
