/*
 * Validates the username and password fields, asks the view model to log in on a background
 * coroutine, and reacts to the result it posts back. On a 200 response the user JSON, an
 * authorization header built from the same fields and a client flag go into the shared user
 * preferences. The screen then either forces a password change or routes onward, using the type
 * and id extras read in onCreate to open a task or project, or the dashboard when id is 0.
 * onResume reads the passwordChanged preference left behind by that flow to decide whether to
 * route or end the process.
 */
package com.galvefen.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.InputType
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import com.galvefen.R
import com.galvefen.commons.event.EventObserver
import com.galvefen.commons.utils.Utils
import com.galvefen.controller.BaseApplication
import com.galvefen.repository.model.LoginResponse
import com.galvefen.ui.common.BaseActivity
import com.galvefen.ui.dashboard.MainActivity
import com.galvefen.ui.password.ChangePasswordActivity
import com.galvefen.ui.password.ForgotActivity
import com.galvefen.ui.project_details.ProjectFullViewActivity
import com.galvefen.ui.taskdetails.TaskDetailActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import kotlin.system.exitProcess

/* Activity for Sign In process */
class SignInActivity : BaseActivity(), BaseActivity.ConnectionCheckListener {

    private val mViewModel by viewModel<SignInViewModel>()
    /**
     * type and id come from the launching intent; without extras id stays 0, which sends
     * normalFlow to the dashboard.
     */
    private var type: String? = null
    private var id = 0
    /**
     * userResponse and isClient are only assigned inside the 200 branch of the login observer.
     */
    private var userResponse: LoginResponse? = null
    private var isClient:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        // Registers this activity so isConnected is called with connectivity changes.
        connectionListener(this)
        // Intent data is read before any listener is attached, so normalFlow always sees type and
        // id.
        getIntentData()
        initView()
        onClickListener()
        listenToViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Value 2 is written before ChangePasswordActivity opens; still seeing 2 on resume clears
        // stored user data and ends the process. Value 1 is reset to 0 before routing so a later
        // resume does not route again.
        if (BaseApplication.userPreference.passwordChanged == 1) {
            BaseApplication.userPreference.passwordChanged = 0
            normalFlow()
        } else if (BaseApplication.userPreference.passwordChanged == 2) {
            BaseApplication.userPreference.clearUserDataPref()
            finish()
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }

    /* Function to get data from intent  */
    private fun getIntentData() {
        if (intent.extras != null) {
            type = intent.getStringExtra("type")
            id = intent.getIntExtra("id", 0)
        }
    }

    /* Function to execute SignIn api. */
    private fun callSignInAPI() {
        // The progress dialog shown here is dismissed by whichever observer in listenToViewModel
        // receives the outcome.
        if (Utils.isInternetOn(this)) {
            Utils.showProgressDialog(this, R.layout.progress_dialog_view)
            GlobalScope.launch(Dispatchers.IO) {
                // The result is not returned here; it arrives through the login or loginError
                // LiveData. Both fields are trimmed of every character up to and including space.
                mViewModel.doLogInUser(
                    Utils.getAuthorizationHeader(
                        this@SignInActivity.findViewById<TextInputEditText>(R.id.editTextUserName).text.toString().trim { it <= ' ' },
                        this@SignInActivity.findViewById<TextInputEditText>(R.id.editTextPassword).text.toString().trim { it <= ' ' }
                    )
                )
            }
        } else {
            callSnackBar(resources.getString(R.string.NO_INTERNET))
        }
    }

    /* Function to init view. */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Setting a password inputType masks the text but also switches the field to a monospace
        // typeface, which is why the font is set again afterwards.
        this@SignInActivity.findViewById<TextInputEditText>(R.id.editTextPassword).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Appends the current year from Calendar and a trailing period to the powered-by string.
        this@SignInActivity.findViewById<TextView>(R.id.textViewPoweredBy).text =
            "${resources.getString(R.string.L_POWERED_BY)} ${Calendar.getInstance()[Calendar.YEAR]}."
        val typeface = ResourcesCompat.getFont(this, R.font.gotham_medium)
        this@SignInActivity.findViewById<TextInputEditText>(R.id.editTextPassword).typeface = typeface
    }

    /* Function to implement click listener for views */
    private fun onClickListener() {
        this.findViewById<MaterialButton>(R.id.buttonLogin).setOnClickListener {
            var message: String
            // Username is checked first, so only one error is shown at a time; a valid form calls
            // the API and returns before any snackbar.
            if (Utils.checkTextValue(this@SignInActivity.findViewById<TextInputEditText>(R.id.editTextUserName).text.toString().trim { it <= ' ' }))
                message = resources.getString(R.string.L_USER_NAME_ERROR)
            else if (Utils.checkTextValue(this@SignInActivity.findViewById<TextInputEditText>(R.id.editTextPassword).text.toString()))
                message = resources.getString(R.string.L_PASSWORD_ERROR)
            else {
                callSignInAPI()
                return@setOnClickListener
            }
            callSnackBar(message)
        }
        findViewById<TextView>(R.id.textViewForgotPassword).setOnClickListener {
            Utils.startNewActivity(this, Intent(this, ForgotActivity::class.java))
        }
    }

    /**
     * Shows the message as a long snackbar in the coordinator layout with empty action text and a
     * null action.
     */
    private fun callSnackBar(message: String) {
        Utils.makeSnackBar(
            this,
            this.findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
            message,
            Snackbar.LENGTH_LONG,
            "",
            null
        )

    }

    /* Function to listen response back from viewmodel. */
    private fun listenToViewModel() {
        mViewModel.login.observe(this, EventObserver {
            if (it.code() == 200) {
                try {
                    // A null body makes !! throw, which the catch below turns into the generic
                    // error snackbar.
                    userResponse = it.body()!!
                    // True only when roleName is exactly "client"; a missing user or role gives
                    // false.
                    isClient = userResponse?.user?.roleName=="client"
                    val userJson = Gson().toJson(userResponse)
                    // The header is rebuilt from the fields' current text and stored alongside the
                    // serialized response and client flag.
                    BaseApplication.userPreference.setUserDetail(
                        userJson,
                        Utils.getAuthorizationHeader(
                            this@SignInActivity.findViewById<TextInputEditText>(R.id.editTextUserName).text.toString()
                                .trim { it <= ' ' },
                            this@SignInActivity.findViewById<TextInputEditText>(R.id.editTextPassword).text.toString()
                                .trim { it <= ' ' }
                        ),
                        isClient
                    )
                    BaseApplication.userPreference.setUserUserNameAndPass(
                        this@SignInActivity.findViewById<TextInputEditText>(R.id.editTextUserName).text.toString()
                            .trim { it <= ' ' },
                        this@SignInActivity.findViewById<TextInputEditText>(R.id.editTextPassword).text.toString()
                            .trim { it <= ' ' }
                    )
                    // With a null user neither branch runs, so the screen stays open after the
                    // dialog is dismissed.
                    userResponse?.user?.let {user->
                        if (user.mustChangePassword) {
                            // Marks the pending password change so onResume can tell the user came
                            // back without finishing it.
                            BaseApplication.userPreference.passwordChanged = 2
                            Utils.startNewActivity(this, Intent(this@SignInActivity,ChangePasswordActivity::class.java ))
                        } else {
                            normalFlow()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callSnackBar(resources.getString(R.string.SOMETHING_WENT_WRONG))
                }
            } else {
                // For example a 401 shows the invalid-credentials message, while a 500 shows the
                // generic one.
                val msg = if (it.code() == 401)
                    resources.getString(R.string.L_USER_PASS_INVALID)
                else
                    resources.getString(R.string.SOMETHING_WENT_WRONG)
                callSnackBar(msg)
            }
            // Runs after every branch above, including a caught exception, so the dialog never
            // stays open on a response.
            Utils.dismissProgressDialog()
        })
        // Posted when the call throws rather than returns; connectivity is checked again to pick
        // the message.
        mViewModel.loginError.observe(this, EventObserver {
            Utils.dismissProgressDialog()
            if (!Utils.isInternetOn(this)) {
                callSnackBar(resources.getString(R.string.NO_INTERNET))
            } else {
                callSnackBar(resources.getString(R.string.SOMETHING_WENT_WRONG))
            }
        })
    }

    private fun normalFlow() {
        // A nonzero id with a type other than "issues" or "projects" starts nothing but still
        // finishes the activity.
        if (id != 0) {
            when (type) {
                "issues" -> {
                    startActivity(Intent(this, TaskDetailActivity::class.java).apply {
                        putExtra("taskNo", id)
                    })
                }
                "projects" -> {
                    startActivity(Intent(this, ProjectFullViewActivity::class.java).apply {
                        putExtra("projectID", id)
                    })
                }
            }
        } else {
            Utils.startNewActivity(this, Intent(this, MainActivity::class.java))
        }
        // Every path ends this activity, so back navigation does not return to sign-in.
        finish()
    }

    override fun isConnected(isConnected: Boolean?) {
        // A null argument makes !! throw.
        if (isConnected!!) {
            hideNoInternetDialog()
        } else {
            showNoInternetDialog()
        }
    }


}
