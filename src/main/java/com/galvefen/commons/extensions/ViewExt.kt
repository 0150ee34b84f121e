/*
 * Extension functions on View that show or hide it by setting its visibility, and that close the
 * soft keyboard tied to its window.
 */
package com.galvefen.commons.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.hideKeyboard(context: Context) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Asks the input method service to hide the keyboard for this view's window, with no extra
    // flags.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
