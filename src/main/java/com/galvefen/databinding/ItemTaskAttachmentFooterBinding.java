/*
 * Exposes the views of an attachment row as public final fields: close icon, files container,
 * author and file name. The static inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms. Those forms inflate or bind
 * R.layout.item_task_attachment_footer through ViewDataBinding and cast the result to this type.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvefen.R;

/**
 * Typed holder for one attachment row under a date header (R.layout.item_task_attachment_footer).
 */
public abstract class ItemTaskAttachmentFooterBinding extends ViewDataBinding {
    /**
     * All four fields are final and assigned once, in the constructor.
     */
    public final ImageView imageViewClose;
    public final LinearLayout linearLayoutFiles;
    public final TextView textViewAuthor;
    public final TextView textViewFileName;
    /**
     * localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected ItemTaskAttachmentFooterBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView imageViewClose, final LinearLayout linearLayoutFiles, final TextView textViewAuthor, final TextView textViewFileName) {
        super(bindingComponent, root, localFieldCount);
        this.imageViewClose = imageViewClose;
        this.linearLayoutFiles = linearLayoutFiles;
        this.textViewAuthor = textViewAuthor;
        this.textViewFileName = textViewFileName;
    }
    /**
     * attachToRoot false uses root only for layout params and does not add the row to it.
     */
    public static ItemTaskAttachmentFooterBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTaskAttachmentFooterBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast is valid only while this layout id maps to this binding type.
        return (ItemTaskAttachmentFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_task_attachment_footer, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so no container layout params are applied.
     */
    public static ItemTaskAttachmentFooterBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTaskAttachmentFooterBinding inflate(final LayoutInflater inflater, final Object component) {
        // Same as the four-argument inflate with root null and attachToRoot false.
        return (ItemTaskAttachmentFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_task_attachment_footer, null, false, component);
    }
    /**
     * Binds an already inflated view instead of inflating a new one.
     */
    public static ItemTaskAttachmentFooterBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an item_task_attachment_footer layout, because the result is cast to
     * this type.
     */
    @Deprecated
    public static ItemTaskAttachmentFooterBinding bind(final View view, final Object component) {
        return (ItemTaskAttachmentFooterBinding) ViewDataBinding.bind(component, view, R.layout.item_task_attachment_footer);
    }
}
