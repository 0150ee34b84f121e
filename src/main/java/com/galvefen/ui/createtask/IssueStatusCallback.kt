package com.galvefen.ui.createtask

import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.BaseApplication
import com.galvefen.repository.model.Status.StatusModel
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Loads the issue statuses the create/edit form is built from, then sets up the form.
 */
class IssueStatusCallback(internal val activity: TaskCreateEditActivity) : Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Utils.dismissProgressDialog()
        // The dialog appears only when offline; other failures end silently after the progress
        // dialog closes.
        if (!Utils.isInternetOn(activity))
            Utils.makeAlertDialog(activity, false, "",
                    activity.resources.getString(R.string.NO_INTERNET),
                    activity.resources.getString(R.string.RETRY),"",
                    IssueStatusRetryListener(this), null)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // No return after logout; the later checks cannot match these codes, so only the dismiss
        // below can follow.
        if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
            Utils.logoutUser(activity)
            activity.finishAffinity()
        }

        if (response.code() == 200)
            try {
                val jsonResponse = if (response.body() != null)
                    // string() consumes the body, so it is read once here.
                    response.body()!!.string()
                else
                    null
                val statusModel = Gson().fromJson(jsonResponse, StatusModel::class.java)
                // Statuses are added only when stringNewTask is non-empty; the option lists are set
                // up either way.
                if (activity.stringNewTask != null && activity.stringNewTask != "") {
                    activity.editTaskModelListStatus.addAll(statusModel.issueStatuses)
                }
                activity.setUpOptionLists()
                activity.initView()
                activity.viewClickListener()

                activity.setUpToolBar()
                // For non-clients the progress dialog stays open here; ParentTaskCallback
                // dismisses it once the parent list arrives.
                if (!BaseApplication.userPreference.isClient) {
                    activity.callGetAllMemberAPI()
                    activity.callParentTaskList()
                }
            } catch (e1: IOException) {
                e1.printStackTrace()
                Utils.dismissProgressDialog()
            }

        // Any other code leaves no later call to close the progress dialog.
        if (BaseApplication.userPreference.isClient || response.code() != 200)
            Utils.dismissProgressDialog()
    }
}
