/*
 * Wraps an inflated loader footer whose root is a LinearLayout. mapBindings fills a two-entry
 * array, and the private constructor hands slot 1 to the parent as progressBarLoader. mDirtyFlags,
 * guarded by this, is set by invalidateAll and cleared by executeBindings; with no variables, that
 * is all binding does.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;

public class ItemProgessBarBindingImpl extends ItemProgessBarBinding  {
    /**
     * -1 makes hasPendingBindings true from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root is held only to clear its tag.
     */
    private final LinearLayout mboundView0;
    public ItemProgessBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: 0 is the LinearLayout root, and 1 is R.id.progressBarLoader.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemProgessBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields; slot 1 must be a ProgressBar, or the cast fails.
        super(bindingComponent, root, 0, (ProgressBar) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        // Called last, once the root tag is set, so the scheduled rebind sees a complete binding.
        this.invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
            sViewsWithIds = new SparseIntArray();
            ItemProgessBarBindingImpl.sViewsWithIds.put(R.id.progressBarLoader, 1);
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
        // Requested outside the lock, after the flag is set.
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
