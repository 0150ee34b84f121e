/*
 * When the success dialog is confirmed, sets a result chosen by stringNewTask and finishes the
 * activity. A "subTask" whose parent issue id matches the chosen parent returns 507 with the raw
 * response JSON; "createNewTask" returns 514 with the newTaskAdded and isLoad extras; any other
 * value sets no result.
 */
package com.galvefen.ui.createtask

import android.content.DialogInterface
import android.content.Intent
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

internal class TaskNewSuccessListener(private val callback: TaskNewCallback, private val response: Response<ResponseBody>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            if (callback.activity.stringNewTask.equals("subTask") && callback.activity.stringParentIssueId == callback.activity.stringParentTask) {
                val intent = Intent()
                val jsonResponse = if (response.body() != null)
                    response.body()!!.string()
                else
                    null
                intent.putExtra("subTask", jsonResponse)
                callback.activity.setResult(507, intent)
            }
            if (callback.activity.stringNewTask.equals("createNewTask")) {
                val intent = Intent()
                intent.putExtra("newTaskAdded", "newTaskAdded")
                // TaskDetail's "Add Task" (request 503) reloads on isLoad.
                intent.putExtra("isLoad", true)
                callback.activity.setResult(514, intent)
            }
            callback.activity.finish()
        } catch (e1: IOException) {
            e1.printStackTrace()
        }

    }
}
