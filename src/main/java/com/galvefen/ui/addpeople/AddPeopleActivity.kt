/*
 * Shows the users who can be added to a project, leaves out those who are already members, and
 * sends the chosen IDs to the server. onCreate reads the project ID and the current member IDs
 * from the intent, and then callUserListAPI loads the first page; when that page arrives, it
 * builds the adapter, whose load-more listener calls loadMore to append the later pages from an
 * advancing intOffset. Both list requests pick getAllUser or getAllAgencyUser by
 * Utils.checkIsSuperAgency on the stored user data, and both strip member IDs from
 * userListModelList, the list the adapter displays. The submit menu item calls callAddMemberAPI,
 * which posts the adapter's selected IDs and, on 200 or 201, finishes with result code 502 and
 * "isUpdate" set to true. Responses of 401, 403 or 404 from any request log the user out and call
 * finishAffinity.
 */
package com.galvefen.ui.addpeople

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galvefen.R
import com.galvefen.commons.extensions.beGone
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.BaseApplication
import com.galvefen.repository.model.User.RootUserModel
import com.galvefen.repository.model.User.UserListModel
import com.galvefen.repository.service.RestInterface
import com.galvefen.repository.service.RetrofitClient
import com.galvefen.ui.common.BaseActivity

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import okhttp3.ResponseBody

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddPeopleActivity : BaseActivity(), BaseActivity.ConnectionCheckListener {

    /**
     * Built in onCreate before the first request; every API method reads it, so none may run
     * before onCreate.
     */
    private lateinit var restInterface: RestInterface
    /**
     * Anchor for every snackbar in this screen, set in initView.
     */
    private var coordinatorLayout: CoordinatorLayout? = null
    /**
     * Page size for list requests. A refresh raises it to the current row count.
     */
    private var intLimit: Int = 1000
    /**
     * Offset of the next list request; after each loaded page it grows by intLimit, so with a
     * limit of 1000 the pages start at 0, 1000, 2000.
     */
    private var intOffset: Int = 0
    /**
     * The adapter is built on this same list instance, so loadMore only adds rows here and then
     * notifies the adapter.
     */
    private var userListModelList = ArrayList<UserListModel>()
    private var userListAdapter: UserListAdapter? = null
    /**
     * IDs of the project's current members, taken from the "member" extra; onCreate sets it to an
     * empty list before getIntentData, and the filter loops rely on that through !!.
     */
    private var intMemberList: MutableList<Int>? = null
    /**
     * Project passed to addMember; stays 0 when the intent carries no extras or no "projectId".
     */
    private var intProjectId: Int =0

    /**
     * Sends the selected IDs as {"membership": {"user_id": [...]}}; with IDs 3 and 7 selected the
     * body is {"membership":{"user_id":[3,7]}}. It checks connectivity first and then needs at
     * least one selection before any request is made.
     */
    private fun callAddMemberAPI() {

        if (Utils.isInternetOn(this)) {

            // userListAdapter is only assigned after the first successful list load, so a
            // selection can only exist once the list has loaded; before that none is selected.
            if ((userListAdapter?.integerSelectedIdList?.size ?: 0) > 0) {

                // Shown before the request; both callbacks dismiss it.
                Utils.showProgressDialog(this, R.layout.progress_dialog_view)
                val jsonArray = JsonArray()
                val jsonObject = JsonObject()
                val jsonObjectSend = JsonObject()

                // Copies the selected IDs in the adapter's list order.
                for (i in 0 until userListAdapter!!.integerSelectedIdList.size) {
                    jsonArray.add(userListAdapter!!.integerSelectedIdList[i])
                }

                jsonObjectSend.add("user_id", jsonArray)
                jsonObject.add("membership", jsonObjectSend)

                val call = restInterface.addMember(BaseApplication.userPreference.authDetail,
                    intProjectId, jsonObject)

                call.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                        // These codes end the session: the user is logged out and every activity
                        // of the task is finished.
                        if ((response.code() == 401) || (response.code() == 403) || (response.code() == 404)) {
                            Utils.logoutUser(this@AddPeopleActivity)
                            finishAffinity()
                        }

                        when (response.code()) {
                            // Success returns to the caller with result code 502 and the
                            // "isUpdate" extra, then closes this screen.
                            200, 201 -> {

                                val intent = Intent()
                                intent.putExtra("isUpdate", true)
                                setResult(502, intent)
                                finish()
                            }
                            else -> {
                                Utils.makeSnackBar(this@AddPeopleActivity,
                                    coordinatorLayout,
                                    this@AddPeopleActivity.resources.getString(R.string.SOMETHING_WENT_WRONG),
                                    0,
                                    "",
                                    null)
                            }
                        }

                        // Reached after the handling of every status code.
                        Utils.dismissProgressDialog()
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Utils.dismissProgressDialog()

                        // Connectivity is checked again at failure time, to choose between the
                        // no-internet message and the generic error.
                        if (!Utils.isInternetOn(this@AddPeopleActivity)) {
                            callNoInternetSnackBar(false)
                        } else {
                            Utils.makeSnackBar(this@AddPeopleActivity,
                                coordinatorLayout,
                                this@AddPeopleActivity.resources.getString(R.string.SOMETHING_WENT_WRONG),
                                0,
                                "",
                                null)
                        }
                    }
                })

            } else {
                // With nothing selected, only a hint is shown and no request is sent.
                Utils.makeSnackBar(this,
                    coordinatorLayout,
                    resources.getString(R.string.SELECT_AT_LEAST_PEOPLE),
                    0,
                    "",
                    null)
            }

        } else {
            callNoInternetSnackBar(false)
        }
    }

    /**
     * With isLoadMoreAction true, the snackbar carries a retry action that calls loadMore;
     * otherwise it shows the message with no action.
     */
    private fun callNoInternetSnackBar(isLoadMoreAction: Boolean) {

        when (isLoadMoreAction) {
            true -> {
                Utils.makeSnackBar(this@AddPeopleActivity, coordinatorLayout,
                    resources.getString(R.string.NO_INTERNET),
                    1,
                    resources.getString(R.string.RETRY),
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            loadMore()
                        }
                    })
            }
            else -> {
                Utils.makeSnackBar(this@AddPeopleActivity, coordinatorLayout,
                    resources.getString(R.string.NO_INTERNET),
                    0,
                    "",
                    null)
            }
        }
    }

    /**
     * Requests one page at intOffset and intLimit, replaces the shown rows with it, removes
     * members, advances the offset and rebuilds the adapter. When offline, it shows the snackbar
     * only if rows are already shown; with an empty list it does nothing.
     */
    private fun callUserListAPI() {

        if (Utils.isInternetOn(this)) {

            // Both branches take the same auth header, offset and limit; only the endpoint
            // differs.
            val call = when (Utils
                .checkIsSuperAgency(BaseApplication
                    .userPreference
                    .userData)) {
                true -> {
                    restInterface.getAllUser(BaseApplication.userPreference.authDetail,
                        intOffset,
                        intLimit)
                }
                false -> {
                    restInterface.getAllAgencyUser(BaseApplication.userPreference.authDetail,
                        intOffset,
                        intLimit)
                }
            }

            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                    if ((response.code() == 401) || (response.code() == 403) || (response.code() == 404)) {
                        Utils.logoutUser(this@AddPeopleActivity)
                        finishAffinity()
                    }

                    // Only 200 is parsed; any other code just falls through to hiding the loading
                    // views.
                    when (response.code()) {
                        200 -> {
                            try {

                                // The body is read once; string() can throw the IOException caught
                                // below, which leaves the list and the offset unchanged.
                                val rootUserModel = Gson().fromJson(response.body()!!.string(),
                                    RootUserModel::class.java)

                                // A full load replaces the rows shown, as a refresh asks again from
                                // offset 0.
                                userListModelList.clear()
                                userListModelList.addAll(rootUserModel.users)

                                // drop users that are already members; walk backwards so removals keep indexes valid
                                for (i in 0 until intMemberList!!.size) {
                                    // Example: with member IDs [5] and row IDs [2, 5, 9], j runs
                                    // 2, 1, 0, the row with ID 5 is removed at j = 1, and [2, 9]
                                    // remains.
                                    for (j in userListModelList.size - 1 downTo 0) {
                                        if ( intMemberList!![i]  == userListModelList[j].id) {
                                            userListModelList.removeAt(j)
                                        }
                                    }
                                }

                                // Advances by the limit requested, not by the rows kept after
                                // filtering, so removed members do not shift the next page.
                                intOffset += intLimit
                                // A new adapter, with a new load-more listener, replaces the
                                // previous one on every full load.
                                setUpUserListAdapter()

                            } catch (e: IOException) {
                                e.printStackTrace()
                            }//end of try catch

                        }//end of success case
                    }//end of when

                    // Run for every response, whatever its code: it settles the refresh indicator
                    // and hides the no-internet and progress layouts.
                    Utils.checkSwipeRefresh(findViewById(R.id.swipeRefreshView))
                    findViewById<LinearLayout>(R.id.linearLayoutRootNoInternet).beGone()
                    findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                }

                // A failed full load only clears the loading views and shows no message.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Utils.checkSwipeRefresh(findViewById(R.id.swipeRefreshView))
                    findViewById<LinearLayout>(R.id.linearLayoutRootNoInternet).beGone()
                    findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                }
            })

        } else if (userListModelList.size > 0) {
            Utils.checkSwipeRefresh(findViewById(R.id.swipeRefreshView))
            callNoInternetSnackBar(false)
        }
    }

    /**
     * Reads the extras only when the intent has any; intMemberList must already be non-null, or
     * the safe call skips addAll and no member is filtered.
     */
    private fun getIntentData() {

        if (intent.extras != null) {
            // The "member" extra is cast to Collection<Int> without a check, so it must hold
            // integer IDs.
            intMemberList?.addAll((intent.getSerializableExtra("member")) as Collection<Int>)
            intProjectId = intent.getIntExtra("projectId", 0)
        }
    }

    /**
     * Hides the search field, sets the RecyclerView layout, and wires the retry button and
     * pull-to-refresh.
     */
    private fun initView() {

        findViewById<EditText>(R.id.etSearch).beGone()
        val appCompatButtonNoInternetRetry = findViewById<Button>(R.id.buttonTryAgain)
        coordinatorLayout = findViewById(R.id.coordinatorLayout)
        val linearLayoutManager = LinearLayoutManager(this@AddPeopleActivity)
        val recyclerViewCommon = findViewById<RecyclerView>(R.id.recyclerViewCommon)
        recyclerViewCommon.layoutManager = linearLayoutManager

        // Retry reuses the current intOffset and intLimit, which only change after a successful
        // load or a refresh.
        appCompatButtonNoInternetRetry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                callUserListAPI()
            }
        })

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView)
            .setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light)

        // When offline, a refresh only settles the spinner and sends no request.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView)
            .setOnRefreshListener(object :
                SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {

                    if (Utils.isInternetOn(this@AddPeopleActivity)) {
                        // The refresh requests one page from offset 0, sized to the current row
                        // count but never below the page size, so one call covers every row shown.
                        // With 1500 rows shown it asks for offset 0, limit 1500.
                        intOffset = 0
                        intLimit = maxOf(userListModelList.size, intLimit)
                        callUserListAPI()
                    } else {
                        // No request is made here, so the spinner must be settled directly.
                        Utils.checkSwipeRefresh(findViewById(R.id.swipeRefreshView))
                    }
                }
            })
    }

    /**
     * Appends the next page to the shown rows. It is called from the adapter's load-more listener
     * and from the retry action of the no-internet snackbar.
     */
    internal fun loadMore() {

        if (Utils.isInternetOn(this)) {

            val call = when (Utils
                .checkIsSuperAgency(BaseApplication
                    .userPreference
                    .userData)) {
                true -> {
                    restInterface.getAllUser(BaseApplication.userPreference.authDetail,
                        intOffset,
                        intLimit)
                }
                false -> {
                    restInterface.getAllAgencyUser(BaseApplication.userPreference.authDetail,
                        intOffset,
                        intLimit)
                }
            }
            // Unlike callUserListAPI, the callbacks here touch none of the loading layouts.
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                    if ((response.code() == 401) || (response.code() == 403) || (response.code() == 404)) {
                        Utils.logoutUser(this@AddPeopleActivity)
                        finishAffinity()
                    }

                    when (response.code()) {
                        200 -> {

                            try {
                                val rootUserModel =
                                    Gson().fromJson(response.body()!!.string(),
                                        RootUserModel::class.java)

                                // An empty page tells the adapter that no more data is available
                                // and leaves intOffset where it is.
                                if (rootUserModel.users.size > 0) {
                                    userListModelList.addAll(rootUserModel.users)

                                    // drop users that are already members; walk backwards so removals keep indexes valid
                                    for (i in 0 until intMemberList!!.size) {
                                        for (j in userListModelList.size - 1 downTo 0) {
                                            if ( intMemberList!![i]  == userListModelList[j].id) {
                                                userListModelList.removeAt(j)
                                            }
                                        }
                                    }

                                    intOffset += intLimit
                                } else {
                                    userListAdapter?.setMoreDataAvailable(false)
                                }

                                // Called in both branches, so the adapter reflects new rows or the
                                // end of the data.
                                userListAdapter?.notifyDataChanged()

                            } catch (e: IOException) {
                                e.printStackTrace()
                            }//end of try catch

                        }//end of success case
                    }//end of when
                }

                // A failure only shows something when the device is offline, and then it offers a
                // retry that calls loadMore.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    if (!Utils.isInternetOn(this@AddPeopleActivity)) {
                        callNoInternetSnackBar(true)
                    }
                }
            })
        } else {
            callNoInternetSnackBar(true)
        }
    }

    /**
     * Binds the adapter to userListModelList itself and routes its load-more requests to loadMore.
     */
    private fun setUpUserListAdapter() {

        userListAdapter = UserListAdapter(userListModelList)
        userListAdapter!!.setLoadMoreListener(object :
            UserListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // post runs loadMore later from the RecyclerView's message queue, not inside the
                // adapter's callback.
                findViewById<RecyclerView>(R.id.recyclerViewCommon).post({
                    loadMore()
                })
            }
        })

        findViewById<RecyclerView>(R.id.recyclerViewCommon).adapter = userListAdapter
    }

    /**
     * The Toolbar's own title is blanked and the text goes into a separate TextView; the
     * navigation icon calls onBackPressed.
     */
    private fun setUpToolBar() {

        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<TextView>(R.id.textViewToolBarTitle).text = resources
            .getString(R.string.A_ADD_PEOPLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }

    /**
     * Callback of the ConnectionCheckListener registered in onCreate; because of !!, a null value
     * would throw.
     */
    override fun isConnected(isConnected: Boolean?) {

        if (isConnected!!) {
            hideNoInternetDialog()
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * The order matters: the layout comes before any findViewById, restInterface before
     * callUserListAPI, and intMemberList before getIntentData so that the member IDs are stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common_layout_view)
        connectionListener(this)

        restInterface = RetrofitClient
            .getClient()
            .create(RestInterface::class.java)

        intMemberList = ArrayList()

        getIntentData()
        initView()
        setUpToolBar()
        callUserListAPI()
    }

    /**
     * The shared menu is reused with the add-people item hidden and only submit shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.add_people_menu, menu)

        val addPeople = menu.findItem(R.id.action_add_people)
        addPeople.isVisible = false

        val submit = menu.findItem(R.id.action_submit)
        submit.isVisible = true

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only submit is handled here; every item, submit included, is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        if (id == R.id.action_submit) {
            callAddMemberAPI()
        }

        return super.onOptionsItemSelected(item)
    }
}
