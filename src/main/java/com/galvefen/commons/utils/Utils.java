package com.galvefen.commons.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvefen.R;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.repository.model.MemberShip.MemberShipModel;
import com.galvefen.repository.model.MemberShip.RootMemberShipModel;
import com.galvefen.repository.model.MemberShip.UserModel;
import com.galvefen.repository.model.User.UserListModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.ui.login.SignInActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers shared by every screen: dialogs, session, stored user, user-name cache, dates,
 * files, images, keyboard and the @mention autocomplete.
 */
public class Utils {

    /** Project members for the @mention autocomplete, filled by getAllProjectMemberAPI. */
    public static final List<MemberShipModel> memberShipModelList = new ArrayList<>();
    /** Paging offset of getAllProjectMemberAPI. */
    public static int offset = 0;
    /** User id to role name, shown to clients instead of names. */
    public static final HashMap<Integer, String> userRoleHashMap = new HashMap<>();

    private static final int MEMBER_PAGE_LIMIT = 100;
    /** A user reference in text, e.g. "user#12". */
    private static final Pattern USER_REFERENCE = Pattern.compile("user#(\\d{1,9})");
    /** An "@" mention being typed right before the cursor. */
    private static final Pattern MENTION_QUERY = Pattern.compile("@(\\w*)$");

    private static final HashMap<Integer, UserListModel> allUserData = new HashMap<>();
    private static Dialog progressDialog;

    // ---------------------------------------------------------------- network and session

    public static boolean isInternetOn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** HTTP Basic header value for user:pass. */
    public static String getAuthorizationHeader(String user, String pass) {
        byte[] credentials = (user + ":" + pass).getBytes(StandardCharsets.UTF_8);
        return "Basic " + Base64.encodeToString(credentials, Base64.NO_WRAP);
    }

    /** Forgets the stored user and opens sign-in as a new task; callers finishAffinity(). */
    public static void logoutUser(Activity activity) {
        BaseApplication.Companion.getUserPreference().clearUserDataPref();
        allUserData.clear();
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void startNewActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startNewActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    // ---------------------------------------------------------------- dialogs and messages

    /** A non-cancellable full-window dialog showing layout; one at a time. */
    public static void showProgressDialog(Activity activity, int layout) {
        dismissProgressDialog();
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(layout);
        // The layout's opaque background covers a screen's content while it loads in place; the
        // dialog shows only the spinner.
        ((ViewGroup) progressDialog.findViewById(android.R.id.content)).getChildAt(0).setBackground(null);
        progressDialog.setCancelable(false);
        Window window = progressDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getAttributes().windowAnimations = R.style.PauseDialog;
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Shows message for Snackbar.LENGTH_LONG. actionFlag 1 adds the action actionText/listener;
     * 0 (= Snackbar.LENGTH_LONG) shows the message only. Without a layout the activity's content
     * view hosts the snackbar.
     */
    public static void makeSnackBar(Activity activity, View layout, String message, int actionFlag,
                                    String actionText, View.OnClickListener listener) {
        View parent = layout != null ? layout : activity.findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_LONG);
        if (actionFlag == 1) {
            snackbar.setAction(actionText, listener);
        }
        // The manager holds a queued snackbar only weakly: its parent keeps it until the next one.
        parent.setTag(com.google.android.material.R.id.snackbar_text, snackbar);
        snackbar.show();
    }

    /** An empty title or negative text leaves that part out. */
    public static void makeAlertDialog(Activity activity, boolean cancelable, String title, String message,
                                       String positiveText, String negativeText,
                                       DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(cancelable)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        builder.show();
    }

    public static void makeToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Stops the pull-to-refresh spinner. */
    public static void checkSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    // ---------------------------------------------------------------- input checks

    /** True when the text is empty or blank. */
    public static boolean checkTextValue(String text) {
        return text.trim().isEmpty();
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // ---------------------------------------------------------------- stored user

    /**
     * The user object of the stored user data: the "user" member of a login reply
     * ({"user":{...}}), or the object itself when it is a bare user.
     */
    public static JSONObject getUserJsonObject(String userData) throws JSONException {
        JSONObject json = new JSONObject(userData);
        JSONObject user = json.optJSONObject("user");
        return user != null ? user : json;
    }

    /** True when the user's "permission" array holds permission. */
    public static boolean isPermission(String userData, String permission) throws JSONException {
        JSONArray permissions = getUserJsonObject(userData).optJSONArray("permission");
        if (permissions != null) {
            for (int i = 0; i < permissions.length(); i++) {
                if (permission.equals(permissions.optString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the user's agency has is_super set. */
    public static boolean checkIsSuperAgency(String userData) {
        try {
            JSONObject agency = getUserJsonObject(userData).optJSONObject("agency");
            return agency != null && agency.optBoolean("is_super");
        } catch (JSONException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- user cache

    /** Adds users to the cache (by id, later pages add to earlier ones). */
    public static void setAllUserData(Activity activity, List<UserListModel> userList) {
        for (UserListModel user : userList) {
            allUserData.put(user.getId(), user);
        }
    }

    public static void clearAllUserData(Activity activity) {
        allUserData.clear();
    }

    /** True when the user cache holds users. */
    public static boolean checkUserData() {
        return !allUserData.isEmpty();
    }

    /** "firstname lastname" of a cached user, "" when unknown. */
    public static String getUserNameFromUserList(int userId) {
        UserListModel user = allUserData.get(userId);
        return user == null ? "" : user.getFirstname() + " " + user.getLastname();
    }

    /** Replaces each "user#id" in text with the user's name; unknown ids stay as written. */
    public static String getNameOfUser(String text) {
        return replaceUserReferences(text, false);
    }

    /** Client variant of getNameOfUser: "user#id" becomes the user's role name. */
    public static String getUserRoleFromIDNew(String text) {
        return replaceUserReferences(text, true);
    }

    private static String replaceUserReferences(String text, boolean role) {
        if (text == null) {
            return "";
        }
        Matcher matcher = USER_REFERENCE.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            int id = Integer.parseInt(matcher.group(1));
            String value = role ? userRoleHashMap.get(id) : getUserNameFromUserList(id);
            matcher.appendReplacement(result, Matcher.quoteReplacement(
                    TextUtils.isEmpty(value) ? matcher.group() : value));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    // ---------------------------------------------------------------- dates

    /** Patterns ending in 'Z' are UTC; the others use the device time zone. */
    private static SimpleDateFormat dateFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        if (pattern.endsWith("'Z'")) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format;
    }

    /** Re-formats date from fromPattern to toPattern; "" when it does not parse. */
    public static String getDateGivenFormatToRequireFormat(String date, String fromPattern, String toPattern) {
        try {
            return dateFormat(toPattern).format(dateFormat(fromPattern).parse(date));
        } catch (ParseException | RuntimeException e) {
            return "";
        }
    }

    public static String getTodayDate(String pattern) {
        return dateFormat(pattern).format(new Date());
    }

    /** "x minutes/hours/days ago" up to a week, then the date in toPattern. */
    public static String getLeftTime(String date, String fromPattern, String toPattern) {
        return leftTime(date, fromPattern, toPattern, 7);
    }

    /** As getLeftTime, with days counted up to a month. */
    public static String getLeftTimeForProject(String date, String fromPattern, String toPattern) {
        return leftTime(date, fromPattern, toPattern, 30);
    }

    private static String leftTime(String date, String fromPattern, String toPattern, int maxDays) {
        Date then;
        try {
            then = dateFormat(fromPattern).parse(date);
        } catch (ParseException | RuntimeException e) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - then.getTime()) / 60000;
        if (minutes < 1) {
            return "just now";
        } else if (minutes < 60) {
            return ago(minutes, "minute");
        } else if (minutes < 24 * 60) {
            return ago(minutes / 60, "hour");
        } else if (minutes < 24 * 60 * maxDays) {
            return ago(minutes / (24 * 60), "day");
        }
        return dateFormat(toPattern).format(then);
    }

    private static String ago(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }

    /** "Today", "Yesterday", or the date in Constant.dateFormatLDY. */
    public static String checkDateTodayOrYesterday(String date, String pattern) {
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(dateFormat(pattern).parse(date));
        } catch (ParseException | RuntimeException e) {
            return date;
        }
        Calendar today = Calendar.getInstance();
        if (isSameDay(day, today)) {
            return "Today";
        }
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(day, today)) {
            return "Yesterday";
        }
        return dateFormat(Constant.dateFormatLDY).format(day.getTime());
    }

    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** A server timestamp (journal created_on) as date and time. */
    public static String changeDateFormat(String date) {
        return getDateGivenFormatToRequireFormat(date, Constant.dateFormatCommon, Constant.dateFormatWithTime);
    }

    /** Decimal hours as "H:MM", e.g. 1.5 gives "1:30". */
    public static String countHours(double hours) {
        long minutes = Math.round(hours * 60);
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }

    /** A checklist journal value ("[x] done, [ ] open") with check boxes drawn. */
    public static String getCheckListItem(String value) {
        return "Checklist: " + value.replace("[x]", "\u2611").replace("[ ]", "\u2610");
    }

    public static String getStringRemoveEndComma(String text) {
        return text.endsWith(",") ? text.substring(0, text.length() - 1) : text;
    }

    // ---------------------------------------------------------------- files and images

    /** MIME type from the file extension; application/octet-stream when unknown. */
    public static String getMimeType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null ? mimeType : "application/octet-stream";
    }

    public static byte[] readBytesFromFile(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /** Rotates the JPEG at path upright as its EXIF orientation says, in place; returns path. */
    public static String getRightAngleImage(String path) {
        try {
            int orientation = new ExifInterface(path)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return path;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            try (FileOutputStream out = new FileOutputStream(path)) {
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /** Profile avatars. */
    public static void displayImageViaPicasso(String url, ImageView imageView) {
        Picasso.get().load(TextUtils.isEmpty(url) ? null : url).into(imageView);
    }

    /** Discussion and upload thumbnails. */
    public static void displayImageForDiscussion(String url, ImageView imageView) {
        Picasso.get().load(TextUtils.isEmpty(url) ? null : url)
                .placeholder(R.drawable.ic_path_default)
                .error(R.drawable.ic_path_default)
                .into(imageView);
    }

    /** Full-screen attachment; the progress bar shows until the image or the error image is set. */
    public static void displayImageForAttachment(String url, ImageView imageView, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        Picasso.get().load(TextUtils.isEmpty(url) ? null : url)
                .error(R.drawable.ic_path_default)
                .into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    // ---------------------------------------------------------------- keyboard and animation

    public static void hideKeyBoard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** resultReceiver may be null. */
    public static void showSoftKeyboard(EditText editText, ResultReceiver resultReceiver) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT, resultReceiver);
    }

    /** Shows view with animation (bottom sheets sliding up). */
    public static void slideToTop(View view, Animation animation) {
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /** Hides view with animation (bottom sheets sliding down). */
    public static void slideToBottom(View view, Animation animation) {
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    // ---------------------------------------------------------------- date pickers

    /** A picker opened on date ("M/d/yyyy" with the given separator; today when not parsable). */
    public static void makeDatePickerDialog(Activity activity, String date, String separator, String okText,
                                            DatePickerDialog.OnDateSetListener listener) {
        datePicker(activity, date, separator, okText, listener).show();
    }

    /** As makeDatePickerDialog; days before limitDate (same format) cannot be picked. */
    public static void makeDatePickerDialogWithDisableDate(Activity activity, String date, String limitDate,
                                                           String separator, String okText,
                                                           DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog dialog = datePicker(activity, date, separator, okText, listener);
        if (!TextUtils.isEmpty(limitDate)) {
            dialog.getDatePicker().setMinDate(toCalendar(limitDate, separator).getTimeInMillis());
        }
        dialog.show();
    }

    private static DatePickerDialog datePicker(Activity activity, String date, String separator, String okText,
                                               DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = toCalendar(date, separator);
        DatePickerDialog dialog = new DatePickerDialog(activity, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, okText, dialog);
        return dialog;
    }

    private static Calendar toCalendar(String date, String separator) {
        Calendar calendar = Calendar.getInstance();
        String[] parts = date.split(Pattern.quote(separator));
        try {
            calendar.set(Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[0].trim()) - 1,
                    Integer.parseInt(parts[1].trim()));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // Not a month/day/year text: keep today.
        }
        return calendar;
    }

    // ---------------------------------------------------------------- runtime permissions

    /** True when every permission is granted. */
    public static boolean checkPermissionForActivity(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showPermissionsDialogForActivity(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    // ---------------------------------------------------------------- @mentions

    /**
     * Typing "@" and part of a name lists the matching members of memberShipModelList; picking
     * one replaces "@query" with "@user#id ", which getNameOfUser shows as the name.
     */
    public static void setupMentionsUserAutocomplete(Activity activity, EditText editText) {
        attachMentions(activity, editText);
    }

    /** Mention autocomplete on both comment boxes (new and edit). */
    public static void setEditTextForMentionUser(EditText editText, EditText editTextEdit) {
        attachMentions(editText.getContext(), editText);
        attachMentions(editTextEdit.getContext(), editTextEdit);
    }

    private static void attachMentions(Context context, EditText editText) {
        ListPopupWindow popup = new ListPopupWindow(context);
        popup.setAnchorView(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int end = editText.getSelectionEnd();
                Matcher matcher = MENTION_QUERY.matcher(s.subSequence(0, Math.max(end, 0)));
                List<UserModel> users = new ArrayList<>();
                List<String> names = new ArrayList<>();
                if (matcher.find()) {
                    String query = matcher.group(1).toLowerCase(Locale.ROOT);
                    for (MemberShipModel member : memberShipModelList) {
                        UserModel user = member.getUser();
                        if (user != null && user.getName() != null && user.getName().toLowerCase(Locale.ROOT).contains(query)) {
                            users.add(user);
                            names.add(user.getName());
                        }
                    }
                }
                if (names.isEmpty()) {
                    popup.dismiss();
                    return;
                }
                int start = matcher.start();
                popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, names));
                popup.setOnItemClickListener((parent, view, position, id) -> {
                    popup.dismiss();
                    editText.getText().replace(start, end, "@user#" + users.get(position).getId() + " ");
                });
                popup.show();
            }
        });
    }

    /**
     * Loads every member of the project into memberShipModelList, page by page from offset.
     * A 401/403/404 answer logs the user out.
     */
    public static void getAllProjectMemberAPI(Activity activity, RestInterface restInterface, String authorization, int projectId) {
        restInterface.getAllMemberCall(authorization, projectId, offset, MEMBER_PAGE_LIMIT).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                    logoutUser(activity);
                    activity.finishAffinity();
                } else if (response.code() == 200 && response.body() != null) {
                    try {
                        RootMemberShipModel root = new Gson().fromJson(response.body().string(), RootMemberShipModel.class);
                        memberShipModelList.addAll(root.getMemberShipModels());
                        if (root.getTotalCount() != null && root.getTotalCount() > offset + MEMBER_PAGE_LIMIT) {
                            offset += MEMBER_PAGE_LIMIT;
                            getAllProjectMemberAPI(activity, restInterface, authorization, projectId);
                        }
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
