/*
 * Lets the user edit one time entry passed in through the launching intent. The screen is filled
 * with that entry's date, hours, comment and activity, and changes are sent through
 * EditSpentTimeViewModel. On Save, the code checks the hours field and the connection, shows a
 * progress dialog and starts the update on an IO coroutine. The view model's two LiveData streams
 * return either a response or a failure, and both observers dismiss the dialog. A 200 or 201 reply
 * sets isEdit, which onBackPressed turns into result code 505 with an "Edit" extra.
 */
package com.galvefen.ui.timespent

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter

import com.galvefen.R
import com.galvefen.commons.event.EventObserver
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.BaseApplication
import com.galvefen.controller.Constant
import com.galvefen.repository.model.SpentTime.TS_TimeEntryModel
import com.galvefen.ui.common.BaseActivity

import java.util.Objects

import kotlinx.android.synthetic.main.activity_edit_spent_time.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class EditSpentTimeActivity : BaseActivity(), BaseActivity.ConnectionCheckListener {

    private val mViewModel: EditSpentTimeViewModel by viewModel()
    private var timeEntryModel: TS_TimeEntryModel? = null
    // Activity id sent to the server: 5 for "Development", 11 for "Design"
    private var intSelectOption = 0
    /**
     * Set only after a 200 or 201 reply; onBackPressed reads it to decide whether to return a
     * result.
     */
    var isEdit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_spent_time)
        connectionListener(this)
        getIntentData()
        initView()
        listenToViewModel()
        setUpToolBar()
        // The spinner adapter must be in place before setUpUserData calls setSelection on it, and
        // timeEntryModel must already be read from the intent because setUpUserData dereferences
        // it with !!.
        setUpSpinnerAdapter()
        setUpUserData()
    }

    private fun getIntentData() {
        if (intent.extras != null) {
            // When extras are present they must include "spentTime", because the cast to the
            // non-null type throws if it is missing.
            timeEntryModel = intent.getSerializableExtra("spentTime") as TS_TimeEntryModel
        }
    }

    private fun initView() {
        editTextDate.setOnClickListener {
            Utils.makeDatePickerDialog(
                this,
                editTextDate.text.toString().trim(),
                "/",
                "Ok",
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    var month = (monthOfYear + 1).toString()
                    // The picker's month is zero-based, so monthOfYear 8 gives "09" and 9 gives
                    // "10". The day is not padded, so day 5 is written as "5".
                    month = if (Integer.parseInt(month) < 10) "0$month" else month
                    editTextDate.setText("$month/$dayOfMonth/$year")
                })
        }
        editTextDate.isClickable = true

        buttonSave.setOnClickListener {
            // The empty-hours check comes first. Only an exactly empty field fails it, so spaces
            // pass. When online, the request branch returns from the listener so no snackbar is
            // shown.
            val errorMessage = when {
                editTextHour.text.toString() == "" -> {
                    "Hours Field is required!!"
                }
                Utils.isInternetOn(this) -> {
                    // Dismissed by either observer in listenToViewModel, or by onDestroy if the
                    // activity closes first.
                    Utils.showProgressDialog(this, R.layout.progress_dialog_view)
                    callEditSpentTime()
                    return@setOnClickListener
                }
                else -> {
                    getString(R.string.NO_INTERNET)
                }
            }
            callSnackBar(errorMessage)
        }
        Utils.setupMentionsUserAutocomplete(this, editTextComment)
    }

    private fun listenToViewModel() {

        mViewModel.updateSpentTimeLiveData.observe(this, EventObserver {
            Utils.dismissProgressDialog()
            when {
                // After logout the second when below still runs, so these codes also reach the
                // generic error snackbar.
                it.code() == 401 || it.code() == 403 || it.code() == 404 -> {
                    Utils.logoutUser(this)
                    finishAffinity()
                }
            }
            when {
                it.code() != 200 && it.code() != 201 -> {
                    callSnackBar(getString(R.string.SOMETHING_WENT_WRONG))
                }
                else -> {
                    isEdit = true
                    val alertCallback = DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // isEdit is already true here, so going back returns result 505 to the
                        // caller.
                        onBackPressed()
                    }
                    Utils.makeAlertDialog(
                        this,
                        true,
                        "",
                        "Update time spent successfully!",
                        getString(R.string.OK),
                        null,
                        alertCallback,
                        null
                    )
                }
            }
        })
        mViewModel.updateSpentTimeError.observe(this, EventObserver {
            Utils.dismissProgressDialog()
            // The connection is checked again when the failure arrives, to choose between the
            // no-internet message and the generic one.
            if (!Utils.isInternetOn(this)) {
                val errorMessage = getString(R.string.NO_INTERNET)
                callSnackBar(errorMessage)
            } else {
                callSnackBar(getString(R.string.SOMETHING_WENT_WRONG))
            }
        })
    }

    private fun setUpSpinnerAdapter() {
        // Item order matters: callEditSpentTime maps position 0 to activity id 5 and any other
        // position to 11.
        val spinnerArray: MutableList<String> = ArrayList()
        spinnerArray.add("Development")
        spinnerArray.add("Design")
        val spinnerArrayAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerArray)
        spinnerArrayAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )
        spinnerActivity.adapter = spinnerArrayAdapter
    }

    private fun setUpToolBar() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        textViewToolBarTitle.text = getString(R.string.T_SPENT_TIME)
        Objects.requireNonNull(supportActionBar)?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun setUpUserData() {
        // updatedOn is converted from Constant.dateFormatCommon to the month/day/year slash form
        // that the date picker writes and callEditSpentTime reads back.
        editTextDate.setText(Utils.getDateGivenFormatToRequireFormat(timeEntryModel!!.updatedOn, Constant.dateFormatCommon, Constant.dateFormatMDYWithSlash))
        editTextHour.setText(Utils.countHours(timeEntryModel!!.hours))
        editTextComment.setText(timeEntryModel!!.comments)
        // Any other activity name leaves the spinner at position 0 and intSelectOption at 0. On
        // save the value is recomputed from the spinner anyway.
        when (timeEntryModel?.activity?.name) {
            "Development" -> {
                spinnerActivity.setSelection(0)
                intSelectOption = 5
            }
            "Design" -> {
                spinnerActivity.setSelection(1)
                intSelectOption = 11
            }
        }
    }

    private fun callEditSpentTime() {
        // Recomputed from the spinner at save time, so the user's current choice replaces the
        // value set in setUpUserData.
        intSelectOption = if (spinnerActivity.selectedItemPosition == 0) 5 else 11
        // updateSpentTime posts its result with postValue, so the observers in listenToViewModel
        // still run on the main thread. The date is sent in Constant.dateFormatYMD form.
        GlobalScope.launch(Dispatchers.IO) {
            mViewModel.updateSpentTime(
                BaseApplication.userPreference.getAuthDetail(),
                timeEntryModel?.id!!,
                Utils.getDateGivenFormatToRequireFormat(
                    editTextDate.text.toString().trim(),
                    Constant.dateFormatMDYWithSlash,
                    Constant.dateFormatYMD
                ),
                editTextHour.text.toString(),
                intSelectOption,
                editTextComment.text.toString().trim()
            )
        }
    }

    private fun callSnackBar(errorMessage: String) {
        Utils.makeSnackBar(this, coordinatorLayout, errorMessage, 0, "", null)
    }

    override fun isConnected(isConnected: Boolean?) {
        when {
            // A null argument throws here.
            isConnected!! -> {
                hideNoInternetDialog()
            }
            else -> {
                showNoInternetDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Utils.dismissProgressDialog()
    }

    override fun onBackPressed() {
        if (isEdit) {
            val intent = Intent().apply {
                putExtra("Edit", isEdit)
            }
            // Only a successful save sets a result. Otherwise finish runs with no result set, and
            // the caller receives Android's default cancelled result.
            setResult(505, intent)
        }
        finish()
    }


}
