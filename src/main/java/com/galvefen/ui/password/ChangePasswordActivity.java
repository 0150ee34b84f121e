/*
 * Lets a signed-in user change their password. onCreate inflates the layout, registers for
 * connectivity callbacks, builds the REST client, then wires up the form and the toolbar. Pressing
 * the change button checks the three fields in a fixed order and shows a snackbar on the first bad
 * one, moving focus to that field. Only when every check passes does it call callChangePassword,
 * which posts the stored auth detail and the trimmed fields. The reply is routed by status code:
 * 401, 403 or 404 logs the user out, other non-2xx codes show an error, and 200 or 201 stores the
 * new credentials, clears the fields and closes the screen.
 */
package com.galvefen.ui.password;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.db.UserPreference;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.common.BaseActivity;
import com.google.android.material.button.MaterialButton;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangePasswordActivity extends BaseActivity implements BaseActivity.ConnectionCheckListener {
   /**
    * Created in onCreate before initView attaches the click listener, so every call to
    * callChangePassword finds it set.
    */
   private RestInterface restInterface;

   /**
    * When Utils.isInternetOn reports no connection, no request is made and only the no-internet
    * snackbar appears. Otherwise the progress dialog shown here stays up until one of the two
    * callbacks dismisses it.
    */
   private final void callChangePassword() {
      if (Utils.isInternetOn(this)) {
         Utils.showProgressDialog(this, R.layout.progress_dialog_view);
         RestInterface restInterface = this.restInterface;
         String authDetail = BaseApplication.Companion.getUserPreference().getAuthDetail();
         EditText oldPasswordText = (EditText)this.findViewById(R.id.editTextOldPassword);
         // All three values are trimmed before sending, the same way the click handler trims them
         // when comparing new and confirm.
         String oldPassword = oldPasswordText.getText().toString().trim();
         EditText newPasswordText = (EditText)this.findViewById(R.id.editTextNewPassword);
         String newPassword = newPasswordText.getText().toString().trim();
         EditText confirmPasswordText = (EditText)this.findViewById(R.id.editTextConfirmPassword);
         String confirmPassword = confirmPasswordText.getText().toString().trim();
         // enqueue returns at once and the callback runs later. The method therefore returns right
         // after queuing, and nothing after this point may rely on the result.
         restInterface.changePassword(authDetail, oldPassword, newPassword, confirmPassword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               // Session no longer valid: log the user out
               if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                  // finishAffinity closes this activity and those below it in the same task. Back
                  // navigation therefore cannot return to screens of the ended session.
                  Utils.logoutUser(ChangePasswordActivity.this);
                  ChangePasswordActivity.this.finishAffinity();
               } else if (response.code() != 201 && response.code() != 200) {
                  ChangePasswordActivity activity = ChangePasswordActivity.this;
                  // This branch receives every code other than 200, 201, 401, 403 and 404. For
                  // example, 500 or 503 shows the generic error, while 400 or 422 is reported as a
                  // wrong current password.
                  String message = activity.getResources().getString(response.code() >= 500 ? R.string.SOMETHING_WENT_WRONG : R.string.C_CURRENT_PASSWORD_WRONG);
                  activity.showSnackBar(message);
               } else {
                  BaseApplication.Companion companion = BaseApplication.Companion;
                  // The changed flag is set before the body is parsed, so it stays set even if the
                  // parsing below throws.
                  companion.getUserPreference().setPasswordChanged(1);

                  try {
                     ResponseBody body = response.body();
                     // ResponseBody.string() reads the whole body and consumes it, so the body can
                     // be read only this once.
                     String bodyString = body.string();
                     JSONObject jsonObjectData = new JSONObject(bodyString);
                     ChangePasswordActivity activity = ChangePasswordActivity.this;
                     // getString throws JSONException when "msg" is absent. The catch then skips
                     // storing the credentials, but the fields are still cleared and the screen
                     // still finishes.
                     String message = jsonObjectData.getString("msg");
                     activity.showSnackBar(message);
                     UserPreference userPreference = companion.getUserPreference();
                     String userName = companion.getUserPreference().getUserName();
                     EditText newPasswordText = (EditText)ChangePasswordActivity.this.findViewById(R.id.editTextNewPassword);
                     // The new password is read from the field again. It still holds the value
                     // because the fields are cleared only after this block.
                     userPreference.setUserUserNameAndPass(userName, newPasswordText.getText().toString().trim());
                     // The authorization header is built from the username and password stored on
                     // the previous line. It must come after setUserUserNameAndPass, or it would
                     // encode the old password.
                     companion.getUserPreference().setUserDetail(companion.getUserPreference().getUserData(),
                           Utils.getAuthorizationHeader(companion.getUserPreference().getUserName(),
                                 companion.getUserPreference().getUserPass()),
                           companion.getUserPreference().getIsClient());
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  ((EditText)ChangePasswordActivity.this.findViewById(R.id.editTextConfirmPassword)).setText("");
                  ((EditText)ChangePasswordActivity.this.findViewById(R.id.editTextNewPassword)).setText("");
                  ((EditText)ChangePasswordActivity.this.findViewById(R.id.editTextOldPassword)).setText("");
                  ChangePasswordActivity.this.finish();
               }

               // Runs after every branch above, including logout and the error snackbar.
               Utils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
               // Retrofit calls this when no HTTP response arrives, for example a timeout or lost
               // connection. A message appears only if the device is offline now; any other
               // failure just closes the dialog.
               Utils.dismissProgressDialog();
               if (!Utils.isInternetOn(ChangePasswordActivity.this)) {
                  ChangePasswordActivity activity = ChangePasswordActivity.this;
                  String message = activity.getResources().getString(R.string.NO_INTERNET);
                  activity.showSnackBar(message);
               }
            }
         });
         return;
      }

      String message = this.getResources().getString(R.string.NO_INTERNET);
      this.showSnackBar(message);
   }

   private final void initView() {
      ((MaterialButton)this.findViewById(R.id.buttonChange)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ChangePasswordActivity activity = ChangePasswordActivity.this;
            EditText oldPasswordText = (EditText)activity.findViewById(R.id.editTextOldPassword);
            EditText newPasswordText = (EditText)activity.findViewById(R.id.editTextNewPassword);
            EditText confirmPasswordText = (EditText)activity.findViewById(R.id.editTextConfirmPassword);
            // Set by whichever validation branch fails and focused at the end. The success branch
            // returns early and never reaches the focus call.
            int focusId;

            if (oldPasswordText.getText().toString().trim().equals("")) {
               activity.showSnackBar(activity.getResources().getString(R.string.C_ERROR_OLD));
               focusId = R.id.editTextOldPassword;
            } else if (newPasswordText.getText().toString().trim().equals("")) {
               activity.showSnackBar(activity.getResources().getString(R.string.C_ERROR_NEW));
               focusId = R.id.editTextNewPassword;
            } else if (newPasswordText.getText().toString().length() < 8) {
               activity.showSnackBar(activity.getResources().getString(R.string.C_ERROR_NEW_MUST));
               focusId = R.id.editTextNewPassword;
            } else if (confirmPasswordText.getText().toString().trim().equals("")) {
               activity.showSnackBar(activity.getResources().getString(R.string.C_ERROR_CONFIRM));
               focusId = R.id.editTextConfirmPassword;
            } else if (confirmPasswordText.getText().toString().length() < 8) {
               activity.showSnackBar(activity.getResources().getString(R.string.C_ERROR_CONFIRM_MUST));
               focusId = R.id.editTextConfirmPassword;
            } else if (newPasswordText.getText().toString().trim().equals(confirmPasswordText.getText().toString().trim())) {
               activity.callChangePassword();
               return;
            } else {
               activity.showSnackBar(activity.getResources().getString(R.string.C_NOT_MATCH));
               focusId = R.id.editTextConfirmPassword;
            }

            ((EditText)activity.findViewById(focusId)).requestFocus();
         }
      });
      EditText oldPasswordText = (EditText)this.findViewById(R.id.editTextOldPassword);
      // Combining the text class with the password variation masks the typed characters in all
      // three fields.
      oldPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      EditText newPasswordText = (EditText)this.findViewById(R.id.editTextNewPassword);
      newPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      EditText confirmPasswordText = (EditText)this.findViewById(R.id.editTextConfirmPassword);
      confirmPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
   }

   private final void setUpToolBar() {
      Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
      // The toolbar's own title is blanked so that only the custom TextView below shows the screen
      // title.
      toolbar.setTitle("");
      this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
      TextView titleView = (TextView)this.findViewById(R.id.textViewToolBarTitle);
      titleView.setText(this.getResources().getString(R.string.C_CHANGE_PASSWORD_TITLE));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      ((Toolbar)this.findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ChangePasswordActivity.this.onBackPressed();
         }
      });
   }

   private final void showSnackBar(String message) {
      // Every message on this screen goes through here and is attached to the coordinator layout.
      Utils.makeSnackBar(this, (CoordinatorLayout)this.findViewById(R.id.coordinatorLayout), message, 0, "", null);
   }

   @Override
   public void isConnected(Boolean isConnected) {
      if (isConnected) {
         this.hideNoInternetDialog();
      } else {
         this.showNoInternetDialog();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_change_password);
      this.connectionListener(this);
      // The REST interface must exist before initView runs, because the button listener can reach
      // callChangePassword as soon as it is attached.
      this.restInterface = RetrofitClient.getClient().create(RestInterface.class);
      this.initView();
      this.setUpToolBar();
   }
}
