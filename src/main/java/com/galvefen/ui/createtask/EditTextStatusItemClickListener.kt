package com.galvefen.ui.createtask

import android.view.View
import android.widget.EditText
import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.implementor.RecyclerViewItemClick
import com.galvefen.ui.createtask.adapter.TaskEditCommonAdapter

/**
 * Item click listener for the status list; stores the selected status and
 * slides the bottom sheet down.
 */
class EditTextStatusItemClickListener(
    private val listener: StatusClickListener,
    private val taskEditCommonAdapter: TaskEditCommonAdapter
) :RecyclerViewItemClick {
    /**
     * position indexes editTaskModelListStatus, the list the adapter shows. All state is reached
     * through the owning listener's activity.
     */
    override fun onItemClick(position: Int, view: View) {
        listener.activity.intStatus =
            listener.activity.editTaskModelListStatus[position].id
        listener.activity.findViewById<EditText>(R.id.editTextStatus).setText(
            listener.activity.editTaskModelListStatus[position].name
        )
        // Slide the bottom sheet down
        Utils.slideToBottom(
            listener.activity.linearLayoutBottomSheet,
            listener.activity.slideDownAnimation
        )
        // Called after intStatus is set, so the adapter highlights the new id at this position.
        taskEditCommonAdapter.updateSelection(listener.activity.intStatus, position)
    }

}
