/*
 * Retrofit callback for the parent task lookup. On a 200 reply it reads the "issues" array from
 * the JSON body and converts it with Gson into activity.parentTaskModelList. It then builds a
 * ParentTaskFilterAdapter over that list and attaches it, with an item click listener, to the
 * editTextParentTask autocomplete field. Codes 401, 403 and 404 sign the user out and finish the
 * activity's task. Every path ends by dismissing the progress dialog.
 */
package com.galvefen.ui.createtask

import android.annotation.SuppressLint
import android.widget.AutoCompleteTextView
import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.ui.createtask.adapter.ParentTaskFilterAdapter
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ParentTaskCallback(internal val activity: TaskCreateEditActivity) : Callback<ResponseBody> {

    /**
     * A network failure only dismisses the dialog. The field keeps whatever suggestions it had.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Utils.dismissProgressDialog()
    }

    @SuppressLint("SetTextI18n")
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // The method does not return after logout. The 200 branch below cannot run for these
        // codes, and the dialog is still dismissed.
        if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
            Utils.logoutUser(activity)
            activity.finishAffinity()
        }
        if (response.code() == 200)
            try {
                val jsonResponse = if (response.body() != null)
                    response.body()!!.string()
                else
                    null
                val jsonObject = JSONObject(jsonResponse)
                val jsonArray = jsonObject.getJSONArray("issues")
                // A TypeToken subclass carries the generic list type that Gson cannot read from a
                // plain class literal.
                val listType = ParentTaskListTypeToken().type
                activity.parentTaskModelList = Gson().fromJson(jsonArray.toString(), listType)
                activity.parentTaskFilterAdapter = ParentTaskFilterAdapter(activity,
                        activity.parentTaskModelList)
                activity.findViewById<AutoCompleteTextView>(R.id.editTextParentTask).setAdapter(activity.parentTaskFilterAdapter)
                activity.findViewById<AutoCompleteTextView>(R.id.editTextParentTask).onItemClickListener = ParentTaskItemClickListener(this)
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        Utils.dismissProgressDialog()
    }
}
