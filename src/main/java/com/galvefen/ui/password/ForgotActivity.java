/*
 * Shows a password-reset screen that checks an entered email address and sends it to a backend
 * through a Retrofit RestInterface. onCreate creates the client, then initView binds the views,
 * then viewClickListener wires the submit button; that order matters because the listener setup
 * reads buttonSubmit, which only initView assigns. A click validates the email and checks
 * connectivity before it shows a progress dialog and enqueues the request. The asynchronous
 * callback dismisses the dialog and shows either an alert whose Ok button closes the screen or a
 * snackbar.
 */
package com.galvefen.ui.password;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Calendar;

import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ForgotActivity extends AppCompatActivity {
   /**
    * Assigned in initView; viewClickListener fails its null check if it runs before initView.
    */
   private Button buttonSubmit;
   CoordinatorLayout coordinatorLayout;
   /**
    * Set once in onCreate and read by the click handler; the handler throws if it is still null.
    */
   RestInterface restInterface;

   @SuppressLint("SetTextI18n")
   private final void initView() {
      this.buttonSubmit = (Button)this.findViewById(R.id.buttonSubmit);
      TextView textViewPoweredBy = (TextView)this.findViewById(R.id.textViewPoweredBy);
      this.coordinatorLayout = (CoordinatorLayout)this.findViewById(R.id.coordinatorLayout);
      Intrinsics.checkNotNullExpressionValue(textViewPoweredBy, "textViewPoweredBy");
      // The footer text is the localized string, a space, the current calendar year from the
      // device clock, and a period.
      textViewPoweredBy.setText(this.getResources().getString(R.string.L_POWERED_BY) + " " + Calendar.getInstance().get(Calendar.YEAR) + ".");
   }

   private final void viewClickListener() {
      Button button = this.buttonSubmit;
      Intrinsics.checkNotNull(button);
      button.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            CoordinatorLayout layout;
            ForgotActivity activity;
            int messageId;
            // This labeled block collects a snackbar layout, activity and message id for the
            // shared code after it. The checkTextValue branch falls out of the block at its end,
            // and the invalid-email branch leaves with break showMessage. Every path that contacts
            // the network or reports no internet returns before reaching that code.
            showMessage: {
               EditText emailText = (EditText)ForgotActivity.this.findViewById(R.id.editTextEmail);
               Intrinsics.checkNotNullExpressionValue(emailText, "editTextEmail");
               // When Utils.checkTextValue returns true, only the F_EMAIL_MSG snackbar is shown
               // and no request is made.
               if (Utils.checkTextValue(emailText.getText().toString())) {
                  layout = ForgotActivity.this.coordinatorLayout;
                  activity = ForgotActivity.this;
                  messageId = R.string.F_EMAIL_MSG;
               } else {
                  View emailView = ForgotActivity.this.findViewById(R.id.editTextEmail);
                  Intrinsics.checkNotNullExpressionValue(emailView, "editTextEmail");
                  if (!Utils.isEmailValid(((EditText)emailView).getText().toString())) {
                     layout = ForgotActivity.this.coordinatorLayout;
                     activity = ForgotActivity.this;
                     messageId = R.string.F_EMAIL_VALID;
                     break showMessage;
                  }

                  if (Utils.isInternetOn(ForgotActivity.this)) {
                     Utils.showProgressDialog(ForgotActivity.this, R.layout.progress_dialog_view);
                     RestInterface service = ForgotActivity.this.restInterface;
                     if (service != null) {
                        EditText emailInput = (EditText)ForgotActivity.this.findViewById(R.id.editTextEmail);
                        Intrinsics.checkNotNullExpressionValue(emailInput, "editTextEmail");
                        String email = emailInput.getText().toString();
                        int end = email.length() - 1;
                        int start = 0;
                        boolean startFound = false;

                        // Trim leading and trailing characters up to and including space
                        while (start <= end) {
                           // While no leading non-blank character has been found, the start index
                           // is tested; after that, the end index is tested.
                           boolean isBlank = Intrinsics.compare(email.charAt(startFound ? end : start), 32) <= 0;

                           if (!startFound) {
                              if (!isBlank) {
                                 startFound = true;
                              } else {
                                 ++start;
                              }
                           } else {
                              if (!isBlank) {
                                 break;
                              }

                              --end;
                           }
                        }

                        service.forgotPassword(email.subSequence(start, end + 1).toString()).enqueue(new Callback<ResponseBody>() {
                           @Override
                           public void onFailure(retrofit2.Call<ResponseBody> call, Throwable error) {
                              Intrinsics.checkNotNullParameter(call, "call");
                              Intrinsics.checkNotNullParameter(error, "t");
                              // The progress dialog is dismissed on every failure, but a snackbar
                              // appears only when the device is also offline; other failures show
                              // nothing.
                              Utils.dismissProgressDialog();
                              if (!Utils.isInternetOn(ForgotActivity.this)) {
                                 Utils.makeSnackBar(ForgotActivity.this, ForgotActivity.this.coordinatorLayout, ForgotActivity.this.getResources().getString(R.string.NO_INTERNET), 0, "", null);
                              }

                           }

                           @Override
                           public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                              Intrinsics.checkNotNullParameter(call, "call");
                              Intrinsics.checkNotNullParameter(response, "response");
                              // These codes log the user out and finish the whole task. Execution
                              // still continues, and because none of them is 200 or 201, the
                              // EMAIL_NOT_AVAILABLE snackbar branch also runs.
                              if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                                 Utils.logoutUser(ForgotActivity.this);
                                 ForgotActivity.this.finishAffinity();
                              }

                              if (response.code() == 200 || response.code() == 201) {
                                 try {
                                    ResponseBody body = response.body();
                                    Intrinsics.checkNotNull(body);
                                    // The body must be a JSON object with a string "msg" field. A
                                    // parse failure or a read failure is only printed, so the user
                                    // sees no alert.
                                    String message = (new JSONObject(body.string())).getString("msg");
                                    Utils.makeAlertDialog(ForgotActivity.this, true, "", message, "Ok", "", new DialogInterface.OnClickListener() {
                                       @Override
                                       public final void onClick(DialogInterface dialog, int which) {
                                          dialog.dismiss();
                                          // Pressing Ok closes this screen once the message has
                                          // been read.
                                          ForgotActivity.this.finish();
                                       }
                                    }, null);
                                 } catch (JSONException e) {
                                    e.printStackTrace();
                                 } catch (IOException e) {
                                    e.printStackTrace();
                                 }
                              } else {
                                 // Every status code other than 200 or 201 reaches this branch,
                                 // including the logout codes handled above.
                                 Utils.makeSnackBar(ForgotActivity.this, ForgotActivity.this.coordinatorLayout, ForgotActivity.this.getResources().getString(R.string.EMAIL_NOT_AVAILABLE), 0, "", null);
                              }

                              // The dialog is dismissed here after either branch, including when
                              // the JSON or body parsing threw and was caught.
                              Utils.dismissProgressDialog();
                           }
                        });
                     } else {
                        // Reached only if restInterface is null. In that case, the progress dialog
                        // shown above stays open when the exception is thrown.
                        Intrinsics.throwUninitializedPropertyAccessException("restInterface");
                        throw null;
                     }

                     return;
                  }

                  // The email is valid but the device is offline, so the user gets a snackbar and
                  // no request is sent.
                  layout = ForgotActivity.this.coordinatorLayout;
                  Utils.makeSnackBar(ForgotActivity.this, layout, ForgotActivity.this.getResources().getString(R.string.NO_INTERNET), 0, "", null);
                  return;
               }
            }

            String message = activity.getResources().getString(messageId);
            // This reaches the shared message code, which passes null as the action text where the
            // other snackbars pass an empty string.
            Utils.makeSnackBar(activity, layout, message, 0, null, null);
         }
      });
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_forgot);
      // The interface is created once per activity instance and stored before the click listener
      // can use it.
      RestInterface client = RetrofitClient.getClient().create(RestInterface.class);
      Intrinsics.checkNotNullExpressionValue(client, "RetrofitClient.getClient…estInterface::class.java)");
      this.restInterface = client;
      this.initView();
      this.viewClickListener();
   }
}
