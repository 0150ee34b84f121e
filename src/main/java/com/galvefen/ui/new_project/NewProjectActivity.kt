/*
 * Creates a new project or edits an existing one, depending on whether a serialized
 * ProjectDetailModel arrived in the intent. onCreate builds the stage list from resources and
 * reads the user's agency from stored user data. It then starts the active-project request, plus
 * the agency-list request for super agencies, before initView wires the form. Form state lives
 * both in the views and in fields such as stringTagList, isPublic, isMember, parentProjectIdText
 * and agencyID, which listeners update as the user works. On submit, every field is read back,
 * trimmed and sent to newProject or editProject, and the reply goes to CreateProjectCallback or
 * EditProjectCallback.
 */
package com.galvefen.ui.new_project

import android.content.DialogInterface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvefen.R
import com.galvefen.commons.customTag.TagContainerLayout
import com.galvefen.commons.customTag.TagView
import com.galvefen.commons.extensions.beVisible
import com.galvefen.commons.utils.KeyboardHide
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.BaseApplication
import com.galvefen.controller.Constant
import com.galvefen.repository.model.Project.ProjectDetailModel
import com.galvefen.repository.model.SubTaskModel.EditTaskModel
import com.galvefen.repository.service.RestInterface
import com.galvefen.repository.service.RetrofitClient
import com.galvefen.ui.common.BaseActivity
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class NewProjectActivity : BaseActivity(), BaseActivity.ConnectionCheckListener {

    /**
     * Holds the tags the user typed or the project loaded. The tag view, the cross-click handler
     * and both API calls all use this one list, and its positions match the positions in the tag
     * view.
     */
    private var stringTagList = mutableListOf<String>()

    lateinit var slideDownAnimation: Animation
    lateinit var slideUpAnimation: Animation

    private lateinit var restInterface: RestInterface

    /**
     * Built in onCreate from the parallel ET_STAGE_NAME and ET_STAGE_ID arrays. initView reads
     * index 0, so the list must hold at least one entry by then.
     */
    var editTaskModelListStage = ArrayList<EditTaskModel>()
    /**
     * Kept as the strings "true" or "false" because they are passed to the API as they are. The
     * checkbox listeners in initView keep them in step with the views.
     */
    var isPublic = "false"
    var isMember = "false"
    /**
     * Parent project id as text for the API; an empty string sends no parent.
     */
    var parentProjectIdText = ""
    /**
     * Starts as the first stage's id in initView, and setUpProjectData may replace it by matching
     * stage names.
     */
    var intStage = 0
    /**
     * Non-null only when the intent carried a parsable "projectDetail". It selects edit mode
     * everywhere: the toolbar title, the locked identifier and the API the submit button calls.
     */
    private var projectDetailModel: ProjectDetailModel? = null
    var editTaskModelListForProject: ArrayList<EditTaskModel>? = null
    /**
     * Filled by callAgencyAPI in the same order as jsonArrayAgencies, so one spinner position
     * indexes both.
     */
    private var stringAgencies = mutableListOf<String>()
    /**
     * The signed-in user's own agency, parsed in onCreate. It supplies is_super and the default
     * agency.
     */
    private var jsonObjectAgency: JSONObject? = null
    private var jsonArrayAgencies: JSONArray? = null
    /**
     * Sent with every create or edit request; it stays 0 if no agency was read or selected.
     */
    private var agencyID = 0
    private var agencyName: String? = null
    private var dataAdapter: ArrayAdapter<String>? = null
    var parentProjectId = 0
    private var isSuper = false

    /**
     * Shows a progress dialog and hands the result to AllProjectListCallback. When offline, unlike
     * submit, it shows an alert whose Ok action closes the screen.
     */
    private fun callAllProjectList() {
        if (Utils.isInternetOn(this)) {
            Utils.showProgressDialog(this, R.layout.progress_dialog_view)
            restInterface.getAllActiveProjectList(BaseApplication.userPreference.authDetail).enqueue(AllProjectListCallback(this))
        } else {
            Utils.makeAlertDialog(
                this,
                false,
                "",
                resources.getString(R.string.NO_INTERNET),
                "Ok",
                "",
                { _: DialogInterface, _: Int ->
                    finish()
                },
                null
            )
        }
    }

    private fun callAgencyAPI() {
        if (Utils.isInternetOn(this)) {
            // Retrofit on Android delivers this on the main thread, so onCreate and initView have
            // already finished and dataAdapter is set. Failures are ignored, which leaves the
            // spinner empty.
            restInterface.agenciesList(BaseApplication.userPreference.authDetail).enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // These codes log the user out and close every activity in the task; the
                    // success branch below cannot also match them.
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(this@NewProjectActivity)
                        finishAffinity()
                    }
                    if (response.code() == 201 || response.code() == 200) {

                        try {
                            // The body is read once. Invalid JSON, a missing "agencies" key or an
                            // item without "name" ends in the JSONException catch, possibly with
                            // stringAgencies partly filled.
                            val responseString = response.body()!!.string()
                            val baseJsonResponse = JSONObject(responseString)
                            // "agencies" is read with getString and parsed again, so both a JSON
                            // array and a string holding one are accepted.
                            jsonArrayAgencies = JSONArray(baseJsonResponse.getString("agencies"))

                            for (i in 0 until jsonArrayAgencies!!.length()) {
                                val jsonObject = jsonArrayAgencies!!.getJSONObject(i)
                                stringAgencies.add(jsonObject.getString("name"))
                            }

                            // Names are appended, not replaced, and this call runs at most once
                            // per onCreate.
                            dataAdapter?.notifyDataSetChanged()
                            // Preselects the user's own agency when its name is listed. indexOf
                            // returns the first match, so a duplicate name resolves to its
                            // earliest entry.
                            if (stringAgencies.contains(jsonObjectAgency!!.getString("name"))) {
                                val position = stringAgencies.indexOf(
                                    jsonObjectAgency!!.getString("name")
                                )
                                findViewById<Spinner>(R.id.spinnerAgency).setSelection(position)
                                agencyID = jsonObjectAgency!!.getInt("id")
                                agencyName = jsonObjectAgency?.getString("name")
                            }

                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                }
            })
        }
    }

    private fun callCreateProjectAPI() {
        if (Utils.isInternetOn(this)) {
            // Joins tags with commas and no trailing comma. For example, ["ui", "api"] becomes
            // "ui,api", and an empty list gives "".
            val tags = StringBuilder()
            if (stringTagList.size > 0) {
                for (i in stringTagList.indices) {
                    tags.append(stringTagList[i])
                    if (i != stringTagList.size - 1)
                        tags.append(",")
                }
            }

            Utils.showProgressDialog(this, R.layout.progress_dialog_view)

            // An empty date field sends null. Otherwise the text is converted from
            // Constant.dateFormatMDYWithSlash to Constant.dateFormatYMD before sending.
            val launchGoal = if (findViewById<EditText>(R.id.editTextLaunchGoal).text
                    .toString() != ""
            ) {
                Utils.getDateGivenFormatToRequireFormat(
                    findViewById<EditText>(R.id.editTextLaunchGoal).text.toString(),
                    Constant.dateFormatMDYWithSlash,
                    Constant.dateFormatYMD
                )
            } else null

            val realisedDate = if (findViewById<EditText>(R.id.editTextRealizedDate).text
                    .toString() != ""
            ) {
                Utils.getDateGivenFormatToRequireFormat(
                    findViewById<EditText>(R.id.editTextRealizedDate).text.toString(),
                    Constant.dateFormatMDYWithSlash,
                    Constant.dateFormatYMD
                )
            } else null

            val token = BaseApplication.userPreference.authDetail

            // trim { it <= ' ' } strips leading and trailing spaces and control characters such as
            // tabs and newlines.
            val projectName = findViewById<EditText>(R.id.editTextProjectName).text.toString().trim { it <= ' ' }
            // After trimming, inner spaces become hyphens: "  my app " becomes "my-app".
            val projectIdentifier = findViewById<EditText>(R.id.editTextIdentifier).text.toString().trim { it <= ' ' }.replace(" ","-")
            val projectDescription = findViewById<EditText>(R.id.editTextDescription).text.toString().trim { it <= ' ' }
            val projectHomepage = findViewById<EditText>(R.id.editTextHomePage).text.toString().trim { it <= ' ' }
            val projectBrief = findViewById<EditText>(R.id.editTextProjectBrief).text.toString().trim { it <= ' ' }
            val projectSlackChannel = findViewById<EditText>(R.id.editTextSlackChannel).text.toString().trim { it <= ' ' }
            val projectSlackUrl = findViewById<EditText>(R.id.editTextSlackUrl).text.toString().trim { it <= ' ' }
            val projectCurrentStage = findViewById<EditText>(R.id.editTextProjectCurrentStage).text.toString().trim { it <= ' ' }
            val projectTotalHours = findViewById<EditText>(R.id.editTextTotalHours).text.toString().trim { it <= ' ' }

            // Arguments are positional and must follow RestInterface.newProject's parameter order.
            // The flags and the parent id go as strings, and agencyID goes as an Int.
            restInterface.newProject(
                token,
                projectName,
                projectIdentifier,
                projectDescription,
                projectHomepage,
                isPublic,
                isMember,
                parentProjectIdText,
                launchGoal,
                realisedDate,
                projectBrief,
                projectSlackChannel,
                projectSlackUrl,
                projectCurrentStage,
                projectTotalHours,
                tags.toString(),
                agencyID
            ).enqueue(CreateProjectCallback(this))
        } else {
            // Offline at submit time only shows a snackbar, so the screen and its input are kept.
            callSnackBar(getString(R.string.NO_INTERNET))
        }
    }

    /**
     * Sends the same fields as callCreateProjectAPI plus the project id. Only the submit button
     * calls it, and only when projectDetailModel is non-null.
     */
    private fun callEditProjectAPI() {
        if (Utils.isInternetOn(this)) {
            val tags = StringBuilder()
            if (stringTagList.size > 0) {
                for (i in stringTagList.indices) {
                    tags.append(stringTagList[i])
                    if (i != stringTagList.size - 1)
                        tags.append(",")
                }
            }

            Utils.showProgressDialog(this, R.layout.progress_dialog_view)

            val launchGoal = if (findViewById<EditText>(R.id.editTextLaunchGoal).text
                    .toString() != ""
            ) {
                // Unlike the create path, the date text is trimmed before conversion.
                Utils.getDateGivenFormatToRequireFormat(
                    findViewById<EditText>(R.id.editTextLaunchGoal).text.toString()
                        .trim { it <= ' ' },
                    Constant.dateFormatMDYWithSlash,
                    Constant.dateFormatYMD
                )
            } else null

            val realisedDate = if (findViewById<EditText>(R.id.editTextRealizedDate).text
                    .toString() != ""
            ) {
                Utils.getDateGivenFormatToRequireFormat(
                    findViewById<EditText>(R.id.editTextRealizedDate).text.toString().trim { it <= ' ' },
                    Constant.dateFormatMDYWithSlash,
                    Constant.dateFormatYMD
                )
            } else null

            val token = BaseApplication.userPreference.authDetail

            // Throws if the loaded project has no id; the button handler already guarantees
            // projectDetailModel itself is set.
            val id = projectDetailModel!!.id!!
            val projectName = findViewById<EditText>(R.id.editTextProjectName).text.toString().trim { it <= ' ' }
            val projectIdentifier = findViewById<EditText>(R.id.editTextIdentifier).text.toString().trim { it <= ' ' }.replace(" ","-")
            val projectDescription = findViewById<EditText>(R.id.editTextDescription).text.toString().trim { it <= ' ' }
            val projectHomepage = findViewById<EditText>(R.id.editTextHomePage).text.toString().trim { it <= ' ' }
            val projectBrief = findViewById<EditText>(R.id.editTextProjectBrief).text.toString().trim { it <= ' ' }
            val projectSlackChannel = findViewById<EditText>(R.id.editTextSlackChannel).text.toString().trim { it <= ' ' }
            val projectSlackUrl = findViewById<EditText>(R.id.editTextSlackUrl).text.toString().trim { it <= ' ' }
            val projectCurrentStage = findViewById<EditText>(R.id.editTextProjectCurrentStage).text.toString().trim { it <= ' ' }
            val projectTotalHours = findViewById<EditText>(R.id.editTextTotalHours).text.toString().trim { it <= ' ' }

            restInterface.editProject(
                token,
                id,
                projectName,
                projectIdentifier,
                projectDescription,
                projectHomepage,
                isPublic,
                isMember,
                parentProjectIdText,
                launchGoal,
                realisedDate,
                projectBrief,
                projectSlackChannel,
                projectSlackUrl,
                projectCurrentStage,
                projectTotalHours,
                tags.toString(),
                agencyID
            ).enqueue(EditProjectCallback(this))
        } else {
            callSnackBar(getString(R.string.NO_INTERNET))
        }
    }

    /**
     * Shows the message in a snackbar anchored to coordinatorLayout; used for validation errors
     * and the offline case.
     */
    fun callSnackBar(message: String) {
        Utils.makeSnackBar(
            this,
            findViewById(R.id.coordinatorLayout),
            message,
            0,
            "",
            null
        )
    }

    /**
     * Without a "projectDetail" extra, getStringExtra returns null and Gson returns null for it.
     * projectDetailModel then stays null, and the screen runs in create mode.
     */
    private fun getIntentData() {
        if (intent.extras != null) {
            val projectDetail = intent.getStringExtra("projectDetail")
            projectDetailModel = Gson().fromJson(projectDetail, ProjectDetailModel::class.java)
        }
    }

    /**
     * Runs after getIntentData and after the stage list is built. setUpProjectData is called only
     * after the checkbox listeners exist, so its programmatic checks update isPublic and isMember.
     */
    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.recyclerViewAssignee).layoutManager = linearLayoutManager

        // Defaults the stage field and intStage to the first configured stage.
        findViewById<EditText>(R.id.editTextProjectCurrentStage).setText(editTaskModelListStage[0].name)
        intStage = editTaskModelListStage[0].id

        findViewById<EditText>(R.id.editTextTag).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // A typed space turns the field's text into a tag. count is 0 for deletions and for
            // the setText("") below, so clearing the field does not loop. Typing "web " adds "web
            // " with the trailing space kept and empties the field, while a lone space adds
            // nothing but still clears it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (count != 0) {
                    val lastChar = s.toString().substring(s.toString().length - 1)
                    if (lastChar == " ") {
                        if (s.toString() != " ") {
                            stringTagList.add(s.toString())
                        }
                        setOpenTag()
                        findViewById<EditText>(R.id.editTextTag).setText("")
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        findViewById<CheckBox>(R.id.checkboxPublic).setOnCheckedChangeListener { _, isChecked ->
            isPublic = if (isChecked) "true" else "false"
        }

        findViewById<CheckBox>(R.id.checkBoxMember).setOnCheckedChangeListener { _, isChecked ->
            isMember = if (isChecked) "true" else "false"
        }

        findViewById<EditText>(R.id.editTextLaunchGoal).setOnClickListener(LaunchGoalClickListener(this))
        findViewById<EditText>(R.id.editTextRealizedDate).setOnClickListener(RealizedDateClickListener(this))
        findViewById<EditText>(R.id.editTextSubProject).setOnClickListener(SubProjectClickListener(this))
        findViewById<EditText>(R.id.editTextProjectCurrentStage).setOnClickListener(CurrentStageClickListener(this))

        // Hides linearLayoutBottomSheet with the slide-down animation, which onCreate loads before
        // any click can occur.
        findViewById<ImageView>(R.id.imageViewClose).setOnClickListener {
            Utils.slideToBottom(
                findViewById(R.id.linearLayoutBottomSheet),
                slideDownAnimation
            )
        }

        // Checks the name first and then the identifier, so only the first empty one is reported.
        // A non-null projectDetailModel sends the edit call instead of the create call.
        findViewById<MaterialButton>(R.id.buttonSubmit).setOnClickListener {
            if (findViewById<EditText>(R.id.editTextProjectName).text.toString() == "") {
                callSnackBar(getString(R.string.P_NAME_ERROR))
            } else if (findViewById<EditText>(R.id.editTextIdentifier).text.toString() == "")
                callSnackBar(getString(R.string.P_IDENTIFIER_ERROR))
            else {
                if (projectDetailModel != null)
                    callEditProjectAPI()
                else
                    callCreateProjectAPI()
            }
        }

        Utils.setupMentionsUserAutocomplete(this, findViewById<EditText>(R.id.editTextDescription))

        // Edit mode fills the form before the agency setup below, whether or not the user may
        // choose an agency.
        if (projectDetailModel != null) {
            setUpProjectData()
        }
        // Super users get a visible spinner backed by stringAgencies, which callAgencyAPI fills
        // later. Other users are fixed to their own agency.
        if (isSuper) {
            findViewById<Spinner>(R.id.spinnerAgency).beVisible()
            dataAdapter = ArrayAdapter(this, R.layout.text_view_spinner, stringAgencies)
            findViewById<Spinner>(R.id.spinnerAgency).adapter = dataAdapter
            findViewById<Spinner>(R.id.spinnerAgency).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parentView: AdapterView<*>,
                        selectedItemView: View?,
                        position: Int,
                        id: Long
                    ) {
                        try {
                            // The position indexes jsonArrayAgencies because stringAgencies was
                            // built from it in the same order.
                            val agency = jsonArrayAgencies!!.getJSONObject(position)
                            agencyID = agency.getInt("id")
                            agencyName = agency.getString("name")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    override fun onNothingSelected(parentView: AdapterView<*>) {

                    }
                }
        } else {
            try {
                // A missing key stops this block, keeps the earlier values and prints the stack
                // trace.
                agencyID = jsonObjectAgency!!.getInt("id")
                agencyName = jsonObjectAgency!!.getString("name")

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Rebuilds the tag view from stringTagList and registers its listener again; called after each
     * tag change.
     */
    private fun setOpenTag() {
        val tagCloud = findViewById<TagContainerLayout>(R.id.tagCloudLinkView)
        tagCloud.removeAllTags()
        tagCloud.clearTags()
        tagCloud.postInvalidate()
        tagCloud.setTags(stringTagList)
        tagCloud.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String) {
            }

            override fun onTagLongClick(position: Int, text: String) {
            }


            // Removes the same position from the view and the list, so their indexes stay aligned
            // for later crosses and for the tags sent on submit.
            override fun onTagCrossClick(position: Int) {
                findViewById<TagContainerLayout>(R.id.tagCloudLinkView).removeTag(position)
                stringTagList.removeAt(position)

            }
        })
    }

    /**
     * Called only when projectDetailModel is non-null, which the !! uses below depend on.
     */
    private fun setUpProjectData() {
        findViewById<EditText>(R.id.editTextProjectName).setText(projectDetailModel!!.name)
        // In edit mode the identifier takes no focus or keyboard input but is still sent on
        // submit.
        findViewById<EditText>(R.id.editTextIdentifier).run {
            isFocusable = false
            inputType = InputType.TYPE_NULL
        }
        findViewById<EditText>(R.id.editTextDescription).setText(projectDetailModel!!.description)
        findViewById<EditText>(R.id.editTextIdentifier).setText(projectDetailModel!!.identifier)
        findViewById<EditText>(R.id.editTextHomePage).setText(projectDetailModel!!.homepage)

        // Custom fields are matched by numeric id: 1 brief, 2 Slack channel, 3 Slack URL, 4 launch
        // goal, 5 realized date, 7 current stage and 9 total hours. Other ids are ignored.
        for (i in projectDetailModel!!.customFields.indices) {
            val customModel = projectDetailModel!!.customFields[i]
            customModel.also { customField ->
                if (customField.id == 4) {
                    // Converts from Constant.dateFormatYMD to Constant.dateFormatMDYWithSlash, the
                    // reverse of the conversion done on submit. An empty value leaves the field
                    // blank.
                    if (customField.value != "") {
                        findViewById<EditText>(R.id.editTextLaunchGoal).setText(
                            Utils.getDateGivenFormatToRequireFormat(
                                customField.value,
                                Constant.dateFormatYMD,
                                Constant.dateFormatMDYWithSlash
                            )
                        )
                    }
                }
                if (customField.id == 5) {
                    if (customField.value != "") {
                        findViewById<EditText>(R.id.editTextRealizedDate).setText(
                            Utils.getDateGivenFormatToRequireFormat(
                                customField.value,
                                Constant.dateFormatYMD,
                                Constant.dateFormatMDYWithSlash
                            )
                        )
                    }
                }
                if (customField.id == 1)
                    findViewById<EditText>(R.id.editTextProjectBrief).setText(
                        customField.value
                    )

                if (customField.id == 2)
                    findViewById<EditText>(R.id.editTextSlackChannel).setText(
                        customField.value
                    )

                if (customField.id == 3)
                    findViewById<EditText>(R.id.editTextSlackUrl).setText(
                        customField.value
                    )

                if (customField.id == 7) {
                    findViewById<EditText>(R.id.editTextProjectCurrentStage).setText(
                        customField.value
                    )
                    // If no configured stage has this name, intStage keeps the first-stage default
                    // from initView.
                    intStage = editTaskModelListStage.firstOrNull { it.name == customField.value }?.id ?: intStage
                }
                if (customField.id == 9)
                    findViewById<EditText>(R.id.editTextTotalHours).setText(
                        customField.value
                    )
            }
        }

        // Checking the box fires the initView listener only when the state changes, so isPublic
        // follows the loaded value.
        projectDetailModel?.isPublic?.let {
            findViewById<CheckBox>(R.id.checkboxPublic).isChecked = it
        }

        projectDetailModel?.inheritMembers?.let {
            // toBoolean is true only for "true" in any letter case, so a value such as "1"
            // unchecks the box.
            val check = it.toBoolean()
            findViewById<CheckBox>(R.id.checkBoxMember).isChecked = check
        }

        projectDetailModel?.tags?.let {
            // Replaces the tag list rather than appending to it, then redraws the tag view.
            stringTagList.clear()
            for (i in projectDetailModel!!.tags.indices) {
                stringTagList.add(projectDetailModel!!.tags[i].name)
            }
            setOpenTag()
        }


        // Both parentProjectIdText, which is sent to the API, and parentProjectId are set. A parent
        // with a null id throws here.
        projectDetailModel?.parent?.let {
            findViewById<EditText>(R.id.editTextSubProject).setText(it.name)
            parentProjectIdText = it.id!!.toString()
            parentProjectId = it.id
        }
    }

    /**
     * Blanks the toolbar's own title so that only textViewToolBarTitle shows the heading. The
     * edit-or-new choice depends on getIntentData having run first.
     */
    private fun setUpToolBar() {
        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        val toolBarTitle = if (projectDetailModel != null)
            R.string.T_EDIT_PROJECT
        else
            R.string.P_NEW_PROJECT

        findViewById<TextView>(R.id.textViewToolBarTitle).text = resources.getString(
            toolBarTitle
        )

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

    }

    /**
     * Reached through connectionListener(this) in onCreate; a null value throws at the !!.
     */
    override fun isConnected(isConnected: Boolean?) {
        if (isConnected!!)
            hideNoInternetDialog()
        else
            showNoInternetDialog()
    }

    override
    fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_project)

        connectionListener(this)

        slideUpAnimation = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.slide_up_anim
        )

        slideDownAnimation = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.slide_down_anim
        )

        // restInterface must exist before callAgencyAPI and callAllProjectList run below.
        restInterface = RetrofitClient.getClient().create(RestInterface::class.java)

        // Pairs name i with id i from the two arrays, so the id array needs at least as many items
        // as the name array.
        for (i in resources.getStringArray(R.array.ET_STAGE_NAME).indices) {
            val editTaskModel = EditTaskModel()
            editTaskModel.id = resources.getIntArray(R.array.ET_STAGE_ID)[i]
            editTaskModel.name = resources.getStringArray(R.array.ET_STAGE_NAME)[i]
            editTaskModelListStage.add(editTaskModel)
        }

        // The stored "agency" value is text that is parsed again here. If parsing fails,
        // jsonObjectAgency stays null and isSuper stays false.
        try {
            jsonObjectAgency = JSONObject(
                Utils.getUserJsonObject(BaseApplication.userPreference.userData).getString(
                    "agency"
                )
            )

            if (jsonObjectAgency!!.has("is_super")) {

                if (jsonObjectAgency!!.getBoolean("is_super")) {
                    isSuper = true
                    // Only super users fetch the agency list, and its reply arrives after onCreate
                    // returns.
                    callAgencyAPI()
                } else
                    isSuper = false

            } else
                isSuper = false

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Must run before initView and setUpToolBar, which both branch on projectDetailModel.
        getIntentData()

        callAllProjectList()

        initView()

        // Draws the tag view even when stringTagList is empty, so the cross listener is registered
        // in create mode too.
        setOpenTag()

        setUpToolBar()

    }

    override fun onResume() {
        KeyboardHide(this).setupUI(findViewById(R.id.coordinatorLayout))
        super.onResume()
    }


}
