/*
 * Shows a list of file attachments grouped under date headers, and lets the user open or delete
 * each one. The list comes either from the launching intent or from the server for a project id.
 * Either way, setUpAdapter groups the models by creation day and flattens them into header rows
 * and item rows, which back the RecyclerView. Clicks on a row and delete requests both read the
 * flattened list by adapter position. A successful delete removes the row and sets an activity
 * result so the caller can tell that something changed.
 */
package com.galvefen.ui.attachment

import android.content.DialogInterface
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
import com.galvefen.controller.Constant
import com.galvefen.implementor.RecyclerViewItemClick
import com.galvefen.repository.model.Attachment.AttachmentListItem
import com.galvefen.repository.model.Attachment.DateItemAttachment
import com.galvefen.repository.model.Attachment.GeneralItemAttachment
import com.galvefen.repository.model.SubTaskModel.AttachmentModel
import com.galvefen.repository.service.RestInterface
import com.galvefen.repository.service.RetrofitClient
import com.galvefen.ui.common.BaseActivity
import com.galvefen.ui.viewattachment.AttachmentViewActivity
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Registers itself as the connection listener so that isConnected can toggle the no-internet
 * dialog while the screen is open.
 */
class AttachmentTaskActivity : BaseActivity(), BaseActivity.ConnectionCheckListener {
    var restInterface: RestInterface? = null
    /**
     * Source models in server or intent order; setUpAdapter turns them into attachmentHashMap and
     * then attachmentListItems.
     */
    private var attachmentModelList: ArrayList<AttachmentModel>? = null
    private var attachmentHashMap: HashMap<String, List<AttachmentModel>>? = null
    /**
     * Flattened rows shown by the adapter; an adapter position indexes this list directly, so it
     * must stay in step with what the adapter displays.
     */
    var attachmentListItems: MutableList<AttachmentListItem>? = null
    var taskAttachmentAdapter: TaskAttachmentAdapter? = null
    /**
     * Zero means the attachments arrive in the intent; any other value is sent to the server to
     * fetch that project's files.
     */
    private var projectID = 0
    /**
     * Becomes true after a successful delete and is sent back to the caller under the "delete"
     * extra.
     */
    var isDelete = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attachment)
        connectionListener(this)
        attachmentHashMap = HashMap()
        restInterface = RetrofitClient.getClient().create(RestInterface::class.java)
        // initView must run before getIntentData, because intent data can call setUpAdapter at
        // once and the RecyclerView needs its layout manager first.
        initView()
        getIntentData()
        // The toolbar is set up last because its title depends on projectID, which getIntentData
        // fills in.
        setUpToolBar()
    }

    private fun getIntentData() {
        if (intent.extras != null) {
            projectID = getIntent().getIntExtra("projectID", 0)
            // No project id means the caller already holds the attachment list and passed it as a
            // serializable extra, so no network call is made.
            if (projectID == 0) {
                attachmentModelList =
                    getIntent().getSerializableExtra("attachment") as ArrayList<AttachmentModel>
                setUpAdapter()
            } else {
                callAttachmentAPI()
            }
        }
    }

    private fun callAttachmentAPI() {
        if (Utils.isInternetOn(this)) {
            // Sends the user's stored auth detail with the project id; both callbacks run later,
            // on Android's main thread for Retrofit, so they can update views directly.
            restInterface!!.getAttachmentForProject(
                BaseApplication.userPreference.authDetail,
                projectID
            )
                .enqueue(object : Callback<ResponseBody?> {
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        // The spinner is always hidden on failure, but the list is hidden and a
                        // snackbar shown only when the device is offline; other failures leave the
                        // screen as it was.
                        findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                        if (!Utils.isInternetOn(this@AttachmentTaskActivity)) {
                            Utils.makeSnackBar(
                                this@AttachmentTaskActivity,
                                findViewById<CoordinatorLayout>(R.id.coordinatorLayout), resources.getString(
                                    R.string.NO_INTERNET
                                ), 0, "", null
                            )
                            findViewById<RecyclerView>(R.id.recyclerViewCommon).beGone()
                        }
                    }

                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        // Any of these auth or not-found codes ends the session, and the early
                        // return skips all parsing.
                        if ((response.code() == 401) || response.code() == 403 || response.code() == 404) {
                            Utils.logoutUser(this@AttachmentTaskActivity)
                            return
                        }
                        if (response.code() == 200 || response.code() == 201) {
                            try {
                                val jsonObject =
                                    JSONObject(response.body()!!.string())
                                // The "files" value is read back as a string and parsed again into
                                // a JSONArray, and Gson then maps that array into AttachmentModel
                                // objects.
                                val fileArray = JSONArray(jsonObject.getString("files"))
                                val listType =
                                    object : TypeToken<List<AttachmentModel?>?>() {}.type
                                attachmentModelList = Gson().fromJson(
                                    fileArray.toString(), listType
                                )
                                setUpAdapter()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            findViewById<RecyclerView>(R.id.recyclerViewCommon).beVisible()
                            findViewById<LinearLayout>(R.id.linearLayoutRootNoInternet).beGone()
                        }
                        // Runs for every response code, so codes outside 200/201 and the logout
                        // codes only hide the spinner.
                        findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
                    }
                })
        } else {
            Utils.makeSnackBar(
                this, findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                resources.getString(R.string.NO_INTERNET), 0, "", null
            )
        }
    }

    /**
     * Groups attachments by the day they were created, using the createdOn value converted from
     * dateFormatCommon into dateFormatLDY as the key. For example, three files where two share a
     * day give two keys, one holding a list of two. Within a group the input order is kept, but
     * the order of keys follows HashMap iteration, not date order.
     */
    private fun groupDataIntoHashMap(attachmentList: List<AttachmentModel>): HashMap<String, List<AttachmentModel>> {
        val groupedHashMap = HashMap<String, List<AttachmentModel>>()
        for (attachmentModel in attachmentList) {
            val hashMapKey = Utils.getDateGivenFormatToRequireFormat(
                attachmentModel.createdOn,
                Constant.dateFormatCommon,
                Constant.dateFormatLDY
            )
            // `list + element` builds a new list rather than changing the stored one, so each key
            // is reassigned to the larger list.
            if (groupedHashMap.containsKey(hashMapKey)) {
                // The key is already in the HashMap; add the pojo object
                // against the existing key.
                groupedHashMap[hashMapKey] = groupedHashMap[hashMapKey]!! + attachmentModel
            } else {
                // The key is not there in the HashMap; create a new key-value pair
                val list: MutableList<AttachmentModel> = ArrayList()
                list.add(attachmentModel)
                groupedHashMap[hashMapKey] = list
            }
        }
        return groupedHashMap
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(this)
        val recyclerView: RecyclerView = findViewById(R.id.recyclerViewCommon)
        recyclerView.setLayoutManager(layoutManager)
        (findViewById<MaterialButton>(R.id.buttonTryAgain)).setOnClickListener {
            if (Utils.isInternetOn(this@AttachmentTaskActivity)) {
                callAttachmentAPI()
            } else {
                Utils.makeSnackBar(
                    this@AttachmentTaskActivity, findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                    resources.getString(R.string.NO_INTERNET), 0, "", null
                )
            }
        }
    }

    /**
     * Rebuilds the whole row list from attachmentModelList, which must not be null at this point.
     * For each date it adds one DateItemAttachment header and then one GeneralItemAttachment per
     * file. For example, dates with 2 and 1 files give 5 rows: a header at 0, items at 1 and 2, a
     * header at 3 and an item at 4.
     */
    private fun setUpAdapter() {
        findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
        attachmentListItems = ArrayList()
        attachmentHashMap = groupDataIntoHashMap(attachmentModelList!!)
        for (date in attachmentHashMap!!.keys) {
            val dateItemAttachment = DateItemAttachment()
            dateItemAttachment.date = date
            attachmentListItems!!.add(dateItemAttachment)
            for (attachmentModel in attachmentHashMap!!.get(date)!!) {
                val generalItemAttachment = GeneralItemAttachment()
                generalItemAttachment.attachmentModel = attachmentModel
                attachmentListItems!!.add(generalItemAttachment)
            }
        }
        // A new adapter is created on each call, so the click and delete listeners below are
        // attached again every time the data loads.
        taskAttachmentAdapter = TaskAttachmentAdapter(attachmentListItems!!)
        findViewById<RecyclerView>(R.id.recyclerViewCommon).setAdapter(taskAttachmentAdapter)
        // An empty source list gives no headers and no items, so the no-data panel is shown with
        // the no-attachments text.
        if (attachmentListItems!!.size > 0) {
            findViewById<RecyclerView>(R.id.recyclerViewCommon).beVisible()
            findViewById<LinearLayout>(R.id.linearLayoutNoDataFound).beGone()
            findViewById<LinearLayout>(R.id.linearLayoutProgressBar).beGone()
        } else {
            findViewById<RecyclerView>(R.id.recyclerViewCommon).beGone()
            findViewById<LinearLayout>(R.id.linearLayoutNoDataFound).beVisible()
            (findViewById<TextView>(R.id.textViewNoDataFound)).text =
                getString(R.string.NO_ATTACHMENTS)
        }
        if (taskAttachmentAdapter != null) {
            taskAttachmentAdapter!!.itemClickListener(object : RecyclerViewItemClick {
                override fun onItemClick(position: Int, view: View) {
                    // The cast assumes the clicked position holds an item row; a header row at
                    // that position would throw ClassCastException.
                    val attachmentItem = attachmentListItems!![position] as GeneralItemAttachment
                    val intent =
                        Intent(this@AttachmentTaskActivity, AttachmentViewActivity::class.java)
                    // The viewer gets only the file name and its S3 URL.
                    intent.putExtra("name", attachmentItem.attachmentModel!!.filename)
                    intent.putExtra("url", attachmentItem.attachmentModel!!.s3_url)
                    startActivity(intent)
                }
            })
        }
        if (taskAttachmentAdapter != null) {
            taskAttachmentAdapter!!.itemDeleteClickListener(object :
                TaskAttachmentAdapter.AttachmentAdapterListener {
                override fun onDelete(position: Int) {
                    // Deletion asks for confirmation first; the cancel button only closes the
                    // dialog.
                    Utils.makeAlertDialog(this@AttachmentTaskActivity, true, "",
                        resources.getString(R.string.delete_attachment_msg),
                        resources.getString(R.string.OK),
                        resources.getString(R.string.CANCEL),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            // Connectivity is checked after confirming, so going offline while the
                            // dialog is open gives a toast and no request.
                            if (Utils.isInternetOn(this@AttachmentTaskActivity)) {
                                Utils.showProgressDialog(
                                    this@AttachmentTaskActivity,
                                    R.layout.progress_dialog_view
                                )
                                // The row is read at the position captured when delete was tapped;
                                // the list must not change before this line runs.
                                val attachmentItem =
                                    attachmentListItems!![position] as GeneralItemAttachment
                                restInterface!!.deleteAttachment(
                                    BaseApplication.userPreference.authDetail,
                                    attachmentItem.attachmentModel!!.id!!
                                )
                                    .enqueue(object : Callback<ResponseBody?> {
                                        override fun onFailure(
                                            call: Call<ResponseBody?>,
                                            t: Throwable
                                        ) {
                                            Utils.dismissProgressDialog()
                                            Utils.makeToastMessage(
                                                this@AttachmentTaskActivity,
                                                if (Utils.isInternetOn(this@AttachmentTaskActivity)) resources.getString(
                                                    R.string.SOMETHING_WENT_WRONG
                                                ) else resources.getString(R.string.NO_INTERNET)
                                            )
                                        }

                                        override fun onResponse(
                                            call: Call<ResponseBody?>,
                                            response: Response<ResponseBody?>
                                        ) {
                                            // Unlike the load call, this branch has no return, so
                                            // execution goes on to the status checks below.
                                            if ((response.code() == 401) || response.code() == 403 || response.code() == 404) {
                                                Utils.logoutUser(this@AttachmentTaskActivity)
                                                finishAffinity()
                                            }
                                            if (response.code() == 200) {
                                                // Only the item row is removed; notifyDataSetChanged
                                                // then redraws every row, so the positions of later
                                                // rows shift down by one.
                                                attachmentListItems!!.removeAt(position)
                                                taskAttachmentAdapter!!.notifyDataSetChanged()
                                                isDelete = true
                                                // Lets the caller know that an attachment was deleted
                                                val intent = Intent()
                                                intent.putExtra("delete", isDelete)
                                                // Result code 504 with "delete" set to true tells
                                                // the caller the attachment set changed; the result
                                                // is only delivered once this activity finishes.
                                                setResult(504, intent)
                                            } else {
                                                Utils.makeToastMessage(
                                                    this@AttachmentTaskActivity,
                                                    resources.getString(R.string.SOMETHING_WENT_WRONG)
                                                )
                                            }
                                            // The progress dialog is dismissed after the status
                                            // handling, whatever the code was.
                                            Utils.dismissProgressDialog()
                                        }
                                    })
                            } else {
                                Utils.makeToastMessage(
                                    this@AttachmentTaskActivity,
                                    resources.getString(R.string.NO_INTERNET)
                                )
                            }
                        },
                        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                }
            })
        }
    }

    private fun setUpToolBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's own title is cleared, and the custom TextView below shows either the
        // attachment title or the file title, depending on projectID.
        toolbar.title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        if (projectID == 0) (findViewById<TextView>(R.id.textViewToolBarTitle)).text =
            resources.getString(
                R.string.T_ATTACHMENT
            ) else (findViewById<TextView>(R.id.textViewToolBarTitle)).text = resources.getString(
            R.string.T_FILE
        )
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // Up navigation uses normal back handling, so the result set by a delete goes back with
        // it.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }

    override fun isConnected(isConnected: Boolean?) {
        // The non-null assertion means a null value from the connection check throws instead of
        // being treated as offline.
        if (isConnected!!) {
            hideNoInternetDialog()
        } else showNoInternetDialog()
    }


}
