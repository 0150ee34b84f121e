/*
 * Shows a list of activity-feed entries grouped under header rows, alongside a paged download of
 * the user list that is saved through Utils. onCreate builds the Retrofit interface and a
 * reverse-ordered TreeMap, then starts the user request and the activity request, which run
 * asynchronously and may finish in either order. The activity response fills activityMapByDate.
 * setUpAdapter then flattens that map into consolidatedList as one header per key followed by its
 * entries, and binds it to the RecyclerView. A response code of 401, 403 or 404 from either
 * request logs the user out and closes the task's activities.
 */
package com.galvefen.ui.projects

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvefen.R
import com.galvefen.commons.extensions.beGone
import com.galvefen.commons.extensions.beVisible
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.BaseApplication
import com.galvefen.implementor.RecyclerViewItemClickForActivity
import com.galvefen.repository.model.Activity.GeneralItemActivityFeed
import com.galvefen.repository.model.Attachment.AttachmentListItem
import com.galvefen.repository.model.Attachment.DateItemAttachment
import com.galvefen.repository.model.User.RootUserModel
import com.galvefen.repository.model.User.UserListModel
import com.galvefen.repository.service.RestInterface
import com.galvefen.repository.service.RetrofitClient
import com.galvefen.ui.common.BaseActivity
import com.galvefen.ui.dashboard.adapter.UserActivityAdapter
import com.galvefen.ui.taskdetails.TaskDetailActivity
import com.google.android.material.button.MaterialButton

import com.google.gson.Gson

import okhttp3.ResponseBody

import java.io.IOException
import java.util.Collections
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives connectivity changes through isConnected after onCreate registers it with
 * connectionListener(this).
 */
class AllProjectActivityListActivity:
    BaseActivity(),
    BaseActivity.ConnectionCheckListener {
    private var rootUserModel: RootUserModel? = null
    /**
     * Offset for the next user page; it grows by intLimit after each page that is not the last.
     */
    private var intOffset = 0
    /**
     * Page size for user requests, e.g. a totalCount of 2500 takes three requests at offsets 0,
     * 1000 and 2000.
     */
    private val intLimit = 1000
    private lateinit var userActivityAdapter: UserActivityAdapter
    private lateinit var restInterface: RestInterface
    /**
     * Maps each key of the response's "activity" object to its array; it is initialised in
     * onCreate before callActivityAPI runs.
     */
    private lateinit var activityMapByDate: MutableMap<String, JSONArray>
    /**
     * Gathers users from every page received, minus those whose role is 7; it is what gets saved
     * through Utils.setAllUserData.
     */
    private var userListModelList: MutableList<UserListModel> = ArrayList()
    /**
     * Flat list of rows: each key header is followed by that key's entries. It is rebuilt on each
     * feed load.
     */
    private var consolidatedList: ArrayList<AttachmentListItem> = ArrayList()
    override fun isConnected(isConnected: Boolean?) {
        // isConnected is dereferenced with !!, so a null argument throws.
        if (isConnected!!) {
            hideNoInternetDialog()
        } else {
            showNoInternetDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_project_activity)
        // Registers this screen so isConnected toggles the no-internet dialog.
        connectionListener(this)
        // Must be assigned before both API calls below, since each reads restInterface.
        restInterface = RetrofitClient.getClient().create(
            RestInterface::class.java
        )
        // Keys iterate in descending string order, so keys "9" and "10" come out as "9" then "10",
        // because the comparison is lexicographic and not numeric.
        activityMapByDate =
            TreeMap(Collections.reverseOrder())
        callGetAllUserAPI()
        initView()
        setUpToolBar()
        callActivityAPI()
    }

    private fun callActivityAPI() {
        /**Check connection*/
        if (Utils.isInternetOn(this)) {
            try {

                // Uses the admin endpoint when the stored user JSON has a "status" key, otherwise
                // the per-user endpoint with its "id". A missing "id" makes getInt throw
                // JSONException, which is caught below.
                val activityListCall = if (Utils.getUserJsonObject(
                        BaseApplication.userPreference!!.userData).has("status")) {
                    (restInterface.getAllActivityListAdmin(
                        BaseApplication.userPreference!!.authDetail))
                } else {
                    (restInterface.getAllActivityList(
                        BaseApplication.userPreference!!.authDetail,
                        Utils.getUserJsonObject(
                            BaseApplication.userPreference!!.userData).getInt("id")))
                }
                activityListCall.enqueue(
                    object : Callback<ResponseBody> {
                        /**function to deal to set data for no internet case*/
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            // The progress bar is hidden on every failure, but the snackbar and
                            // hiding the list happen only when the device is offline.
                            findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                            ///check connection
                            if (!Utils.isInternetOn(this@AllProjectActivityListActivity)) {

                                Utils.makeSnackBar(
                                    this@AllProjectActivityListActivity,
                                    findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                                    getString(R.string.NO_INTERNET), 0,
                                    null,
                                    null)
                                findViewById<RecyclerView>(R.id.recyclerViewCommon).beGone()
                            }
                        }

                        /**function to deal with response from internet*/
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            /**case where login expire*/
                            if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                                Utils.logoutUser(this@AllProjectActivityListActivity)
                                finishAffinity()
                            }
                            /**function to deal to with response*/
                            if (response.code() == 200) {
                                try {
                                    // getString accepts either a string or a nested object under
                                    // "activity" and returns its JSON text, which is parsed again.
                                    // Any key whose value is not an array throws, which stops the
                                    // loop and skips setUpAdapter.
                                    val jsonObjectMain = JSONObject(
                                        response.body()!!.string())
                                    val activity = jsonObjectMain.getString("activity")
                                    val jsonObjectActivity = JSONObject(activity)
                                    val keyIterator = jsonObjectActivity.keys()
                                    var key: String
                                    while (keyIterator.hasNext()) {
                                        key = keyIterator.next()
                                        val jsonArray = jsonObjectActivity.getJSONArray(key)
                                        // Keys from earlier loads stay in the map; a repeated key
                                        // replaces its old array.
                                        activityMapByDate.put(key, jsonArray)
                                    }
                                    setUpAdapter()
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            // Runs for every response code, error codes included, so the list is
                            // shown even when nothing was parsed.
                            findViewById<LinearLayout>(R.id.linearLayoutRootNoInternet).beGone()
                            findViewById<RecyclerView>(R.id.recyclerViewCommon).beVisible()
                            findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                        }
                    })
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            Utils.makeSnackBar(this,
                findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                getString(R.string.NO_INTERNET),
                0,
                null, null)
            findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
            findViewById<RecyclerView>(R.id.recyclerViewCommon).beGone()
        }
    }


    /**function to call api to get all users */
    private fun callGetAllUserAPI() {
        // No request is made when Utils.checkUserData() returns true.
        if (Utils.checkUserData()) return
        // Super-agency users page through all users, and others through agency users, with the
        // same offset and limit.
        val userListCall = if (Utils.checkIsSuperAgency(BaseApplication.userPreference!!.userData)) {
            (restInterface.getAllUser(
                BaseApplication.userPreference!!.authDetail,
                intOffset,
                intLimit))
        } else {
            (restInterface.getAllAgencyUser(
                BaseApplication.userPreference!!.authDetail,
                intOffset,
                intLimit))
        }
        userListCall.enqueue(
            object : Callback<ResponseBody> {
                // Failures are ignored, so no further pages are requested.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                }

                /**function to deal with response from internet*/
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    /**case where login expire*/
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(this@AllProjectActivityListActivity)
                        finishAffinity()
                    }
                    // Unlike the activity call, 201 is also accepted here.
                    if (response.code() == 200 || response.code() == 201) {
                        rootUserModel = RootUserModel()
                        try {
                            /**Clear all user data initially*/
                            Utils.clearAllUserData(this@AllProjectActivityListActivity)
                            /**set new all user data*/
                            rootUserModel =
                                Gson().fromJson(response.body()!!.string(),
                                    RootUserModel::class.java)

                            userListModelList.addAll(rootUserModel!!.users)
                            // Walking backwards keeps removeAt from shifting unvisited items, e.g.
                            // roles [7,7,3]: i=1 and i=0 are removed, leaving [3], whereas a
                            // forward walk would skip the second 7.
                            for (i in userListModelList.indices.reversed()) {
                                if (userListModelList[i].role != null) {
                                    if (userListModelList[i].role == 7) {
                                        userListModelList.removeAt(i)
                                    }
                                }
                            }
                            Utils.setAllUserData(this@AllProjectActivityListActivity,
                                userListModelList)
                            // fetch the next page while more users remain
                            if (rootUserModel!!.totalCount > intOffset + intLimit) {
                                // For example, with totalCount 1500 after the first page, 1500 > 0
                                // + 1000, so the offset becomes 1000 and one more page is
                                // requested.
                                intOffset += intLimit
                                callGetAllUserAPI()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**initialise view who gets called at the begging*/
    private fun initView() {
        val linearLayoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(
            R.id.recyclerViewCommon).layoutManager =
            linearLayoutManager

        // Try again shows the progress bar, hides the other views and reissues both requests.
        findViewById<MaterialButton>(R.id.buttonTryAgain).setOnClickListener(
            object : View.OnClickListener {
                /**onclick of try again function gets called*/
                override fun onClick(v: View) {
                    findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beVisible()
                    findViewById<LinearLayout>(R.id.linearLayoutRootNoInternet).beGone()
                    findViewById<RecyclerView>(R.id.recyclerViewCommon).beGone()
                    callActivityAPI()
                    callGetAllUserAPI()
                }
            })
    }

    /**function to set adapter for recyclerview*/
    private fun setUpAdapter() {
        var itemCount: Int
        var i: Int
        // Only the flat list is cleared; because activityMapByDate is kept, the rebuild covers
        // every key received so far.
        consolidatedList.clear()
        val keyIterator = activityMapByDate.keys.iterator()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            // Each key adds one header row followed by one row per array element, e.g. a key with
            // 2 entries yields 3 rows.
            val dateItemAttachment = DateItemAttachment()
            dateItemAttachment.date = key
            consolidatedList.add(dateItemAttachment)
            itemCount = activityMapByDate[key]!!.length()
            i = 0
            while (i < itemCount) {
                // An element that is not a JSON object is skipped, and the rest of that key's
                // entries are still added.
                try {
                    val activityFeedItem = GeneralItemActivityFeed()
                    activityFeedItem.activityFeed = activityMapByDate[key]!!.getJSONObject(i)
                    consolidatedList.add(activityFeedItem)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                i++
            }
        }
        // Each call makes a new adapter over the rebuilt consolidatedList.
        userActivityAdapter = UserActivityAdapter(consolidatedList, false)
        findViewById<RecyclerView>(R.id.recyclerViewCommon).adapter =
            userActivityAdapter
        // Only taskNumber is used; it is passed to TaskDetailActivity as the "taskNo" extra.
        userActivityAdapter.itemClickListener(object : RecyclerViewItemClickForActivity {
            override fun onItemClick(
                position: Int,
                view: View,
                taskNumber: Int,
                redirectOption: String,
            ) {
                val intent = Intent(this@AllProjectActivityListActivity, TaskDetailActivity::class.java)
                intent.putExtra("taskNo", taskNumber)
                startActivity(intent)
            }
        })
    }

    /**function to set up tool bar*/
    private fun setUpToolBar() {
        // The toolbar's own title is blanked so that only the custom TextView title shows.
        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        val textViewToolBarTitle: TextView =
            findViewById(
                R.id.textViewToolBarTitle)
        textViewToolBarTitle.text = this.resources.getString(R.string.ET_ACTIVITY)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation (up) icon enabled above triggers onBackPressed.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            object : View.OnClickListener {
                /**navigate back on toolbar navigation click*/
                override fun onClick(v: View) {
                    onBackPressed()
                }
            })
    }

}
