/*
 * Exposes the eight id-bearing views of R.layout.item_active_project as final fields, with
 * factories that inflate the layout with or without a parent, or bind an existing root. The
 * non-deprecated factories fill in DataBindingUtil's default component and forward. The deprecated
 * ones call ViewDataBinding with the layout id and cast the result. The protected constructor is
 * the only place the fields are assigned; a subclass calls it and supplies the views in
 * alphabetical field order.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;

/**
 * Typed holder for one active-project row (R.layout.item_active_project): name, type, progress,
 * hours and the create-task / add-people actions.
 */
public abstract class ItemActiveProjectBinding extends ViewDataBinding {
    public final LinearLayout linearLayoutAddPeople;
    public final LinearLayout linearLayoutCreateTask;
    public final LinearLayout linearLayoutRootMyWork;
    public final ProgressBar progressBarStatus;
    public final TextView textViewActiveHours;
    public final TextView textViewProgress;
    public final TextView textViewProjectName;
    public final TextView textViewProjectType;
    /**
     * Three parameters are LinearLayouts and four are TextViews, so passing views out of order
     * still compiles. Callers must match this parameter order exactly.
     */
    protected ItemActiveProjectBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout linearLayoutAddPeople, final LinearLayout linearLayoutCreateTask, final LinearLayout linearLayoutRootMyWork, final ProgressBar progressBarStatus, final TextView textViewActiveHours, final TextView textViewProgress, final TextView textViewProjectName, final TextView textViewProjectType) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayoutAddPeople = linearLayoutAddPeople;
        this.linearLayoutCreateTask = linearLayoutCreateTask;
        this.linearLayoutRootMyWork = linearLayoutRootMyWork;
        this.progressBarStatus = progressBarStatus;
        this.textViewActiveHours = textViewActiveHours;
        this.textViewProgress = textViewProgress;
        this.textViewProjectName = textViewProjectName;
        this.textViewProjectType = textViewProjectType;
    }
    public static ItemActiveProjectBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // A parent given with attachToRoot false lets the row take its layout params from that
        // parent without being added to it; attaching is left to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemActiveProjectBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemActiveProjectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_active_project, root, attachToRoot, component);
    }
    public static ItemActiveProjectBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemActiveProjectBinding inflate(final LayoutInflater inflater, final Object component) {
        // The layout is inflated with no parent, so layout params declared on its root are not
        // resolved against any container.
        return (ItemActiveProjectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_active_project, null, false, component);
    }
    public static ItemActiveProjectBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_active_project layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemActiveProjectBinding bind(final View view, final Object component) {
        return (ItemActiveProjectBinding) ViewDataBinding.bind(component, view, R.layout.item_active_project);
    }
}
