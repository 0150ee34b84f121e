/*
 * Shows the dashboard home screen: a greeting with the stored user's avatar, name and today's
 * date, and below it either a recent-activity feed or a paged list of active projects. When the
 * view is created, users are fetched in pages of 1000 through the shared MainViewModel, and the
 * users observer filters and stores each page. Once the last page arrives it calls callHomeAPI,
 * which branches on the stored client flag. Non-clients get recent activity from a Retrofit call,
 * grouped by date into one flat list. Clients get active projects through the view model, with
 * further pages fetched by loadMore.
 */
package com.galvefen.ui.dashboard.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvefen.R
import com.galvefen.commons.event.EventObserver
import com.galvefen.commons.extensions.beGone
import com.galvefen.commons.extensions.beVisible
import com.galvefen.commons.utils.Utils
import com.galvefen.commons.views.CircleImageView
import com.galvefen.controller.BaseApplication
import com.galvefen.controller.Constant
import com.galvefen.implementor.RecyclerViewItemClick
import com.galvefen.implementor.RecyclerViewItemClickForActivity
import com.galvefen.repository.model.Activity.GeneralItemActivityFeed
import com.galvefen.repository.model.Attachment.AttachmentListItem
import com.galvefen.repository.model.Attachment.DateItemAttachment
import com.galvefen.repository.model.LoginResponse
import com.galvefen.repository.model.ProjectActive.ProjectActiveModel
import com.galvefen.repository.model.ProjectActive.RootProjectActiveModel
import com.galvefen.repository.model.User.UserListModel
import com.galvefen.repository.service.RestInterface
import com.galvefen.repository.service.RetrofitClient
import com.galvefen.ui.createtask.TaskCreateEditActivity
import com.galvefen.ui.dashboard.MainActivity
import com.galvefen.ui.dashboard.MainViewModel
import com.galvefen.ui.dashboard.adapter.ActiveProjectRowAdapter
import com.galvefen.ui.dashboard.adapter.UserActivityAdapter
import com.galvefen.ui.project_details.ProjectFullViewActivity
import com.galvefen.ui.projects.ActiveAndCompletedProjectActivity
import com.galvefen.ui.projects.AllProjectActivityListActivity
import com.galvefen.ui.taskdetails.TaskDetailActivity
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.Collections
import java.util.TreeMap

class HomeFragment : Fragment() {
    companion object {
        /**
         * One cached fragment is handed out while it is added; onAttach overwrites it with
         * whichever fragment attached last, and one no longer added is replaced by a new one.
         */
        private var instance: HomeFragment? = null
        fun newInstance(): HomeFragment {
            if (instance == null || !instance!!.isAdded) {
                instance = HomeFragment()
            }
            return instance!!
        }
    }

    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the host activity. The LiveData
     * observed here belongs to that activity-level instance.
     */
    private val mViewModel: MainViewModel by sharedViewModel()

    /**
     * Page size used for both the user requests and the project requests; every offset advances by
     * this amount.
     */
    private val intLimit = 1000

    /**
     * Set in onAttach by casting the context. The cast throws if the host is not a MainActivity.
     */
    private lateinit var mainActivity: MainActivity
    /**
     * Cleared at the start of every users response, so it only ever holds the current page minus
     * the filtered-out users.
     */
    private var userListModelList: MutableList<UserListModel> = ArrayList()

    /**
     * Created in onViewCreated; loadMore and setUpRecentActivity call it, so neither may run
     * before that.
     */
    private lateinit var restInterface: RestInterface
    /**
     * Date headers, each followed by that date's feed items, in display order. It is rebuilt from
     * activityMapByDate after each successful recent-activity response.
     */
    private var consolidatedList: ArrayList<AttachmentListItem> = ArrayList()

    /**
     * The reverse-order TreeMap iterates its keys in descending string order, whatever order the
     * server sent them in. With keys "a" and "b", the "b" group is listed first.
     */
    private var activityMapByDate: MutableMap<String, JSONArray> = TreeMap(Collections.reverseOrder())
    /**
     * Stays null until the first successful active-projects response. setUpProjectActiveAdapter,
     * loadMore and the row click handlers dereference it with !!.
     */
    private var projectActiveModelList: ArrayList<ProjectActiveModel>? = null
    private var activeProjectRowAdapter: ActiveProjectRowAdapter? = null
    /**
     * Offset of the next project page. It is reset to 0 by getAllClientProject and by swipe
     * refresh, and raised by intLimit after each page that is received.
     */
    private var intOffsetClient = 0
    /**
     * Offset of the next user page. It is reset to 0 by swipe refresh and the try-again button,
     * and raised by intLimit in the users observer.
     */
    private var intOffset = 0
    /**
     * Project status sent with every project request and passed to the project adapter.
     */
    private val intStatus = 1
    /**
     * Read from the stored user JSON "id" in onViewCreated. It stays 0 if that parse throws.
     */
    private var userID = 0

    /**
     * Entry point for the main list, run after the user pages finish and on every swipe refresh.
     * The no-internet layout is only hidden here; the offline branch merely hides the list and the
     * spinner.
     */
    private fun callHomeAPI() {
        if (Utils.isInternetOn(mainActivity)) {
            requireView().findViewById<LinearLayout>(R.id.linearLayoutRootNoInternet).beGone()
            // Non-clients see the project type row and the recent-activity feed. Clients have that
            // row hidden, see the activity section, and get the project list instead.
            if (!BaseApplication.userPreference.getIsClient()) {
                setUpRecentActivity()
                requireView().findViewById<LinearLayout>(R.id.linearLayoutProjectType).beVisible()
            } else {
                requireView().findViewById<RelativeLayout>(R.id.relativeLayoutActivity).beVisible()
                requireView().findViewById<LinearLayout>(R.id.linearLayoutProjectType).beGone()
                getAllClientProject()
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewCommon).beGone()
            requireView().findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
        }
    }

    /**
     * Always restarts at offset 0, so the activeProjects observer treats each result as a fresh
     * first page.
     */
    private fun getAllClientProject() {
        intOffsetClient = 0
        if (Utils.isInternetOn(mainActivity)) {
            // The request runs on an IO coroutine in GlobalScope, so it is not cancelled with the
            // fragment. Its result reaches this screen only through the activeProjects observer,
            // which is bound to viewLifecycleOwner.
            GlobalScope.launch(Dispatchers.IO) {
                mViewModel.getActiveProjects(BaseApplication.userPreference.getAuthDetail(), intStatus, intOffsetClient, intLimit, BaseApplication.userPreference.getIsClient(),userID)
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
            requireView().findViewById<RecyclerView>(R.id.recyclerViewCommon).beGone()
        }
    }

    /**
     * Requests one page of users at intOffset. The last argument is 1 when
     * Utils.checkIsSuperAgency accepts the stored user data and 2 otherwise. Results arrive
     * through the users and usersError observers.
     */
    private fun getAllUserData() {
        GlobalScope.launch(Dispatchers.IO)
        {
            if (Utils.checkIsSuperAgency(BaseApplication.userPreference.getUserData())) {
                mViewModel.getAllUsers(BaseApplication.userPreference.getAuthDetail(), intOffset, intLimit, 1)
            } else {
                mViewModel.getAllUsers(BaseApplication.userPreference.getAuthDetail(), intOffset, intLimit, 2)
            }
        }
    }

    /**
     * Sets up the shared RecyclerView, which shows either the activity adapter or the project
     * adapter. It also sets up the pull-to-refresh handler.
     */
    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(mainActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewCommon).layoutManager = linearLayoutManager
        requireView().findViewById<ViewGroup>(R.id.recyclerViewCommon).isFocusable = false
        // Nested scrolling is disabled on the list, and the list is made non-focusable.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewCommon).isNestedScrollingEnabled = false

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView).setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light)

        // Refresh resets both offsets but calls callHomeAPI directly, so the user list is not
        // fetched again. When offline, the layout is only handed to Utils.checkSwipeRefresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView).setOnRefreshListener {
            intOffsetClient = 0
            intOffset = 0
            if (Utils.isInternetOn(mainActivity)) {
                callHomeAPI()
            } else {
                Utils.checkSwipeRefresh(requireView().findViewById(R.id.swipeRefreshView))
            }
        }
    }

    private fun listenToViewModel() {
        // The user count is only printed; nothing on screen depends on it.
        mViewModel.userCount.observe (viewLifecycleOwner, Observer {
            print(it)
        })

        // A 401, 403 or 404 logs the user out and finishes every activity in the task. Those codes
        // never match the success check below, so nothing else runs for them.
        mViewModel.users.observe (viewLifecycleOwner, EventObserver{ response ->
            if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                Utils.logoutUser(mainActivity)
                mainActivity.finishAffinity()
            }
            if (response.code() == 200 || response.code() == 201) {
                try {
                    userListModelList.clear()
                    val rootUserModel = response.body()
                    // The unfiltered response body is published to usersModel before role 7 users
                    // are removed from the local list.
                    mViewModel.usersModel.value = rootUserModel
                    userListModelList.addAll(rootUserModel!!.users)

                    // Users with role 7 are left out; the others' role names are cached
                    val iterator = userListModelList.listIterator()
                    while (iterator.hasNext()) {
                        val value = iterator.next()
                        if (value.role != null && value.role == 7) {
                            iterator.remove()
                        } else {
                            if (value.role != null) {
                                // Role names accumulate in Utils.userRoleHashMap keyed by user id.
                                // Entries from earlier pages are never cleared here.
                                Utils.userRoleHashMap[value.id] = value.roleName
                            }
                        }
                    }
                    Utils.setAllUserData(mainActivity, userListModelList)

                    // The home content loads once the pages fetched so far reach totalCount.
                    // Until then another page is requested at intOffset plus 1000, so 2500
                    // users are fetched at offsets 0, 1000 and 2000.
                    if (rootUserModel.totalCount > intOffset + intLimit) {
                        intOffset += intLimit
                        getAllUserData()
                    } else {
                        callHomeAPI()
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

        })

        // On a failed user request the refresh indicator and spinner are reset. The list is hidden
        // only if the device is now offline, and no further page or home content is requested.
        mViewModel.usersError.observe (viewLifecycleOwner, EventObserver{
            Utils.checkSwipeRefresh(requireView().findViewById(R.id.swipeRefreshView))
            requireView().findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
            if (!Utils.isInternetOn(mainActivity))
                requireView().findViewById<RecyclerView>(R.id.recyclerViewCommon).beGone()
        })

        // Handles only the first project page; later pages go through loadMore. Each 200 response
        // replaces projectActiveModelList and rebuilds the adapter from scratch.
        mViewModel.activeProjects.observe (viewLifecycleOwner, EventObserver{ response ->
            Utils.checkSwipeRefresh(requireView().findViewById(R.id.swipeRefreshView))
            requireView().findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
            if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                Utils.logoutUser(mainActivity)
                mainActivity.finishAffinity()
            }
            if (response.code() == 200) {
                projectActiveModelList = ArrayList()
                try {
                    val rootProjectActiveModel = response.body()!!
                    projectActiveModelList?.addAll(rootProjectActiveModel.projectsActivity)
                    // getAllClientProject set the offset to 0, so after this line it is 1000. The
                    // first loadMore then asks for offset 1000.
                    intOffsetClient += intLimit
                    setUpProjectActiveAdapter()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Triggered by the project adapter's load-more listener. It calls Retrofit directly instead of
     * the view model and parses the raw body with Gson. A non-empty page is appended and advances
     * intOffsetClient. An empty page tells the adapter no more data is available.
     */
    fun loadMore() {
        if (Utils.isInternetOn(mainActivity)) {
            restInterface.projectActiveCall(BaseApplication.userPreference.getAuthDetail(),intStatus, intOffsetClient, intLimit, BaseApplication.userPreference.getIsClient(), userID)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        // The callback can arrive after the fragment's view is gone, and
                        // requireView would then throw IllegalStateException, so the callback
                        // stops early.
                        if (view == null) return
                        requireView().findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (view == null) return
                        requireView().findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                        if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                            Utils.logoutUser(mainActivity)
                            mainActivity.finishAffinity()
                        }
                        if (response.code() == 200) {
                            try {
                                val gson = Gson()
                                val rootProjectActiveModel = gson.fromJson(response.body()!!.string(), RootProjectActiveModel::class.java)
                                if (rootProjectActiveModel.projectsActivity.size > 0) {
                                    // Appends to projectActiveModelList, the list passed to the
                                    // adapter's constructor. notifyDataChanged below then
                                    // refreshes the rows.
                                    projectActiveModelList!!.addAll(rootProjectActiveModel.projectsActivity)
                                    intOffsetClient += intLimit
                                } else {
                                    activeProjectRowAdapter?.setMoreDataAvailable(false)
                                }
                                activeProjectRowAdapter?.notifyDataChanged()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }

                    }
                })
        }
    }

    /**
     * Flattens the date map into consolidatedList: one DateItemAttachment per key, then one
     * GeneralItemActivityFeed per JSON object under it. Keys "b" with two entries and "a" with one
     * give five rows: header b, two items, header a, one item. An element that is not a JSON
     * object is skipped. Nothing here clears the list; the caller clears it first.
     */
    private fun setUpAdapter() {
        activityMapByDate.keys.forEach { key ->
            val dateItem = DateItemAttachment()
            dateItem.date = key
            consolidatedList.add(dateItem)

            for (i in 0 until activityMapByDate[key]!!.length()) {
                try {
                    val activityListItem = GeneralItemActivityFeed()
                    activityListItem.activityFeed = activityMapByDate[key]!!.getJSONObject(i)
                    consolidatedList.add(activityListItem)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // A new adapter is created and attached on every successful response, replacing whichever
        // adapter the list showed before.
        val userActivityAdapter = UserActivityAdapter(consolidatedList, true)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewCommon).adapter = userActivityAdapter

        userActivityAdapter.itemClickListener(object : RecyclerViewItemClickForActivity {
            // A feed item tap opens the task detail screen, with the reported task id sent as the
            // "taskNo" extra.
            override fun onItemClick(position: Int, view: View, taskID: Int, redirectOption: String) {
                val taskDetailIntent = Intent(mainActivity, TaskDetailActivity::class.java)
                taskDetailIntent.putExtra("taskNo", taskID)
                startActivity(taskDetailIntent)
            }
        })
        userActivityAdapter.itemViewClickListener(object : RecyclerViewItemClickForActivity {
            // This listener ignores the position and id it receives and always opens the full
            // activity list.
            override fun onItemClick(position: Int, view: View, projectID: Int, redirectOption: String) {
                val intentActivity = Intent(mainActivity, AllProjectActivityListActivity::class.java)
                Utils.startNewActivity(mainActivity, intentActivity)
            }
        })
    }

    /**
     * Builds the project adapter over projectActiveModelList with intStatus and the negated client
     * flag. It wires up paging and the two row actions.
     */
    private fun setUpProjectActiveAdapter() {
        activeProjectRowAdapter = ActiveProjectRowAdapter(mainActivity, projectActiveModelList!!, intStatus, !BaseApplication.userPreference.getIsClient())
        activeProjectRowAdapter?.setLoadMoreListener(object : ActiveProjectRowAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting to the RecyclerView delays loadMore to a later main-thread message, so
                // it does not run inside the adapter's own callback.
                requireView().findViewById<RecyclerView>(R.id.recyclerViewCommon).post {
                    loadMore()
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerViewCommon).adapter = activeProjectRowAdapter
        activeProjectRowAdapter?.itemCreateTaskClickListener(object : RecyclerViewItemClick {
            override fun onItemClick(position: Int, view: View) {
                val intent = Intent(mainActivity, TaskCreateEditActivity::class.java)
                // The position indexes projectActiveModelList directly. The project id goes under
                // "projectId", along with "projectName" and the "createNewTask" marker.
                intent.putExtra("projectId", projectActiveModelList!![position].id!!)
                intent.putExtra("projectName", projectActiveModelList!![position].name)
                intent.putExtra("createNewTask", "createNewTask")
                Utils.startNewActivity(mainActivity, intent)
            }
        })
        activeProjectRowAdapter?.itemClickListener(object : RecyclerViewItemClick {
            override fun onItemClick(position: Int, view: View) {
                val intent = Intent(mainActivity, ProjectFullViewActivity::class.java)
                // This screen expects the id under "projectID", spelled differently from the
                // create-task key above.
                intent.putExtra("projectID", projectActiveModelList!![position].id!!)
                Utils.startNewActivity(mainActivity, intent)
            }
        })
    }

    /**
     * Picks the endpoint from the stored user data. If the user JSON has a "status" key and the
     * parsed user status is 1, the admin list is used. A status of 2, or no status key, uses the
     * normal list for the stored user id.
     */
    private fun setUpRecentActivity() {
        if (Utils.isInternetOn(mainActivity)) {
            try {
                val gson = Gson()
                val loginResponse = gson.fromJson(BaseApplication.userPreference.getUserData(), LoginResponse::class.java)
                val call: Call<ResponseBody>
                if (Utils.getUserJsonObject(BaseApplication.userPreference.getUserData()).has("status")) {
                    if (loginResponse.user!!.status == 1) {
                        call = restInterface.recentActivityListAdmin(BaseApplication.userPreference.getAuthDetail())
                    } else {
                        call = restInterface.recentActivityListForNormal(BaseApplication.userPreference.getAuthDetail(), Utils.getUserJsonObject(BaseApplication.userPreference.getUserData()).getInt("id"))
                    }
                } else {
                    call = restInterface.recentActivityListForNormal(BaseApplication.userPreference.getAuthDetail(), Utils.getUserJsonObject(BaseApplication.userPreference.getUserData()).getInt("id"))
                }
                call.enqueue(object : Callback<ResponseBody> {
                    // On a network failure the indicators are reset, and the list is hidden only
                    // when offline. The previous feed remains in the adapter.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        if (view == null) return
                        Utils.checkSwipeRefresh(requireView().findViewById(R.id.swipeRefreshView))
                        requireView().findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                        if (!Utils.isInternetOn(mainActivity))
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewCommon).beGone()
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (view == null) return
                        if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                            Utils.logoutUser(mainActivity)
                            mainActivity.finishAffinity()
                        }
                        if (response.code() == 200) {
                            // Both collections are emptied before parsing, so a refresh replaces
                            // the feed instead of appending duplicate dates.
                            activityMapByDate.clear()
                            consolidatedList.clear()
                            try {
                                val jsonObject: JSONObject
                                jsonObject = JSONObject(response.body()!!.string())
                                // The "activity" value is read as a string and parsed again as an
                                // object. Each of its keys must map to a JSONArray, or
                                // getJSONArray throws and the whole feed is skipped.
                                val activityValue = jsonObject.getString("activity")
                                val jsonObjectActivity = JSONObject(activityValue)
                                val iterator = jsonObjectActivity.keys()
                                while (iterator.hasNext()) {
                                    val key = iterator.next()
                                    val jsonArray = jsonObjectActivity.getJSONArray(key)
                                    activityMapByDate[key] = jsonArray
                                }
                                setUpAdapter()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                        // Runs for every response that reaches this point, including non-200 ones:
                        // the refresh indicator is reset, the spinner hidden and the list shown.
                        Utils.checkSwipeRefresh(requireView().findViewById(R.id.swipeRefreshView))
                        requireView().findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewCommon).beVisible()
                    }
                })
            } catch (e: JSONException) {
                // Catches JSONException thrown while reading the stored user data; in that case no
                // request is made.
                e.printStackTrace()
            }

        } else {
            // When offline, the list and spinner are hidden and no request is made.
            requireView().findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
            requireView().findViewById<RecyclerView>(R.id.recyclerViewCommon).beGone()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUpUserData() {
        try {
            if (Utils.getUserJsonObject(BaseApplication.userPreference.getUserData()).has("profile")) {
                Utils.displayImageViaPicasso(Utils.getUserJsonObject(BaseApplication.userPreference.getUserData()).getString("profile"), requireView().findViewById<CircleImageView>(R.id.imageViewAvatar))
            }
            requireView().findViewById<TextView>(R.id.textViewUserName).text = "Hello,\n" + Utils.getUserJsonObject(BaseApplication.userPreference.getUserData()).getString("firstname") + " " + Utils.getUserJsonObject(BaseApplication.userPreference.getUserData()).getString("lastname")
            requireView().findViewById<TextView>(R.id.textViewToDayDate).text = Utils.getTodayDate(Constant.dateFormatLDY)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * Each handler uses a safe call, so a layout without one of these views just skips that
     * listener.
     */
    private fun viewClickListener() {
        requireView().findViewById<LinearLayout>(R.id.linearLayoutActiveProject)?.setOnClickListener {
            val intent = Intent(mainActivity, ActiveAndCompletedProjectActivity::class.java)
            // Active and completed projects open the same screen and differ only in the "status"
            // extra, 1 or 5.
            intent.putExtra("status", 1)
            Utils.startNewActivity(mainActivity, intent)
        }
        requireView().findViewById<LinearLayout>(R.id.linearLayoutCompleteProject)?.setOnClickListener {
            val intent = Intent(mainActivity, ActiveAndCompletedProjectActivity::class.java)
            intent.putExtra("status", 5)
            Utils.startNewActivity(mainActivity, intent)
        }
        requireView().findViewById<LinearLayout>(R.id.linearLayoutActivity)?.setOnClickListener {
            val loadActivity = Intent(mainActivity, AllProjectActivityListActivity::class.java)
            Utils.startNewActivity(mainActivity, loadActivity)
        }
        // Try again restarts the full sequence from the first user page. The flow then continues
        // to callHomeAPI, which hides the no-internet layout once the device is online.
        requireView().findViewById<MaterialButton>(R.id.buttonTryAgain)?.setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beVisible()
            requireView().findViewById<LinearLayout>(R.id.linearLayoutRootNoInternet).beGone()
            requireView().findViewById<RecyclerView>(R.id.recyclerViewCommon).beVisible()
            intOffset = 0
            getAllUserData()
        }
    }

    /**
     * Records the attaching fragment as the cached instance that newInstance hands out.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = context as MainActivity
        instance = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * The user data is reloaded on every resume, so the greeting reflects the current stored user
     * data.
     */
    override fun onResume() {
        super.onResume()
        if (requireView().findViewById<TextView>(R.id.textViewUserName) != null)
            setUpUserData()
    }
    /**
     * restInterface and userID are set up before anything can use them. The observers are
     * registered before the first user request, so its result is handled by this view's observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restInterface = RetrofitClient.getClient().create(RestInterface::class.java)
        try {
            userID = Utils.getUserJsonObject(BaseApplication.userPreference.getUserData()).getInt("id")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        initView()
        listenToViewModel()
        getAllUserData()
        viewClickListener()
        setUpUserData()
    }
}
