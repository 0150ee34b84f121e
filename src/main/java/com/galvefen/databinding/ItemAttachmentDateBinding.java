/*
 * Declares the single TextView field of the attachment date header, plus static factories that
 * inflate R.layout.item_attachment_date or attach to a copy already inflated. The overloads
 * without a component use DataBindingUtil's default one and delegate to the deprecated overloads
 * that take it. All of them go through ViewDataBinding and cast the result to this type, so the
 * layout must map to a subclass of this class.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;

/**
 * Typed holder for the date header row R.layout.item_attachment_date. textViewHeader is the
 * layout's root view, not a child.
 */
public abstract class ItemAttachmentDateBinding extends ViewDataBinding {
    public final TextView textViewHeader;
    protected ItemAttachmentDateBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView textViewHeader) {
        super(bindingComponent, root, localFieldCount);
        this.textViewHeader = textViewHeader;
    }
    /**
     * attachToRoot true adds the header to root; false only borrows root's layout parameters and
     * leaves the caller to add the view.
     */
    public static ItemAttachmentDateBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAttachmentDateBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemAttachmentDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_attachment_date, root, attachToRoot, component);
    }
    /**
     * Passes a null parent and false, so the header's root gets no layout parameters from a
     * parent.
     */
    public static ItemAttachmentDateBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAttachmentDateBinding inflate(final LayoutInflater inflater, final Object component) {
        return (ItemAttachmentDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_attachment_date, null, false, component);
    }
    /**
     * Only reads the given view; it must already hold the item_attachment_date layout.
     */
    public static ItemAttachmentDateBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_attachment_date layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemAttachmentDateBinding bind(final View view, final Object component) {
        return (ItemAttachmentDateBinding) ViewDataBinding.bind(component, view, R.layout.item_attachment_date);
    }
}
