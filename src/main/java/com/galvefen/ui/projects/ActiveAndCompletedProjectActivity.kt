/*
 * Shows a paged list of projects whose status comes from the launching intent's "status" extra: 1
 * selects active projects, any other value completed ones. callProjectActiveAPI loads the first
 * page or reloads it, replacing both lists; loadMore appends later pages when the adapter asks.
 * Search filtering and pull-to-refresh then work on the loaded rows. projectActiveModelList holds
 * every loaded row, and tempList holds the rows being shown, which is the list handed to the
 * adapter and indexed by the click handlers. intOffset and intLimit form the paging cursor that
 * the load, refresh and new-project paths reset and advance.
 */
package com.galvefen.ui.projects

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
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
import com.galvefen.commons.extensions.beVisible
import com.galvefen.commons.extensions.hideKeyboard
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.BaseApplication
import com.galvefen.implementor.RecyclerViewItemClick
import com.galvefen.repository.model.ProjectActive.ProjectActiveModel
import com.galvefen.repository.model.ProjectActive.RootProjectActiveModel
import com.galvefen.repository.service.RestInterface
import com.galvefen.repository.service.RetrofitClient
import com.galvefen.ui.add_discussion.AddEditDiscussionActivity
import com.galvefen.ui.common.BaseActivity
import com.galvefen.ui.createtask.TaskCreateEditActivity
import com.galvefen.ui.dashboard.adapter.ActiveProjectRowAdapter
import com.galvefen.ui.new_project.NewProjectActivity
import com.galvefen.ui.project_details.ProjectFullViewActivity
import com.galvefen.ui.search.SearchActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

import com.google.gson.Gson

import java.io.IOException
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody

import org.json.JSONException

/**
 * Also acts as the connection listener, so isConnected swaps the no-internet dialog in or out.
 */
class ActiveAndCompletedProjectActivity : BaseActivity(), BaseActivity.ConnectionCheckListener {
    private lateinit var restInterface: RestInterface
    private var activeProjectRowAdapter: ActiveProjectRowAdapter? = null
    /**
     * Every row loaded so far, with no search filter; a first-page response clears it and loadMore
     * appends to it.
     */
    private var projectActiveModelList: ArrayList<ProjectActiveModel> = arrayListOf()
    /**
     * Offset for the next request, moved forward by intLimit after each page is read. Example: the
     * first load asks for offset 0 with limit 25 and leaves 25, so the next loadMore asks for rows
     * 25 to 49 and leaves 50.
     */
    private var intOffset = 0
    /**
     * Page size, normally 25; pull-to-refresh sets it to the number of loaded rows so one request
     * reloads them all.
     */
    private var intLimit = 25
    /**
     * Sent to the API as the status filter, and also picks the active or completed title and
     * empty-list text.
     */
    private var intStatus = 0
    /**
     * Filled in onCreate after the first request has been sent; only loadMore reads it, and it
     * stays 0 if the user JSON can't be parsed.
     */
    private var userID = 0
    /**
     * Rows currently shown: either all of projectActiveModelList or the subset whose names match
     * the search text.
     */
    private var tempList: ArrayList<ProjectActiveModel> = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_layout_view)
        // Registers this activity so connection changes reach isConnected.
        connectionListener(this)
        restInterface = RetrofitClient.getClient().create(RestInterface::class.java)

        ///////Initialise ui////////////////
        getIntentData()
        // getIntentData runs first so intStatus is set before the toolbar title and the request
        // use it.
        initView()
        setUpToolBar()

        // The request is asynchronous; the adapter is built only when its response arrives.
        callProjectActiveAPI()
        initSearchView()

        // callProjectActiveAPI parses the user id on its own, so this value matters only for
        // loadMore.
        try {
            val userData = BaseApplication.userPreference.userData
            val userJsonObject = Utils.getUserJsonObject(userData)
            userID = userJsonObject.getInt("id")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Closes the screen directly instead of using the default back handling.
        finish()
    }

    //////////Init common Recyclerview////////////////////
    @SuppressLint("RestrictedApi")
    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerViewCommon).layoutManager = linearLayoutManager
        // The add button stays hidden until setUpProjectActiveAdapter decides whether the user may
        // add projects.
        findViewById<FloatingActionButton>(R.id.floatingButtonFilter).beGone()
        // Runs callProjectActiveAPI again with the current intOffset and intLimit.
        findViewById<MaterialButton>(R.id.buttonTryAgain).setOnClickListener { callProjectActiveAPI() }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView).setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView).setOnRefreshListener {
            // When offline, only the refresh spinner is stopped and the loaded rows stay.
            if (Utils.isInternetOn(this)) {
                intOffset = 0
                // Reloads everything already loaded in one page. Example: with 60 rows loaded, the
                // request uses offset 0 and limit 60, and intOffset becomes 60 afterwards; with no
                // rows it falls back to 25.
                intLimit = if (projectActiveModelList.size > 0) projectActiveModelList.size else 25
                callProjectActiveAPI()
            } else Utils.checkSwipeRefresh(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView))
        }
    }

    //////////check internet connection////////////////////
    override fun isConnected(isConnected: Boolean?) {
        if (isConnected!!) hideNoInternetDialog() else showNoInternetDialog()
    }

    /////////call ProjectActive APi/////////////////
    @SuppressLint("RestrictedApi")
    private fun callProjectActiveAPI() {
        // There are three cases: online sends the request; offline with rows shows a snackbar and
        // keeps the list; offline with no rows also hides the progress view and the add button.
        if (Utils.isInternetOn(this)) {
            // Stays 0 when the stored user JSON has no readable "id".
            var id = 0
            try {
                val userData = BaseApplication.userPreference.userData
                val userJsonObject = Utils.getUserJsonObject(userData)
                id = userJsonObject.getInt("id")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            restInterface.projectActiveCall(
                BaseApplication.userPreference.authDetail, intStatus, intOffset, intLimit,
                BaseApplication.userPreference.isClient, id
            )
                .enqueue(object : Callback<ResponseBody?> {
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        // On a network failure the spinner and overlays are cleared, but the
                        // snackbar appears only if the device is really offline.
                        Utils.checkSwipeRefresh(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView))
                        findViewById<LinearLayout>(R.id.linearLayoutRootNoInternet).beGone()
                        findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                        if (!Utils.isInternetOn(this@ActiveAndCompletedProjectActivity)) {
                            callNoInternetSnackBar(false)
                            findViewById<FloatingActionButton>(R.id.floatingButtonFilter).beGone()
                        }
                    }

                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        // Each of these codes logs the user out and closes every activity in the
                        // task.
                        if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                            Utils.logoutUser(this@ActiveAndCompletedProjectActivity)
                            finishAffinity()
                        }
                        // This is checked separately rather than as an else, and only a 200
                        // updates the list.
                        if (response.code() == 200) {
                            // A first-page response replaces rather than appends, so refreshing
                            // never duplicates rows.
                            projectActiveModelList.clear()
                            tempList.clear()
                            try {
                                val gson = Gson()
                                // Gson maps the body text onto RootProjectActiveModel; the body is
                                // read as a string only once here.
                                val rootProjectActiveModel = gson.fromJson(
                                    response.body()?.string(), RootProjectActiveModel::class.java
                                )
                                projectActiveModelList.addAll(rootProjectActiveModel.projectsActivity)
                                // The shown list starts as the full page, without the search
                                // filter.
                                tempList.addAll(projectActiveModelList)
                                // Advances intOffset even when the page is empty, so the next
                                // loadMore starts after this page.
                                intOffset += intLimit
                                if (projectActiveModelList.size > 0) {
                                    // Builds a new adapter on every non-empty first-page response
                                    // and attaches all its listeners again.
                                    setUpProjectActiveAdapter()
                                    findViewById<RecyclerView>(R.id.recyclerViewCommon).beVisible()
                                    findViewById<LinearLayout>(R.id.linearLayoutNoDataFound).beGone()
                                } else {
                                    findViewById<RecyclerView>(R.id.recyclerViewCommon).beGone()
                                    findViewById<LinearLayout>(R.id.linearLayoutNoDataFound).beVisible()
                                    // The empty message follows intStatus: 1 gives the no-active
                                    // text, and any other value the no-completed text.
                                    val strNoDataFound =
                                        if (intStatus == 1) getString(R.string.NO_ACTIVE_PROJECT) else getString(
                                            R.string.NO_COMPLETE_PROJECT
                                        )
                                    findViewById<TextView>(R.id.textViewNoDataFound).text = strNoDataFound
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // Runs for every response code: it stops the spinner and hides the
                        // no-internet and progress views.
                        Utils.checkSwipeRefresh(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView))
                        findViewById<LinearLayout>(R.id.linearLayoutRootNoInternet).beGone()
                        findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                    }
                })
        } else if (projectActiveModelList.size > 0) {
            Utils.checkSwipeRefresh(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView))
            callNoInternetSnackBar(false)
        } else {
            Utils.checkSwipeRefresh(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView))
            callNoInternetSnackBar(false)
            findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
            findViewById<FloatingActionButton>(R.id.floatingButtonFilter).beGone()
        }
    }

    //////////Show No Internet SnackBar////////////////////
    private fun callNoInternetSnackBar(booleanRetry: Boolean) {
        // Passes 1 or 0 to makeSnackBar depending on booleanRetry; with a retry, the RETRY action
        // calls loadMore, and without one, no label or action is set.
        Utils.makeSnackBar(this, findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
            resources.getString(R.string.NO_INTERNET), if (booleanRetry) 1 else 0,
            if (booleanRetry) resources.getString(R.string.RETRY) else "",
            if (booleanRetry) View.OnClickListener { loadMore() } else null)
    }

    //----------- Load More data when Scroll Recyclerview------------//
    fun loadMore() {
        // Appends the next page at intOffset to both lists, unlike callProjectActiveAPI, which
        // replaces them.
        if (Utils.isInternetOn(this)) {
            restInterface.projectActiveCall(
                BaseApplication.userPreference.authDetail, intStatus, intOffset, intLimit,
                BaseApplication.userPreference.isClient, userID
            )
                .enqueue(object : Callback<ResponseBody?> {
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        // A failure shows the retrying snackbar only if the device is offline.
                        findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                        if (!Utils.isInternetOn(this@ActiveAndCompletedProjectActivity))
                            callNoInternetSnackBar(true)
                    }

                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        // Same handling as the first load: these codes log the user out and clear
                        // the task.
                        if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                            Utils.logoutUser(this@ActiveAndCompletedProjectActivity)
                            finishAffinity()
                        }
                        if (response.code() == 200) {
                            try {
                                val gson = Gson()
                                val rootProjectActiveModel =
                                    gson.fromJson(
                                        response.body()!!.string(),
                                        RootProjectActiveModel::class.java
                                    )
                                // An empty page tells the adapter that no more data exists, which
                                // leaves intOffset unchanged.
                                if (rootProjectActiveModel.projectsActivity.size > 0) {
                                    projectActiveModelList.addAll(rootProjectActiveModel.projectsActivity)
                                    // Only rows matching the current search text join the shown list.
                                    val text = findViewById<EditText>(R.id.etSearch).text.toString().toLowerCase()
                                    // New rows join tempList only if they match the search text.
                                    // Example: with the search text "web" and a page holding "Web
                                    // App" and "Mobile", both go into projectActiveModelList but
                                    // only "Web App" is shown.
                                    tempList.addAll(rootProjectActiveModel.projectsActivity.filter { it.name.toLowerCase().contains(text) })
                                    intOffset += intLimit
                                } else activeProjectRowAdapter?.setMoreDataAvailable(false)
                                // Uses the adapter's own notifyDataChanged, whether or not the
                                // page added rows.
                                activeProjectRowAdapter?.notifyDataChanged()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // Hides the progress view for any response code.
                        findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                    }
                })
        } else callNoInternetSnackBar(true)
    }

    ///////////Set Up Project Active Adapter Here////////////////
    private fun setUpProjectActiveAdapter() {
        // The last argument is true only for users who are not clients.
        activeProjectRowAdapter = ActiveProjectRowAdapter(
            this@ActiveAndCompletedProjectActivity, tempList, intStatus,
            !BaseApplication.userPreference.isClient
        )
        activeProjectRowAdapter?.setLoadMoreListener(object : ActiveProjectRowAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting runs loadMore after the RecyclerView's current scroll or bind pass, not
                // during it.
                findViewById<RecyclerView>(R.id.recyclerViewCommon).post { loadMore() }
            }
        })
        activeProjectRowAdapter?.itemAddPeopleClickListener(object : RecyclerViewItemClick {
            override fun onItemClick(position: Int, view: View) {
                val intent = Intent(
                    this@ActiveAndCompletedProjectActivity,
                    AddEditDiscussionActivity::class.java
                )
                // The position indexes tempList, so clicks on a filtered list resolve to the right
                // project.
                intent.putExtra("projectId", tempList[position].id)
                Utils.startNewActivity(this@ActiveAndCompletedProjectActivity, intent)
            }
        })
        activeProjectRowAdapter?.itemCreateTaskClickListener(object : RecyclerViewItemClick {
            override fun onItemClick(position: Int, view: View) {
                val intent =
                    Intent(this@ActiveAndCompletedProjectActivity, TaskCreateEditActivity::class.java)
                intent.putExtra("projectId", tempList[position].id)
                intent.putExtra("projectName", tempList[position].name)
                // Marks the task screen as creating a new task rather than editing one.
                intent.putExtra("createNewTask", "createNewTask")
                Utils.startNewActivity(this@ActiveAndCompletedProjectActivity, intent)
            }
        })
        activeProjectRowAdapter?.itemClickListener(object : RecyclerViewItemClick {
            override fun onItemClick(position: Int, view: View) {
                val intent = Intent(
                    this@ActiveAndCompletedProjectActivity,
                    ProjectFullViewActivity::class.java
                )
                // This extra is keyed "projectID", unlike the "projectId" used by the other two
                // handlers.
                intent.putExtra("projectID", tempList[position].id)
                Utils.startNewActivity(this@ActiveAndCompletedProjectActivity, intent)
            }
        })
        findViewById<RecyclerView>(R.id.recyclerViewCommon).adapter = activeProjectRowAdapter
        try {
            val userData = BaseApplication.userPreference.userData
            val userJsonObject = Utils.getUserJsonObject(userData)
            // The add button and its scroll behaviour appear when the user JSON has a "status" key
            // or the user has the "add_project" permission.
            if (userJsonObject.has("status") || Utils.isPermission(
                    BaseApplication.userPreference.userData,
                    "add_project"
                )
            ) manageFloatingButton()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The click listener is always set, but the button is visible only after
        // manageFloatingButton has run.
        findViewById<FloatingActionButton>(R.id.floatingButtonFilter).setOnClickListener {
            // request code 512 is checked in onActivityResult
            Utils.startNewActivityForResult(
                this@ActiveAndCompletedProjectActivity,
                Intent(
                    this@ActiveAndCompletedProjectActivity,
                    NewProjectActivity::class.java
                ), 512
            )
        }
    }

    ///////////Floating Text Button Scroll-Up and Scroll Down/////////////////
    @SuppressLint("RestrictedApi")
    private fun manageFloatingButton() {
        findViewById<FloatingActionButton>(R.id.floatingButtonFilter).beVisible()
        findViewById<RecyclerView>(R.id.recyclerViewCommon).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down (dy > 0) hides a visible button, and scrolling up (dy < 0) shows
                // a hidden one; dy == 0 leaves it as it is.
                if (dy > 0 && findViewById<FloatingActionButton>(R.id.floatingButtonFilter).visibility == View.VISIBLE) findViewById<FloatingActionButton>(R.id.floatingButtonFilter).hide() else if (dy < 0 && findViewById<FloatingActionButton>(R.id.floatingButtonFilter).visibility != View.VISIBLE) findViewById<FloatingActionButton>(R.id.floatingButtonFilter).show()
            }
        })
    }

    //////////Get Intent Data///////////////////
    private fun getIntentData() {
        // Without extras, intStatus stays 0, which selects the completed-project strings.
        if (intent.extras != null) intStatus = intent.getIntExtra("status", 0)
    }

    //////////SetUp ToolBar///////////////////
    private fun setUpToolBar() {
        // The toolbar's own title is blanked so that only textViewToolBarTitle shows the heading.
        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val strTitle = resources.getString(if (intStatus == 1) R.string.H_ACTIVE_PROJECT else R.string.H_COMPLETE_PROJECT)
        findViewById<TextView>(R.id.textViewToolBarTitle).text = strTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }


    /////////////SearchMenu////////////////
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.search_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu's search item opens a separate screen; in-list filtering goes through etSearch
        // instead.
        if (item.itemId == R.id.navigation_search) Utils.startNewActivity(
            this@ActiveAndCompletedProjectActivity,
            Intent(
                this@ActiveAndCompletedProjectActivity,
                SearchActivity::class.java
            )
        )
        return super.onOptionsItemSelected(item)
    }

    ////////////Search Bar Function//////////////////////
    private fun initSearchView() {
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke either filters the list or, once the field is empty, restores the
                // full list.
                if (charSequence.toString().isNotEmpty()) filter(charSequence.toString()) else resetData()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                findViewById<EditText>(R.id.etSearch).hideKeyboard(this@ActiveAndCompletedProjectActivity)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    //////////////Filter data with search text////////////////////////
    private fun filter(text: String) {
        // Rebuilds the shown rows from the full list with a case-insensitive substring match.
        // Example: "APP" keeps "Web app" and drops "Mobile".
        tempList.clear()
        for (projectActiveModel in projectActiveModelList)
            if (projectActiveModel.name.toLowerCase().contains(text.toLowerCase())) tempList.add(projectActiveModel)
        activeProjectRowAdapter?.notifyDataSetChanged()
    }

    ///////////Restore the full list when the search text is empty/////////////////
    private fun resetData() {
        // Copies every loaded row back into the shown list.
        tempList.clear()
        tempList.addAll(projectActiveModelList)
        activeProjectRowAdapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Runs only for the new-project request code 512 and only when result data comes back.
        if (requestCode == 512 && intent != null) {
            if (Utils.isInternetOn(this@ActiveAndCompletedProjectActivity)) {
                intOffset = 0
                // The reload returns only the first 25 rows, even if more pages were loaded
                // before.
                intLimit = 25
                // The spinner is turned on by hand because this reload doesn't come from a swipe
                // gesture.
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView).isRefreshing = true
                callProjectActiveAPI()
            } else Utils.checkSwipeRefresh(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshView))
        }
    }
}
