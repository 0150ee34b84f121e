/*
 * Shows a list of date header rows and activity feed rows in a RecyclerView. Each item's own type
 * picks the view type, onCreateViewHolder turns type 0 into a SectionViewHolder and type 1 into a
 * GeneralViewHolder, and onBindViewHolder hands the item to whichever holder class it gets. The
 * holders read from the adapter's shared list, its isViewAll flag and its two listeners. Those
 * listeners must be set through the setter methods before taps do anything. The header's "view
 * all" tap goes to itemViewClickListener, and a feed row tap goes to itemClickListener with a
 * target id and a tag.
 */
package com.galvefen.ui.dashboard.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.Constant
import com.galvefen.databinding.ItemFooterBinding
import com.galvefen.databinding.ItemTaskAttachmentHeaderBinding
import com.galvefen.implementor.RecyclerViewItemClickForActivity
import com.galvefen.repository.model.Activity.GeneralItemActivityFeed
import com.galvefen.repository.model.Attachment.AttachmentListItem
import com.galvefen.repository.model.Attachment.DateItemAttachment
import org.json.JSONException
import java.util.ArrayList

/**
 * Items of type 0 must be DateItemAttachment and items of type 1 must be GeneralItemActivityFeed,
 * because the holders cast to those classes. Any other type makes onCreateViewHolder throw.
 */
class UserActivityAdapter(private val activityModelList: ArrayList<AttachmentListItem>,
                          private val isViewAll: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until itemClickListener() is called, and a feed row tap does nothing while it is
     * null.
     */
    private var itemClickListener: RecyclerViewItemClickForActivity? = null
    /**
     * Stays null until itemViewClickListener() is called. While it is null, the safe call makes
     * header taps do nothing.
     */
    private var itemViewClickListener: RecyclerViewItemClickForActivity? = null
    override fun getItemCount(): Int {
        return activityModelList.size
    }

    /**
     * The item's stored type is passed straight through, so it must match the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return activityModelList[position].type
    }

    fun itemClickListener(itemClickListener: RecyclerViewItemClickForActivity) {
        this.itemClickListener = itemClickListener
    }

    fun itemViewClickListener(itemViewClickListener: RecyclerViewItemClickForActivity) {
        this.itemViewClickListener = itemViewClickListener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Dispatch goes by holder class rather than by view type, so a holder of any other class
        // is left unbound.
        if (holder is SectionViewHolder) {
            holder.bind(activityModelList[position], position)
        } else {
            if (holder is GeneralViewHolder) {
                holder.bind(activityModelList[position], position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 0 = date header, 1 = activity item
        return when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<ItemTaskAttachmentHeaderBinding>(inflater, R.layout.item_task_attachment_header, parent, false)
                SectionViewHolder(binding)
            }
            1 -> {
                val binding = DataBindingUtil.inflate<ItemFooterBinding>(inflater, R.layout.item_footer, parent, false)
                GeneralViewHolder(binding)
            }
            else -> throw RuntimeException("There is no type that matches the type "
                    + viewType
                    + " + make sure your using types correctly")
        }
    }

    inner class SectionViewHolder(private var binding: ItemTaskAttachmentHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: AttachmentListItem?, position: Int) {
            if (item != null) {
                item as DateItemAttachment
                binding.textViewHeader.text = Utils.checkDateTodayOrYesterday(item.date,
                        Constant.dateFormatMDY)
                // Only ever set to VISIBLE and never hidden here. The flag is the same for the
                // whole adapter, so every header row behaves alike.
                if (isViewAll) {
                    binding.textViewViewAll.visibility = View.VISIBLE
                }
                binding.textViewViewAll.setOnClickListener {
                    // Only the position carries meaning here. The id 0 and the empty tag are fixed
                    // values.
                    itemViewClickListener?.onItemClick(position, it, 0, "")
                }
            }
        }
    }

    inner class GeneralViewHolder(private var binding: ItemFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: AttachmentListItem?, position: Int) {
            if (item != null) {
                item as GeneralItemActivityFeed
                // The created_on timestamp is reformatted from the millisecond pattern to a time
                // pattern. When the key is absent, the text is cleared so a reused holder does not
                // keep an old time.
                if (item.activityFeed?.has("created_on")!!) {
                    binding.textViewTime.text = Utils.getDateGivenFormatToRequireFormat(item.activityFeed.getString("created_on"),
                            Constant.dateFormatCommonWithMilliSecond,
                            Constant.timeFormat)
                } else binding.textViewTime.text = ""
                // A record with journalized_id is a journal entry. Otherwise, a record with
                // comments is a comment-bearing update, and anything else is shown as a task
                // record.
                if (item.activityFeed.has("journalized_id")) {
                    val id = item.activityFeed.getInt("user_id")
                    val userName = Utils.getUserNameFromUserList(id)
                    var name = "Anonymous"
                    // An empty lookup result falls back to "Anonymous".
                    if (userName != "") {
                        name = userName
                    }
                    // org.json's getString returns the text "null" for a JSON null. A null note is
                    // treated as a status change with no description, and anything else as a
                    // comment.
                    if (item.activityFeed.getString("notes") == "null") {
                        binding.textViewSubject.text = "$name Updated the status on #${item.activityFeed.getInt("journalized_id")}"
                        binding.textViewDescription.text = "--"
                    } else {
                        binding.textViewSubject.text = "$name Commented on #${item.activityFeed.getInt("journalized_id")}"
                        val description = Utils.getNameOfUser(item.activityFeed.getString("notes"))
                        binding.textViewDescription.text = Html.fromHtml(description)
                    }
                } else {
                    if (item.activityFeed.has("comments")) {
                        // The name comes from user_id first, then author_id. There is no
                        // "Anonymous" fallback here, so the subject can start with an empty name.
                        var userName = ""
                        if (item.activityFeed.has("user_id")) {
                            val id = item.activityFeed.getInt("user_id")
                            userName = Utils.getUserNameFromUserList(id)
                        } else if (item.activityFeed.has("author_id")) {
                            val id = item.activityFeed.getInt("author_id")
                            userName = Utils.getUserNameFromUserList(id)
                        }
                        // A record without issue_id shows as task #0.
                        val taskId = if (item.activityFeed.has("issue_id")) item.activityFeed.getInt("issue_id") else 0
                        binding.textViewSubject.text = "$userName Updated Task #$taskId"
                        val comments = item.activityFeed.getString("comments")
                        binding.textViewDescription.text = Html.fromHtml(comments)
                    } else {
                        val id = item.activityFeed.getInt("author_id")
                        val userName = Utils.getUserNameFromUserList(id)
                        val name = if (userName != "") {
                            userName
                        } else {
                            "Anonymous"
                        }
                        // The subject is "#" followed by root_id if present, otherwise title, and
                        // then the subject text if present. For example, with root_id 12 and
                        // subject "Fix login", the result is "Alice Updated task #12 Fix login".
                        binding.textViewSubject.text = "$name Updated task #${if (item.activityFeed.has("root_id")) {
                            item.activityFeed.getInt("root_id")
                        } else {
                            item.activityFeed.getString("title")
                        }} ${if (item.activityFeed.has("subject")) {
                            item.activityFeed.getString("subject")
                        } else {
                            ""
                        }}"
                        binding.textViewDescription.text = Html.fromHtml(Utils.getNameOfUser(item.activityFeed.getString("description")))
                        // Runs after the description is set, so an empty processed description is
                        // replaced with "--".
                        if (Utils.getNameOfUser(item.activityFeed.getString("description")) == "") {
                            binding.textViewDescription.text = "--"
                        }
                    }

                }
                // The target is read from the same keys bind branched on when the row is tapped.
                // The id and tag must stay consistent with how the row was labelled.
                binding.linearLayoutActivity.setOnClickListener {
                    try {
                        val id: Int
                        val notes: String
                        val itemClick: RecyclerViewItemClickForActivity?
                        // Rows that bind shows as a task update, by root_id or by title, open the
                        // item's own id.
                        if (item.activityFeed!!.has("root_id") || !item.activityFeed.has("comments") && !item.activityFeed.has("journalized_id")) {
                            // Returns from the lambda when no listener is set, so no JSON is read.
                            itemClick = itemClickListener ?: return@setOnClickListener
                            id = (item).activityFeed!!.getInt("id")
                            notes = ""
                        } else if (item.activityFeed.has("comments")) {
                            itemClick = itemClickListener ?: return@setOnClickListener
                            id = (item).activityFeed!!.getInt("issue_id")
                            notes = "spent_time"
                        } else {
                            // Journal entries open their journalized_id and are tagged "comment"
                            // or "update", using the same "null" check as the subject line.
                            itemClick = itemClickListener ?: return@setOnClickListener
                            id = (item).activityFeed!!.getInt("journalized_id")
                            notes = if (item.activityFeed!!.getString("notes") != "null") {
                                "comment"
                            } else {
                                "update"
                            }
                        }
                        itemClick.onItemClick(position, it, id, notes)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
