package com.galvefen.ui.new_project

import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.Constant

class RealizedDateClickListener(private val activity: NewProjectActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        var realizedDate: String
        // Trimming drops every character up to space, so a field holding only whitespace counts as
        // empty.
        val enteredDate = activity.findViewById<EditText>(R.id.editTextRealizedDate).text.toString().trim { it <= ' ' }

        //if the field has no date the picker starts at today's date, otherwise at the entered date
        realizedDate = if (enteredDate != "") {
            activity.findViewById<EditText>(R.id.editTextRealizedDate).text.toString().trim { it <= ' ' }
        } else {
            // Uses the same month/day/year slash format the picker writes back, so both paths give
            // the picker one shape.
            Utils.getTodayDate(Constant.dateFormatMDYWithSlash)
        }

        //this will return the selected realized date and show it on UI
        Utils.makeDatePickerDialog(activity, realizedDate, "/", "Ok", DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            //Month +1, because it's start with 0
            realizedDate = (month + 1).toString() + "/" + dayOfMonth + "/" + year
            // No zero padding: month index 2 and day 9 give "3/9/" followed by the year.
            activity.findViewById<EditText>(R.id.editTextRealizedDate).setText(realizedDate)
        })
    }
}
