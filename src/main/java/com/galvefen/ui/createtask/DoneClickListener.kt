package com.galvefen.ui.createtask

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galvefen.R
import com.galvefen.commons.extensions.beGone
import com.galvefen.commons.utils.Utils
import com.galvefen.ui.createtask.adapter.TaskEditCommonAdapter

/**
 * Click listener for the EditText Done field.
 */
internal class DoneClickListener(
    val activity: TaskCreateEditActivity
) : View.OnClickListener {
    /**
     * Opens the bottom sheet with the done options. Every picker on this screen shares this sheet
     * and its RecyclerView.
     */
    override fun onClick(view: View) {
        // Hide the close button and switch the done icon to a close icon
        activity.findViewById<ImageView>(R.id.imageViewClose).beGone()
        activity.findViewById<ImageView>(R.id.textViewDone)
            .setImageResource(R.drawable.ic_close_black_24dp)

        // Hide the keyboard
        Utils.hideKeyBoard(activity, activity.findViewById<EditText>(R.id.editTextDone))

        // Update RecyclerView adapter
        val taskEditCommonAdapter = TaskEditCommonAdapter(
            activity,
            activity.editTaskModelListDone,
            activity.intDoneId
        )
        // Replacing the adapter drops whichever list the sheet showed before.
        activity.findViewById<RecyclerView>(R.id.recyclerViewAssignee).adapter = taskEditCommonAdapter

        // Slide the bottom sheet up
        Utils.slideToTop(
            activity.linearLayoutBottomSheet,
            activity.slideUpAnimation
        )

        val titleView = activity.textViewTitle
        // The title is left unchanged when textViewTitle is null.
        titleView?.text = activity.resources.getString(R.string.ET_DONE)

        // The item listener gets this listener and the new adapter, so a pick can reach the
        // activity and update the selection.
        taskEditCommonAdapter.itemClickListener(EditTextDoneItemClickListener(this, taskEditCommonAdapter))
    }

}
