/*
 * Handles taps on a follower chip's remove control. For a new task, the member is unselected and
 * its chip is dropped at once. Otherwise a Yes/No dialog asks first, and separate listeners carry
 * out or cancel the removal.
 */
package com.galvefen.ui.createtask

import android.app.AlertDialog

import com.galvefen.repository.model.MemberShip.MemberShipModel
import com.galvefen.ui.createtask.adapter.FollowersChipAdapter

class FollowersChipListener(internal val activity: TaskCreateEditActivity, internal val adapter: FollowersChipAdapter) : FollowersChipAdapter.FollowersListener {
    override fun onMemberRemoved(position: Int, model: MemberShipModel) {
        // Precondition: model must be in memberShipModelList, found by its equality. Otherwise
        // index is -1 and the next line throws.
        val index = activity.memberShipModelList.indexOf(model)
        val listModel = activity.memberShipModelList[index]
        // A non-null, non-empty stringNewTask selects the immediate path, with no confirmation.
        if (activity.stringNewTask != null && activity.stringNewTask != "") {
            listModel.isFollowerSelected = false
            activity.memberShipModelList[index] = model
            // position indexes followersList, the chip adapter's list, and not
            // memberShipModelList.
            activity.followersList.removeAt(position)
            adapter.notifyDataSetChanged()
        } else {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage("Are you sure you want to remove ${listModel.user?.name!!}?")
            // The confirm listener gets both indices, so it can apply the same unselect and remove
            // after Yes.
            builder.setPositiveButton("Yes", FollowersRemoveConfirmListener(this, listModel, model, index, position))
            builder.setNegativeButton("No", FollowersRemoveCancelListener)
            val dialog: AlertDialog = builder.create()
            dialog.setOnShowListener(FollowersRemoveDialogShowListener(this, dialog))
            dialog.show()
        }
    }

}
