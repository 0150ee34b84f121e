/*
 * Drives a form that either creates a task or edits an existing one, chosen by whether the
 * createNewTask extra is non-empty. onCreate reads the intent (a project id and optional parent
 * for a new task, or a full task JSON for an edit) and starts the status-list request. initView
 * fills the form from the option lists that setUpOptionLists builds, and each picker writes the
 * chosen id into the int fields that submission reads. Assignee and followers share one bottom
 * sheet and one RecyclerView, both backed by memberShipModelList, which callGetAllMemberAPI fills
 * page by page; follower choices live as isFollowerSelected flags on those members. Picked files
 * are uploaded to get a token, kept in uploadFileModelList, and turned into indexed form fields
 * just before the create or update request, which sends fewer fields for client users.
 */
package com.galvefen.ui.createtask

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvefen.R
import com.galvefen.commons.extensions.beGone
import com.galvefen.commons.extensions.beVisible
import com.galvefen.commons.utils.FilePath
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.BaseApplication
import com.galvefen.controller.Constant
import com.galvefen.implementor.RecyclerViewItemClick
import com.galvefen.repository.model.MemberShip.RootMemberShipModel
import com.galvefen.repository.model.ParentTaskModel
import com.galvefen.repository.model.SubTaskModel.EditTaskModel
import com.galvefen.repository.model.UploadFileModel
import com.galvefen.repository.service.RestInterface
import com.galvefen.repository.service.RetrofitClient
import com.galvefen.ui.common.BaseActivity
import com.galvefen.ui.createtask.adapter.AssigneeRowAdapter
import com.galvefen.ui.createtask.adapter.FollowersChipAdapter
import com.galvefen.ui.createtask.adapter.ParentTaskFilterAdapter
import com.galvefen.ui.createtask.adapter.SelectFollowerAdapter
import com.galvefen.ui.discussion.TaskAttachmentAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_task_edit_detail.*

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.text.DecimalFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements ConnectionCheckListener and registers itself through connectionListener(this) in
 * onCreate, so connectivity changes arrive in isConnected and show or hide the no-internet dialog.
 */
@SuppressLint("Registered")
class TaskCreateEditActivity : BaseActivity(), BaseActivity.ConnectionCheckListener {

    /**
     * Created in onCreate before the first request. Every call in this class goes through it and
     * passes the stored auth detail as its first argument.
     */
    private lateinit var restInterface: RestInterface
    /**
     * Loaded in onCreate and passed to Utils.slideToTop to open the bottom sheet. Reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var slideUpAnimation: Animation
    /**
     * Used by every path that closes the bottom sheet: the close icon, the done icon, an assignee
     * pick and the back button.
     */
    lateinit var slideDownAnimation: Animation
    private var toolbar: Toolbar? = null
    /**
     * Parsed from the task extra in edit mode only; it stays null in create mode, where
     * setUPTaskData and callTaskEditAPI, which dereference it with !!, are not reached.
     */
    private var jsonObjectIssue: JSONObject? = null
    /**
     * The issue's project object; its id becomes intProjectId in edit mode and is sent again as
     * the project id on update.
     */
    private var jsonObjectProject: JSONObject? = null
    /**
     * Holds the issue's attachments array; each entry becomes an UploadFileModel that is not
     * re-sent on submit.
     */
    private var jsonArrayAttachments: JSONArray? = null

    private var ivAddFollower: ImageView? = null
    /**
     * Starts empty and is replaced by the issue's watchers in edit mode. While it is non-empty,
     * every loaded page of members is checked against it in filterMembersList.
     */
    private var jsonArrayWatcher: JSONArray = JSONArray()
    /**
     * These four names are read from the issue JSON in setUPTaskData; null means the key was
     * absent, and the matching field keeps its text, except stage, which falls back to the first
     * stage option.
     */
    private var stringTracker: String? = null
    private var stringStatus: String? = null
    private var stringStage: String? = null
    private var stringPriority: String? = null

    /**
     * Selected ids for the request. They are public so the picker listeners built with this
     * activity can set them when an option is chosen.
     */
    var intTracker = 0
    var intStatus = 0
    var intStage = 0
    var intPriority = 0
    /**
     * User id of the chosen assignee; 0 means none, and non-client users cannot submit while it is
     * 0.
     */
    private var intAssign = 0
    /**
     * One-based position in editTaskModelListDone in edit mode (see setUPTaskData), or the first
     * option's id in create mode.
     */
    var intDoneId = 0
    var intPriorityItem = 0
    /**
     * Comes from the projectId extra in create mode or from the issue's project in edit mode; the
     * member list, parent-task filter and new-task request all use it.
     */
    private var intProjectId = 0
    /**
     * Offset of the next member page; it grows by intLimit per page and is reset to 0 only by the
     * retry action.
     */
    private var intOffset = 0
    /**
     * A non-null, non-empty value selects create mode in initView, setUpToolBar and submission;
     * anything else means edit mode.
     */
    var stringNewTask: String? = ""
    /**
     * Parent task id as text in create mode; a missing parentTask extra gives "0", which leaves
     * the parent field blank.
     */
    var stringParentTask: String = ""
    private var stringProjectName: String? = ""


    private val watcherNameList = ArrayList<String>()
    private var taskAttachmentAdapter: TaskAttachmentAdapter? = null
    /**
     * Shared by the assignee adapter, the follower adapter and both submit paths.
     * setUpAssigneeAdapter filters and sorts it in place, and follower selection is stored on its
     * items as isFollowerSelected.
     */
    val memberShipModelList: ArrayList<com.galvefen.repository.model.MemberShip.MemberShipModel> =
        ArrayList()
    /**
     * Existing attachments from the issue plus newly uploaded files, in adapter order; a tapped
     * position indexes straight into this list when deleting.
     */
    private val uploadFileModelList: ArrayList<UploadFileModel> = ArrayList()
    /**
     * Picker options; setUpOptionLists fills them from resources, and editTaskModelListStatus gets
     * the issue's allowed statuses in edit mode.
     */
    val editTaskModelListDone: ArrayList<EditTaskModel> = ArrayList()
    val editTaskModelListStage: ArrayList<EditTaskModel> = ArrayList()
    val editTaskModelListStatus: ArrayList<EditTaskModel> = ArrayList()
    val editTaskModelListTracker: ArrayList<EditTaskModel> = ArrayList()
    val editTaskModelListPriority: ArrayList<EditTaskModel> = ArrayList()
    var parentTaskModelList: List<ParentTaskModel> = ArrayList()
    /**
     * Members shown as follower chips, rebuilt from the isFollowerSelected flags whenever the
     * selection is applied or watchers are matched.
     */
    var followersList: MutableList<com.galvefen.repository.model.MemberShip.MemberShipModel> =
        ArrayList()
    val editTaskModelListPriorityItem: ArrayList<EditTaskModel> = ArrayList()
    var parentTaskFilterAdapter: ParentTaskFilterAdapter? = null
    /**
     * Request fields for attachments, cleared and rebuilt by updateAttachmentHashMap right before
     * each create or update call.
     */
    private val uploadFileHashMap = HashMap<String, String>()
    /**
     * Parent id sent on submit; an empty string means no parent. The submit handler overwrites it
     * from the parent field each time.
     */
    var stringParentIssueId: String = ""

    /**
     * The sliding sheet that hosts the assignee or follower list; it is assigned in initView, so
     * onBackPressed throws if it runs first.
     */
    var linearLayoutBottomSheet: LinearLayout? = null
    private var assigneeRowAdapter: AssigneeRowAdapter? = null
    private var selectFollowerAdapter: SelectFollowerAdapter? = null
    var textViewTitle: TextView? = null
    /**
     * Page size for the member list request; with 650 members the pages start at offsets 0, 300
     * and 600.
     */
    private val intLimit = 300

    /**
     * Both storage permissions are checked and requested together before the file picker opens.
     */
    private val permission: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Sets the layout before anything touches a synthetic view, builds restInterface before the
     * first request, and parses the intent before the status call so the mode and project id are
     * already known.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_edit_detail)
        connectionListener(this)
        restInterface = RetrofitClient.getClient().create(RestInterface::class.java)
        slideUpAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up_anim)
        slideDownAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down_anim)

        // Must run before callIssueStatusAPI, since it decides create versus edit mode and fills
        // the edit-mode status list.
        getIntentData()
        callIssueStatusAPI()

    }

    /**
     * Sets up one of two modes. With createNewTask non-empty it reads the project name, project id
     * and parent task id. Otherwise it parses the task JSON, its project and watchers, and the
     * allowed statuses. Any exception is printed and leaves the fields parsed up to that point set
     * and the rest at their defaults.
     */
    private fun getIntentData() {

        if (intent.extras != null) {
            try {
                stringNewTask = intent.getStringExtra("createNewTask")
                if (stringNewTask != null && stringNewTask != "") {
                    stringProjectName = intent.getStringExtra("projectName")
                    intProjectId = intent.getIntExtra("projectId", 0)
                    // The parent id arrives as an int extra and is kept as text; an absent extra
                    // yields "0".
                    stringParentTask = intent.getIntExtra("parentTask", 0).toString()

                } else {
                    val stringTask = intent.getStringExtra("task")
                    jsonObjectIssue = JSONObject(stringTask)
                    // getString returns an object value as its JSON text, so re-parsing it works
                    // whether the project is stored as a nested object or as a string holding
                    // JSON.
                    jsonObjectProject = JSONObject(jsonObjectIssue?.getString("project"))
                    intProjectId = jsonObjectProject!!.getInt("id")
                    jsonArrayWatcher = jsonObjectIssue!!.getJSONArray("watchers")
                    //Status
                    val statusJson =
                        JSONObject(jsonObjectIssue?.getString("status")).getString("allowed_status")
                    val statusObjectArray = JSONArray(statusJson)
                    // The anonymous TypeToken subclass keeps the generic list type at runtime, so
                    // Gson can build EditTaskModel items instead of maps.
                    val listTypeStatus: Type = object : TypeToken<ArrayList<EditTaskModel?>?>() {}.type
                    val statusEditTaskModelList: ArrayList<EditTaskModel> =
                        Gson().fromJson(statusObjectArray.toString(), listTypeStatus)
                    // Appends, so the edit-mode status options come from the server's allowed list
                    // instead of resources.
                    editTaskModelListStatus.addAll(statusEditTaskModelList)

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows a progress dialog and hands the response to IssueStatusCallback with this activity.
     * When offline, an alert is shown instead, and its OK button closes the activity, because the
     * form cannot be built without statuses.
     */
    private fun callIssueStatusAPI() {
        if (Utils.isInternetOn(this)) {
            Utils.showProgressDialog(this, R.layout.progress_dialog_view)
            val call = restInterface.statusList(BaseApplication.userPreference.authDetail)
            call.enqueue(IssueStatusCallback(this))
        } else {
            Utils.makeAlertDialog(this, false, "", resources.getString(R.string.NO_INTERNET), resources.getString(R.string.OK), "", { _, _ ->
                finish()
            }, null)
        }
    }

    /**
     * Fills the form. In create mode it reads fixed positions of the option lists, so tracker,
     * status, priority item, done and stage need at least one entry each and priority at least
     * three before this runs. In edit mode the values come from setUPTaskData.
     */
    fun initView() {
        // One layout manager for recyclerViewAssignee, which shows the assignee adapter or the
        // follower adapter depending on which sheet was opened.
        val mLayoutManager: LinearLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false // it is not scrollable
            }
        }

        recyclerViewAssignee.layoutManager = mLayoutManager
        linearLayoutBottomSheet = findViewById(R.id.linearLayoutBottomSheet)
        textViewTitle = findViewById(R.id.textViewTitle)
        toolbar = findViewById(R.id.toolbar)
        ivAddFollower = findViewById(R.id.iv_add_follower)
        // Create mode: each picker starts at its first option, priority at its third, start date
        // at today, and time spent is hidden because a new task has none.
        if (stringNewTask != null && stringNewTask != "") {
            editTextProject.setText(stringProjectName)
            linearLayoutSpentTime.beGone()
            editTextTracker.setText(editTaskModelListTracker[0].name)
            intTracker = editTaskModelListTracker[0].id
            editTextStatus.setText(editTaskModelListStatus[0].name)
            intStatus = editTaskModelListStatus[0].id
            // Index 2 picks the third priority entry as the default, so the priority arrays must
            // hold at least three items.
            editTextPriority.setText(editTaskModelListPriority[2].name)
            intPriority = editTaskModelListPriority[2].id
            editTextPriorityItem.setText(editTaskModelListPriorityItem[0].name)
            intPriorityItem = editTaskModelListPriorityItem[0].id
            editTextDone.setText(editTaskModelListDone[0].name)
            intDoneId = editTaskModelListDone[0].id
            editTextStage.setText(editTaskModelListStage[0].name)
            intStage = editTaskModelListStage[0].id
            // Written in the slash month-day-year format that submission converts back to
            // year-month-day.
            val todayDate = Utils.getTodayDate(Constant.dateFormatMDYWithSlash)
            editTextStartDate.setText(todayDate)
            // "0" stands for no parent extra, so the field stays empty and the submit handler
            // sends an empty parent id.
            if (stringParentTask != "0") {
                editTextParentTask.setText(stringParentTask)
            }
        } else {
            setUPTaskData()
        }

        // Client users cannot see or set the assignee, stage or parent; only other users get
        // mention autocomplete in the description.
        if (BaseApplication.userPreference.isClient) {
            linearLayoutAssignAndStage.beGone()
            linearLayoutParentTask.beGone()
        } else {
            Utils.setupMentionsUserAutocomplete(this, editTextDescription)
        }
    }

    /**
     * Builds each picker list by pairing a name array with an id array by index. Loop bounds come
     * from the name array, so each id array must be at least as long. Each call appends, so a
     * second call would duplicate every option.
     */
    fun setUpOptionLists() {
        for (i in resources.getStringArray(R.array.ET_TRACKER_NAME).indices) {
            val editTaskModel = EditTaskModel()
            editTaskModel.id = resources.getIntArray(R.array.ET_TRACKER_ID)[i]
            editTaskModel.name = resources.getStringArray(R.array.ET_TRACKER_NAME)[i]
            editTaskModelListTracker.add(editTaskModel)
        }

        for (i in resources.getStringArray(R.array.ET_PRIORITY_NAME).indices) {
            val editTaskModel = EditTaskModel()
            editTaskModel.id = resources.getIntArray(R.array.ET_PRIORITY_ID)[i]
            editTaskModel.name = resources.getStringArray(R.array.ET_PRIORITY_NAME)[i]
            editTaskModelListPriority.add(editTaskModel)
        }

        for (i in resources.getStringArray(R.array.ET_STAGE_NAME).indices) {
            val editTaskModel = EditTaskModel()
            editTaskModel.id = resources.getIntArray(R.array.ET_STAGE_ID)[i]
            editTaskModel.name = resources.getStringArray(R.array.ET_STAGE_NAME)[i]
            editTaskModelListStage.add(editTaskModel)
        }

        for (i in resources.getStringArray(R.array.ET_PRIORITY_ITEM_NAME).indices) {
            val editTaskModel = EditTaskModel()
            editTaskModel.id = resources.getIntArray(R.array.ET_PRIORITY_ITEM_ID)[i]
            editTaskModel.name = resources.getStringArray(R.array.ET_PRIORITY_ITEM_NAME)[i]
            editTaskModelListPriorityItem.add(editTaskModel)
        }

        for (i in resources.getStringArray(R.array.ET_DONE_NAME).indices) {
            val editTaskModel = EditTaskModel()
            editTaskModel.id = resources.getIntArray(R.array.ET_DONE_NAME_ID)[i]
            editTaskModel.name = resources.getStringArray(R.array.ET_DONE_NAME)[i]
            editTaskModelListDone.add(editTaskModel)
        }
    }

    /**
     * Clears the built-in title so only the custom title text shows. The up arrow goes through
     * onBackPressed, so an open bottom sheet closes before the activity does.
     */
    fun setUpToolBar() {
        toolbar?.title = ""
        setSupportActionBar(toolbar)
        //Set title
        if (stringNewTask != null && stringNewTask != "") {
            findViewById<TextView>(R.id.textViewToolBarTitle).text = resources.getString(R.string.NEW_EDIT)
        } else {
            findViewById<TextView>(R.id.textViewToolBarTitle).text = resources.getString(R.string.EDIT)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Edit-mode fill from the issue JSON. The start date cannot be changed when editing. Every
     * block runs inside one try, so an exception in any block stops the fill there and leaves the
     * remaining fields as they were.
     */
    @SuppressLint("SetTextI18n")
    private fun setUPTaskData() {
        try {
            editTextStartDate.isEnabled = false
            editTextStartDate.isFocusable = false
            editTextStartDate.isClickable = false
            editTextProject.setText(jsonObjectProject?.getString("name"))
            editTextSubject.setText(jsonObjectIssue?.getString("subject"))

            // Each nested value is checked with has and re-parsed from its string form; an absent
            // key keeps the field's default id of 0 and the name null.
            if (jsonObjectIssue!!.has("tracker")) {
                val jsonObjectTracker = JSONObject(jsonObjectIssue!!.getString("tracker"))
                stringTracker = jsonObjectTracker.getString("name")
                intTracker = jsonObjectTracker.getInt("id")
            }

            if (jsonObjectIssue!!.has("status")) {
                val jsonObjectStatusMap = JSONObject(jsonObjectIssue!!.getString("status"))
                // The current status is nested one level deeper than the allowed statuses read in
                // getIntentData.
                val jsonObjectStatus = JSONObject(jsonObjectStatusMap.getString("current_status"))
                stringStatus = jsonObjectStatus.getString("name")
                intStatus = jsonObjectStatus.getInt("id")
            }

            if (jsonObjectIssue!!.has("stage")) {
                val jsonObjectStage = JSONObject(jsonObjectIssue!!.getString("stage"))
                stringStage = jsonObjectStage.getString("name")
                intStage = jsonObjectStage.getInt("id")
            }

            if (jsonObjectIssue!!.has("priority")) {
                val jsonObjectPriority = JSONObject(jsonObjectIssue!!.getString("priority"))
                stringPriority = jsonObjectPriority.getString("name")
                intPriority = jsonObjectPriority.getInt("id")
            }

            //Attachment
            if (jsonObjectIssue!!.has("attachments")) {
                // Each attachment keeps its server id for deletion and its s3_url as url. The name
                // is the last path segment of content_url: ".../files/12/report.pdf" gives
                // "report.pdf". needToUpload false keeps existing files out of the submitted
                // attachment fields.
                jsonArrayAttachments = JSONArray(jsonObjectIssue!!.getString("attachments"))
                for (i in 0 until jsonArrayAttachments!!.length()) {
                    var jsonObjectAttachment: JSONObject = jsonArrayAttachments!!.get(i) as JSONObject
                    var url = jsonObjectAttachment.getString("content_url")
                    var fileName = url.substringAfterLast("/")
                    val uploadFileModel = UploadFileModel()
                    uploadFileModel.contentType = null
                    uploadFileModel.token = null
                    uploadFileModel.id = jsonObjectAttachment.getInt("id")
                    uploadFileModel.url = jsonObjectAttachment.getString("s3_url")
                    uploadFileModel.fileName = fileName
                    uploadFileModel.needToUpload = false
                    uploadFileModelList.add(uploadFileModel)

                }

                // Called once after the loop, so the list view is built only when the issue has an
                // attachments key.
                makeFileChooseView()
            }
            //PriorityItem
            if (jsonObjectIssue!!.has("custom_fields")) {
                val jsonArrayCustomField = JSONArray(jsonObjectIssue!!.getString("custom_fields"))
                var jsonObjectCustomField: JSONObject? = null
                for (i in 0 until jsonArrayCustomField.length()) {
                    // Only the first custom field named exactly "Priority Item" is used.
                    if (jsonArrayCustomField.getJSONObject(i).getString("name") == "Priority Item") {
                        jsonObjectCustomField = jsonArrayCustomField.getJSONObject(i)
                        break
                    }
                }
                // A missing entry or a blank value leaves intPriorityItem as it was.
                try {
                    intPriorityItem = jsonObjectCustomField!!.getString("value").toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // The display uses two names only: 0 shows the first name and any other value
                // shows the second. A stored value of "3" sets intPriorityItem to 3 and shows the
                // name at index 1, while 3 itself is what gets sent.
                if (intPriorityItem == 0) {
                    editTextPriorityItem.setText(resources.getStringArray(R.array.ET_PRIORITY_ITEM_NAME)[0])
                } else {
                    editTextPriorityItem.setText(resources.getStringArray(R.array.ET_PRIORITY_ITEM_NAME)[1])
                }
            }

            if (jsonObjectIssue!!.has("parent")) {
                val jsonObjectParentTask = JSONObject(jsonObjectIssue!!.getString("parent"))
                // The parent id is both shown and kept as stringParentIssueId, so it is sent even
                // if the field is left untouched.
                editTextParentTask.setText("" + jsonObjectParentTask.getInt("id").toString())
                stringParentIssueId = jsonObjectParentTask.getInt("id").toString()

            }

            if (jsonObjectIssue!!.has("assigned_to")) {
                val jsonObjectAssign = JSONObject(jsonObjectIssue!!.getString("assigned_to"))
                intAssign = jsonObjectAssign.getInt("id")
                editTextAssignee.setText(jsonObjectAssign.getString("name"))
                // The adapter is null until the assignee sheet is built, so this call may do
                // nothing; setUpAssigneeAdapter passes intAssign to a new adapter anyway.
                assigneeRowAdapter?.updateSelection(intAssign)
            }

            // Dates are stored as year-month-day and shown in the slash month-day-year format;
            // submission converts them back.
            if (jsonObjectIssue!!.has("start_date")) {
                editTextStartDate.setText(
                    Utils.getDateGivenFormatToRequireFormat(jsonObjectIssue!!.getString("start_date"), Constant.dateFormatYMD, Constant.dateFormatMDYWithSlash)
                )
            }

            if (jsonObjectIssue!!.has("due_date")) {
                editTextDueDate.setText(
                    Utils.getDateGivenFormatToRequireFormat(jsonObjectIssue!!.getString("due_date"), Constant.dateFormatYMD, Constant.dateFormatMDYWithSlash)
                )
            }

            // Always two decimals: 1.5 shows as "1.50" and 0.25 as "0.25".
            val df = DecimalFormat("#0.00")
            if (jsonObjectIssue!!.has("estimated_hours")) {
                // The value is read as text and parsed; a non-numeric value throws and ends the
                // fill here through the outer catch.
                val estimatedHours = jsonObjectIssue!!.getString("estimated_hours").toDouble()
                editTextEstimatedTime.setText(df.format(estimatedHours))
            }

            if (jsonObjectIssue!!.has("description")) {
                editTextDescription.setText(jsonObjectIssue!!.getString("description"))
            }

            if (stringTracker != null) {
                editTextTracker.setText(stringTracker)
            }

            if (stringStatus != null) {
                editTextStatus.setText(stringStatus)
            }
            if (stringPriority != null) {
                editTextPriority.setText(stringPriority)
            }
            // An issue with no stage gets the first stage option, both shown and as the id to
            // send.
            if (stringStage != null) {
                editTextStage.setText(stringStage)
            } else {
                intStage = editTaskModelListStage[0].id
                editTextStage.setText(editTaskModelListStage[0].name)
            }

            //Done
            val done = jsonObjectIssue!!.getInt("done_ratio")
            // Shown with a percent sign: a ratio of 30 shows "30%".
            editTextDone.setText("$done%")
            // Matches the ratio against option names and stores the position plus one; if the
            // third option is named "30", a ratio of 30 gives intDoneId 3. With no match,
            // intDoneId keeps its value.
            for (i in editTaskModelListDone.indices) {
                val editTaskModel: EditTaskModel = editTaskModelListDone[i]
                if (editTaskModel.name == done.toString()) {
                    intDoneId = i + 1
                    break
                }
            }

            //Followers
            for (i in 0 until jsonArrayWatcher.length()) {
                val jsonObjectWatcher = jsonArrayWatcher.getJSONObject(i)
                watcherNameList.add(jsonObjectWatcher.getString("name"))
            }
            // The list's text form is "[Ann, Bo]"; removing the brackets leaves "Ann, Bo".
            editTextFollowers.setText(watcherNameList.toString().replace("[", "").replace("]", ""))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Attaches every field's click handler. The picker handlers are separate listener objects
     * built with this activity, and textViewDone applies follower choices when a sheet closes.
     */
    fun viewClickListener() {
        editTextAssignee.setOnClickListener(editTextAssigneeClickListener)
        buttonSubmit!!.setOnClickListener(buttonSubmitClickListener)
        editTextStartDate.setOnClickListener(editTextStartDateClickListener)
        editTextDueDate.setOnClickListener(editTextDueDateClickListener)
        editTextTracker.setOnClickListener(editTextTrackerClickListener)
        editTextStatus.setOnClickListener(editTextStatusClickListener)
        editTextPriority.setOnClickListener(editTextPriorityClickListener)
        editTextStage.setOnClickListener(editTextStageClickListener)
        editTextPriorityItem.setOnClickListener(editTextPriorityItemClickListener)
        editTextDone.setOnClickListener(editTextDoneClickListener)

        // The storage permission check happens only when the user chooses Browse file in the
        // dialog.
        textViewChooseFile.setOnClickListener {
            checkFileSelectionPermission()
        }

        // Safe call because layoutFollowers is a nullable synthetic view; tapping it opens the
        // followers sheet.
        layoutFollowers?.setOnClickListener(editTextFollowersClickListener)
        imageViewClose.setOnClickListener {
            Utils.slideToBottom(linearLayoutBottomSheet, slideDownAnimation)
        }
        textViewDone.setOnClickListener(textViewDoneClickListener)

    }

    /**
     * Two-item chooser: Browse file opens the picker when both storage permissions are held,
     * otherwise requests them under code 510, whose answer arrives in onRequestPermissionsResult;
     * Cancel only closes the dialog.
     */
    private fun checkFileSelectionPermission() {
        val items = arrayOf("Browse file", "Cancel")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("")
        builder.setAdapter(ArrayAdapter(this, R.layout.simple_file_selection_view, items)) { dialog, which ->
            when (which) {
                0 -> {
                    if (Utils.checkPermissionForActivity(this, permission)) {
                        browseFile()
                    } else {
                        Utils.showPermissionsDialogForActivity(this, permission, 510)
                    }
                }
                1 -> dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Removes memberships without a user from the shared list, in place, so each assignee row has
     * a user whose id and name itemClickListener reads. Then it sorts with
     * Constant.mMemberShipComparator when there are two or more entries and builds a new adapter
     * that highlights intAssign.
     */
    private fun setUpAssigneeAdapter() {
        val membersWithUser: MutableList<com.galvefen.repository.model.MemberShip.MemberShipModel> = ArrayList()
        for (i in memberShipModelList.indices) {
            if (memberShipModelList[i].user != null) {
                membersWithUser.add(memberShipModelList[i])
            }
        }
        memberShipModelList.clear()
        memberShipModelList.addAll(membersWithUser)

        if (memberShipModelList.size > 1) {
            memberShipModelList.sortWith(Constant.mMemberShipComparator)
        }

        // Clearing the temporary list after addAll leaves memberShipModelList's copies of the
        // references untouched.
        membersWithUser.clear()

        assigneeRowAdapter = AssigneeRowAdapter(this, memberShipModelList, intAssign)
        recyclerViewAssignee.adapter = assigneeRowAdapter

        assigneeRowAdapter!!.itemClickListener(itemClickListener)
    }

    /**
     * Closes the sheet, then, if the follower adapter exists, copies the adapter's picks onto the
     * members by membership id. With picks {4, 7} and members {4, 5, 7}, members 4 and 7 become
     * selected and 5 is cleared; no picks clears all. The chips are rebuilt from the flags
     * afterwards.
     */
    private val textViewDoneClickListener = View.OnClickListener {
        Utils.slideToBottom(linearLayoutBottomSheet, slideDownAnimation)
        if (selectFollowerAdapter != null) {
            // Throws if the adapter's followersList is null.
            val selectedItemInBottomSheet: List<com.galvefen.repository.model.MemberShip.MemberShipModel> = selectFollowerAdapter?.followersList!!
            if (selectedItemInBottomSheet.isEmpty()) {
                for (member in memberShipModelList) {
                    member.isFollowerSelected = false
                }
            } else {
                for (memberShipModel in memberShipModelList) {
                    val checkContained = selectedItemInBottomSheet.any { it.id == memberShipModel.id }
                    if (checkContained) {
                        memberShipModel.isFollowerSelected = true
                    } else {
                        memberShipModel.isFollowerSelected = false
                    }
                }
            }

            val selectedFollowersList = memberShipModelList.filter { FollowerMemberFilter.apply(it) }
            followersList = selectedFollowersList.toMutableList()
            initFollowersAdapter()
        }
    }

    /**
     * Opens the sheet in follower mode: the close icon is shown, the done icon becomes a check,
     * and the follower adapter replaces whatever recyclerViewAssignee held.
     */
    private val editTextFollowersClickListener = View.OnClickListener {
        imageViewClose.beVisible()
        textViewDone.setImageResource(R.drawable.ic_check_black_24dp)
        Utils.slideToTop(linearLayoutBottomSheet, slideUpAnimation)
        Utils.hideKeyBoard(this, editTextFollowers)
        textViewTitle?.text = resources.getString(R.string.ET_FOLLOWERS)
        callFollowerAdapter()
    }

    /**
     * The follower adapter is built only once over memberShipModelList and then reattached each
     * time, replacing the assignee adapter if that sheet was last used.
     */
    private fun callFollowerAdapter() {
        if (selectFollowerAdapter == null) {
            selectFollowerAdapter = SelectFollowerAdapter(memberShipModelList)
        }
        selectFollowerAdapter?.clearSelectedFollowersList()
        recyclerViewAssignee.adapter = selectFollowerAdapter
    }

    /**
     * Opens the sheet in assignee mode: the separate close icon is hidden and the done icon shows
     * a close image. A new assignee adapter is built on every opening.
     */
    private val editTextAssigneeClickListener = View.OnClickListener {
        imageViewClose.beGone()
        textViewDone.setImageResource(R.drawable.ic_close_black_24dp)
        Utils.slideToTop(linearLayoutBottomSheet, slideUpAnimation)
        Utils.hideKeyBoard(this, editTextAssignee)
        textViewTitle?.text = resources.getString(R.string.ET_ASSIGNEE)
        setUpAssigneeAdapter()
    }

    /**
     * Validates in a fixed order and reports only the first failure: subject, assignee
     * (non-clients), start date, due date, estimate (non-clients), then connectivity. An empty
     * subject shows the subject error even if both dates are also empty. When all pass, it sends
     * the create or update request and returns before the snackbar.
     */
    private val buttonSubmitClickListener = View.OnClickListener {

        // Whitespace-only text counts as no parent; any other text is kept as typed, without
        // trimming.
        stringParentIssueId = if (editTextParentTask.text.toString().trim { it <= ' ' } == "") "" else editTextParentTask.text.toString()

        // trim with it <= ' ' removes spaces and control characters at both ends.
        val subject = editTextSubject.text.toString().trim { it <= ' ' }
        var message = ""
        if (subject.isEmpty()) {
            message = resources.getString(R.string.T_SUBJECT_ERROR_MSG)
        } else if (!BaseApplication.userPreference.isClient &&
            intAssign == 0
        ) {
            message = resources.getString(R.string.T_ASSIGNEE_ERROR_MSG)
        } else if (editTextStartDate.text.toString() == "") {
            message = resources.getString(R.string.T_START_DATE_ERROR_MSG)
        } else if (editTextDueDate.text.toString() == "") {
            message = resources.getString(R.string.T_DUE_DATE_ERROR_MSG)
        } else if (editTextEstimatedTime.text.toString() == "" &&
            !BaseApplication.userPreference.isClient
        ) {
            message = resources.getString(R.string.T_ESTIMATE_TIME_ERROR_MSG)
        } else if (Utils.isInternetOn(this)) {
            if (stringNewTask != null && stringNewTask != "") {
                callTaskNewAPI()
            } else {
                callTaskEditAPI()
            }
            return@OnClickListener
        } else {
            message = resources.getString(R.string.NO_INTERNET)
        }
        callSnackBar(message)
    }


    /**
     * Converts the dates from the slash month-day-year format to year-month-day, leaving empty
     * ones as "". It collects watcher user ids and rebuilds the attachment fields, then calls the
     * client or full update. Client users send no assignee, done ratio, estimate, spent time,
     * priority item, parent, stage, watchers or attachments.
     */
    fun callTaskEditAPI() {
        val call: Call<ResponseBody>
        try {
            var strDueDate = ""
            if (editTextDueDate.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                strDueDate = Utils.getDateGivenFormatToRequireFormat(editTextDueDate.text.toString().trim { it <= ' ' }, Constant.dateFormatMDYWithSlash, Constant.dateFormatYMD)
            }
            var estimatedHour = ""
            var strStartDate = ""
            if (editTextStartDate.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                strStartDate = Utils.getDateGivenFormatToRequireFormat(editTextStartDate.text.toString().trim { it <= ' ' }, Constant.dateFormatMDYWithSlash, Constant.dateFormatYMD)
            }

            // Watcher ids are user ids. Memberships without a user are skipped.
            val followers = memberShipModelList.filter { EditTaskMemberFilter().apply(it) }
            val watcherIdList = ArrayList<Int>()
            if (followers.isNotEmpty()) {
                for (model in followers) {
                    if (model.user != null) {
                        watcherIdList.add(model.user!!.id)
                    }
                }
            }
            // Rebuilt just before the call so only files still in the list and marked needToUpload
            // are sent.
            updateAttachmentHashMap()
            Utils.showProgressDialog(this, R.layout.progress_dialog_view)
            // The progress dialog is already showing here; TaskEditCallback receives the response
            // with this activity.
            if (BaseApplication.userPreference.isClient) {
                call = restInterface.updateTaskClient(
                    BaseApplication.userPreference.authDetail,
                    jsonObjectIssue!!.getInt("id"),
                    jsonObjectProject!!.getInt("id"),
                    intTracker,
                    intStatus,
                    editTextSubject.text.toString().trim { it <= ' ' },
                    intPriority,
                    editTextDescription.text.toString().trim { it <= ' ' },
                    strDueDate,
                    strStartDate
                )
            } else {
                // The full update sends the issue id and project id from the issue JSON together
                // with every picker id, the trimmed text fields, watcher user ids and the
                // attachment fields.
                call = restInterface.updateTask(
                    BaseApplication.userPreference.authDetail,
                    jsonObjectIssue!!.getInt("id"),
                    "mobile",
                    jsonObjectProject!!.getInt("id"),
                    intTracker,
                    intStatus,
                    editTextSubject.text.toString().trim { it <= ' ' },
                    estimatedHour,
                    "false",
                    intAssign,
                    intDoneId,
                    intPriority,
                    editTextDescription.text.toString().trim { it <= ' ' },
                    strDueDate,
                    editTextEstimatedTime.text.toString().trim { it <= ' ' },
                    strStartDate,
                    editTextSpentTimeHour.text.toString().trim { it <= ' ' },
                    intPriorityItem,
                    stringParentIssueId,
                    intStage,
                    watcherIdList,
                    uploadFileHashMap,
                )
            }

            call.enqueue(TaskEditCallback(this))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The project comes from the intent's projectId extra, not from issue JSON. The client path
     * sends no assignee, stage, parent or watcher-id list.
     */
    fun callTaskNewAPI() {
        // The dialog is shown first, before the date conversion and filtering.
        Utils.showProgressDialog(this, R.layout.progress_dialog_view)
        var strDueDate = ""
        val call: Call<ResponseBody>
        if (editTextDueDate.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            strDueDate = Utils.getDateGivenFormatToRequireFormat(editTextDueDate.text.toString().trim { it <= ' ' }, Constant.dateFormatMDYWithSlash, Constant.dateFormatYMD)
        }

        var strStartDate = ""
        if (editTextStartDate.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            strStartDate = Utils.getDateGivenFormatToRequireFormat(editTextStartDate.text.toString().trim { it <= ' ' }, Constant.dateFormatMDYWithSlash, Constant.dateFormatYMD)
        }
        updateAttachmentHashMap()
        if (BaseApplication.userPreference.isClient) {
            call = restInterface.newTaskClient(
                BaseApplication.userPreference.authDetail,
                "mobile",
                intProjectId,
                intTracker,
                intStatus,
                editTextSubject.text.toString().trim { it <= ' ' },
                intPriority,
                editTextDescription.text.toString().trim { it <= ' ' },
                strDueDate,
                strStartDate,
                uploadFileHashMap,
            )
        } else {
            // Watcher ids are user ids; members without a user are left out of the list.
            val followers = memberShipModelList.filter { NewTaskMemberFilter().apply(it) }

            val watcherIdList = ArrayList<Int>()
            if (followers.isNotEmpty()) {
                for (model in followers) {
                    if (model.user != null) {
                        watcherIdList.add(model.user!!.id)
                    }
                }
            }

            // Unlike the edit path, the project id comes from intProjectId, and the parent id is
            // the value the submit handler took from the parent field.
            call = restInterface.createNewTask(
                BaseApplication.userPreference.authDetail,
                "mobile",
                intProjectId,
                intTracker,
                intStatus,
                editTextSubject.text.toString().trim { it <= ' ' },
                intAssign,
                intDoneId,
                intPriority,
                editTextDescription.text.toString().trim { it <= ' ' },
                strDueDate,
                editTextEstimatedTime.text.toString().trim { it <= ' ' },
                strStartDate,
                editTextSpentTimeHour.text.toString().trim { it <= ' ' },
                intPriorityItem,
                stringParentIssueId,
                intStage,
                watcherIdList,
                uploadFileHashMap,
            )
        }
        // TaskNewCallback receives the result with this activity.
        call.enqueue(TaskNewCallback(this))
    }

    /**
     * Picker listeners are built during construction and keep this activity so they can set the
     * matching id field and text when an option is picked.
     */
    private val editTextStartDateClickListener = StartDateClickListener(this)
    private val editTextDueDateClickListener = DueDateClickListener(this)
    private val editTextTrackerClickListener = TrackerClickListener(this)
    private val editTextStatusClickListener = StatusClickListener(this)
    private val editTextPriorityClickListener = PriorityClickListener(this)
    private val editTextStageClickListener = StageClickListener(this)
    private val editTextPriorityItemClickListener = PriorityItemClickListener(this)
    private val editTextDoneClickListener = DoneClickListener(this)
    /**
     * Requests the parent-task list for intProjectId without a connectivity check or progress
     * dialog; ParentTaskCallback gets the result.
     */
    fun callParentTaskList() {
        val call = restInterface.filterParentTask(BaseApplication.userPreference.authDetail, intProjectId)
        call.enqueue(ParentTaskCallback(this))
    }

    /**
     * Loads members one page at a time and appends each page to memberShipModelList. With
     * totalCount 650 and a limit of 300, pages at offsets 0, 300 and 600 are fetched; after the
     * third, 650 > 900 is false, so the assignee adapter is built. 401, 403 and 404 log the user
     * out and finish every activity in the task.
     */
    fun callGetAllMemberAPI() {
        if (Utils.isInternetOn(this)) {
            val call = restInterface.getAllMemberCall(BaseApplication.userPreference.authDetail, intProjectId, intOffset, intLimit)
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(this@TaskCreateEditActivity)
                        finishAffinity()
                    }
                    if (response.code() == 200) {
                        try {
                            val gson = Gson()
                            val rootMemberShipModel: RootMemberShipModel =
                                gson.fromJson(response.body()!!.string(), RootMemberShipModel::class.java)
                            memberShipModelList.addAll(rootMemberShipModel.memberShipModels)

                            // Runs after every page while watchers exist, so follower flags and
                            // chips are refreshed with the members loaded so far.
                            if (jsonArrayWatcher.length() > 0) {
                                filterMembersList()
                            }
                            // Keep paging while members remain beyond the pages loaded so far
                            if (rootMemberShipModel.totalCount > intOffset + intLimit) {
                                intOffset += intLimit
                                callGetAllMemberAPI()
                            } else {
                                // Reached only after the last page, so the assignee list holds
                                // every member.
                                setUpAssigneeAdapter()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }

                // Only an offline failure shows the retry snackbar; other failures stop paging
                // without any message.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    if (!Utils.isInternetOn(this@TaskCreateEditActivity)) {
                        callNoInternetSnackBar()
                    }
                }
            })
        } else {
            callNoInternetSnackBar()
        }
    }

    /**
     * Sets isFollowerSelected on each member whose user id matches a watcher id, comparing every
     * member with every watcher. It then puts the follower adapter into recyclerViewAssignee and
     * rebuilds the chips from the flagged members.
     */
    private fun filterMembersList() {
        try {
            for (model in memberShipModelList) {
                if (model.user != null) {
                    for (i in 0 until jsonArrayWatcher.length()) {
                        val watcher = jsonArrayWatcher.getJSONObject(i)
                        if (model.user!!.id == watcher.getInt("id")) {
                            model.isFollowerSelected = true
                        }
                    }
                }
            }
            callFollowerAdapter()
            val selectedFollowersList = memberShipModelList.filter { FilterMembersFilter.apply(it) }
            followersList = selectedFollowersList.toMutableList()
            initFollowersAdapter()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the message on coordinatorLayout with no action.
     */
    fun callSnackBar(message: String?) {
        Utils.makeSnackBar(this, coordinatorLayout, message, 0, "", null)
    }

    /**
     * Only non-client users get the retry action. Retry restarts paging from offset 0 with the
     * members loaded so far dropped.
     */
    private fun callNoInternetSnackBar() {
        // Retry resets paging, so the list is reloaded from the first page without duplicates.
        if (!BaseApplication.userPreference.isClient) {
            Utils.makeSnackBar(this, coordinatorLayout, resources.getString(R.string.NO_INTERNET), 1, resources.getString(R.string.RETRY)
            ) {
                intOffset = 0
                memberShipModelList.clear()
                callGetAllMemberAPI()
            }
        }
    }

    /**
     * Accepts any MIME type; the chosen file comes back in onActivityResult under request code
     * 509.
     */
    private fun browseFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        startActivityForResult(intent, 509)
    }

    /**
     * Creates the adapter and layout manager only on the first call; later calls reattach the same
     * adapter over uploadFileModelList. A tap shows the progress dialog and asks the server to
     * delete that attachment, and the delete callbacks dismiss the dialog.
     */
    private fun makeFileChooseView() {

        if (taskAttachmentAdapter == null) {
            taskAttachmentAdapter = TaskAttachmentAdapter(this, uploadFileModelList)
            recyclerViewFiles.layoutManager = LinearLayoutManager(this)
        }

        recyclerViewFiles.adapter = taskAttachmentAdapter
        taskAttachmentAdapter?.itemClickListener(object : RecyclerViewItemClick {
            override fun onItemClick(i: Int, view: View) {
                Utils.showProgressDialog(this@TaskCreateEditActivity, R.layout.progress_dialog_view)
                deleteChooseAttachment(i)
            }
        })
    }

    /**
     * Deletes on the server by the attachment id at position i and removes the entry only on a 200
     * response. Both uploaded files and existing ones carry a server id, so either kind can be
     * deleted. Every path, including offline, dismisses the progress dialog.
     */
    private fun deleteChooseAttachment(i: Int) {
        if (Utils.isInternetOn(this)) {
            val call = restInterface.deleteAttachment(BaseApplication.userPreference.authDetail, uploadFileModelList[i].id)
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(this@TaskCreateEditActivity)
                        finishAffinity()
                    }
                    if (response.code() == 200) {
                        uploadFileModelList.removeAt(i)
                        taskAttachmentAdapter!!.notifyDataSetChanged()
                    }
                    Utils.dismissProgressDialog()
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    val message: String = if (Utils.isInternetOn(this@TaskCreateEditActivity)) {
                        resources.getString(R.string.SOMETHING_WENT_WRONG)
                    } else {
                        resources.getString(R.string.NO_INTERNET)
                    }
                    noInternetAlertDialog(message)
                }
            })

        } else {
            noInternetAlertDialog(resources.getString(R.string.NO_INTERNET))
        }
    }

    /**
     * Shown after the user refuses storage access. Grant opens this app's settings page under
     * request code 511; when the user comes back with the permissions granted, onActivityResult
     * opens the picker.
     */
    private fun callAlertDialogForNeedPermission() {
        Utils.makeAlertDialog(this, true, "Need Permission", "This app needs storage permission.", "Grant",
            "Cancel", { dialog, _ ->
                dialog.cancel()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivityForResult(intent, 511)

            }, { dialog, _ ->

                dialog.dismiss()
            })
    }

    /**
     * A null connection flag makes isConnected!! throw.
     */
    override fun isConnected(isConnected: Boolean?) {
        // true hides the no-internet dialog; false shows it.
        if (isConnected!!) {
            hideNoInternetDialog()
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * i is a row position in memberShipModelList, which setUpAssigneeAdapter has filtered to
     * members with a user, so user!! holds for rows. The assignee is stored as the user id, not
     * the membership id, then the row is highlighted and the sheet closes.
     */
    private val itemClickListener = object : RecyclerViewItemClick {
        override fun onItemClick(i: Int, view: View) {
            editTextAssignee.setText(memberShipModelList[i].user!!.name)
            intAssign = memberShipModelList[i].user!!.id
            assigneeRowAdapter?.updateSelection(intAssign, i)
            Utils.slideToBottom(linearLayoutBottomSheet, slideDownAnimation)
        }
    }

    /**
     * Dismisses the progress dialog first, so one left open by an attachment delete does not stay
     * on screen under the alert.
     */
    private fun noInternetAlertDialog(message: String) {
        Utils.dismissProgressDialog()
        Utils.makeAlertDialog(this, true, "", message, resources.getString(R.string.OK), "", NoInternetDialogListener, null)
    }

    /**
     * Adds an uploaded file using the token and id from the upload response, a MIME type guessed
     * from its path, and its local path as url, then refreshes the attachment list.
     */
    fun makeUploadFileList(token: String, file: File, id: Int) {
        val uploadFileModel = UploadFileModel()
        uploadFileModel.contentType = Utils.getMimeType(file.path)
        uploadFileModel.token = token
        uploadFileModel.id = id
        uploadFileModel.url = file.path
        uploadFileModel.fileName = file.name
        uploadFileModelList.add(uploadFileModel)
        makeFileChooseView()
    }

    /**
     * Reads the whole file into memory and sends it as an octet-stream body. Only 201 counts as
     * success: the upload object's token and id are added to the list; any other code shows a
     * toast. The progress dialog is dismissed on every outcome.
     */
    private fun uploadFileToServer(file: File) {

        val mediaType = "application/octet-stream".toMediaType()
        val bytes: ByteArray = Utils.readBytesFromFile(file)
        val fileAsRequest: RequestBody = RequestBody.create(mediaType, bytes)

        val call = restInterface.uploadAttachment(BaseApplication.userPreference.authDetail, fileAsRequest)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                    Utils.logoutUser(this@TaskCreateEditActivity)
                    finishAffinity()
                }
                if (response.code() == 201) {
                    try {
                        val string = response.body()!!.string()
                        val jsonObject = JSONObject(string)
                        val jsonObjectUpload = JSONObject(jsonObject.getString("upload"))
                        val token = jsonObjectUpload.getString("token")
                        makeUploadFileList(token, file, jsonObjectUpload.getInt("id"))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Utils.makeToastMessage(this@TaskCreateEditActivity, resources.getString(R.string.SOMETHING_WENT_WRONG))
                }
                Utils.dismissProgressDialog()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Utils.dismissProgressDialog()
                val message = if (Utils.isInternetOn(this@TaskCreateEditActivity)) {
                    resources.getString(R.string.SOMETHING_WENT_WRONG)
                } else {
                    resources.getString(R.string.NO_INTERNET)
                }
                Utils.makeToastMessage(this@TaskCreateEditActivity, message)
            }
        })
    }

    /**
     * Keys use each file's position in uploadFileModelList, so numbers can skip: with one existing
     * file at 0 and a new one at 1, only attachments[1][...] keys are produced. Entries marked
     * needToUpload must have contentType, fileName and token set, or !! throws.
     */
    private fun updateAttachmentHashMap() {
        uploadFileHashMap.clear()
        for (i in uploadFileModelList.indices) {
            if (uploadFileModelList[i].needToUpload) {
                uploadFileHashMap["attachments[$i][content_type]"] = uploadFileModelList[i].contentType!!
                uploadFileHashMap["attachments[$i][filename]"] = uploadFileModelList[i].fileName!!
                uploadFileHashMap["attachments[$i][token]"] = uploadFileModelList[i].token!!
            }
        }
    }

    /**
     * Builds a new flexbox layout, with chips laid out in a row from the start edge, and a new
     * chip adapter over followersList on every call. The chip listener gets both this activity and
     * that adapter.
     */
    private fun initFollowersAdapter() {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        rvFollowersList.layoutManager = flexboxLayoutManager
        val adapterFollower = FollowersChipAdapter(followersList)
        adapterFollower.setFollowersListener(FollowersChipListener(this, adapterFollower))
        rvFollowersList.adapter = adapterFollower
    }

    /**
     * Code 509 with RESULT_OK resolves the picked URI to a file path and uploads it; API levels
     * above 19 use getPath and older ones getPathForKitKat, and a null path throws at !!. Any
     * other result comes to the else branches: the return from settings (code 511) opens the
     * picker if the permissions are now held, and when they are not held, any non-OK result
     * requests them again.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 509) {
                val selectedFileUri = data?.data
                val filePath: String
                val file: File
                if (Build.VERSION.SDK_INT > 19) {
                    filePath = FilePath.getPath(this, selectedFileUri)!!
                    file = File(filePath)
                } else {
                    filePath = FilePath.getPathForKitKat(this, selectedFileUri)!!
                    file = File(filePath)
                }
                Utils.showProgressDialog(this, R.layout.progress_dialog_view)
                uploadFileToServer(file)
            }
        } else if (Utils.checkPermissionForActivity(this, permission)) {
            if (requestCode == 511) {
                browseFile()
            }
        } else {
            Utils.showPermissionsDialogForActivity(this, permission, 510)
        }
    }

    /**
     * Back first closes an open bottom sheet and only leaves the activity when the sheet is not
     * visible.
     */
    override fun onBackPressed() {
        if (linearLayoutBottomSheet!!.visibility == View.VISIBLE) {
            Utils.slideToBottom(linearLayoutBottomSheet, slideDownAnimation)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only request 510 is handled, and only the first result is read, which covers both
     * permissions since they are always requested together. Granted opens the picker; denied
     * explains the need and offers the settings page.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 510) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                browseFile()
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                callAlertDialogForNeedPermission()
            }
        }
    }

}
