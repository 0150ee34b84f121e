/*
 * Shows one project's detail screen: it reads a project id from the launching intent, fetches the
 * project with Retrofit, and fills a toolbar title and a stage breadcrumb from the JSON response.
 * The parsed project is kept in jsonObjectProject and its custom fields in jsonArrayCustom. The
 * menu rows, the search item and the edit item all read these later, so they depend on a
 * successful fetch having finished first. A fetch starts in onCreate, again when a project event
 * arrives on the event bus, and again after the edit screen returns with an "edit" flag. When the
 * project was opened from a notification, back navigation opens MainActivity.
 */
package com.galvefen.ui.project_details

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvefen.R
import com.galvefen.commons.extensions.beGone
import com.galvefen.commons.extensions.beVisible
import com.galvefen.commons.rxBus.Event
import com.galvefen.commons.rxBus.EventBus
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.BaseApplication.Companion.userPreference
import com.galvefen.implementor.RecyclerViewItemClick
import com.galvefen.repository.service.RestInterface
import com.galvefen.repository.service.RetrofitClient
import com.galvefen.ui.attachment.AttachmentTaskActivity
import com.galvefen.ui.common.BaseActivity
import com.galvefen.ui.dashboard.MainActivity
import com.galvefen.ui.discussion.ProjectDiscussionActivity
import com.galvefen.ui.members.MemberListActivity
import com.galvefen.ui.new_project.NewProjectActivity
import com.galvefen.ui.projects.ListMenuProjectDetailAdapter
import com.galvefen.ui.search.SearchActivity
import com.galvefen.ui.tasklist.ProjectTaskListActivity
import com.galvefen.ui.timespent.SpentTimeActivity
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_product_detail.*
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ProjectFullViewActivity : BaseActivity(), BaseActivity.ConnectionCheckListener {
    /**
     * Created in onCreate before the first fetch. callProjectDetailAPI calls through it with ?.,
     * so if it were null no request would be made.
     */
    private var restInterface: RestInterface? = null
    /**
     * These four display names are copied from nested project objects when the detail row is
     * tapped. Each is overwritten only if its key is present, so a missing key keeps the value
     * from an earlier tap, or the empty default.
     */
    private var agencyName = ""
    private var projectType = ""
    private var projectLead = ""
    private var devPMLead = ""
    /**
     * The "project" object from the last successful response. It is null until then, and every
     * later successful fetch replaces it.
     */
    private var jsonObjectProject: JSONObject? = null
    /**
     * Defaults to 0 when the launching intent carries no "projectID" extra. A project event from
     * the bus replaces it.
     */
    private var projectID: Int = 0
    /**
     * True when the screen is opened with the "notification" extra or switched by a project event.
     * onBackPressed reads it to decide whether to open MainActivity.
     */
    private var isNotification = false
    /**
     * The project's "custom_fields" array, parsed from its string form. It is passed whole to the
     * detail screen as the "result" extra.
     */
    private var jsonArrayCustom: JSONArray? = null
    private var eventDisposable: Disposable? = null

    /**
     * Order matters here. The Retrofit service and the intent's project id must both be ready
     * before callProjectDetailAPI runs. The stage row is hidden first so that it appears only once
     * a stage field is found in the response.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        // Registers this activity for the connectivity callbacks that isConnected handles.
        connectionListener(this)

        restInterface = RetrofitClient.getClient().create(RestInterface::class.java)
        getIntentData()

        listenNotificationEvent()
        linearLayoutProjectStage.beGone()
        setUpAdapter()

        callProjectDetailAPI()
    }

    /**
     * Handles the search and edit items and always returns the base class result. Both branches
     * read jsonObjectProject, so they expect the detail fetch to have completed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.navigation_search -> {
                try {
                    val intent = Intent(this, SearchActivity::class.java)
                    intent.putExtra("projectID", projectID)
                    // getString throws JSONException when "name" is absent. The catch only prints
                    // it, so the search screen is not started.
                    intent.putExtra("projectName", jsonObjectProject!!.getString("name"))
                    Utils.startNewActivity(this, intent)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            R.id.action_edit_project -> {
                val intent = Intent(this, NewProjectActivity::class.java)
                intent.putExtra("projectDetail", jsonObjectProject!!.toString())
                // Request code 512 is the code onActivityResult checks when deciding whether to
                // reload the project.
                Utils.startNewActivityForResult(this, intent, 512)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Inflates the search menu and decides from the stored user data whether the edit item is
     * shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val menuItemEdit = menu.findItem(R.id.action_edit_project)
        try {
            //Check Authorise User
            if (Utils.getUserJsonObject(userPreference.getUserData()).has("status")) {
                // If the user JSON has a "status" key, the edit item is shown without any
                // permission check.
                menuItemEdit.isVisible = true
            } else if (Utils.isPermission(userPreference.getUserData(), "edit_project")) {
                // Otherwise the item is shown only when the "edit_project" permission check
                // passes. If neither condition holds, its visibility stays as the menu resource
                // sets it.
                menuItemEdit.isVisible = true
            }
        } catch (e: JSONException) {
            // A JSON error while reading the user data leaves the edit item's visibility
            // unchanged.
            e.printStackTrace()
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Builds the row menu for the project. userPreference.isClient decides the outcome here:
     * clients get a shorter label array and a different position-to-screen mapping in the click
     * handler.
     */
    private fun setUpAdapter() {

        recyclerViewCommon.isFocusable = false
        val layoutManager = LinearLayoutManager(this)
        recyclerViewCommon.layoutManager = layoutManager

        val listMenuProjectDetailAdapter: ListMenuProjectDetailAdapter
        // isClient is read again in the click handler. For the same user, the label array chosen
        // here and the position mapping below must therefore agree.
        if (userPreference.isClient) {
            listMenuProjectDetailAdapter = ListMenuProjectDetailAdapter(resources.getStringArray(R.array.PROJECT_ARRAY_MENU_CLIENT))
        } else {
            listMenuProjectDetailAdapter = ListMenuProjectDetailAdapter(resources.getStringArray(R.array.PROJECT_ARRAY_MENU))
        }

        recyclerViewCommon.adapter = listMenuProjectDetailAdapter
        // With nested scrolling off, the list does not pass its scroll gestures to a scrolling
        // parent.
        recyclerViewCommon.isNestedScrollingEnabled = false

        // The screen is chosen from the row position alone, and the row labels are not read. Each
        // branch either assigns intent or returns, which lets the single startNewActivity call at
        // the end use it.
        listMenuProjectDetailAdapter.itemClickListener(object : RecyclerViewItemClick {
            override fun onItemClick(position: Int, view: View) {
                val intent: Intent
                if (userPreference.isClient) {
                    // Client mapping: 0 opens the task list, 1 the project details, 2 the
                    // attachments and 3 the discussion. Any other position opens nothing.
                    when (position) {
                        0 -> {
                            intent = Intent(this@ProjectFullViewActivity, ProjectTaskListActivity::class.java)
                            intent.putExtra("projectID", projectID)
                            try {
                                // On a JSON error the task list still opens, only without a
                                // "projectName" extra.
                                intent.putExtra("projectName", jsonObjectProject!!.getString("name"))
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        1 -> {
                            try {
                                intent = Intent(this@ProjectFullViewActivity, ProjectDetailActivity::class.java)
                                // Each nested object is optional. When one is present, its "name"
                                // is required, and a missing name throws into the catch below.
                                if (jsonObjectProject!!.has("agency")) {
                                    val jsonObjectAgency = jsonObjectProject!!.getJSONObject("agency")
                                    agencyName = jsonObjectAgency.getString("name")
                                }
                                if (jsonObjectProject!!.has("project_type")) {
                                    val jsonObjectType = jsonObjectProject!!.getJSONObject("project_type")
                                    projectType = jsonObjectType.getString("name")
                                }
                                if (jsonObjectProject!!.has("project_lead")) {
                                    val jsonObjectProjectLead = jsonObjectProject!!.getJSONObject("project_lead")
                                    projectLead = jsonObjectProjectLead.getString("name")
                                }

                                if (jsonObjectProject!!.has("dev_pm_lead")) {
                                    val jsonObjectDev = jsonObjectProject!!.getJSONObject("dev_pm_lead")
                                    devPMLead = jsonObjectDev.getString("name")
                                }

                                // name, description and homepage are read with getString, so if
                                // any of them is missing the tap goes to the catch. Only
                                // start_date is optional.
                                intent.putExtra("projectID", projectID)
                                intent.putExtra("projectName", jsonObjectProject!!.getString("name"))
                                intent.putExtra("projectDescription", jsonObjectProject!!.getString("description"))
                                intent.putExtra("agencyName", agencyName)
                                intent.putExtra("projectType", projectType)
                                intent.putExtra("projectLead", projectLead)
                                intent.putExtra("devPMLead", devPMLead)
                                if (jsonObjectProject!!.has("start_date")) {
                                    intent.putExtra("startDate", jsonObjectProject!!.getString("start_date"))
                                }
                                intent.putExtra("homepage", jsonObjectProject!!.getString("homepage"))
                                // The whole custom-field array is sent as a JSON string under
                                // "result".
                                intent.putExtra("result", jsonArrayCustom!!.toString())
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                // Returning here means a parse failure opens no screen at all,
                                // rather than one with only some extras filled.
                                return
                            }

                        }
                        2 -> {
                            intent = Intent(this@ProjectFullViewActivity, AttachmentTaskActivity::class.java)
                            intent.putExtra("projectID", projectID)
                        }
                        3 -> {
                            intent = Intent(this@ProjectFullViewActivity, ProjectDiscussionActivity::class.java)
                            // This target takes the id under "projectId", with a lower-case d,
                            // unlike the task list and attachment screens.
                            intent.putExtra("projectId", projectID)
                        }
                        else -> return
                    }

                } else {
                    // Non-client mapping: 0 opens the task list, 1 time spent, 2 project details,
                    // 3 members, 4 attachments and 5 discussion. Any other position opens nothing.
                    when (position) {
                        0 -> {
                            intent = Intent(this@ProjectFullViewActivity, ProjectTaskListActivity::class.java)
                            intent.putExtra("projectID", projectID)
                            try {
                                intent.putExtra("projectName", jsonObjectProject!!.getString("name"))
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        1 -> {
                            intent = Intent(this@ProjectFullViewActivity, SpentTimeActivity::class.java)
                            intent.putExtra("projectID", projectID)
                            // A fixed userID of -1 is sent with the project id, not the signed-in
                            // user's id.
                            intent.putExtra("userID", -1)
                        }
                        2 -> {
                            try {
                                // These are the same detail extras as in the client branch. When
                                // you change either copy, keep the two in step.
                                intent = Intent(this@ProjectFullViewActivity, ProjectDetailActivity::class.java)
                                if (jsonObjectProject!!.has("agency")) {
                                    val jsonObjectAgency = jsonObjectProject!!.getJSONObject("agency")
                                    agencyName = jsonObjectAgency.getString("name")
                                }
                                if (jsonObjectProject!!.has("project_type")) {
                                    val jsonObjectType = jsonObjectProject!!.getJSONObject("project_type")
                                    projectType = jsonObjectType.getString("name")
                                }
                                if (jsonObjectProject!!.has("project_lead")) {
                                    val jsonObjectProjectLead = jsonObjectProject!!.getJSONObject("project_lead")
                                    projectLead = jsonObjectProjectLead.getString("name")
                                }

                                if (jsonObjectProject!!.has("dev_pm_lead")) {
                                    val jsonObjectDev = jsonObjectProject!!.getJSONObject("dev_pm_lead")
                                    devPMLead = jsonObjectDev.getString("name")
                                }

                                intent.putExtra("projectID", projectID)
                                intent.putExtra("projectName", jsonObjectProject!!.getString("name"))
                                intent.putExtra("projectDescription", jsonObjectProject!!.getString("description"))
                                intent.putExtra("agencyName", agencyName)
                                intent.putExtra("projectType", projectType)
                                intent.putExtra("projectLead", projectLead)
                                intent.putExtra("devPMLead", devPMLead)
                                if (jsonObjectProject!!.has("start_date")) {
                                    intent.putExtra("startDate", jsonObjectProject!!.getString("start_date"))
                                }
                                intent.putExtra("homepage", jsonObjectProject!!.getString("homepage"))
                                intent.putExtra("result", jsonArrayCustom!!.toString())
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                return
                            }

                        }
                        3 -> {
                            intent = Intent(this@ProjectFullViewActivity, MemberListActivity::class.java)
                            intent.putExtra("projectId", projectID)
                            // MemberListActivity also takes "projectId" with a lower-case d, and
                            // isMember is set to true.
                            intent.putExtra("isMember", true)
                        }
                        4 -> {
                            intent = Intent(this@ProjectFullViewActivity, AttachmentTaskActivity::class.java)
                            intent.putExtra("projectID", projectID)
                        }
                        5 -> {
                            intent = Intent(this@ProjectFullViewActivity, ProjectDiscussionActivity::class.java)
                            intent.putExtra("projectId", projectID)
                        }
                        else -> return
                    }
                }

                // Reached only when a branch assigned intent, because every failure path above
                // returns first.
                Utils.startNewActivity(this@ProjectFullViewActivity, intent)

            }
        })
    }

    /**
     * Fetches the project and renders it. When Utils.isInternetOn is false nothing happens: no
     * progress bar appears and the current content stays as it is.
     */
    private fun callProjectDetailAPI() {
        if (Utils.isInternetOn(this)) {
            // Only onFailure or a successful parse hides the progress bar again.
            linearLayoutProgressBar.beVisible()
            val projectDetail = restInterface?.getProjectDetail(
                    userPreference.authDetail, projectID)
            projectDetail?.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // A 401, 403 or 404 logs the user out and closes every activity in this task
                    // with finishAffinity. The 200/201 check below is then false, so nothing is
                    // parsed.
                    if (response.code() == 401 ||
                            response.code() == 403 ||
                            response.code() == 404) {
                        Utils.logoutUser(this@ProjectFullViewActivity)
                        finishAffinity()
                    }

                    if (response.code() == 200 || response.code() == 201) {
                        try {
                            // The body is read as a string once here. "project" and its
                            // "custom_fields" are each read as strings and then parsed again into
                            // JSON objects.
                            val jsonObject = JSONObject(response.body()!!.string())
                            jsonObjectProject = JSONObject(jsonObject.getString("project"))
                            jsonArrayCustom = JSONArray(jsonObjectProject!!.getString("custom_fields"))

                            // Looks for the first field named "Project Current Stage", and the
                            // break stops the scan at that match. If no field matches, the stage
                            // row stays hidden.
                            for (i in 0 until jsonArrayCustom!!.length()) {
                                val json = jsonArrayCustom!!.getJSONObject(i)
                                if (json.getString("name") == "Project Current Stage") {
                                    linearLayoutProjectStage.beVisible()
                                    // The row shows the raw stage text, but the breadcrumb below
                                    // reacts only to the five exact spellings.
                                    textViewProjectStage!!.apply {
                                        text = json.getString("value")
                                    }

                                    val projectStage = json.getString("value")
                                    // The stages are cumulative in the order Deliverables, Design,
                                    // Development, QA, Launch. Each stage highlights itself and
                                    // every earlier step. For example, "QA" colours four circles,
                                    // four lines and four labels. Launch has no connecting line of
                                    // its own. A value that matches none of the cases leaves every
                                    // breadcrumb unhighlighted. Earlier highlights are cleared
                                    // first, so a stage that moved back shows only its own steps.
                                    for (v in listOf(linearLayoutDeliverableRound, relativeLayoutDeliverableLine, linearLayoutDesignRound, relativeLayoutDesignLine,
                                            linearLayoutDevelopmentRound, relativeLayoutDevelopmentLine, linearLayoutQARound, relativeLayoutQALine, linearLayoutLaunchRound))
                                        // Circles are reset to a plain grey colour, while the
                                        // active state uses a drawable. Both are background calls,
                                        // so each one replaces the other.
                                        v.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorGrey))
                                    for (t in listOf(textViewDeliverable, textViewDesign, textViewDevelopment, textViewQA, textViewLaunch)) {
                                        t.background = null
                                        // Labels take their inactive text colours from
                                        // textViewProjectStage, so that view's colour sets the
                                        // inactive look.
                                        t.setTextColor(textViewProjectStage.textColors)
                                    }
                                    // Example for "Design": the Deliverable and Design circles get
                                    // the active drawable, their two lines turn colorPrimary, and
                                    // those two labels get the light blue background. Development,
                                    // QA and Launch keep the grey reset.
                                    when (projectStage) {
                                        "Deliverables" -> {
                                            linearLayoutDeliverableRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutDeliverableLine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewDeliverable!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewDeliverable!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                        }
                                        "Design" -> {
                                            linearLayoutDeliverableRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutDeliverableLine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            linearLayoutDesignRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutDesignLine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewDeliverable!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewDeliverable!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewDesign!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewDesign!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                        }
                                        "Development" -> {
                                            linearLayoutDeliverableRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutDeliverableLine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            linearLayoutDesignRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutDesignLine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            linearLayoutDevelopmentRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutDevelopmentLine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewDeliverable!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewDeliverable!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewDesign!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewDesign!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewDevelopment!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewDevelopment!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                        }
                                        "QA" -> {
                                            linearLayoutDeliverableRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutDeliverableLine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            linearLayoutDesignRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutDesignLine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            linearLayoutDevelopmentRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutDevelopmentLine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            linearLayoutQARound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutQALine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewDeliverable!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewDeliverable!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewDesign!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewDesign!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewDevelopment!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewDevelopment!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewQA!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewQA!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                        }
                                        "Launch" -> {
                                            linearLayoutDeliverableRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutDeliverableLine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            linearLayoutDesignRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutDesignLine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            linearLayoutDevelopmentRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutDevelopmentLine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            linearLayoutQARound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            relativeLayoutQALine!!.setBackgroundColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            linearLayoutLaunchRound!!.setBackgroundResource(R.drawable.active_breadcrumbs_bg)
                                            textViewDeliverable!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewDeliverable!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewDesign!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewDesign!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewDevelopment!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewDevelopment!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewQA!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewQA!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                            textViewLaunch!!.setBackgroundResource(R.drawable.light_blue_bg_radius)
                                            textViewLaunch!!.setTextColor(ContextCompat.getColor(this@ProjectFullViewActivity, R.color.colorPrimary))
                                        }
                                    }
                                    break
                                }
                            }

                            // Reached only when all the parsing above succeeded. A JSONException
                            // or IOException skips these lines, so the progress bar stays up and
                            // the scroll view is not made visible here.
                            linearLayoutProgressBar.beGone()
                            nestedScrollView!!.visibility = View.VISIBLE
                            // The toolbar is set up only after data arrives, so its title is the
                            // project's name. Each successful refresh sets it up again.
                            setUpToolBar(jsonObjectProject!!.getString("name"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                }

                // A network failure only hides the progress bar. The previous project data and
                // views stay in place.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    linearLayoutProgressBar.beGone()
                }
            })
        }
    }

    /**
     * Reads the id and the notification flag only when the intent has extras. Otherwise projectID
     * stays 0 and isNotification stays false.
     */
    private fun getIntentData() {
        if (intent.extras != null) {
            projectID = intent.getIntExtra("projectID", 0)
            isNotification = intent.getBooleanExtra("notification", false)
        }
    }

    /**
     * The built-in title is blanked and the name is shown in textViewToolBarTitle instead. The
     * navigation arrow runs the custom onBackPressed below.
     */
    private fun setUpToolBar(title: String) {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        textViewToolBarTitle.text = title
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The subscription is kept in eventDisposable and disposed in onDestroy.
     */
    private fun listenNotificationEvent() {
        // Each ProjectEvent moves this screen to the event's project and marks it as opened from a
        // notification. It also hides the stage row until the new response shows it, then fetches
        // the project again.
        eventDisposable = EventBus.eventListen(Event.ProjectEvent::class.java).subscribe {
            projectID = it.projectId
            isNotification = true
            linearLayoutProjectStage.beGone()
            callProjectDetailAPI()
        }
    }

    /**
     * Called through the listener registered in onCreate: true hides the no-internet dialog and
     * false shows it. The value is unwrapped with !!, so callers must pass a non-null Boolean.
     */
    override fun isConnected(connected: Boolean?) {
        if (connected!!) {
            hideNoInternetDialog()
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * Ends the bus subscription before the base class tears the activity down.
     */
    override fun onDestroy() {
        eventDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * The base implementation is not called, and the activity always finishes itself. When the
     * screen was opened from a notification, it first starts MainActivity, so back leads there
     * rather than to whatever was below.
     */
    override fun onBackPressed() {

        if (isNotification) {
            isNotification = false
            Utils.startNewActivity(this, Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Reloads only for request 512, and only when the returned intent has "edit" set to true.
     * resultCode is not checked, so a returned intent with that flag triggers a reload whatever
     * the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 512 && data != null) {
            if (data.getBooleanExtra("edit", false)) {
                callProjectDetailAPI()
            }
        }
    }
}
