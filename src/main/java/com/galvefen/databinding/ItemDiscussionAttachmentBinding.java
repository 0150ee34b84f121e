/*
 * Holds five views of the item_discussion_attachment layout, two ImageViews, a file-row
 * LinearLayout and author and file-name TextViews, as final fields. Static inflate and bind
 * methods create the holder; the forms without a component pass DataBindingUtil's default
 * component to their deprecated overloads, which call ViewDataBinding with
 * R.layout.item_discussion_attachment and cast the result to this type.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galvefen.R;

public abstract class ItemDiscussionAttachmentBinding extends ViewDataBinding {
    public final ImageView imageViewClose;
    public final ImageView imageViewPlaceHolder;
    public final LinearLayout linearLayoutFileRow;
    public final TextView textViewAuthorName;
    public final TextView textViewFileName;
    /**
     * Views arrive in alphabetical field order, not tree order; the subclass maps its array slots
     * onto this order, so imageViewClose comes first though its slot is the last.
     */
    protected ItemDiscussionAttachmentBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView imageViewClose, final ImageView imageViewPlaceHolder, final LinearLayout linearLayoutFileRow, final TextView textViewAuthorName, final TextView textViewFileName) {
        super(bindingComponent, root, localFieldCount);
        this.imageViewClose = imageViewClose;
        this.imageViewPlaceHolder = imageViewPlaceHolder;
        this.linearLayoutFileRow = linearLayoutFileRow;
        this.textViewAuthorName = textViewAuthorName;
        this.textViewFileName = textViewFileName;
    }
    /**
     * With attachToRoot true the row is added to root; otherwise root only lends layout
     * parameters.
     */
    public static ItemDiscussionAttachmentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDiscussionAttachmentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (ItemDiscussionAttachmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_discussion_attachment, root, attachToRoot, component);
    }
    /**
     * Inflates detached, with no parent to supply layout parameters.
     */
    public static ItemDiscussionAttachmentBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDiscussionAttachmentBinding inflate(final LayoutInflater inflater, final Object component) {
        return (ItemDiscussionAttachmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_discussion_attachment, null, false, component);
    }
    /**
     * Wraps a view already inflated from item_discussion_attachment instead of creating one.
     */
    public static ItemDiscussionAttachmentBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDiscussionAttachmentBinding bind(final View view, final Object component) {
        return (ItemDiscussionAttachmentBinding) ViewDataBinding.bind(component, view, R.layout.item_discussion_attachment);
    }
}
