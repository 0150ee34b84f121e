/*
 * Handles a tap on a done-option row: saves its id to intDoneId, shows its name in editTextDone,
 * hides the bottom sheet and marks the row as selected in the adapter.
 */
package com.galvefen.ui.createtask

import android.view.View
import android.widget.EditText
import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.implementor.RecyclerViewItemClick
import com.galvefen.repository.model.SubTaskModel.EditTaskModel
import com.galvefen.ui.createtask.adapter.TaskEditCommonAdapter

internal class EditTextDoneItemClickListener(private val callback: DoneClickListener, private val taskEditCommonAdapter: TaskEditCommonAdapter) : RecyclerViewItemClick {

    override fun onItemClick(position: Int, view: View) {
        // position indexes editTaskModelListDone, so the adapter's rows must follow that list's
        // order; intDoneId is set first because updateSelection is passed it.
        callback.activity.intDoneId = callback.activity.editTaskModelListDone[position].id
        callback.activity.findViewById<EditText>(R.id.editTextDone).setText(callback.activity.editTaskModelListDone[position].name)
        Utils.slideToBottom(callback.activity.linearLayoutBottomSheet, callback.activity.slideDownAnimation)
        taskEditCommonAdapter.updateSelection(callback.activity.intDoneId, position)
    }
}
