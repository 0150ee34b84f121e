/*
 * Shows a parent issue's subtasks from JSON passed in the intent, lets the user add more through
 * the task form and appends each created one to the list. onCreate reads the extras before the
 * toolbar and list are built, because the title uses intParentTask. childModelList is the one list
 * both the adapter and onActivityResult use: the adapter reads the field on every call, and
 * onActivityResult appends to it. isLoad is set when a subtask is appended and read on back to
 * decide whether a result goes to the caller.
 */
package com.galvefen.ui.subtask;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.BindingHolder;
import com.galvefen.commons.utils.Utils;
import com.galvefen.databinding.ItemMyWorkBinding;
import com.galvefen.repository.model.SubTaskModel.ChildModel;
import com.galvefen.ui.common.BaseActivity;
import com.galvefen.ui.createtask.TaskCreateEditActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Subtasks of one issue, from the "children" the issue detail sent. The menu adds a subtask
 * through TaskCreateEditActivity in "subTask" mode; the created issue comes back with result 507
 * and is appended. Back reports 503 with "isLoad" once something was added, so the detail reloads.
 */
public class SubTaskActivity extends BaseActivity implements BaseActivity.ConnectionCheckListener {

    /**
     * Replaced in getIntentData by the list Gson builds, so the empty list here only stands until
     * the extras are read.
     */
    private ArrayList<ChildModel> childModelList = new ArrayList<>();
    /**
     * Created in initView; onActivityResult notifies it of each appended row.
     */
    private SubTaskAdapter subTaskAdapter;
    /**
     * The parent issue's project, {"id","name"}.
     */
    private JSONObject jsonObjectProject;
    /**
     * From the "parentTask" extra, 0 when absent; used in the title and passed to the form as the
     * new subtask's parent.
     */
    private int intParentTask;
    /**
     * True only after a created subtask was parsed and appended.
     */
    private boolean isLoad;

    /**
     * Called through the connectionListener registered in onCreate; it only shows or hides the
     * no-internet dialog and reloads nothing.
     */
    @Override
    public void isConnected(Boolean isConnected) {
        if (isConnected) {
            hideNoInternetDialog();
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_layout_view);
        connectionListener(this);
        // Must run before setUpToolBar, whose title reads intParentTask; with parentTask 12 the
        // title is "Sub Tasks of #12".
        getIntentData();
        setUpToolBar();
        initView();
    }

    private void getIntentData() {
        try {
            // A parse failure is only printed and leaves jsonObjectProject unset.
            jsonObjectProject = new JSONObject(getIntent().getStringExtra("project"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The TypeToken carries the generic element type, so Gson builds ChildModel objects rather
        // than maps.
        childModelList = new Gson().fromJson(getIntent().getStringExtra("child"), new TypeToken<ArrayList<ChildModel>>() {
        }.getType());
        intParentTask = getIntent().getIntExtra("parentTask", 0);
    }

    @SuppressLint("SetTextI18n")
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is shown in textViewToolBarTitle instead, so the toolbar's own title is
        // blanked.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.textViewToolBarTitle)).setText("Sub Tasks of #" + intParentTask);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The up arrow goes through onBackPressed, so it reports the 503 result just as the back
        // key does.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void initView() {
        // The shared list layout also holds search, count, filter, no-internet and progress views
        // that this screen does not use; nothing is loaded here, so there is nothing to refresh either.
        ViewExtKt.beGone(findViewById(R.id.etSearch));
        ViewExtKt.beGone(findViewById(R.id.textViewTotalIssue));
        ViewExtKt.beGone(findViewById(R.id.floatingButtonFilter));
        ViewExtKt.beGone(findViewById(R.id.linearLayoutRootNoInternet));
        ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
        ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView)).setEnabled(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewCommon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The inner adapter gets no list of its own; it reads childModelList from the activity.
        subTaskAdapter = new SubTaskAdapter();
        recyclerView.setAdapter(subTaskAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_task_menu, menu);
        // The clear item belongs to IssueFilterActivity, which reuses this menu.
        menu.findItem(R.id.action_clear).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_create_project) {
            try {
                Intent intent = new Intent(this, TaskCreateEditActivity.class);
                intent.putExtra("createNewTask", "subTask");
                // getInt and getString throw when "id" or "name" is missing; the catch then skips
                // starting the form.
                intent.putExtra("projectId", jsonObjectProject.getInt("id"));
                intent.putExtra("projectName", jsonObjectProject.getString("name"));
                intent.putExtra("parentTask", intParentTask);
                // Request code 507 is the one onActivityResult matches.
                Utils.startNewActivityForResult(this, intent, 507);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * result 507 carries the created issue's raw reply, {"issue":{...}}
     * append it to the list
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 507, so a cancelled form or any other request is ignored.
        if (requestCode == 507 && resultCode == 507 && data != null) {
            try {
                // The "issue" object is turned back into a string so that Gson can map it to a
                // ChildModel.
                JSONObject jsonObjectIssue = new JSONObject(data.getStringExtra("subTask")).getJSONObject("issue");
                childModelList.add(new Gson().fromJson(jsonObjectIssue.toString(), ChildModel.class));
                // The new row is at the last index: with 3 rows, size becomes 4 and position 3 is
                // inserted.
                subTaskAdapter.notifyItemInserted(childModelList.size() - 1);
                isLoad = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // As in CommentActivity: no result unless something changed.
        if (isLoad) {
            Intent intent = new Intent();
            intent.putExtra("isLoad", true);
            setResult(503, intent);
        }
        finish();
    }

    /**
     * One item_my_work row per subtask: "#id", tracker and subject; a tap opens the subtask.
     */
    private final class SubTaskAdapter extends RecyclerView.Adapter<BindingHolder<ItemMyWorkBinding>> {

        @NonNull
        @Override
        public BindingHolder<ItemMyWorkBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToParent is false because the RecyclerView adds the row itself.
            ItemMyWorkBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_my_work, parent, false);
            // Hidden once at creation; every row of this adapter is of the same type, so reused
            // rows stay hidden.
            ViewExtKt.beGone(binding.textViewStatus);
            ViewExtKt.beGone(binding.textViewProject);
            return new BindingHolder<>(binding);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ItemMyWorkBinding> holder, int position) {
            // The click listener captures this childModel, and each rebind replaces it, so a tap
            // opens whichever subtask the row currently shows.
            ChildModel childModel = childModelList.get(position);
            // An id of 42 shows as "#42".
            holder.getBinding().textViewTaskId.setText("#" + childModel.getId());
            holder.getBinding().textViewTracker.setText(childModel.getTracker().getName());
            holder.getBinding().textViewSubject.setText(childModel.getSubject());
            holder.getBinding().getRoot().setOnClickListener(v -> {
                Intent intent = new Intent(SubTaskActivity.this, TaskDetailActivity.class);
                // "taskNo" is the subtask's id.
                intent.putExtra("taskNo", childModel.getId());
                Utils.startNewActivity(SubTaskActivity.this, intent);
            });
        }

        @Override
        public int getItemCount() {
            // Follows the live list, so appended subtasks count at once.
            return childModelList.size();
        }
    }
}
