package com.galvefen.ui.createtask

import android.view.View

/**
 * Snackbar retry action; reissues the request via the activity's callTaskNewAPI.
 */
internal class TaskNewRetryListener(private val callback: TaskNewCallback) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback.activity.callTaskNewAPI()
    }
}
