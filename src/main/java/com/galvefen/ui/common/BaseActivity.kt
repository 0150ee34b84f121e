/*
 * Gives subclass activities a connectivity watch and a full-screen no-connection dialog. A
 * broadcast receiver is registered in onCreate and unregistered in onDestroy. On each connectivity
 * broadcast it tells the one listener set through connectionListener whether a connected active
 * network exists. That listener, or any subclass code, can call showNoInternetDialog and
 * hideNoInternetDialog, which share the noInternetDialog field.
 */
package com.galvefen.ui.common

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.galvefen.R

open class BaseActivity : AppCompatActivity() {

    var noInternetDialog: Dialog? = null
    /**
     * Holds a single listener, so a later connectionListener call replaces the earlier one; until
     * one is set, broadcasts are ignored.
     */
    private var mListener: ConnectionCheckListener? = null
    private val networkChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (mListener != null) {
                mListener?.isConnected(isNetworkAvailable)
            }
        }
    }

    /**
     * Computed on every read. With no active network, activeNetworkInfo is null and the result is
     * false; otherwise it is that network's connected state.
     */
    private val isNetworkAvailable: Boolean
        get() {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

    fun connectionListener(myListener: ConnectionCheckListener) {
        mListener = myListener
    }

    fun hideNoInternetDialog() {
        if (noInternetDialog != null) {
            if (noInternetDialog?.isShowing == true) {
                noInternetDialog?.cancel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // Paired with unregisterReceiver in onDestroy, so the receiver stays active for the whole
        // activity lifetime, not just while it is visible.
        registerReceiver(networkChangeReceiver, intentFilter)
    }

    override fun onDestroy() {
        unregisterReceiver(networkChangeReceiver)
        super.onDestroy()
    }

    /**
     * Each call builds a new dialog and overwrites noInternetDialog, so hideNoInternetDialog acts
     * only on the most recent one. Because it is not cancelable, the back key does not close it.
     */
    fun showNoInternetDialog() {
        noInternetDialog = Dialog(this)
        noInternetDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        noInternetDialog!!.setContentView(R.layout.layout_no_internet)
        noInternetDialog!!.setCancelable(false)
        val window = noInternetDialog!!.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // The window fills the screen and its background is transparent, so only the layout's own
        // views are visible.
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        window.setGravity(Gravity.CENTER)
        window.attributes.windowAnimations = R.style.PauseDialog
        noInternetDialog!!.show()
    }

    interface ConnectionCheckListener {
        fun isConnected(isConnected: Boolean?)
    }
}
