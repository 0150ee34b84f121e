/*
 * Handles a tap on a tracker row. It copies that tracker's id and name from the activity's tracker
 * list into the selected-tracker field and the tracker text box, slides the bottom sheet down, and
 * marks the row as selected in the adapter.
 */
package com.galvefen.ui.createtask

import android.view.View
import android.widget.EditText

import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.implementor.RecyclerViewItemClick
import com.galvefen.ui.createtask.adapter.TaskEditCommonAdapter

class EditTextTrackerItemClickListener(private val listener: TrackerClickListener, private val adapter: TaskEditCommonAdapter) : RecyclerViewItemClick {
    override fun onItemClick(position: Int, view: View) {
        listener.activity.intTracker = listener.activity.editTaskModelListTracker[position].id
        listener.activity.findViewById<EditText>(R.id.editTextTracker).setText(listener.activity.editTaskModelListTracker[position].name)
        Utils.slideToBottom(listener.activity.linearLayoutBottomSheet, listener.activity.slideDownAnimation)
        // This runs after intTracker is set, so the adapter gets the new id.
        adapter.updateSelection(listener.activity.intTracker, position)
    }
}
