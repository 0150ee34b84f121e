/*
 * Runs a dashboard screen whose bottom navigation switches four fragments inside one container,
 * with a bold toolbar title, a search menu entry, a no-internet dialog driven by connectivity
 * events and a press-back-twice exit. onCreate sets things up in order: the title view is fetched
 * before it is styled, and the tab listener is installed before the first tab is chosen. Fragments
 * are added once, tagged with their class name, and afterwards only hidden or shown.
 * previousFragment always points at the visible one. It also registers OneSignal observers, sends
 * a user_id tag, and starts two GlobalScope coroutines that print flow results.
 */
package com.galvefen.ui.dashboard

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.galvefen.R
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.BaseApplication
import com.galvefen.ui.common.BaseActivity
import com.galvefen.ui.dashboard.fragment.CalenderFragment
import com.galvefen.ui.dashboard.fragment.HomeFragment
import com.galvefen.ui.dashboard.fragment.MyWorkFragment
import com.galvefen.ui.dashboard.fragment.SettingsFragment
import com.galvefen.ui.search.SearchActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.OSPermissionObserver
import com.onesignal.OSPermissionStateChanges
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import kotlin.system.measureTimeMillis

@ExperimentalCoroutinesApi
@FlowPreview
class MainActivity : BaseActivity(), BaseActivity.ConnectionCheckListener, OSPermissionObserver, OSSubscriptionObserver {

    /**
     * Assigned in initView and read with !! in setUpToolBar, so initView must run first.
     */
    private var textViewToolBarTitle: TextView? = null
    private var selectedTabId: Int = -1
    /**
     * The fragment currently shown; replaceFragment hides it before showing the next one.
     */
    private var previousFragment: Fragment? = null
    private var doubleBackToExitPressedOnce = false
    /**
     * Cold flow: each collector restarts the count, getting 1 to 10 one second apart.
     */
    private val ints: Flow<Int> = flow {
        for (i in 1..10) {
            delay(1000) // pretend we are computing it
            emit(i)
        }
    }

    /**
     * True hides the no-internet dialog and false shows it.
     */
    override fun isConnected(event: Boolean?) {
        if (event!!) {
            hideNoInternetDialog()
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * The first press sets the flag, shows the toast and posts a reset after 2000 ms, so only a
     * second press inside that window reaches finish().
     */
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) finish()
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        connectionListener(this)

        OneSignal.addPermissionObserver(this)
        OneSignal.addSubscriptionObserver(this)

        // initView must come before setUpToolBar. viewClickListener ends by selecting a tab, which
        // already passes through its listener.
        initView()
        viewClickListener()
        setUpToolBar()
        callSendTag()

        // flowOf wraps each list flow as a single element, so i and s are Flow objects. combine
        // emits once and prints their two string forms joined.
        GlobalScope.launch {
            val flowOne = listOf(1, 2, 3).asFlow()
            val flowTwo = listOf("a", "b", "c", "d").asFlow()
            flowOf(flowOne)
                .combine(flowOf(flowTwo)) { i, s ->
                    i.toString() + s
                }.collect {
                    println(it)
                }

        }

        // With buffer the producer's 1000 ms delay overlaps the consumer's 100 ms delay. Ten
        // values take about 10 × 1000 + 100 = 10100 ms instead of about 11000.
        GlobalScope.launch(Dispatchers.IO) {
            val time = measureTimeMillis {
                ints.buffer()
                .collect { value ->
                    delay(100) // pretend we are processing it for 100ms
                    println(value)
                }
            }
            println("Collected in $time ms")
        }
    }

    /**
     * produce collects upstream in a child coroutine, and consumeEach re-emits each item in the
     * collector's coroutine. coroutineScope waits for the producer before finishing. The default
     * size 0 makes a rendezvous channel, so send suspends until the item is received.
     */
    private fun <T> Flow<T>.buffer(size: Int = 0): Flow<T> = flow {
        coroutineScope {
            val channel = produce(capacity = size) {
                collect { value ->
                    this@produce.send(value) // forward each value to the channel
                }
            }

            channel.consumeEach { item ->
                emit(item)
            }
        }
    }

    /**
     * Any extras at all open the work tab. Setting selectedItemId fires the navigation listener,
     * which loads the fragment.
     */
    private fun getIntentData() {
        if (intent.extras != null) {
            bottomNavigationView.selectedItemId = R.id.navigation_work
        } else bottomNavigationView.selectedItemId = R.id.navigation_home
    }

    private fun initView() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        textViewToolBarTitle = textViewTitle
    }

    private fun replaceFragment(nextFragment: Fragment) {
        // Using the class name as the tag means each fragment class is added to the manager at
        // most once.
        val backStateName = nextFragment.javaClass.name

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()

        val fragmentPopped = manager.findFragmentByTag(backStateName)
        if (fragmentPopped == null) { //fragment not added yet, create it.
            transaction.add(R.id.frameContainer, nextFragment, backStateName)
        }
        // A fragment already added under the tag is the one shown, whichever instance was passed.
        val fragment = fragmentPopped ?: nextFragment

        // On the first call nothing is shown yet, so there is nothing to hide.
        if (previousFragment != null)
            transaction.hide(previousFragment!!)


        // Hidden fragments stay added, so their views and state survive tab switches.
        transaction.show(fragment)
        previousFragment = fragment

        // commit schedules the transaction, so the fragment changes are applied later on the main
        // thread rather than at once.
        transaction.commit()
    }

    private fun setUpToolBar() {
        with(textViewToolBarTitle!!) {
            this.text = resources.getString(R.string.app_name)
            // Passing the current typeface keeps its family and only adds bold.
            this.setTypeface(this.typeface, Typeface.BOLD)
        }
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    private fun viewClickListener() {
        // The selectedTabId guard makes reselecting the current tab do nothing. Its initial -1
        // matches no item, so the first selection always loads a fragment.
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            if (selectedTabId != item.itemId) when (item.itemId) {
                R.id.navigation_home -> {
                    replaceFragment(HomeFragment.newInstance())

                    selectedTabId = R.id.navigation_home
                }
                R.id.navigation_calendar -> {
                    replaceFragment(CalenderFragment.newInstance())

                    selectedTabId = R.id.navigation_calendar
                }
                R.id.navigation_setting -> {
                    replaceFragment(SettingsFragment.newInstance())

                    selectedTabId = R.id.navigation_setting
                }
                R.id.navigation_work -> {
                    replaceFragment(MyWorkFragment.newInstance())
                    selectedTabId = R.id.navigation_work
                }
            }
            // Returning true marks the item as selected, including when the guard skipped a
            // reselect.
            true
        }

        getIntentData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the search item starts an activity. Every item is still passed on to super.
        if (item.itemId == R.id.navigation_search)
            Utils.startNewActivity(this, Intent(this, SearchActivity::class.java))

        return super.onOptionsItemSelected(item)
    }

    override fun onOSPermissionChanged(stateChanges: OSPermissionStateChanges) {}

    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges) {}

    /**
     * Tags this device in OneSignal with the stored user's id. If reading the id throws
     * JSONException, the trace is printed and the object sent has no user_id entry.
     */
    private fun callSendTag() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("user_id", Utils.getUserJsonObject(BaseApplication.userPreference.userData).getInt("id"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        OneSignal.sendTags(jsonObject)
    }
}
