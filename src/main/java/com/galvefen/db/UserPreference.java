package com.galvefen.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept in SharedPreferences. getAuthDetail is null when nobody is signed in.
 */
public class UserPreference {

    private static final String PREF_NAME = "user_preference";
    private static final String KEY_USER_DATA = "user_data";
    private static final String KEY_AUTH_DETAIL = "auth_detail";
    private static final String KEY_IS_CLIENT = "is_client";
    private static final String KEY_PASSWORD_CHANGED = "password_changed";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PASS = "user_pass";

    private final SharedPreferences preferences;

    public UserPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The Authorization header value ("Basic ..."), or null when signed out. */
    public String getAuthDetail() {
        return preferences.getString(KEY_AUTH_DETAIL, null);
    }

    public boolean getIsClient() {
        return preferences.getBoolean(KEY_IS_CLIENT, false);
    }

    /** The stored user JSON; read it through Utils.getUserJsonObject. */
    public String getUserData() {
        return preferences.getString(KEY_USER_DATA, "");
    }

    /** 0 = nothing pending, 1 = password just changed, 2 = password must be changed. */
    public int getPasswordChanged() {
        return preferences.getInt(KEY_PASSWORD_CHANGED, 0);
    }

    public void setPasswordChanged(int passwordChanged) {
        preferences.edit().putInt(KEY_PASSWORD_CHANGED, passwordChanged).apply();
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    public String getUserPass() {
        return preferences.getString(KEY_USER_PASS, "");
    }

    public void setUserDetail(String userData, String authDetail, boolean isClient) {
        preferences.edit()
                .putString(KEY_USER_DATA, userData)
                .putString(KEY_AUTH_DETAIL, authDetail)
                .putBoolean(KEY_IS_CLIENT, isClient)
                .apply();
    }

    public void setUserUserNameAndPass(String userName, String password) {
        preferences.edit().putString(KEY_USER_NAME, userName).putString(KEY_USER_PASS, password).apply();
    }

    /** Written synchronously: SignInActivity kills the process right after this. */
    public void clearUserDataPref() {
        preferences.edit().clear().commit();
    }
}
