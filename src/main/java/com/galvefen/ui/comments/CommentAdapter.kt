/*
 * Binds a list of comments to rows that show the author, the message rendered as HTML and the
 * creation time. The message first goes through a Utils helper, and whether the current user is a
 * client picks the helper; the same choice decides the text copied on a long press. The swipe
 * panel for edit and delete opens only on rows whose comment userId equals the id in the stored
 * user JSON. Edit and delete taps go out, with the position and the row's swipe layout, to two
 * optional listeners that are set through the setter methods.
 */
package com.galvefen.ui.comments

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.galvefen.R
import com.galvefen.commons.utils.BindingHolder
import com.galvefen.commons.utils.Utils
import com.galvefen.commons.views.SwipeLayout
import com.galvefen.controller.BaseApplication
import com.galvefen.controller.Constant
import com.galvefen.databinding.ItemCommentBinding
import com.galvefen.implementor.RecyclerViewItemClickForSpentTime
import com.galvefen.repository.model.SubTaskModel.CommentModel

import org.json.JSONException

/**
 * The list is read in place for the count and for every bind; the adapter keeps no copy of it.
 */
class CommentAdapter(
    private val context: Context,
    private val commentModelList: MutableList<out CommentModel>
) :
    RecyclerView.Adapter<BindingHolder<out ItemCommentBinding>>() {
    /**
     * The edit and delete listeners share one interface type, so only the setter that was called
     * tells them apart.
     */
    private var itemEditClickListener: RecyclerViewItemClickForSpentTime? = null
    private var itemDeleteClickListener: RecyclerViewItemClickForSpentTime? = null
    /**
     * The clipboard service is fetched once, when the adapter is built, from the context it is
     * given.
     */
    private val myClipboard: ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    override fun getItemCount(): Int {
        return commentModelList.size
    }

    fun itemEditClickListener(itemEditClickListener: RecyclerViewItemClickForSpentTime) {
        this.itemEditClickListener = itemEditClickListener
    }

    fun itemDeleteClickListener(itemDeleteClickListener: RecyclerViewItemClickForSpentTime) {
        this.itemDeleteClickListener = itemDeleteClickListener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingHolder<out ItemCommentBinding>, position: Int) {
        // Clients see the comment's role and the text from getUserRoleFromIDNew, while others see
        // the name and the text from getNameOfUser; Html.fromHtml then renders any markup in that
        // text.
        if (BaseApplication.userPreference.isClient) {
            holder.binding.textViewName.text = commentModelList[position].role
            holder.binding.textViewMessage.text =
                Html.fromHtml(Utils.getUserRoleFromIDNew(commentModelList[position].comment))
        } else {
            holder.binding.textViewMessage.text =
                Html.fromHtml(Utils.getNameOfUser(commentModelList[position].comment))

            holder.binding.textViewName.text = commentModelList[position].name
        }

        // Closing on every bind keeps a recycled row from showing the previous row's open panel.
        holder.binding.swipeLayout.close()

        // Only the author of a comment can swipe it open for edit/delete
        try {
            // When the user JSON has a "status" key, the drag edge is not touched, so the row
            // keeps the swipe setup from its last bind.
            if (!Utils.getUserJsonObject(BaseApplication.userPreference.userData)
                    .has("status")
            ) {
                // getInt throws JSONException when "id" is missing or not numeric; the catch below
                // then leaves the drag edge unchanged as well.
                if (Utils.getUserJsonObject(BaseApplication.userPreference.userData)
                        .getInt("id") == commentModelList[position].userId
                ) {
                    // The row may have been another user's comment, whose drag edge was cleared.
                    holder.binding.swipeLayout.setDrag(SwipeLayout.DragEdge.Right, holder.binding.bottomWrapper)
                    holder.binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut)
                } else
                    holder.binding.swipeLayout.clearDragEdge()
            }
        } catch (e: JSONException) {
            // A parse failure is only logged, and binding still goes on to the date and the
            // listeners.
            e.printStackTrace()
        }

        // createdOn is converted from Constant.dateFormatCommon to Constant.dateFormatWithTime and
        // shown after "on ".
        holder.binding.textViewDate.text = "on ${
            Utils.getDateGivenFormatToRequireFormat(
                commentModelList[position].createdOn,
                Constant.dateFormatCommon,
                Constant.dateFormatWithTime
            )
        }"

        // Delete and edit pass the bound position and this row's swipe layout to the matching
        // listener; if no listener is set, the tap does nothing.
        holder.binding.textViewDelete.setOnClickListener {
            itemDeleteClickListener?.onItemClick(position, holder.binding.swipeLayout)
        }

        holder.binding.textViewEdit.setOnClickListener {
            itemEditClickListener?.onItemClick(position, holder.binding.swipeLayout)
        }

        // The copy takes the converted text as a plain string, before Html.fromHtml, so any markup
        // is copied as literal text.
        holder.binding.mainView.setOnLongClickListener {
            val clip = ClipData.newPlainText(
                "path_clipboard", if (BaseApplication.userPreference.isClient)
                    Utils.getUserRoleFromIDNew(
                        commentModelList[position].comment
                    )
                else
                    Utils.getNameOfUser(
                        commentModelList[position].comment
                    )
            )
            myClipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Message copied to clipboard", Toast.LENGTH_SHORT).show()
            // Returning true marks the long press as handled.
            return@setOnLongClickListener true
        }

        // The message view gets the same copy action, so a long press on the text itself also
        // copies.
        holder.binding.textViewMessage.setOnLongClickListener {
            val clip = ClipData.newPlainText(
                "path_clipboard", if (BaseApplication.userPreference.isClient)
                    Utils.getUserRoleFromIDNew(
                        commentModelList[position].comment
                    )
                else
                    Utils.getNameOfUser(
                        commentModelList[position].comment
                    )
            )
            myClipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Message copied to clipboard", Toast.LENGTH_SHORT).show()
            return@setOnLongClickListener true
        }
    }

    /**
     * The viewType is ignored because every row uses the item_comment layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<ItemCommentBinding> {
        val binding: ItemCommentBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_comment,
                parent,
                false
            )
        return BindingHolder(binding)
    }
}
