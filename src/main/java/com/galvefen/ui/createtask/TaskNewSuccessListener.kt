package com.galvefen.ui.createtask

import android.content.DialogInterface
import android.content.Intent
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

internal class TaskNewSuccessListener(private val callback: TaskNewCallback, private val response: Response<ResponseBody>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            // Result 507 carries the created task's raw JSON, and only for a sub-task of the same
            // parent task.
            if (callback.activity.stringNewTask.equals("subTask") && callback.activity.intParentTaskForNew == callback.activity.intParentTask) {
                val intent1 = Intent()
                val jsonResponse = if (response.body() != null)
                    response.body()!!.string()
                else
                    null
                intent1.putExtra("subTask", jsonResponse)
                callback.activity.setResult(507, intent1)
            }
            // Any other mode finishes without setting a result here.
            if (callback.activity.stringNewTask.equals("createNewTask")) {
                val intent1 = Intent()
                intent1.putExtra("newTaskAdded", "newTaskAdded")
                // TaskDetail's "Add Task" (request 503) reloads on isLoad.
                intent1.putExtra("isLoad", true)
                callback.activity.setResult(514, intent1)
            }
            callback.activity.finish()
        } catch (e1: IOException) {
            e1.printStackTrace()
        }

    }
}
