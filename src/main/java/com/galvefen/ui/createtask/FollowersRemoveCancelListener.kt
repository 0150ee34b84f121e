/*
 * A single stateless instance that only cancels the dialog, leaving follower state unchanged.
 */
package com.galvefen.ui.createtask

import android.content.DialogInterface

object FollowersRemoveCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
