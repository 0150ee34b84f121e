/*
 * Stateless shared dialog handler that cancels the dialog whose button was pressed.
 */
package com.galvefen.ui.createtask

import android.content.DialogInterface

internal object NeedPermissionCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
