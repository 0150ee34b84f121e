/*
 * Opens the stage picker on the new project screen. It binds a TaskEditCommonAdapter over
 * editTaskModelListStage, with intStage marked, to recyclerViewAssignee. It then hides the
 * keyboard, slides the bottom sheet up and titles it ET_STAGE. Row taps go to
 * StageItemClickListener.
 */
package com.galvefen.ui.new_project

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.ui.createtask.adapter.TaskEditCommonAdapter

/**function to set list of stage and their click listener*/
class CurrentStageClickListener(internal val newProjectActivity: NewProjectActivity) : View.OnClickListener {

    /**
     * Unlike the task screen pickers, views are looked up by id on each click, and the done and
     * close icons are left unchanged.
     */
    override fun onClick(v: View) {
        //initialise adapter to set Stage
        val taskEditAdapter =
            TaskEditCommonAdapter(newProjectActivity, newProjectActivity.editTaskModelListStage, newProjectActivity.intStage)
        // The adapter is bound before the sheet slides up, so it opens showing stage rows.
        newProjectActivity.findViewById<RecyclerView>(R.id.recyclerViewAssignee).adapter =
            taskEditAdapter
        //hide keyboard
        Utils.hideKeyBoard(newProjectActivity, newProjectActivity.findViewById<EditText>(R.id.editTextProjectCurrentStage))
        //show bottom sheet
        Utils.slideToTop(newProjectActivity.findViewById<LinearLayout>(R.id.linearLayoutBottomSheet), newProjectActivity.slideUpAnimation)
        //set title of bottom sheet
        newProjectActivity.findViewById<TextView>(R.id.textViewTitle).text = newProjectActivity.resources.getString(R.string.ET_STAGE)
        // The item listener receives this object, through which newProjectActivity is reachable,
        // and the adapter just bound.
        taskEditAdapter.itemClickListener(
            StageItemClickListener(
                this,
                taskEditAdapter
            )
        )
    }
}
