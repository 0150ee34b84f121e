/*
 * Opens a date picker for the start date, seeded from this field's text or today's date, with
 * today's date passed as the limit. The pick is written back as month/day/year.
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
 * Click listener for the EditText Start Date field.
 */
internal class StartDateClickListener(
    private val activity: TaskCreateEditActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Whitespace and control characters are trimmed, so a field holding only spaces is treated
        // as empty.
        var date = activity.findViewById<EditText>(R.id.editTextStartDate).text.toString().trim { it <= ' ' }
        if (date == "")
            date = Utils.getTodayDate(Constant.dateFormatMDYWithSlash)
        // Both dates use the same slash month/day/year format that onDateSet writes.
        val limitDate = Utils.getTodayDate(Constant.dateFormatMDYWithSlash)

        Utils.makeDatePickerDialogWithDisableDate(activity, date, limitDate, "/", "Ok",
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, mYear: Int, mMonth: Int, mDay: Int) {
                    // The month from the picker is zero-based, so month 0 becomes "1". Nothing is
                    // zero-padded.
                    val dateStr = (mMonth + 1).toString() + "/" + mDay + "/" + mYear
                    // The due date picker reads this field as its limit, so the value written here
                    // bounds that picker.
                    activity.findViewById<EditText>(R.id.editTextStartDate).setText(dateStr)
                }
            })
    }

}
