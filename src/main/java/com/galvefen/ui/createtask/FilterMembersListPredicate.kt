package com.galvefen.ui.createtask

import com.galvefen.repository.model.MemberShip.MemberShipModel

import f.a.b.a.b

/**
 * Keeps only members marked as followers; a null element throws.
 */
object FilterMembersListPredicate : b<MemberShipModel> {
    override fun apply(t: MemberShipModel?): Boolean {
        return t!!.isFollowerSelected
    }
}
