/*
 * Shows the comments on one issue, lets the user post a new comment, and lets them edit or delete
 * an existing one through swipe actions on its row. The comment list, project id and issue id come
 * from the launching intent. Add, update and delete requests go through CommentsViewModel, and the
 * observers here apply each result to the same list the adapter displays. The swipe handlers set
 * pos, commentModel and isDelete before an update or delete call, and the shared response observer
 * reads them back, so only the most recent such request is tracked. On back, result code 503 with
 * "isLoad" is set if any request succeeded.
 */
package com.galvefen.ui.comments

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvefen.R
import com.galvefen.commons.event.EventObserver
import com.galvefen.commons.utils.Utils
import com.galvefen.commons.views.SwipeLayout
import com.galvefen.controller.BaseApplication
import com.galvefen.controller.Constant
import com.galvefen.implementor.RecyclerViewItemClickForSpentTime
import com.galvefen.repository.model.SubTaskModel.CommentModel
import com.galvefen.repository.service.RestInterface
import com.galvefen.repository.service.RetrofitClient
import com.galvefen.ui.common.BaseActivity
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_comment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommentActivity : BaseActivity(), BaseActivity.ConnectionCheckListener {
    private val mViewModel: CommentsViewModel by viewModel()
    private var commentAdapter: CommentAdapter? = null
    /**
     * The adapter is built on this exact list instance in setUpAdapter, so later changes must
     * mutate it, not replace it, or the adapter stops seeing them.
     */
    internal var commentModelList = ArrayList<CommentModel>()
    private var slideUpAnimation: Animation? = null
    private var slideDownAnimation: Animation? = null
    private var restInterface: RestInterface? = null
    internal var commentModel: CommentModel? = null
    /**
     * Index of the row picked by the last edit or delete swipe. It stays -1 until one happens and
     * is read when the update/delete response arrives.
     */
    internal var pos = -1
    /**
     * Tells the shared update/delete response observer which branch to apply, since both requests
     * report through one LiveData.
     */
    internal var isDelete = false
    private var issueId: Int = 0
    private var projectId: Int = 0
    /**
     * Set to true by any successful add, edit or delete. onBackPressed reads it to decide whether
     * to return a result.
     */
    private var isLoadData: Boolean = false

    /**
     * Without extras the list stays empty and both ids stay 0; the ids also fall back to 0 when
     * only their own key is missing.
     */
    private fun getIntentData() {
        if (intent.extras != null) {
            commentModelList = intent.getSerializableExtra("comment") as ArrayList<CommentModel>
            projectId = intent.getIntExtra("projectId", 0)
            issueId = intent.getIntExtra("id", 0)
        }
    }

    /**
     * Mention input and the project member fetch are set up only for non-client users; the fetch
     * uses projectId, so getIntentData must run first.
     */
    private fun initView() {
        val layoutManager = LinearLayoutManager(this)
        recyclerViewCommon.layoutManager = layoutManager
        imageViewClose.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite))
        if (!BaseApplication.userPreference.isClient) {
            Utils.setEditTextForMentionUser(
                editTextComment,
                editTextEditComment
            )
            Utils.getAllProjectMemberAPI(
                this, restInterface, BaseApplication.userPreference.authDetail, projectId
            )
        }

    }


    private fun listenToViewModel() {
        mViewModel.addCommentLiveData.observe(this, EventObserver { response ->
            Utils.dismissProgressDialog()
            // These codes log the user out and finish the task's activities. Execution still
            // continues to the check below, where they fall into the else branch and also show the
            // snackbar.
            if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                Utils.logoutUser(this)
                finishAffinity()
            }
            if (response.code() == 200 || response.code() == 201) {
                try {
                    isLoadData = true
                    // The new row is built locally from the stored user data rather than from the
                    // response body, with id 0 and today's date in the common format.
                    val model = CommentModel()
                    model.id = 0
                    model.role =
                        Utils.getUserJsonObject(BaseApplication.userPreference.userData).getString("role_name")
                    // The text is read from the input before it is cleared further down; unlike
                    // the sent notes, it keeps its "@" characters.
                    model.comment = editTextComment.text.toString().trim { it <= ' ' }
                    model.userId =
                        Utils.getUserJsonObject(BaseApplication.userPreference.userData).getInt("id")
                    model.name =
                        Utils.getUserJsonObject(BaseApplication.userPreference.userData).getString(
                            "firstname"
                        ) + " " + Utils.getUserJsonObject(BaseApplication.userPreference.userData).getString(
                            "lastname"
                        )
                    model.createdOn = Utils.getTodayDate(Constant.dateFormatCommon)
                    commentModelList.add(model)
                    // With 5 comments the new row lands at index 5, itemCount becomes 6, and the
                    // scroll below goes to position 5.
                    commentAdapter!!.notifyDataSetChanged()
                    editTextComment.setText("")
                    recyclerViewCommon.scrollToPosition(commentAdapter!!.itemCount - 1)
                    Utils.hideKeyBoard(this, editTextComment)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            } else {
                Utils.makeSnackBar(
                    this,
                    coordinatorLayout,
                    resources.getString(R.string.SOMETHING_WENT_WRONG),
                    0,
                    "",
                    null
                )
            }
        })
        mViewModel.addCommentError.observe(this, EventObserver {
            Utils.dismissProgressDialog()
            if (!Utils.isInternetOn(this)) {
                callNoInternetSnackBar()
            } else {
                Utils.makeSnackBar(
                    this@CommentActivity,
                    coordinatorLayout,
                    resources.getString(R.string.SOMETHING_WENT_WRONG),
                    0,
                    "",
                    null
                )
            }
        })
        mViewModel.updateCommentError.observe(this, EventObserver {
            Utils.dismissProgressDialog()
            if (!Utils.isInternetOn(this)) {
                callNoInternetSnackBar()
            } else {
                Utils.makeSnackBar(
                    this@CommentActivity,
                    coordinatorLayout,
                    resources.getString(R.string.SOMETHING_WENT_WRONG),
                    0,
                    "",
                    null
                )
            }
        })
        // Handles both edits and deletes; pos and isDelete, set by the swipe handlers, decide the
        // branch. Only code 200 counts as success here.
        mViewModel.updateDeleteCommentLiveData.observe(this, EventObserver { response ->
            Utils.dismissProgressDialog()
            if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                Utils.logoutUser(this@CommentActivity)
                finishAffinity()
            }
            if (response.code() == 200) {
                isLoadData = true
                if (!isDelete) {
                    // commentModel is the same object stored at pos, so this updates the row in
                    // place before the panel slides away.
                    commentModel!!.comment = editTextEditComment.text.toString().trim { it <= ' ' }
                    commentModelList[pos] = commentModel!!
                    commentAdapter?.notifyItemChanged(pos)

                    Utils.slideToBottom(linearLayoutEditComment, slideDownAnimation)
                } else {
                    // Removing shifts every later row down by one, which is why the swipe handlers
                    // re-check their index against the list size.
                    commentModelList.removeAt(pos)
                    commentAdapter?.notifyItemRemoved(pos)
                }
            }
        })
    }

    /**
     * Shared by the add and update error observers and by callCommentAPI whenever the device is
     * offline.
     */
    private fun callNoInternetSnackBar() {
        Utils.makeSnackBar(
            this@CommentActivity,
            coordinatorLayout,
            resources.getString(R.string.NO_INTERNET),
            0,
            "",
            null
        )
    }


    private fun callCommentAPI() {
        if (Utils.isInternetOn(this)) {
            Utils.showProgressDialog(this, R.layout.progress_dialog_view)
            val jsonParams = JsonObject()
            jsonParams.addProperty(
                "notes",
                editTextComment.text.toString().trim { it <= ' ' }.replace("@", "")
            )

            val bodyObject = JsonObject()
            bodyObject.add("issue", jsonParams)

            // The view model call runs on the main dispatcher; its result is delivered through
            // LiveData, not returned here.
            GlobalScope.launch(Dispatchers.Main) {
                mViewModel.doAddNewComment(
                    BaseApplication.userPreference.authDetail,
                    issueId,
                    bodyObject
                )
            }
        } else {
            callNoInternetSnackBar()
        }
    }

    /**
     * For an edit, edit is the new text; a delete passes "". commentModel must already be set by a
     * swipe handler, or the !! throws.
     */
    internal fun callUpdateAndDeleteComment(edit: String) {
        GlobalScope.launch(Dispatchers.Main) {
            mViewModel.doUpdateOrDeleteComment(
                BaseApplication.userPreference.authDetail, commentModel!!.id, edit
            )
        }
    }

    private fun clickListener() {
        imageViewSend.setOnClickListener {
            val msg = editTextComment.text.toString().trim { it <= ' ' }
            if (msg == "") {
                Utils.makeToastMessage(
                    this@CommentActivity,
                    "Empty comment not allowed"
                )
            } else {
                callCommentAPI()
            }
        }
        // The progress dialog is shown before the connectivity check and is dismissed without any
        // message when the device is offline.
        buttonEditComment.setOnClickListener {
            Utils.showProgressDialog(this@CommentActivity, R.layout.progress_dialog_view)
            if (Utils.isInternetOn(this@CommentActivity)) {
                isDelete = false
                callUpdateAndDeleteComment(editTextEditComment.text.toString().trim { it <= ' ' })
            } else {
                Utils.dismissProgressDialog()
            }
        }
        // Only hides the edit panel; the edited text and the chosen pos are left as they were.
        imageViewClose.setOnClickListener {
            Utils.slideToBottom(linearLayoutEditComment, slideDownAnimation)
        }
    }

    private fun setUpToolBar() {
        toolbar.title = ""
        textViewToolBarTitle.text = resources.getString(R.string.C_COMMENT_TITLE)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // The up arrow goes through onBackPressed so that it returns the same result as the back
        // key.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }


    private fun setUpAdapter() {
        commentAdapter = CommentAdapter(this, commentModelList)
        recyclerViewCommon.adapter = commentAdapter
        // Opens the list at its newest comment; on an empty list this asks for position -1.
        recyclerViewCommon.scrollToPosition(commentAdapter!!.itemCount - 1)
        commentAdapter!!.itemDeleteClickListener(object :
            RecyclerViewItemClickForSpentTime {
            override fun onItemClick(i: Int, item: SwipeLayout) {
                item.close()
                // A click index past the end, left stale after rows were removed, is ignored.
                if (i >= commentModelList.size) {
                    return
                }
                pos = i
                // The new instance is replaced at once by the list element, so commentModel refers
                // to the object inside the list.
                commentModel = CommentModel()
                commentModel = commentModelList[i]
                Utils.makeAlertDialog(
                    this@CommentActivity,
                    true,
                    "",
                    resources.getString(R.string.delete_comment_msg),
                    resources.getString(android.R.string.ok),
                    resources.getString(android.R.string.cancel),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        Utils.showProgressDialog(this@CommentActivity, R.layout.progress_dialog_view)
                        if (Utils.isInternetOn(this@CommentActivity)) {
                            // isDelete is set only once the user confirms and the device is
                            // online, just before the request, so the response observer takes the
                            // removal branch.
                            isDelete = true
                            callUpdateAndDeleteComment("")
                        } else {
                            Utils.dismissProgressDialog()
                        }
                    },
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            }
        })
        commentAdapter!!.itemEditClickListener(object :
            RecyclerViewItemClickForSpentTime {
            override fun onItemClick(i: Int, item: SwipeLayout) {
                item.close()
                // As for delete, a click index left stale by removed rows is ignored.
                if (i >= commentModelList.size) {
                    return
                }
                Utils.slideToTop(linearLayoutEditComment, slideUpAnimation)
                pos = i
                commentModel = CommentModel()
                commentModel = commentModelList[i]
                // Stored comment text may hold HTML markup and is converted to styled text for
                // editing. API 24 and above take the mode flag; older versions use the deprecated
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    editTextEditComment.setText(Html.fromHtml(commentModel!!.comment, Html.FROM_HTML_MODE_LEGACY))
                } else {
                    @Suppress("DEPRECATION")
                    editTextEditComment.setText(Html.fromHtml(commentModel!!.comment))
                }
            }
        })

        // The listener is attached only when comments existed at start, so a screen opened with an
        // empty list never auto-scrolls.
        if (commentModelList.size > 0) {
            recyclerViewCommon.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {

                    // Keyboard opened: keep the last comment visible
                    if (bottom < oldBottom) {
                        // The 100 ms delay lets the resized layout settle first. The check guards
                        // against a list emptied by deletes since the listener was added.
                        recyclerViewCommon.postDelayed({
                            if (recyclerViewCommon.adapter!!.itemCount - 1 >= 0)
                                recyclerViewCommon.smoothScrollToPosition(recyclerViewCommon.adapter!!.itemCount - 1)
                        }, 100)
                    }
                }
            })
        }
    }

    /**
     * When isLoadData is false, the activity finishes without setting a result, so the caller gets
     * the default.
     */
    override fun onBackPressed() {
        if (isLoadData) {
            val intent = Intent()
            intent.putExtra("isLoad",isLoadData)
            setResult(503, intent)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Member list and offset live in Utils and are shared, so stale entries from another
        // screen must be cleared before initView fetches this project's members.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)
        connectionListener(this)
        // Reset the shared project member list and its paging offset
        Utils.memberShipModelList.clear()
        Utils.offset = 0
        // Throws if RetrofitClient.getClient() is null. This must run before initView, which passes
        // restInterface to the member fetch.
        restInterface = RetrofitClient.getClient()!!.create(RestInterface::class.java)
        // Both animations must be loaded before the observers and edit handlers can pass them to
        // the slide helpers.
        slideUpAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up_anim)
        slideDownAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down_anim)

        // Order matters: the intent data supplies projectId for initView and the list for
        // setUpAdapter, and the views used by the observers exist once setContentView has run.
        getIntentData()
        initView()
        listenToViewModel()
        clickListener()
        setUpToolBar()
        setUpAdapter()

    }

    /**
     * A null connection state is ignored, leaving the dialog as it was.
     */
    override fun isConnected(isConnected: Boolean?) {
        if (isConnected != null) {
            if (isConnected) {
                hideNoInternetDialog()
            } else {
                showNoInternetDialog()
            }
        }
    }

}
