package com.galvefen.ui.new_project

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.implementor.RecyclerViewItemClick
import com.galvefen.ui.createtask.adapter.TaskEditCommonAdapter

class StageItemClickListener(listener: CurrentStageClickListener, private val taskEditCommonAdapter: TaskEditCommonAdapter) : RecyclerViewItemClick {
    private val activity = listener.newProjectActivity
    /**
     * position indexes editTaskModelListStage, which must be the list this adapter shows. Its id
     * is also passed to updateSelection to move the check mark.
     */
    override fun onItemClick(position: Int, v: View) {
        //get the stage id from the selected stage
        activity.intStage = activity.editTaskModelListStage[position].id
        activity.findViewById<EditText>(R.id.editTextProjectCurrentStage).setText(activity.editTaskModelListStage[position].name)
        //this will hide the bottom sheet dialog
        Utils.slideToBottom(activity.findViewById<LinearLayout>(R.id.linearLayoutBottomSheet), activity.slideDownAnimation)
        //set the check mark to the selected stage and remove check mark from previous selection
        taskEditCommonAdapter.updateSelection(activity.intStage, position)
    }
}
