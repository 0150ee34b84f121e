/*
 * Finishes the activity held by the given IssueStatusCallback when the dialog button is pressed.
 */
package com.galvefen.ui.createtask

import android.content.DialogInterface

internal class IssueStatusRetryListener(private val callback: IssueStatusCallback) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.activity.finish()
    }
}
