/*
 * Shows a task's attachments in a RecyclerView as one flat list that mixes date headers with
 * attachment rows. getItemViewType returns each item's own type field, onCreateViewHolder maps 0
 * to a date header holder and 1 to an attachment row holder, and onBindViewHolder then dispatches
 * on the holder's class. Each holder casts its item to the matching model subclass, so an item's
 * type value must agree with its concrete class. Row taps and delete taps go out by position to
 * two optional listeners, which are read when the tap happens, so they can be set before or after
 * binding.
 */
package com.galvefen.ui.attachment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.BaseApplication
import com.galvefen.controller.Constant
import com.galvefen.databinding.ItemAttachmentDateBinding
import com.galvefen.databinding.ItemTaskAttachmentFooterBinding
import com.galvefen.implementor.RecyclerViewItemClick
import com.galvefen.repository.model.Attachment.AttachmentListItem
import com.galvefen.repository.model.Attachment.DateItemAttachment
import com.galvefen.repository.model.Attachment.GeneralItemAttachment

/**
 * The adapter reads this list in place for its count, view types and binding; it keeps no copy of
 * its own.
 */
class TaskAttachmentAdapter(private val attachmentListItems: MutableList<out AttachmentListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until itemDeleteClickListener sets it; delete taps made before then do nothing.
     */
    private var listener: AttachmentAdapterListener? = null

    fun itemDeleteClickListener(listener: AttachmentAdapterListener) {
        this.listener = listener
    }

    /**
     * onDelete receives the position that was captured when the row was bound.
     */
    interface AttachmentAdapterListener {
        fun onDelete(position: Int)
    }

    private var itemClickListener: RecyclerViewItemClick? = null

    override fun getItemCount() = attachmentListItems.size

    /**
     * Only 0 and 1 are accepted; any other type makes onCreateViewHolder throw a RuntimeException.
     */
    override fun getItemViewType(position: Int): Int {
        return attachmentListItems[position].type
    }

    fun itemClickListener(itemClickListener: RecyclerViewItemClick) {
        this.itemClickListener = itemClickListener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class, which onCreateViewHolder chose from the view type, so a
        // header position always reaches SectionViewHolder.
        when (holder) {
            is SectionViewHolder -> {
                holder.bind(attachmentListItems[position])
            }
            is ViewHolder -> {
                holder.bind(attachmentListItems[position], position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0 = date section header, 1 = attachment row
        return when (viewType) {
            0 -> {
                val binding: ItemAttachmentDateBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_attachment_date,
                        parent,
                        false
                    )
                SectionViewHolder(binding)
            }
            1 -> {
                val binding: ItemTaskAttachmentFooterBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_task_attachment_footer,
                        parent,
                        false
                    )
                ViewHolder(binding)
            }
            else -> throw RuntimeException("There is no type that matches the type $viewType + make sure your using types correctly")
        }
    }

    inner class ViewHolder(private val binding: ItemTaskAttachmentFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: AttachmentListItem?, position: Int) {
            // A null item leaves the row's views as they were; a non-null item must be a
            // GeneralItemAttachment, or the cast throws ClassCastException.
            item?.let { attachment ->
                attachment as GeneralItemAttachment
                binding.textViewFileName.text = attachment.attachmentModel.filename
                // Clients see the author's role and other users the author's name, so the text
                // reads "by " followed by one of the two.
                binding.textViewAuthor.text =
                    "by " + if (BaseApplication.userPreference.isClient) attachment.attachmentModel.author.role else attachment.attachmentModel.author.name

                // The position passed is the one captured when this row was bound.
                binding.linearLayoutFiles.setOnClickListener {
                    itemClickListener?.onItemClick(position, it)
                }

                binding.imageViewClose.setOnClickListener {
                    listener?.onDelete(position)
                }
            }
        }
    }

    inner class SectionViewHolder(private val binding: ItemAttachmentDateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: AttachmentListItem?) {
            // A null item leaves the old header text; otherwise the item must be a
            // DateItemAttachment, or the cast throws.
            item?.let { attachment ->
                attachment as DateItemAttachment
                // The header shows whatever Utils.checkDateTodayOrYesterday makes of the item's
                // date in Constant.dateFormatLDY.
                binding.textViewHeader.text =
                    Utils.checkDateTodayOrYesterday(attachment.date, Constant.dateFormatLDY)
            }
        }
    }
}
