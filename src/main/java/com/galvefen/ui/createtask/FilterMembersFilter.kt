/*
 * Stateless singleton Guava predicate, true only for memberships with isFollowerSelected set. A
 * null input throws.
 */
package com.galvefen.ui.createtask

import com.galvefen.repository.model.MemberShip.MemberShipModel

import com.google.common.base.Predicate

object FilterMembersFilter : Predicate<MemberShipModel> {
    override fun apply(t: MemberShipModel?): Boolean {
        return t!!.isFollowerSelected
    }
}
