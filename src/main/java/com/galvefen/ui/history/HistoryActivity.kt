/*
 * Shows a read-only list of history entries handed over by the starting intent. onCreate reads the
 * serialized list from the "history" extra, then sets up the layout, toolbar and adapter, so the
 * list must be in place before setUpAdapter runs. Connection changes reported through isConnected
 * show or hide the no-internet dialog.
 */
package com.galvefen.ui.history

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvefen.R
import com.galvefen.commons.extensions.beGone
import com.galvefen.repository.model.SubTaskModel.HistoryModel
import com.galvefen.ui.common.BaseActivity

import kotlinx.android.synthetic.main.activity_comment.*

class HistoryActivity : BaseActivity(), BaseActivity.ConnectionCheckListener{

    // Starts null, is set to an empty list in onCreate, and is replaced by the intent's list when
    // extras exist.
    private var historyModelList: List<HistoryModel>?=null
    private lateinit var historyAdapter: HistoryAdapter
    override fun isConnected(isConnection: Boolean?) {
        if (isConnection!!) {
            hideNoInternetDialog()
        } else {
            showNoInternetDialog()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_comment)
        connectionListener(this)

        // Without extras this empty list stays, so the adapter gets zero rows instead of failing
        // on null.
        historyModelList = arrayListOf()

        collectIntentData()

        initView()


    }

    private fun collectIntentData() {
        if (intent.extras != null) {
            historyModelList = intent.getSerializableExtra("history") as List<HistoryModel>

        }
    }

    private fun initView() {
        // The comment input row is hidden because this screen only lists entries.
        linearLayoutCommentEditText.beGone()
        val mLayoutManager = LinearLayoutManager(this)
        recyclerViewCommon.layoutManager = mLayoutManager

        // Tool Bar
        setUpToolBar()

        setUpAdapter()

    }
    private fun setUpAdapter() {
        historyAdapter = HistoryAdapter(historyModelList!!)
        recyclerViewCommon!!.adapter = historyAdapter
    }
    // Tool Bar set
    private fun setUpToolBar() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        textViewToolBarTitle.text = this.resources.getString(R.string.C_HISTORY_TITLE)
        val actionbar = supportActionBar
        actionbar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener({
            onBackPressed()

        })
    }
}
