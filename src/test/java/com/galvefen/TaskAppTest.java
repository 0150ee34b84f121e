package com.galvefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.createtask.TaskCreateEditActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import com.squareup.picasso.PicassoProvider;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;
import java.util.Locale;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Helpers shared by the task screens' tests. */
public abstract class TaskAppTest extends AppTest {
    @Before
    public void clearSharedState() throws Exception {
        Constant.editTaskModelListTrackerSelect.clear();
        Constant.editTaskModelListStatusSelect.clear();
        Constant.editTaskModelListPrioritySelect.clear();
        Constant.editTaskModelListStageSelect.clear();
        Constant.editTaskModelListAssignedSelect.clear();
        Constant.isFilter = false;
        Constant.IS_DELETE = false;
    }

    /** Calls the backend as the signed-in user; form is url-encoded "k=v&..." or null. */
    protected static String call(String method, String path, String form) throws IOException {
        RequestBody body = form == null ? null : RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded"));
        Request request = new Request.Builder().url(url() + path).method(method, body)
                .header("Authorization", BaseApplication.Companion.getUserPreference().getAuthDetail()).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().string();
        }
    }

    protected static JSONObject issue(int id) throws Exception {
        return new JSONObject(call("GET", "issues/" + id + ".json?include=children,journals,watchers,attachments", null)).getJSONObject("issue");
    }

    protected static void offline() {
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the list out tall enough for every row and returns it. */
    protected static RecyclerView rows(View root, int id) {
        idle();
        RecyclerView rv = root.findViewById(id);
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    protected static RecyclerView rows(Activity a, int id) {
        return rows(a.getWindow().getDecorView(), id);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** The row of the list whose view textId shows value. */
    protected static View row(RecyclerView rv, int textId, String value) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(textId);
            if (t != null && value.equals(t.getText().toString())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + value);
    }

    /** Text of the newest snackbar shown in the activity, or null. */
    protected static String lastSnackbar(Activity a) {
        String last = null;
        for (View v : all(a.getWindow().getDecorView())) {
            if (v.getId() == com.google.android.material.R.id.snackbar_text) last = ((TextView) v).getText().toString();
        }
        return last;
    }

    private static List<View> all(View v) {
        List<View> l = new ArrayList<>();
        l.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return l;
    }

    /** The message of the latest dialog when it is a showing alert, else null. */
    protected static String alertText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof AlertDialog) || !d.isShowing()) return null;
        TextView t = d.findViewById(android.R.id.message);
        return t == null ? null : t.getText().toString();
    }

    protected static void alertButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    protected static void alertOk() {
        alertButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** A date `days` from today as the pickers write it. */
    protected static String day(int days) {
        return new SimpleDateFormat(Constant.dateFormatMDYWithSlash, Locale.US).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** The intent TaskDetailActivity starts for task taskNo when view is tapped. */
    protected static Intent fromDetail(int taskNo, int view) {
        Activity a = launch(TaskDetailActivity.class, new Intent(app(), TaskDetailActivity.class).putExtra("taskNo", taskNo));
        waitUntil(() -> text(a, R.id.textViewToolBarTitle).contains("#"));
        click(a, view);
        return nextStarted(a);
    }

    /** Opens the create/edit form with the caller's intent and waits until it is built. */
    protected static TaskCreateEditActivity form(Intent intent) {
        TaskCreateEditActivity c = launch(TaskCreateEditActivity.class, intent);
        boolean client = BaseApplication.Companion.getUserPreference().getIsClient();
        waitUntil(() -> c.findViewById(R.id.buttonSubmit).hasOnClickListeners() && (client || c.getParentTaskFilterAdapter() != null && c.getMemberShipModelList().size() > 0));
        return c;
    }

    /** Fills a valid non-client form: subject, assignee, due date and estimate. */
    protected static void fill(TaskCreateEditActivity c, String subject, String assignee) {
        type(c, R.id.editTextSubject, subject);
        assignee(c, assignee);
        type(c, R.id.editTextDueDate, day(10));
        type(c, R.id.editTextEstimatedTime, "3");
    }

    protected static void assignee(TaskCreateEditActivity c, String name) {
        click(c, R.id.editTextAssignee);
        row(rows(c, R.id.recyclerViewAssignee), R.id.textViewAssignee, name).findViewById(R.id.textViewAssignee).performClick();
        idle();
    }

    /** Submits the form and confirms the success alert; returns its message. */
    protected static String submit(TaskCreateEditActivity c) {
        click(c, R.id.buttonSubmit);
        waitUntil(() -> alertText() != null);
        String message = alertText();
        alertOk();
        return message;
    }
}
