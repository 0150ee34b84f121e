/*
 * When the success dialog is confirmed, sets Constant.IS_DELETE, returns result code 505 with
 * edit=true to the caller and finishes the activity.
 */
package com.galvefen.ui.createtask

import android.content.DialogInterface
import android.content.Intent
import com.galvefen.controller.Constant

internal class TaskEditSuccessListener(private val callback: TaskEditCallback) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        Constant.IS_DELETE = true
        val intent = Intent()
        intent.putExtra("edit", true)
        callback.activity.setResult(505, intent)
        callback.activity.finish()
    }
}
