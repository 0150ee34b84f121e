/*
 * Snackbar retry action that reruns the edit request via callTaskEditAPI.
 */
package com.galvefen.ui.createtask

import android.view.View

internal class TaskEditRetryListener(private val callback: TaskEditCallback) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.activity.callTaskEditAPI()
    }
}
