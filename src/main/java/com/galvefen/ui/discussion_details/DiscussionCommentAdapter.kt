/*
 * Shows discussion comments in item_comment rows, the same layout HistoryAdapter uses. Each bind
 * fills the author label, a date prefixed with "on " and the comment body parsed as HTML. Whether
 * the current user is a client decides both the author label (role or name) and which Utils helper
 * rewrites the comment text before parsing. The adapter has no click callbacks and only reads its
 * list.
 */
package com.galvefen.ui.discussion_details;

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
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.databinding.ItemCommentBinding;
import com.galvefen.repository.model.Discussion.DiscussionCommentModel;

class DiscussionCommentAdapter(private val discussionCommentModelList: List<DiscussionCommentModel>) : RecyclerView.Adapter<BindingHolder<out ItemCommentBinding>>() {
    override fun getItemCount(): Int {
        return discussionCommentModelList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingHolder<out ItemCommentBinding>, position: Int) {
        val binding = holder.binding
        // Runs on every bind because holders are recycled, so the swipe layout doesn't carry over
        // drag edges a previous bind left on it.
        binding.swipeLayout.clearDragEdge()
        binding.textViewName.text =
                if (BaseApplication.userPreference.isClient) discussionCommentModelList[position].author.role
                else discussionCommentModelList[position].author.name
        // createdOn is parsed with dateFormatCommonWithMilliSecond and written back out with
        // dateFormatWithTime.
        binding.textViewDate.text = "on " + Utils.getDateGivenFormatToRequireFormat(discussionCommentModelList[position].createdOn, Constant.dateFormatCommonWithMilliSecond, Constant.dateFormatWithTime)
        // The comment text goes through getUserRoleFromIDNew for clients or getNameOfUser for
        // others, and that helper's output is what fromHtml parses.
        binding.textViewMessage.text = Html.fromHtml(
                if (BaseApplication.userPreference
                                .isClient
                ) Utils.getUserRoleFromIDNew(discussionCommentModelList[position].comments)
                else Utils.getNameOfUser(discussionCommentModelList[position].comments))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<ItemCommentBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding?>(
                LayoutInflater.from(parent.context), R.layout.item_comment, parent, false)
        return BindingHolder<ItemCommentBinding>((binding as ItemCommentBinding))
    }

}
