/*
 * On confirm, clears the follower flag on listModel, writes model into the membership list at
 * index, and drops the chip at position.
 */
package com.galvefen.ui.createtask

import android.content.DialogInterface

import com.galvefen.repository.model.MemberShip.MemberShipModel

class FollowersRemoveConfirmListener(private val listener: FollowersChipListener, private val listModel: MemberShipModel, private val model: MemberShipModel, private val index: Int, private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        listModel.isFollowerSelected = false
        listener.activity.memberShipModelList[index] = model
        // position indexes followersList, while index indexes memberShipModelList.
        listener.activity.followersList.removeAt(position)
        listener.adapter.notifyDataSetChanged()
    }
}
