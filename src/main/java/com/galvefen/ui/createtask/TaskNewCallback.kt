/*
 * Receives the new-task response. Failures close the progress dialog and show either a no-internet
 * snackbar with a retry via TaskNewRetryListener or a generic error snackbar. Code 200 or 201
 * opens a success dialog, 422 shows the server's first error, and 401, 403 or 404 log the user out
 * and close the task.
 */
package com.galvefen.ui.createtask

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.repository.model.ErrorModel
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class TaskNewCallback(internal val activity: TaskCreateEditActivity) : Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Utils.dismissProgressDialog()
        if (!Utils.isInternetOn(activity))
            Utils.makeSnackBar(activity, activity.findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                    activity.resources.getString(R.string.NO_INTERNET),
                    1, activity.getString(R.string.RETRY),
                    TaskNewRetryListener(this))
        else
            activity.callSnackBar(activity.resources.getString(R.string.SOMETHING_WENT_WRONG))
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
            Utils.logoutUser(activity)
            activity.finishAffinity()
        }
        if (response.code() == 201 || response.code() == 200)
            // The response body is not read here; it is passed to TaskNewSuccessListener, which
            // reads it when the dialog is confirmed.
            Utils.makeAlertDialog(activity, false, "", "New Task Create Successfully!!",
                    "Ok", "", TaskNewSuccessListener(this, response), null)
        else if (response.code() == 422)
            try {
                val errorModel = Gson().fromJson(response.errorBody()!!.string(), ErrorModel::class.java)
                activity.callSnackBar(errorModel.errors!![0])
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        else
            activity.callSnackBar(activity.resources.getString(R.string.SOMETHING_WENT_WRONG))
        // Runs for every response code, including after the success dialog has been shown.
        Utils.dismissProgressDialog()
    }
}
