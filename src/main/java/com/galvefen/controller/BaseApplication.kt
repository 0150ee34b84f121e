/*
 * Runs once at process start to set up shared state: the companion's instance and userPreference,
 * Koin dependency injection, an optional font, and OneSignal push handling. When the user opens a
 * push notification, NotificationOpenedHandler decides whether the app was in the foreground,
 * reads the notification's additionalData and passes it to checkRedirection. checkRedirection
 * switches on "notification_type": issue types lead to TaskDetailActivity with a "taskNo" extra,
 * and project types lead to ProjectFullViewActivity with a "projectID" extra. When that screen is
 * already on top, an Event goes through EventBus instead of starting a new activity. The lateinit
 * companion fields exist only after onCreate has run.
 */
package com.galvefen.controller

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.galvefen.commons.rxBus.Event
import com.galvefen.commons.rxBus.EventBus
import com.galvefen.db.UserPreference
import com.galvefen.di.KoinModulesKt.getProjectModules
import com.galvefen.ui.project_details.ProjectFullViewActivity
import com.galvefen.ui.taskdetails.TaskDetailActivity
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.json.JSONException
import org.json.JSONObject

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before the other setup steps so that code they start can already read
        // BaseApplication.instance. Reading a lateinit field before this point throws
        // UninitializedPropertyAccessException.
        instance = this
        userPreference = UserPreference(this)

        // Koin is started once here, with DEBUG logging and the modules from getProjectModules.
        // Anything injected later depends on this having run.
        startKoin {
            androidLogger(Level.DEBUG)
            androidContext(this@BaseApplication)
            modules(getProjectModules())
        }
        // If loading the gotham_medium font fails, typefaceGothamMedium stays null, so readers must
        // handle null.
        try {
            typefaceGothamMedium = ResourcesCompat.getFont(this@BaseApplication, com.galvefen.R.font.gotham_medium)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // OneSignal is initialised with the application before the opened handler is registered,
        // so taps on notifications reach NotificationOpenedHandler.
        OneSignal.initWithContext(this)
        OneSignal.setNotificationOpenedHandler(NotificationOpenedHandler())
        // With true, OneSignal unsubscribes this device from pushes while notifications are
        // switched off in system settings.
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true)
    }

    /**
     * Declared inner so it can call getSystemService, packageName and checkRedirection on the
     * enclosing application.
     */
    inner class NotificationOpenedHandler : OneSignal.OSNotificationOpenedHandler {
        @SuppressLint("NewApi")
        override fun notificationOpened(openResult: OSNotificationOpenedResult?) {
            // A null result is ignored, so nothing opens.
            if (openResult != null) {
                try {
                    val jsonObject: JSONObject
                    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val runningAppProcesses = activityManager.runningAppProcesses
                    // The list holds only this app's own processes, so the app's process is looked
                    // up by its package; none found counts as not in the foreground.
                    val appProcess = runningAppProcesses?.firstOrNull { it.pkgList?.contains(packageName) == true }
                    // The app counts as backgrounded unless its process is in the foreground; only
                    // then do the intents below carry the "notification" extra.
                    val isBackground = appProcess?.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    val notification: OSNotification = openResult.notification
                    jsonObject = notification.additionalData
                    // A missing key makes getString throw JSONException inside checkRedirection.
                    // It is caught below and only printed, so the tap opens nothing.
                    checkRedirection(jsonObject, isBackground)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

    }

    // If the matching screen is already on top, notify it through the event bus; otherwise open it.
    private fun checkRedirection(jsonObject: JSONObject, isBackground: Boolean) {
        // Holds the class name of the activity on top. It stays null if the lookup below throws,
        // and null is then handled like "some other screen": the target activity is started.
        var componentClassName: String? = null
        try {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Asks for at most one running task, the one in front. If the list comes back empty,
            // taskInfo[0] throws and the catch leaves componentClassName null.
            val taskInfo = am.getRunningTasks(1)
            componentClassName = taskInfo[0].topActivity?.className
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        // getString throws JSONException when "notification_type" is absent. A type that matches
        // none of the branches does nothing.
        when (jsonObject.getString("notification_type")) {
            "issue_commented" -> {
                var intent: Intent
                // The null case and the "other activity on top" case build the same intent. For
                // example, with issue_id "42" and the user on another screen, TaskDetailActivity
                // starts with taskNo=42 and redirection "comment".
                if (componentClassName != null) {
                    if (componentClassName == "com.galvefen.ui.taskdetails.TaskDetailActivity") {
                        // TaskDetailActivity is already showing, so no new copy is opened. With
                        // issue_id "42" this fires CommentEvent(42, "comment") for that screen to
                        // react to.
                        val event = Event.CommentEvent(jsonObject.getString("issue_id").toInt(), "comment")
                        EventBus.eventFire(event)
                    } else {
                        intent = Intent(this, TaskDetailActivity::class.java)
                        intent.putExtra("taskNo", jsonObject.getString("issue_id").toInt())
                        intent.putExtra("redirection", "comment")
                        // "notification" is set only when the app was not in the foreground at the
                        // moment of the tap.
                        if (isBackground) {
                            intent.putExtra("notification", true)
                        }
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the Application context rather than from an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }else {
                    intent = Intent(this, TaskDetailActivity::class.java)
                    intent.putExtra("taskNo", jsonObject.getString("issue_id").toInt())
                    intent.putExtra("redirection", "comment")
                    if (isBackground) {
                        intent.putExtra("notification", true)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "issue_updated" -> {
                var intent: Intent
                if (componentClassName != null) {
                    if (componentClassName == "com.galvefen.ui.taskdetails.TaskDetailActivity") {
                        // Unlike the comment branch, this one sends no "redirection" value,
                        // neither in the event nor in the intents below.
                        val event = Event.IssueUpdatedEvent(jsonObject.getString("issue_id").toInt())
                        EventBus.eventFire(event)
                    } else {
                        intent = Intent(this, TaskDetailActivity::class.java)
                        intent.putExtra("taskNo", jsonObject.getString("issue_id").toInt())
                        if (isBackground) {
                            intent.putExtra("notification", true)
                        }
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }else {
                    intent = Intent(this, TaskDetailActivity::class.java)
                    intent.putExtra("taskNo", jsonObject.getString("issue_id").toInt())
                    if (isBackground) {
                        intent.putExtra("notification", true)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "issue_added" -> {
                var intent: Intent
                if (componentClassName != null) {
                    if (componentClassName == "com.galvefen.ui.taskdetails.TaskDetailActivity") {
                        // "issue_added" behaves exactly like "issue_updated": same
                        // IssueUpdatedEvent, same intent without "redirection".
                        val event = Event.IssueUpdatedEvent(jsonObject.getString("issue_id").toInt())
                        EventBus.eventFire(event)
                    } else {
                        intent = Intent(this, TaskDetailActivity::class.java)
                        intent.putExtra("taskNo", jsonObject.getString("issue_id").toInt())
                        if (isBackground) {
                            intent.putExtra("notification", true)
                        }
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }else {
                    intent = Intent(this, TaskDetailActivity::class.java)
                    intent.putExtra("taskNo", jsonObject.getString("issue_id").toInt())
                    if (isBackground) {
                        intent.putExtra("notification", true)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "News added" -> {
                var intent: Intent
                if (componentClassName != null) {
                    // The project branches compare against ProjectFullViewActivity and read
                    // "project_id" instead of "issue_id". For example, project_id "7" gives
                    // ProjectEvent(7) or an intent with projectID=7.
                    if (componentClassName == "com.galvefen.ui.project_details.ProjectFullViewActivity") {
                        val event = Event.ProjectEvent(jsonObject.getString("project_id").toInt())
                        EventBus.eventFire(event)
                    } else {
                        intent = Intent(this, ProjectFullViewActivity::class.java)
                        intent.putExtra("projectID", jsonObject.getString("project_id").toInt())
                        if (isBackground) {
                            intent.putExtra("notification", true)
                        }
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }else {
                    intent = Intent(this, ProjectFullViewActivity::class.java)
                    intent.putExtra("projectID", jsonObject.getString("project_id").toInt())
                    if (isBackground) {
                        intent.putExtra("notification", true)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "News-comment-added" -> {
                var intent: Intent
                if (componentClassName != null) {
                    if (componentClassName == "com.galvefen.ui.project_details.ProjectFullViewActivity") {
                        // "News-comment-added" sends the same ProjectEvent as "News added", so the
                        // receiving screen cannot tell the two types apart.
                        val event = Event.ProjectEvent(jsonObject.getString("project_id").toInt())
                        EventBus.eventFire(event)
                    } else {
                        intent = Intent(this, ProjectFullViewActivity::class.java)
                        intent.putExtra("projectID", jsonObject.getString("project_id").toInt())
                        if (isBackground) {
                            intent.putExtra("notification", true)
                        }
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }else {
                    intent = Intent(this, ProjectFullViewActivity::class.java)
                    intent.putExtra("projectID", jsonObject.getString("project_id").toInt())
                    if (isBackground) {
                        intent.putExtra("notification", true)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "member_added" -> {
                var intent: Intent
                if (componentClassName != null) {
                    if (componentClassName == "com.galvefen.ui.project_details.ProjectFullViewActivity") {
                        // "member_added" also ends in ProjectEvent or ProjectFullViewActivity,
                        // with the same extras as the news branches.
                        val event = Event.ProjectEvent(jsonObject.getString("project_id").toInt())
                        EventBus.eventFire(event)
                    } else {
                        intent = Intent(this, ProjectFullViewActivity::class.java)
                        intent.putExtra("projectID", jsonObject.getString("project_id").toInt())
                        if (isBackground) {
                            intent.putExtra("notification", true)
                        }
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }else {
                    intent = Intent(this, ProjectFullViewActivity::class.java)
                    intent.putExtra("projectID", jsonObject.getString("project_id").toInt())
                    if (isBackground) {
                        intent.putExtra("notification", true)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "Attachments added" -> {
                var intent: Intent
                if (componentClassName != null) {
                    if (componentClassName == "com.galvefen.ui.project_details.ProjectFullViewActivity") {
                        val event = Event.ProjectEvent(jsonObject.getString("project_id").toInt())
                        EventBus.eventFire(event)
                    } else {
                        intent = Intent(this, ProjectFullViewActivity::class.java)
                        // Here the extras and flags are set in a different order than in the other
                        // branches, but the resulting intent is the same.
                        if (isBackground) {
                            intent.putExtra("notification", true)
                        }
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("projectID", jsonObject.getString("project_id").toInt())
                        startActivity(intent)
                    }
                }else {
                    intent = Intent(this, ProjectFullViewActivity::class.java)
                    if (isBackground) {
                        intent.putExtra("notification", true)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("projectID", jsonObject.getString("project_id").toInt())
                    startActivity(intent)
                }
            }
        }
    }

    companion object {
        /**
         * Nullable because onCreate catches font loading failures and leaves this null.
         */
        var typefaceGothamMedium: Typeface? = null
        /**
         * Set at the start of onCreate. It gives code without a Context access to the application.
         */
        lateinit var instance: BaseApplication
        /**
         * Created in onCreate from the application context, before Koin starts.
         */
        lateinit var userPreference: UserPreference
    }
}
