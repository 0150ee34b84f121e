package com.galvefen.ui.new_project

import android.content.DialogInterface
import android.content.Intent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.repository.model.ErrorModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class EditProjectCallback(private val activity: NewProjectActivity) : Callback<ResponseBody> {
    /**
     * With no connection the activity's own snackbar is used; otherwise a generic error is shown
     * on the coordinator layout.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Utils.dismissProgressDialog()
        if (!Utils.isInternetOn(activity)) {
            activity.callSnackBar(activity.getString(R.string.NO_INTERNET))
        } else {
            Utils.makeSnackBar(
                activity,
                activity.findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                activity.resources.getString(R.string.SOMETHING_WENT_WRONG),
                0, "", null
            )
        }
    }

    /**
     * Codes 401, 403 and 404 log out and also fall into the else branch below, where the error
     * body is parsed.
     */
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        //this will logout the user if user having invalid token
        if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
            Utils.logoutUser(activity)
            activity.finishAffinity()
        }
        //this will show the success message and close the screen on Ok if response code 200 or 201
        if (response.code() == 200 || response.code() == 201) {
            Utils.makeAlertDialog(activity, false, "", activity.getString(R.string.P_PROJECT_EDIT_SUCCESS_MSG), "Ok",
                "", DialogInterface.OnClickListener { _, _ ->
                run {
                    val intent = Intent()
                    intent.putExtra("edit", true)
                    // Result code 512 matches the create flow; the "edit" extra is what tells the
                    // caller an edit happened.
                    activity.setResult(512, intent)
                    activity.finish()
                }
            }, null)
        } else {
            try {
                //this will show the error message if there is
                val gson = Gson()
                // The error body is read once through string(), and the first message in errors is
                // shown; a body that is not JSON or has no errors shows the generic message.
                val error = try {
                    gson.fromJson(response.errorBody()!!.string(), ErrorModel::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                Utils.makeSnackBar(
                    activity,
                    activity.findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                    error?.errors?.firstOrNull() ?: activity.getString(R.string.SOMETHING_WENT_WRONG), 0, "", null
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Runs after the dialog or snackbar is shown, whichever branch was taken.
        Utils.dismissProgressDialog()
    }
}
