/*
 * Handles VIEW intents that carry a link. It routes the user to issue details, project details,
 * the main screen or sign-in, then finishes itself. The next-to-last path segment gives the kind
 * of target. The id is the digits left in the link after an anchor pattern is removed. Sign-in
 * state is read from BaseApplication.userPreference.authDetail, and an intent with no action is
 * neither routed nor finished.
 */
package com.galvefen.ui.common

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.BaseApplication
import com.galvefen.ui.dashboard.MainActivity
import com.galvefen.ui.login.SignInActivity
import com.galvefen.ui.project_details.ProjectFullViewActivity
import com.galvefen.ui.taskdetails.TaskDetailActivity

class BrowsableActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle links opened via a VIEW intent
        if (intent.action != null) {
            if (intent.action == Intent.ACTION_VIEW) {
                val parts = intent.dataString!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val slash = intent.dataString!!.indexOf('/', 0)
                val link = intent.dataString!!.substring(slash + 1)
                // Drop the anchor part, then keep only the digits of the id
                val linkWithoutAnchor=link.replace("#[a-zA-Z]*.-[0-9]*.".toRegex(),"")
                val  targetId=linkWithoutAnchor.replace("[^0-9]".toRegex(),"")
                // Signed-in users open the target directly; others go to sign-in carrying the type
                // and id. A login link, or one with no id, carries neither.
                if (BaseApplication.userPreference.authDetail != null) {
                    if(parts[parts.size - 1] == "login" || targetId.isEmpty()){
                        Utils.startNewActivity(this, Intent(this, MainActivity::class.java))
                    }else{
                        // Only "issues" and "projects" open a screen; any other kind starts
                        // nothing, and the activity still finishes.
                        if (parts[parts.size - 2] == "issues") {
                            val issueDetailIntent = Intent(this, TaskDetailActivity::class.java)
                            issueDetailIntent.putExtra("taskNo", targetId.toInt())
                            startActivity(issueDetailIntent)
                        } else if (parts[parts.size - 2] == "projects") {
                            val projectDetailIntent = Intent(this, ProjectFullViewActivity::class.java)
                            projectDetailIntent.putExtra("projectID", targetId.toInt())
                            startActivity(projectDetailIntent)
                        }
                    }
                } else {
                    val loginIntent = Intent(this, SignInActivity::class.java)
                    if (parts[parts.size - 1] != "login" && targetId.isNotEmpty()) {
                        // The kind is passed to sign-in unchecked, so values other than issues or
                        // projects can reach it.
                        loginIntent.putExtra("type", parts[parts.size - 2])
                        loginIntent.putExtra("id", targetId.toInt())
                    }
                    startActivity(loginIntent)
                }
            }
            // Removes this routing screen from the back stack, so going back from the opened
            // target does not land here.
            finish()
        }
    }
}
