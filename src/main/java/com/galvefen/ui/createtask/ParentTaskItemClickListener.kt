/*
 * Fills editTextParentTask with the id of the parent task picked from the suggestion list, then
 * puts the cursor at the end of that text.
 */
package com.galvefen.ui.createtask

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import com.galvefen.R

internal class ParentTaskItemClickListener(private val callback: ParentTaskCallback) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Both parentTaskFilterAdapter and the picked item's id must be non-null, or !! throws.
        callback.activity.findViewById<AutoCompleteTextView>(R.id.editTextParentTask).setText("" + callback.activity.parentTaskFilterAdapter!!.getItem(position).id!!)
        callback.activity.findViewById<AutoCompleteTextView>(R.id.editTextParentTask).setSelection(callback.activity.findViewById<AutoCompleteTextView>(R.id.editTextParentTask).text.length)
    }
}
