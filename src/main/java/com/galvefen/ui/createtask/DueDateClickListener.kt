/*
 * Opens a date picker for the due date, seeded from this field or today's date, with the start
 * date field's text as the limit. The picked date is written back as month/day/year.
 */
package com.galvefen.ui.createtask

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.Constant

/**
 * Click listener for the EditText Due Date field.
 */
internal class DueDateClickListener(
    private val activity: TaskCreateEditActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Trimming with it <= ' ' strips spaces and control characters, so a blank field counts as
        // empty.
        var date = activity.findViewById<EditText>(R.id.editTextDueDate).text.toString().trim { it <= ' ' }
        if (date == "")
            date = Utils.getTodayDate(Constant.dateFormatMDYWithSlash)

        // This is passed even when empty, so the due date may be left unbounded before a start
        // date is chosen.
        val limitDate = activity.findViewById<EditText>(R.id.editTextStartDate).text.toString().trim { it <= ' ' }

        Utils.makeDatePickerDialogWithDisableDate(activity, date, limitDate, "/", "Ok",
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, mYear: Int, mMonth: Int, mDay: Int) {
                    // The picker's month is zero-based, hence the +1. Nothing is zero-padded, so
                    // month 2, day 5, year y gives "3/5/y".
                    val dateStr = (mMonth + 1).toString() + "/" + mDay + "/" + mYear
                    activity.findViewById<EditText>(R.id.editTextDueDate).setText(dateStr)
                }
            })
    }

}
