/*
 * Shows the signed-in user's settings screen: name, email and avatar read from the stored user
 * JSON, links to the profile, password and fingerprint screens, a logout confirmation and a
 * notification switch. The switch is driven by OneSignal tags. setUpUserData asks for the tags
 * and, through the handler, turns the switch on whenever any tags come back. Each click then
 * deletes or sends the user_id tag. isChecked carries the switch state between those two paths.
 * One shared fragment sits in a static field, set on attach and reused by Companion.newInstance
 * while it is still added.
 */
package com.galvefen.ui.dashboard.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.commons.views.CircleImageView;
import com.galvefen.controller.BaseApplication;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.login.FingerprintActivity;
import com.galvefen.ui.password.ChangePasswordActivity;
import com.galvefen.ui.profile.EditProfileActivity;
import com.onesignal.OneSignal;
import com.onesignal.OSPermissionObserver;
import com.onesignal.OSPermissionStateChanges;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsFragment extends Fragment implements OSPermissionObserver, OSSubscriptionObserver {
    /**
     * Set in onAttach to the most recently attached fragment and never cleared on detach, which is
     * why newInstance also checks isAdded.
     */
    @SuppressLint("StaticFieldLeak")
    private static SettingsFragment instance = null;
    public static final Companion Companion = new Companion();
    /**
     * Static shortcut so callers need not go through the Companion object; both hand out the same
     * shared fragment.
     */
    public static SettingsFragment newInstance() { return Companion.newInstance(); }
    /**
     * Mirrors the switch: it is read back from the switch after the tags arrive and flipped on
     * every click, so it decides whether the next click deletes or sends the tag.
     */
    boolean isChecked;
    /**
     * Null until onViewCreated; while it is null, the tags callback drops its result and leaves
     * the switch as it is.
     */
    Handler handler;
    private MainActivity mainActivity;

    /**
     * Tags this device with the numeric id from the stored user JSON. If the id cannot be read,
     * the JSONException is printed and the object still goes to sendTags, without a user_id key.
     */
    private void callSendTag() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData()).getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OneSignal.sendTags(jsonObject);
    }

    /**
     * Must run after onCreateView has returned the layout, because every lookup goes through
     * getView().
     */
    private void clickListener() {
        getView().findViewById(R.id.textViewEditProfile).setOnClickListener(view -> Utils.startNewActivity(mainActivity, new Intent(mainActivity, EditProfileActivity.class)));

        getView().findViewById(R.id.textViewChangePassword).setOnClickListener(view -> Utils.startNewActivity(mainActivity, new Intent(mainActivity, ChangePasswordActivity.class)));

        getView().findViewById(R.id.textViewLogout).setOnClickListener(view -> showLogoutAlert());

        getView().findViewById(R.id.switchNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tags arrived, so the switch shows on and isChecked is true. This click
                // removes user_id, and the flip below leaves false, so the next click sends the
                // tag again.
                if (isChecked) {
                    OneSignal.deleteTag("user_id");
                }
                else
                    callSendTag();
                // Keep the stored state in step with the switch
                isChecked = !isChecked;
            }
        });
    }

    private void initView() {
        ((SwitchCompat) getView().findViewById(R.id.switchNotification)).setTypeface(BaseApplication.Companion.getTypefaceGothamMedium(), Typeface.NORMAL);
    }

    @SuppressLint("SetTextI18n")
    private void setUpUserData() {
        // The stored user data is parsed again for each field. A missing firstname, lastname or
        // mail key throws, which skips the avatar and the tags lookup below. A missing profile key
        // only skips the avatar.
        try {
            ((TextView) getView().findViewById(R.id.textViewUserName)).setText(Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData()).getString("firstname") + " " + Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData()).getString("lastname"));
            ((TextView) getView().findViewById(R.id.textViewEmail)).setText(Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData()).getString("mail"));
            if (Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData()).has("profile"))
                Utils.displayImageViaPicasso(Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData()).getString("profile"), ((CircleImageView) getView().findViewById(R.id.imageViewAvatar)));
            // Any non-null tags object, even one without user_id, turns the switch on, and null
            // turns it off. The change goes through handler, which was created on the main thread
            // in onViewCreated. Each posted runnable quits if the view is gone by the time it
            // runs.
            OneSignal.getTags(new OneSignal.OSGetTagsHandler() {
                @Override
                public void tagsAvailable(JSONObject tags) {
                    if (tags != null){
                        if (handler==null) return;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) return;
                                if (getView().findViewById(R.id.switchNotification) != null)
                                    ((SwitchCompat) getView().findViewById(R.id.switchNotification)).setChecked(true);
                                // isChecked is read back from the switch rather than set directly,
                                // so the two cannot disagree.
                                if (getView().findViewById(R.id.switchNotification) != null)
                                    isChecked = ((SwitchCompat) getView().findViewById(R.id.switchNotification)).isChecked();
                            }
                        });
                    }
                    else{
                        if (handler==null) return;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) return;
                                if (getView().findViewById(R.id.switchNotification) != null)
                                    ((SwitchCompat) getView().findViewById(R.id.switchNotification)).setChecked(false);
                                if (getView().findViewById(R.id.switchNotification) != null)
                                    isChecked = ((SwitchCompat) getView().findViewById(R.id.switchNotification)).isChecked();
                            }
                        });
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Yes calls Utils.logoutUser and then finishAffinity, which closes this activity and those
     * below it in the task that share its affinity. No only cancels the dialog.
     */
    private void showLogoutAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mainActivity);
        alertDialog.setTitle("Confirm!");
        alertDialog.setMessage("Are you sure you want to logout?");

        alertDialog.setPositiveButton("Yes",
                (dialog, which) -> {
                    Utils.logoutUser(mainActivity);
                    mainActivity.finishAffinity();
                });
        alertDialog.setNegativeButton("No",
                (dialog, which) -> dialog.cancel());

        final AlertDialog dialog = alertDialog.create();
        // Dialog buttons can be fetched only once the dialog is shown, so the No button is styled
        // here. Its background is tinted with colorTransparent10 by MULTIPLY, its text is set to
        // black, and it gets a 20 pixel right margin.
        dialog.setOnShowListener(shownDialog -> {
            Button noButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            noButton.getBackground().setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorTransparent10),
                    PorterDuff.Mode.MULTIPLY);
            noButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 20, 0);
            noButton.setLayoutParams(params);
        });

        dialog.show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to any activity other than MainActivity throws ClassCastException here. The
        // fragment also records itself as the shared instance.
        mainActivity = ((MainActivity) context);
        instance = this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_setting_view, container, false);
    }

    public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
    }

    public void onOSPermissionChanged(OSPermissionStateChanges stateChanges) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user each time the screen returns to the foreground, for example after an
        // activity started from here closes. On first display this runs right after the call in
        // onViewCreated, so the data is loaded twice.
        if (getView().findViewById(R.id.textViewUserName) != null) {
            setUpUserData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OneSignal.addPermissionObserver(this);
        OneSignal.addSubscriptionObserver(this);
        // The handler must exist before setUpUserData below, or the tags callback returns early
        // and leaves the switch unset. new Handler() binds to the current thread's looper, which
        // is the main one here.
        handler = new Handler();
        initView();
        clickListener();
        setUpUserData();

        //Click Listener for Fingerprint
        getView().findViewById(R.id.textViewFingerprint).setOnClickListener(clickedView -> {
            startActivity(new Intent(requireActivity(), FingerprintActivity.class));
        });
    }

    /**
     * Holds the factory; the private constructor allows only the single static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates a fragment when none is stored or the stored one is no longer added, otherwise
         * it hands back the shared one.
         */
        public final SettingsFragment newInstance() {
            if (instance == null || !instance.isAdded()) {
                instance = new SettingsFragment();
            }
            return instance;
        }
    }
}
