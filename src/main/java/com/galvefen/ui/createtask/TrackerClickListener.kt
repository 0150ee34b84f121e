/*
 * Tracker picker for the task form, using the same bottom-sheet flow as the status and stage
 * pickers. The sheet lists editTaskModelListTracker with intTracker marked and is titled
 * ET_TRACKER.
 */
package com.galvefen.ui.createtask

import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.galvefen.R
import com.galvefen.commons.extensions.beGone
import com.galvefen.commons.utils.Utils
import com.galvefen.ui.createtask.adapter.TaskEditCommonAdapter

class TrackerClickListener(internal val activity: TaskCreateEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<ImageView>(R.id.imageViewClose).beGone()
        // The icon is switched on each opening, whichever picker was open before.
        activity.findViewById<ImageView>(R.id.textViewDone).setImageResource(R.drawable.ic_close_black_24dp)
        Utils.hideKeyBoard(activity, activity.findViewById<EditText>(R.id.editTextTracker))
        // A new adapter on each click starts from the current intTracker, not from any earlier
        // adapter's state.
        val adapter = TaskEditCommonAdapter(activity, activity.editTaskModelListTracker, activity.intTracker)
        activity.findViewById<RecyclerView>(R.id.recyclerViewAssignee).adapter = adapter
        Utils.slideToTop(activity.linearLayoutBottomSheet, activity.slideUpAnimation)
        activity.textViewTitle?.text = activity.resources.getString(R.string.ET_TRACKER)
        // Row taps are delegated to EditTextTrackerItemClickListener, which is given this listener
        // and the adapter.
        adapter.itemClickListener(EditTextTrackerItemClickListener(this, adapter))
    }
}
