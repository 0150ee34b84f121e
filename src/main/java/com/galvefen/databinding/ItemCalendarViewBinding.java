/*
 * Holds the views of the item_calendar_view layout, a project-name and a subject TextView, as
 * final fields. Static inflate and bind methods create or attach the holder; each form without a
 * component passes DataBindingUtil's default component to its deprecated overload, which calls
 * ViewDataBinding with R.layout.item_calendar_view and casts the result to this type.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galvefen.R;

public abstract class ItemCalendarViewBinding extends ViewDataBinding {
    public final TextView textViewProjectName;
    public final TextView textViewSubject;
    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields; the views arrive
     * already located by the subclass.
     */
    protected ItemCalendarViewBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView textViewProjectName, final TextView textViewSubject) {
        super(bindingComponent, root, localFieldCount);
        this.textViewProjectName = textViewProjectName;
        this.textViewSubject = textViewSubject;
    }
    /**
     * With attachToRoot true the new row is added to root; with false, root only supplies layout
     * parameters.
     */
    public static ItemCalendarViewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCalendarViewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemCalendarViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_calendar_view, root, attachToRoot, component);
    }
    public static ItemCalendarViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCalendarViewBinding inflate(final LayoutInflater inflater, final Object component) {
        return (ItemCalendarViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_calendar_view, null, false, component);
    }
    /**
     * Wraps a view already inflated from item_calendar_view rather than inflating a new one.
     */
    public static ItemCalendarViewBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCalendarViewBinding bind(final View view, final Object component) {
        return (ItemCalendarViewBinding) ViewDataBinding.bind(component, view, R.layout.item_calendar_view);
    }
}
