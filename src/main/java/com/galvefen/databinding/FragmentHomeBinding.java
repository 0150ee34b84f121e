/*
 * Exposes the eight id-bearing views of R.layout.fragment_home as final fields, plus static
 * factories that either inflate that layout or attach to a root that is already inflated. Each
 * three-argument or one-argument factory forwards to its deprecated twin, passing
 * DataBindingUtil's default component. The twin asks ViewDataBinding to build the binding for the
 * layout id and casts the result to this type. The fields are set once, by the protected
 * constructor that a subclass calls with the views it found.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;
import com.galvefen.commons.views.CircleImageView;

/**
 * Typed holder for the own ids of R.layout.fragment_home. HomeFragment inflates the layout with a
 * plain inflater and looks views up by id, so this binding is only made through DataBindingUtil.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final CircleImageView imageViewAvatar;
    public final LinearLayout linearLayoutActiveProject;
    public final LinearLayout linearLayoutActivity;
    public final LinearLayout linearLayoutCompleteProject;
    public final LinearLayout linearLayoutProjectType;
    public final RelativeLayout relativeLayoutActivity;
    public final TextView textViewToDayDate;
    public final TextView textViewUserName;
    /**
     * Parameters after localFieldCount follow the fields' alphabetical order, so a subclass must
     * pass each view in exactly that position. A swap still compiles whenever the types match, for
     * example the two TextViews textViewToDayDate and textViewUserName.
     */
    protected FragmentHomeBinding(final Object bindingComponent, final View root, final int localFieldCount, final CircleImageView imageViewAvatar, final LinearLayout linearLayoutActiveProject, final LinearLayout linearLayoutActivity, final LinearLayout linearLayoutCompleteProject, final LinearLayout linearLayoutProjectType, final RelativeLayout relativeLayoutActivity, final TextView textViewToDayDate, final TextView textViewUserName) {
        // localFieldCount is how many observable fields the base class tracks for changes;
        // FragmentHomeBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.imageViewAvatar = imageViewAvatar;
        this.linearLayoutActiveProject = linearLayoutActiveProject;
        this.linearLayoutActivity = linearLayoutActivity;
        this.linearLayoutCompleteProject = linearLayoutCompleteProject;
        this.linearLayoutProjectType = linearLayoutProjectType;
        this.relativeLayoutActivity = relativeLayoutActivity;
        this.textViewToDayDate = textViewToDayDate;
        this.textViewUserName = textViewUserName;
    }
    public static FragmentHomeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // root and attachToRoot are passed to inflation unchanged. With attachToRoot false, the
        // root only supplies layout params, and the caller adds the view itself.
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }
    public static FragmentHomeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding inflate(final LayoutInflater inflater, final Object component) {
        // There is no parent and no attaching, so the returned binding's root stays detached until
        // the caller adds it to a container.
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }
    public static FragmentHomeBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an fragment_home layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static FragmentHomeBinding bind(final View view, final Object component) {
        return (FragmentHomeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home);
    }
}
