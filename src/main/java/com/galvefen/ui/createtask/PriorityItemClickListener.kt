package com.galvefen.ui.createtask

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galvefen.R
import com.galvefen.commons.extensions.beGone
import com.galvefen.commons.utils.Utils
import com.galvefen.implementor.RecyclerViewItemClick
import com.galvefen.ui.createtask.adapter.TaskEditCommonAdapter

/**
 * Click listener for the EditText Priority Item field.
 */
internal class PriorityItemClickListener(
    private val activity: TaskCreateEditActivity
) : View.OnClickListener {
    /**
     * Opens the shared bottom sheet with the priority item list. The adapter uses intPriorityItem
     * to mark the current choice.
     */
    override fun onClick(view: View) {
        // Hide the close button and switch the done icon to a close icon
        activity.findViewById<ImageView>(R.id.imageViewClose).beGone()
        activity.findViewById<ImageView>(R.id.textViewDone)
            .setImageResource(R.drawable.ic_close_black_24dp)

        // Hide the keyboard
        Utils.hideKeyBoard(activity, activity.findViewById<EditText>(R.id.editTextPriorityItem))

        // Update RecyclerView adapter
        val taskEditCommonAdapter = TaskEditCommonAdapter(
            activity,
            activity.editTaskModelListPriorityItem,
            activity.intPriorityItem
        )
        // Replaces any adapter another picker set on the same RecyclerView.
        activity.findViewById<RecyclerView>(R.id.recyclerViewAssignee).adapter =
            taskEditCommonAdapter

        // Slide the bottom sheet up
        Utils.slideToTop(
            activity.linearLayoutBottomSheet,
            activity.slideUpAnimation
        )

        val titleView = activity.textViewTitle
        // The title is left unchanged when textViewTitle is null.
        titleView?.text = activity.resources.getString(R.string.ET_PRIORITY_ITEM)

        taskEditCommonAdapter.itemClickListener(object : RecyclerViewItemClick {
            override fun onItemClick(position: Int, view: View) {
                // position indexes editTaskModelListPriorityItem, the list the adapter was
                // built from. That list must not shrink while the sheet is open.
                activity.intPriorityItem =
                    activity.editTaskModelListPriorityItem[position].id
                activity.findViewById<EditText>(R.id.editTextPriorityItem).setText(
                    activity.editTaskModelListPriorityItem[position].name
                )

                // Slide the bottom sheet down
                Utils.slideToBottom(
                    activity.linearLayoutBottomSheet,
                    activity.slideDownAnimation
                )
                // Runs after intPriorityItem is stored, so the adapter marks the new id as
                // selected.
                taskEditCommonAdapter.updateSelection(activity.intPriorityItem, position)
            }
        })
    }

}
