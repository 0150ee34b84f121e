/*
 * Concrete binding for fragment_home. The public constructor has ViewDataBinding walk the inflated
 * tree once and fill a nine-slot array using the id table. The private constructor then hands
 * those slots to the superclass fields. The layout has no variables or observed fields, so the
 * dirty-flag handling only records whether a rebind is pending.
 */
package com.galvefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;
import com.galvefen.commons.views.CircleImageView;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {
    /**
     * All bits are set (-1), so hasPendingBindings reports true from construction until
     * executeBindings first clears the flag.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: 0 is the LinearLayout root, and 1 to 8 are the ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by the index sViewsWithIds gives each id, not by argument position. For
        // example, textViewUserName is slot 2 but is passed last, because the superclass takes its
        // views in alphabetical order.
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[8], (LinearLayout) bindings[6], (LinearLayout) bindings[4], (RelativeLayout) bindings[7], (TextView) bindings[3], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root, so
        // DataBindingUtil can look the binding up from the view later.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    /**
     * The layout has no include tags, so mapBindings gets no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
            sViewsWithIds = new SparseIntArray();
            FragmentHomeBindingImpl.sViewsWithIds.put(R.id.imageViewAvatar, 1);
            FragmentHomeBindingImpl.sViewsWithIds.put(R.id.textViewUserName, 2);
            FragmentHomeBindingImpl.sViewsWithIds.put(R.id.textViewToDayDate, 3);
            FragmentHomeBindingImpl.sViewsWithIds.put(R.id.linearLayoutProjectType, 4);
            FragmentHomeBindingImpl.sViewsWithIds.put(R.id.linearLayoutActiveProject, 5);
            FragmentHomeBindingImpl.sViewsWithIds.put(R.id.linearLayoutCompleteProject, 6);
            FragmentHomeBindingImpl.sViewsWithIds.put(R.id.relativeLayoutActivity, 7);
            FragmentHomeBindingImpl.sViewsWithIds.put(R.id.linearLayoutActivity, 8);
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
    /**
     * The layout declares no variables, so there is nothing to apply beyond clearing the flag.
     */
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
