package com.galvefen.ui.new_project

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.implementor.RecyclerViewItemClick
import com.galvefen.ui.createtask.adapter.TaskEditCommonAdapter

class SubProjectClickListener(private val activity: NewProjectActivity) : View.OnClickListener {

    /**
     * editTaskModelListForProject must already be filled by AllProjectListCallback; if it is still
     * null, the !! throws on click. A new adapter is built on every click.
     */
    override fun onClick(v: View?) {
        //this will assign the model to task edit adapter
        val taskEditCommonAdapter = TaskEditCommonAdapter(activity, activity.editTaskModelListForProject!!, activity.parentProjectId)
        activity.findViewById<RecyclerView>(R.id.recyclerViewAssignee).adapter = taskEditCommonAdapter

        //Hide keyboard
        Utils.hideKeyBoard(activity, activity.findViewById<EditText>(R.id.editTextSubProject))

        //this will show the bottom sheet dialog
        Utils.slideToTop(activity.findViewById<LinearLayout>(R.id.linearLayoutBottomSheet), activity.slideUpAnimation)
        // The title is set on each open so the sheet reads as the project picker.
        activity.findViewById<TextView>(R.id.textViewTitle).text = activity.resources.getString(R.string.ET_PROJECT)

        //this will call when we select any project from the bottom sheet
        taskEditCommonAdapter.itemClickListener(object : RecyclerViewItemClick {
            // position indexes the same list the adapter was built from, so the list must not
            // change while the sheet is open.
            override fun onItemClick(position: Int, v: View) {
                //get the project id from the selected project
                activity.parentProjectIdText = activity.editTaskModelListForProject!![position].id.toString()
                // parentProjectId and parentProjectIdText hold the same id, as a number and as text, and
                // are set together.
                activity.parentProjectId = activity.editTaskModelListForProject!![position].id
                activity.findViewById<EditText>(R.id.editTextSubProject).setText(activity.editTaskModelListForProject!![position].name)
                //this will hide the bottom sheet dialog
                Utils.slideToBottom(activity.findViewById<LinearLayout>(R.id.linearLayoutBottomSheet), activity.slideDownAnimation)
                //set the check mark to the selected project and remove check mark from previous selection
                taskEditCommonAdapter.updateSelection(activity.parentProjectId, position)
            }
        })
    }
}
