/*
 * Restyles the remove dialog's negative button once the dialog appears. It tints the button's
 * background, makes its text black and gives it a right margin.
 */
package com.galvefen.ui.createtask

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.galvefen.R

class FollowersRemoveDialogShowListener(private val listener: FollowersChipListener, private val dialog: AlertDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // getButton only returns the button once the dialog is shown, so this styling has to run
        // in onShow.
        val cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        cancelButton.background.setColorFilter(ContextCompat.getColor(listener.activity, R.color.colorTransparent10), PorterDuff.Mode.MULTIPLY)
        cancelButton.setTextColor(ContextCompat.getColor(listener.activity, R.color.colorBlack))
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // setMargins takes pixels in left, top, right, bottom order, so this is a raw 20-pixel gap
        // on the right.
        params.setMargins(0, 0, 20, 0)
        cancelButton.layoutParams = params
    }
}
