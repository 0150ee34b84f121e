/*
 * Handles the server's reply to the request for every project, for NewProjectActivity. A
 * successful reply is parsed from its "projects" array into EditTaskModel items, which are stored
 * in activity.editTaskModelListForProject for later project pickers. A failed call shows an alert
 * whose Ok closes the screen.
 */
package com.galvefen.ui.new_project

import android.content.DialogInterface
import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.repository.model.SubTaskModel.EditTaskModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/*
This class is responsible to process the
get all project list response,
response gather in this class
 */
@Suppress("DEPRECATION")
internal class AllProjectListCallback(private val activity: NewProjectActivity) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Utils.dismissProgressDialog()
        // The message depends on connectivity, but both alerts finish the activity when Ok is
        // pressed.
        if (Utils.isInternetOn(activity)) {
            Utils.makeAlertDialog(activity, false, "", activity.resources.getString(R.string.SOMETHING_WENT_WRONG), "Ok", "", DialogInterface.OnClickListener { _, _ -> activity.finish() }, null)
        } else {
            Utils.makeAlertDialog(activity, false, "", activity.resources.getString(R.string.NO_INTERNET), "Ok", "", DialogInterface.OnClickListener { _, _ -> activity.finish() }, null)

        }
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        //this will logout the user if user having invalid token
        if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
            Utils.logoutUser(activity)
            // Execution continues after logout: the 200/201 check then fails, and only the
            // progress dialog is dismissed.
            activity.finishAffinity()
        }
        if (response.code() == 201 || response.code() == 200) {
            try {
                // Convert jsonobject to arraylist
                val list: List<EditTaskModel>
                val gson: Gson
                val jsonObject = JSONObject(response.body()!!.string())
                // If the "projects" key is missing or its value is not an array, a JSONException
                // is thrown and caught below.
                val jsonArray = JSONArray(jsonObject.getString("projects"))
                // The TypeToken keeps the generic element type, so Gson builds EditTaskModel
                // objects rather than maps.
                val listType = object : TypeToken<List<EditTaskModel>>() {
                }.type
                gson = Gson()
                list = gson.fromJson(jsonArray.toString(), listType)
                // This initialize the List model
                activity.editTaskModelListForProject = list as ArrayList<EditTaskModel>
            } catch (e: IOException) {
                // On a read or parse error, the stored project list keeps its previous value.
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // This runs for every response code, so the dialog never stays open after a reply.
        Utils.dismissProgressDialog()
    }
}
