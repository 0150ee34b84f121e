/*
 * Turns task history entries into item_comment rows. onBindViewHolder chooses a message by the
 * entry's name through one if/else chain, mapping numeric ids to labels with fixed tables and
 * formatting dates, hours and user names through Utils. The entry's property field is checked only
 * after every name test fails, to catch attachments. A row whose entry matches nothing still gets
 * its message cleared, so a recycled row never keeps earlier text.
 */
package com.galvefen.ui.history;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.BindingHolder;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.Constant;
import com.galvefen.databinding.ItemCommentBinding;
import com.galvefen.repository.model.SubTaskModel.HistoryModel;

import java.text.DecimalFormat;

class HistoryAdapter(private val historyModelList: List<HistoryModel>) : RecyclerView.Adapter<BindingHolder<out ItemCommentBinding>>() {
    override fun getItemCount(): Int {
        return historyModelList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingHolder<out ItemCommentBinding>, position: Int) {
        val binding = holder.binding
        // Cleared on every bind because recycled holders keep the swipe state their previous row
        // left.
        binding.swipeLayout.clearDragEdge()

        // Each name branch sets the message only, and an entry no branch matches gets none. Date
        // and user name are set after the chain for every row.
        if (historyModelList[position].name == "done_ratio")
            // The stored values are shown as they are, so old "20" and new "50" read "% Done
            // changed from 20 to 50".
            binding.textViewMessage.text = "% Done changed from " + historyModelList[position].oldValue + " to " + historyModelList[position].newValue
        else if (historyModelList[position].name == "subject")
            binding.textViewMessage.text = "Subject changed from " + historyModelList[position].oldValue + " to " + historyModelList[position].newValue
        else if (historyModelList[position].name == "status_id") {
            // Both labels start empty, so an id missing from the table leaves its side blank: old
            // "5" and new "99" read "Status changed from In Progress to ".
            var oldStatus = ""
            var status = ""
            // toInt needs integer text on both sides here, since unlike the stage branch there is
            // no empty-value check first.
            when (historyModelList[position].oldValue.toInt()) {
                5 -> oldStatus = "In Progress"
                10 -> oldStatus = "To Do"
                11 -> oldStatus = "Done"
                22 -> oldStatus = "QA Team"
                23 -> oldStatus = "Client Approval"
                24 -> oldStatus = "Make Live"
                25 -> oldStatus = "Blocker"
                26 -> oldStatus = "In Queue"
                28 -> oldStatus = "Developer QA"
                29 -> oldStatus = "Dev PM QA"
                30 -> oldStatus = "On Hold"
            }
            when (historyModelList[position].newValue.toInt()) {
                5 -> status = "In Progress"
                10 -> status = "To Do"
                11 -> status = "Done"
                22 -> status = "QA Team"
                23 -> status = "Client Approval"
                24 -> status = "Make Live"
                25 -> status = "Blocker"
                26 -> status = "In Queue"
                28 -> status = "Developer QA"
                29 -> status = "Dev PM QA"
                30 -> status = "On Hold"
            }
            binding.textViewMessage.text = "Status changed from $oldStatus to $status"
        } else if (historyModelList[position].name == "stage_id") {
            var oldStatus = ""
            var status = ""
            // Both values must be non-null and non-empty before toInt is tried; otherwise the
            // message is set to "" rather than left as the recycled row's text.
            if (historyModelList[position].oldValue != null && historyModelList[position].newValue != null &&
                    (!historyModelList[position].oldValue.equals("") && !historyModelList[position].newValue.equals(""))) {
                when (historyModelList[position].oldValue.toInt()) {
                    3 -> oldStatus = "Deliverables"
                    4 -> oldStatus = "Design"
                    5 -> oldStatus = "Development"
                    6 -> oldStatus = "QA"
                    7 -> oldStatus = "Launch"
                }
                // With old "4" and new "5" the message reads "Stage changed from Design to
                // Development"; ids outside 3 to 7 leave that label empty.
                when (historyModelList[position].newValue.toInt()) {
                    3 -> status = "Deliverables"
                    4 -> status = "Design"
                    5 -> status = "Development"
                    6 -> status = "QA"
                    7 -> status = "Launch"
                }
                binding.textViewMessage.text = "Stage changed from $oldStatus to $status"
            } else binding.textViewMessage.text = ""
        } else if (historyModelList[position].name == "description") binding.textViewMessage.text = "Description updated from " + Html.fromHtml(Utils.getNameOfUser(historyModelList[position].oldValue + " to " + Utils.getNameOfUser(historyModelList[position].newValue)))
        else if (historyModelList[position].name == "estimated_hours") {
            // "#.##" keeps at most two decimals and drops trailing zeros, so "2.50" shows as "2.5
            // h" and "3.0" as "3 h".
            val df = DecimalFormat("#.##")
            // A cleared estimate has an empty newValue and shows as 0 h.
            binding.textViewMessage.text = "Estimated time set to " + df.format(historyModelList[position].newValue.toDoubleOrNull() ?: 0.0) + " h"
        } else if (historyModelList[position].name == "due_date") binding.textViewMessage.text = "Due date " + Utils.getDateGivenFormatToRequireFormat(historyModelList[position].newValue, Constant.dateFormatYMD, Constant.dateFormatMDYWithSlash) else if (historyModelList[position].name == "start_date") binding.textViewMessage.text = "Start date " + Utils.getDateGivenFormatToRequireFormat(historyModelList[position].newValue, Constant.dateFormatYMD, Constant.dateFormatMDYWithSlash) else if (historyModelList[position].name == "priority_id") {
            // Only newValue is read; "6" gives "Priority changed from Bug", and an id missing from
            // the table leaves the label empty.
            var tracker = ""
            when (historyModelList[position].newValue.toInt()) {
                5 -> tracker = "SubTask"
                6 -> tracker = "Bug"
                7 -> tracker = "Epic"
                8 -> tracker = "Story"
                9 -> tracker = "Task"
                11 -> tracker = "Question"
                12 -> tracker = "QA"
            }
            binding.textViewMessage.text = "Priority changed from $tracker"
        } else if (historyModelList[position].name == "10") {
            // Both values are parsed as integers, and the old label is "Yes" for any nonzero value
            // while the new label is "Yes" only for 1, so old 2 and new 2 read "from Yes to No".
            val newPriority: Int = historyModelList[position].newValue.toInt()
            val oldPriority: Int = historyModelList[position].oldValue.toInt()
            var newPriorityLabel = "No"
            var oldPriorityLabel = "No"
            if (oldPriority == 0) oldPriorityLabel = "No" else oldPriorityLabel = "Yes"
            if (newPriority == 0) newPriorityLabel = "No" else if (newPriority == 1) newPriorityLabel = "Yes"

            binding.textViewMessage.text = "Priority item changed from $oldPriorityLabel to $newPriorityLabel"
        } else if (historyModelList[position].name == "assigned_to_id") {
            // An empty oldValue means no earlier assignee, so only the new user, looked up by id
            // in the user list, is named.
            if (historyModelList[position].oldValue == "") {
                binding.textViewMessage.text = "Assignee set " + Utils.getUserNameFromUserList(historyModelList[position].newValue.toInt())
            } else {
                // An empty newValue marks a removed assignee, which names no one.
                binding.textViewMessage.text = "Assignee changed from " + Utils.getUserNameFromUserList(historyModelList[position].oldValue.toInt()) +
                        " to " + Utils.getUserNameFromUserList(historyModelList[position].newValue.toIntOrNull() ?: 0)
            }
        } else if (historyModelList[position].name == "checklist") {
            // The whole newValue string is passed to getCheckListItem, and its result becomes the
            // message.
            binding.textViewMessage.text = Utils.getCheckListItem(historyModelList[position].newValue)
        } else if (historyModelList[position].property == "attachment") binding.textViewMessage.text = "File " + historyModelList[position].newValue
        else binding.textViewMessage.text = ""
        binding.textViewDate.text = Utils.changeDateFormat(historyModelList[position].createdOn)
        binding.textViewName.text = historyModelList[position].userName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<ItemCommentBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding?>(
                LayoutInflater.from(parent.context), R.layout.item_comment, parent, false)
        return BindingHolder<ItemCommentBinding>((binding as ItemCommentBinding))
    }

}
