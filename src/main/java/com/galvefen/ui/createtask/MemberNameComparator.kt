/*
 * Orders members by lowercased user name; a missing user or name is null and sorts first.
 */
package com.galvefen.ui.createtask

import com.galvefen.repository.model.MemberShip.MemberShipModel

class MemberNameComparator : Comparator<MemberShipModel> {
    override fun compare(model1: MemberShipModel, model2: MemberShipModel): Int =
            compareValues(model1.user?.name?.toLowerCase(), model2.user?.name?.toLowerCase())
}
