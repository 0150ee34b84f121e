/*
 * Displays discussion attachments as data-bound rows, each with an image loaded through
 * Utils.displayImageForDiscussion, the file name and an author label. onCreateViewHolder inflates
 * a row and wraps its binding in a BindingHolder, and onBindViewHolder fills it from the list
 * entry at that position. Two optional callbacks, registered through itemClickListener and
 * itemDeleteClickListener, are handed the row position when the row or its close icon is tapped.
 */
package com.galvefen.ui.discussion_details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.BindingHolder;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.databinding.ItemDiscussionAttachmentBinding;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.Discussion.AttachmentModel;

class DiscussionAttachmentAdapter(private val context: Context, attachmentModelList: List<AttachmentModel>) : RecyclerView.Adapter<BindingHolder<out ItemDiscussionAttachmentBinding>>() {
    /**
     * Assigned in init to the list passed in without copying, so the adapter reads the caller's
     * list; later changes to it show only after the caller notifies the adapter.
     */
    private val attachmentModelList: List<AttachmentModel>
    /**
     * Null until itemClickListener is called; taps on a row are ignored while it stays null.
     */
    private var recyclerViewItemClick: RecyclerViewItemClick? = null
    private var recyclerViewDeleteAttachment: RecyclerViewItemClick? = null

    init {
        this.attachmentModelList = attachmentModelList
    }

    override fun getItemCount(): Int {
        return attachmentModelList.size
    }

    fun itemClickListener(recyclerViewItemClick: RecyclerViewItemClick) {
        this.recyclerViewItemClick = recyclerViewItemClick
    }

    fun itemDeleteClickListener(recyclerViewItemClick: RecyclerViewItemClick) {
        recyclerViewDeleteAttachment = recyclerViewItemClick
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingHolder<out ItemDiscussionAttachmentBinding>, position: Int) {
        val binding = holder.binding
        Utils.displayImageForDiscussion(attachmentModelList[position].url, binding.imageViewPlaceHolder)
        binding.textViewFileName.text = attachmentModelList[position].filename
        // Client users see the author's role and everyone else the author's name, so the label
        // reads "by " followed by one of them.
        binding.textViewAuthorName.text = "by " +
                if (BaseApplication.userPreference.isClient) attachmentModelList[position].author.role
                else attachmentModelList[position].author.name
        // The field is read when the tap happens, not at bind time, so a listener registered after
        // rows are bound still gets their clicks.
        binding.linearLayoutFileRow.setOnClickListener { v -> if (recyclerViewItemClick != null) recyclerViewItemClick!!.onItemClick(position, v) }
        binding.imageViewClose.setOnClickListener { v -> if (recyclerViewDeleteAttachment != null) recyclerViewDeleteAttachment!!.onItemClick(position, v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<ItemDiscussionAttachmentBinding> {
        // The inflated binding is untyped and is cast to ItemDiscussionAttachmentBinding below,
        // which holds only while item_discussion_attachment generates that binding class.
        val binding = DataBindingUtil.inflate<ViewDataBinding?>(
                LayoutInflater.from(parent.context), R.layout.item_discussion_attachment, parent, false)
        return BindingHolder<ItemDiscussionAttachmentBinding>((binding as ItemDiscussionAttachmentBinding))
    }


}
