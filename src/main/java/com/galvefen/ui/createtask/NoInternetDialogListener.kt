/*
 * Shared dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.galvefen.ui.createtask

import android.content.DialogInterface

object NoInternetDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
