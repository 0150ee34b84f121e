/*
 * Lets the user change their first and last name and optionally replace their avatar with a camera
 * shot or a gallery image, then uploads everything as one multipart request. onCreate fills the
 * fields from the stored user JSON and wires the toolbar and click handlers. Tapping the avatar
 * opens a three-option dialog, checks camera and storage permission, and then starts the camera or
 * gallery activity. onActivityResult stores the picked or captured image in `file`, which the
 * submit handler reads when it builds the upload. Request codes 508 (camera), 509 (gallery), 510
 * (permission request) and 511 (settings screen) tie the launches to their results.
 */
package com.galvefen.ui.profile

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.galvefen.R
import com.galvefen.commons.utils.BitmapUtils
import com.galvefen.commons.utils.Utils
import com.galvefen.commons.views.CircleImageView
import com.galvefen.controller.BaseApplication
import com.galvefen.repository.service.RestInterface
import com.galvefen.repository.service.RetrofitClient
import com.galvefen.ui.common.BaseActivity
import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.activity_edit_profile.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File
import java.io.IOException

class EditProfileActivity : BaseActivity(), BaseActivity.ConnectionCheckListener {
    lateinit var restInterface: RestInterface
    /**
     * Image to upload as the profile part; it stays null until the gallery or camera result sets
     * it, and while null no image part is sent.
     */
    internal var file: File? = null

    /**
     * Label of the option last picked in the photo dialog, used by onRequestPermissionsResult to
     * resume that same action once access is granted.
     */
    private var userChooseTask = ""
    /**
     * Temporary file the camera writes to; grabImage replaces it with the rotated copy.
     */
    private var photo: File? = null
    private var mImageUri: Uri? = null
    /**
     * True for gallery and false for camera; read when the user comes back from the settings
     * screen (511).
     */
    private var isSelectedOption: Boolean = false
    /**
     * Set to 1 by the dialog's Cancel item; onActivityResult handles non-OK results only once this
     * is 1.
     */
    private var isSelectedCancel: Int = 0

    /**
     * Order matters: onRequestPermissionsResult reads index 0 as the camera result and index 1 as
     * the storage result.
     */
    private val permission = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        connectionListener(this)
        // Created before the click handlers are set, so the submit handler always has a client to
        // call.
        restInterface = RetrofitClient.getClient().create(RestInterface::class.java)
        setOnClickListener()
        setUpToolBar()
        setUpUserProfileData()
    }

    private fun setUpToolBar() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        textViewToolBarTitle.text = resources.getString(R.string.S_EDIT_PROFILE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Each field parses the stored user data again; a missing key throws and skips every later
     * field, so if "lastname" is absent the first name is set but the avatar is not loaded.
     */
    private fun setUpUserProfileData() {
        try {
            editTextFirstName.setText(Utils.getUserJsonObject(BaseApplication.userPreference.getUserData()).getString("firstname"))
            editTextLastName.setText(Utils.getUserJsonObject(BaseApplication.userPreference.getUserData()).getString("lastname"))
            Utils.displayImageViaPicasso(Utils.getUserJsonObject(BaseApplication.userPreference.getUserData()).getString("profile"), imageViewAvatar)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    private fun setOnClickListener() {

        imageViewAvatar.setOnClickListener { selectImages() }

        buttonSubmit.setOnClickListener {
            // Trimming every character up to the space removes whitespace and control characters,
            // so a name of only spaces counts as empty; the first name is checked before the last,
            // so only one error shows at a time.
            if (editTextFirstName.text.toString().trim { it <= ' ' } != "") {
                if (editTextLastName.text.toString().trim { it <= ' ' } != "") {
                    if (Utils.isInternetOn(this@EditProfileActivity)) {
                        Utils.showProgressDialog(this@EditProfileActivity, R.layout.progress_dialog_view)
                        var part: MultipartBody.Part? = null
                        // A name-only update passes a null part.
                        if (file != null) {
                            val fBody = RequestBody.create(
                                    "multipart/form-data".toMediaTypeOrNull(), file!!)
                            part = MultipartBody.Part.createFormData("user[profile]",
                                    file!!.name, fBody)
                        }
                        val fname = createPartFromString(editTextFirstName.text.toString().trim { it <= ' ' })
                        val lname = createPartFromString(editTextLastName.text.toString().trim { it <= ' ' })

                        var call: Call<ResponseBody?>? = null
                        try {
                            // The user id comes from the stored user JSON, and the saved auth
                            // detail goes along with the request.
                            call = restInterface.updateUserProfile(BaseApplication.userPreference.getAuthDetail(), Utils.getUserJsonObject(BaseApplication.userPreference.getUserData()).getInt("id"), fname, lname, part)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        call!!.enqueue(object : Callback<ResponseBody?> {
                            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                                // These status codes clear the session through Utils.logoutUser
                                // and close every activity in the task.
                                if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                                    Utils.logoutUser(this@EditProfileActivity)
                                    finishAffinity()
                                }
                                if (response.code() == 200) {
                                    try {
                                        // The raw response body replaces the stored user detail,
                                        // while the existing auth detail and client flag are kept.
                                        BaseApplication.userPreference.setUserDetail(response.body()!!.string(), BaseApplication.userPreference.getAuthDetail(), BaseApplication.userPreference.getIsClient())
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }

                                    Utils.makeAlertDialog(this@EditProfileActivity, false, "", resources.getString(R.string.PROFILE_SUCCESS_MSG), "Ok", "", DialogInterface.OnClickListener { _, _ -> }, null)

                                } else {
                                    Utils.makeSnackBar(this@EditProfileActivity, coordinatorLayout, resources.getString(R.string.SOMETHING_WENT_WRONG), Snackbar.LENGTH_LONG, "", null)

                                }
                                // Runs after either branch, so the progress dialog closes on every
                                // HTTP response.
                                Utils.dismissProgressDialog()
                            }

                            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                                Utils.dismissProgressDialog()
                                // Connectivity is checked again to pick between the no-internet
                                // message and the generic error.
                                if (!Utils.isInternetOn(this@EditProfileActivity)) {
                                    showSnackBar(resources.getString(R.string.NO_INTERNET))
                                } else {
                                    Utils.makeSnackBar(this@EditProfileActivity, coordinatorLayout, resources.getString(R.string.SOMETHING_WENT_WRONG), Snackbar.LENGTH_LONG, "", null)
                                }
                            }
                        })

                    } else {
                        showSnackBar(resources.getString(R.string.NO_INTERNET))
                    }
                } else {
                    showSnackBar(resources.getString(R.string.E_LAST_NAME_ERROR))
                }
            } else {
                showSnackBar(resources.getString(R.string.E_FIRST_NAME_ERROR))
            }
        }
    }

    private fun onSelectFromGalleryResult(data: Intent?) {
        if (data != null) {
            val selectedImageUri = data.data
            // The MediaStore DATA column is tried first, and BitmapUtils.getPath is the fallback
            // when that returns null.
            var selectImagePath: String? = getRealPathFromURI(selectedImageUri)
            if (selectImagePath == null) {
                selectImagePath = BitmapUtils.getPath(this, selectedImageUri)
            }
            file = File(selectImagePath)
            val bitmap = BitmapFactory.decodeFile(file?.absolutePath)
            imageViewAvatar.setImageBitmap(bitmap)
        }
    }

    private fun getRealPathFromURI(contentUri: Uri?): String? {
        var result: String? = null
        try {
            // A null URI, a null cursor or a missing DATA column (index -1) all throw here and are
            // caught, leaving result null; use closes the cursor either way.
            contentResolver.query(contentUri!!, null, null, null, null)!!.use { cursor ->
                cursor.moveToFirst()
                val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                result = cursor.getString(idx)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    private fun galleryIntent() {
        // Code 509 routes the picked image to onSelectFromGalleryResult.
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 509)
    }

    private fun grabImage(imageView: CircleImageView) {
        // Relies on cameraIntent having set mImageUri before the capture was launched.
        contentResolver.notifyChange(mImageUri!!, null)
        try {
            // photo and file both point at the rotated image, so the upload sends the corrected
            // orientation.
            file = File(Utils.getRightAngleImage(photo!!.absolutePath))
            photo = file
            Utils.displayImageViaPicasso("file:///" + file!!.absolutePath, imageView)
        } catch (e: Exception) {
            Toast.makeText(this, "Failed to load", Toast.LENGTH_SHORT).show()
        }
    }

    private fun cameraIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // createTempFile puts random digits between the prefix and suffix, e.g.
            // picture123456.jpg; the empty file is then deleted and only its unique path is kept
            // for the camera.
            photo = createTemporaryFile("picture", ".jpg")
            photo!!.delete()
        } catch (e: Exception) {
            e.printStackTrace()
            // Without a file for the camera to write to, the camera is not opened.
            showSnackBar(resources.getString(R.string.SOMETHING_WENT_WRONG))
            return
        }
        // The authority string must match a FileProvider declared with that name, and the content
        // URI lets the camera app write to the private path.
        mImageUri = FileProvider.getUriForFile(this@EditProfileActivity, "com.galvefen.provider", photo!!)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
        startActivityForResult(intent, 508)
    }

    @Throws(IOException::class)
    private fun createTemporaryFile(part: String, ext: String): File {
        // Uses a hidden ".temp" folder at the external storage root; the result of mkdirs is not
        // checked, and createTempFile throws IOException if the folder is still missing.
        val tempDir = Environment.getExternalStorageDirectory().absolutePath + "/.temp/"
        val tempFolder = File(tempDir)
        if (!tempFolder.exists()) {
            tempFolder.mkdirs()
        }
        return File.createTempFile(part, ext, tempFolder)
    }

    private fun selectImages() {
        val items = arrayOf<CharSequence>("Take Photo", "Choose from Library", "Cancel")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Add Photo!")
        // Items are matched by label text, so these strings must stay the same as the ones
        // compared in onRequestPermissionsResult.
        builder.setItems(items) { dialog, item ->

            if (items[item] == "Take Photo") {
                // Both the camera and gallery options require the full permission array, storage
                // as well as camera.
                val result = Utils.checkPermissionForActivity(this@EditProfileActivity, permission)
                userChooseTask = "Take Photo"
                isSelectedOption = false
                if (result) {
                    cameraIntent()
                } else {
                    Utils.showPermissionsDialogForActivity(this@EditProfileActivity, permission, 510)
                }

            } else if (items[item] == "Choose from Library") {
                val result = Utils.checkPermissionForActivity(this@EditProfileActivity, permission)
                userChooseTask = "Choose from Library"
                isSelectedOption = true
                if (result) {
                    galleryIntent()
                } else {

                    Utils.showPermissionsDialogForActivity(this@EditProfileActivity, permission, 510)
                }

            } else if (items[item] == "Cancel") {
                isSelectedCancel = 1
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Shows a long snackbar with no action on the layout's coordinator.
     */
    fun showSnackBar(message: String) {
        Utils.makeSnackBar(this@EditProfileActivity, coordinatorLayout, message, Snackbar.LENGTH_LONG, "", null)
    }

    override fun isConnected(isConnected: Boolean?) {
        // A null value throws NullPointerException here.
        if (isConnected!!) {
            hideNoInternetDialog()
        } else {
            showNoInternetDialog()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        val permissionResultRead: Boolean
        val permissionResultWrite: Boolean
        if (requestCode == 510) {

            // Android returns an empty array when the request is interrupted; that case also leads
            // to the settings prompt.
            if (grantResults.isNotEmpty()) {
                // With a single result, both flags take that one value; with two, each flag
                // follows its own entry in request order.
                if (grantResults.size == 1) {
                    permissionResultRead = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    permissionResultWrite = grantResults[0] == PackageManager.PERMISSION_GRANTED
                } else {
                    permissionResultRead = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    permissionResultWrite = grantResults[1] == PackageManager.PERMISSION_GRANTED
                }

                if (permissionResultRead && permissionResultWrite) {
                    if (userChooseTask == "Take Photo") {
                        cameraIntent()

                    } else if (userChooseTask == "Choose from Library") {
                        galleryIntent()
                    }
                } else {
                    callAlertDialogForNeedPermission()
                }
            } else {
                callAlertDialogForNeedPermission()
            }
        }
    }

    /**
     * Sends the user to this app's details page in system Settings under code 511, so access can
     * be granted by hand.
     */
    private fun callAlertDialogForNeedPermission() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Need Permission")
        builder.setMessage("This app needs storage permission.")
        builder.setPositiveButton("Grant") { dialog, _ ->
            dialog.cancel()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivityForResult(intent, 511)
        }
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results carry an image; 509 is a gallery pick and 508 a camera capture.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 509) {

                onSelectFromGalleryResult(data)

            } else if (requestCode == 508) {
                grabImage(imageViewAvatar)
            }
        } else {
            // Applies only after the dialog's Cancel item was tapped: if access is now granted and
            // the return is from Settings (511), the saved choice is resumed; otherwise permission
            // is asked again with 510, whatever the request code.
            if (isSelectedCancel == 1) {
                if (Utils.checkPermissionForActivity(this@EditProfileActivity, permission)) {
                    if (requestCode == 511) {
                        if (isSelectedOption) {
                            galleryIntent()
                        } else {
                            cameraIntent()
                        }
                    }
                } else {
                    Utils.showPermissionsDialogForActivity(this@EditProfileActivity, permission, 510)
                }
            }
        }
    }

    /**
     * Wraps a plain string as a form-encoded request body; the submit handler uses it for the
     * first and last name.
     */
    fun createPartFromString(value: String): RequestBody {
        return RequestBody.create(MultipartBody.FORM, value)
    }
}
