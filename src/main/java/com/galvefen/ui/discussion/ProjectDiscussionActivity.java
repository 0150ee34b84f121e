/*
 * Shows one project's news entries, fetched page by page from the REST service, with
 * swipe-to-refresh, load-more on scroll, and swipe actions to edit or delete a row. onCreate wires
 * the views and calls callNewsListAPI, which replaces newsModelList with a page and builds a fresh
 * adapter through setUpProjectActiveAdapter. The adapter's load-more callback then runs loadMore,
 * which appends further pages. All requests share intOffset, intLimit and newsModelList; refresh
 * and returning from the add or edit screen reset intOffset to 0 before reloading. A 401, 403 or
 * 404 from any call logs the user out and closes the task.
 */
package com.galvefen.ui.discussion;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.Utils;
import com.galvefen.commons.views.SwipeLayout;
import com.galvefen.controller.BaseApplication;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.implementor.RecyclerViewItemClickForSpentTime;
import com.galvefen.repository.model.News.NewsModel;
import com.galvefen.repository.model.News.NewsRootModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.add_discussion.AddEditDiscussionActivity;
import com.galvefen.ui.common.BaseActivity;
import com.galvefen.ui.discussion_details.DiscussionsDetailActivity;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProjectDiscussionActivity extends BaseActivity implements BaseActivity.ConnectionCheckListener {
    /**
     * Page size sent with every list request. It starts at 100, but a swipe refresh resets it to
     * the current row count, and that value is kept for later pages. For example, with 30 rows
     * shown, a refresh requests offset 0 and limit 30, and the next loadMore then asks for 30 rows
     * at offset 30.
     */
    private int intLimit = 100;
    /**
     * Start index for the next list request. It begins at 0 and grows by intLimit after each page
     * the list loader reads, and after each non-empty page in loadMore.
     */
    private int intOffset;
    /**
     * Read from the launching intent's "projectId" extra. It stays 0 when the intent has no
     * extras.
     */
    private int intProjectId;
    /**
     * Passed to the adapter's constructor, so click, delete and edit positions index directly into
     * this list.
     */
    List<NewsModel> newsModelList = new ArrayList();
    /**
     * Stays null until the first 200 response with at least one row, which is why every later use
     * checks for null.
     */
    ProjectNewsRowAdapter projectNewsRowAdapter;
    RestInterface restInterface;

    /**
     * Loads the page at intOffset and replaces the whole list with it. Callers that want the first
     * page must reset intOffset to 0 beforehand, as onActivityResult and the refresh listener do.
     */
    private final void callNewsListAPI() {
        if (Utils.isInternetOn(this)) {
            this.restInterface.getAllNews(BaseApplication.Companion.getUserPreference().getAuthDetail(), this.intProjectId, this.intOffset, this.intLimit).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Stops the refresh spinner and hides the loading and no-internet layouts
                    // whatever the cause. The snack bar appears only when the failure coincides
                    // with lost connectivity; other failures leave the screen as it was.
                    Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView));
                    LinearLayout linearLayoutRootNoInternet = (LinearLayout) findViewById(R.id.linearLayoutRootNoInternet);
                    ViewExtKt.beGone(linearLayoutRootNoInternet);
                    LinearLayout linearLayoutProgressBar = (LinearLayout) findViewById(R.id.linearLayoutProgressBar);
                    ViewExtKt.beGone(linearLayoutProgressBar);
                    if (!Utils.isInternetOn(ProjectDiscussionActivity.this)) {
                        callNoInternetSnackBar(false);
                    }
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // No return follows the logout, so the 200 check and the view cleanup below
                    // still run for these codes.
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(ProjectDiscussionActivity.this);
                        finishAffinity();
                    }
                    if (response.code() == 200) {
                        try {
                            // The body is read into a string and parsed by Gson. A read failure
                            // lands in the IOException catch below and leaves the list unchanged.
                            NewsRootModel newsRootModel = new Gson().fromJson(response.body().string(), NewsRootModel.class);
                            // Cleared only once a 200 body has been read, so any other status or a
                            // failed read keeps the rows already shown.
                            newsModelList.clear();
                            newsModelList.addAll(newsRootModel.getNews());
                            // Advances even when the page is empty. A first load with limit 100
                            // sets the offset to 100, so the first loadMore asks for rows 100 to
                            // 199.
                            intOffset = intOffset + intLimit;
                            if (newsModelList.size() > 0) {
                                // A new adapter is built on every successful reload, which
                                // re-attaches all the row callbacks to it.
                                setUpProjectActiveAdapter();
                                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCommon);
                                ViewExtKt.beVisible(recyclerView);
                                LinearLayout linearLayoutNoDataFound = (LinearLayout) findViewById(R.id.linearLayoutNoDataFound);
                                ViewExtKt.beGone(linearLayoutNoDataFound);
                            } else {
                                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCommon);
                                ViewExtKt.beGone(recyclerView);
                                LinearLayout linearLayoutNoDataFound = (LinearLayout) findViewById(R.id.linearLayoutNoDataFound);
                                ViewExtKt.beVisible(linearLayoutNoDataFound);
                                TextView textViewNoDataFound = (TextView) findViewById(R.id.textViewNoDataFound);
                                textViewNoDataFound.setText(getString(R.string.NO_RECORD_FOUND));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs for every response code, so the spinner and loading layout are always
                    // cleared once a reply arrives.
                    Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView));
                    LinearLayout linearLayoutRootNoInternet = (LinearLayout) findViewById(R.id.linearLayoutRootNoInternet);
                    ViewExtKt.beGone(linearLayoutRootNoInternet);
                    LinearLayout linearLayoutProgressBar = (LinearLayout) findViewById(R.id.linearLayoutProgressBar);
                    ViewExtKt.beGone(linearLayoutProgressBar);
                }
            });
        } else if (this.newsModelList.size() > 0) {
            Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView));
            callNoInternetSnackBar(false);
        } else {
            // Offline with nothing loaded: the progress layout is hidden as well, so the screen
            // doesn't keep spinning.
            Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView));
            callNoInternetSnackBar(false);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayoutProgressBar);
            ViewExtKt.beGone(linearLayout);
        }
    }

    /** Shows the no-internet snack bar; with a retry action that loads the next page when {@code showRetry} is set. */
    private final void callNoInternetSnackBar(boolean showRetry) {
        CoordinatorLayout coordinatorLayout;
        String message;
        int actionFlag;
        String actionText;
        View.OnClickListener onClickListener;
        // With a retry, the action flag is 1 and tapping the action calls loadMore. Without one,
        // the flag is 0, the action text is empty and there is no listener.
        if (showRetry) {
            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
            message = getResources().getString(R.string.NO_INTERNET);
            actionFlag = 1;
            actionText = getResources().getString(R.string.RETRY);
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadMore();
                }
            };
        } else {
            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
            message = getResources().getString(R.string.NO_INTERNET);
            actionFlag = 0;
            onClickListener = null;
            actionText = "";
        }
        Utils.makeSnackBar(this, coordinatorLayout, message, actionFlag, actionText, onClickListener);
    }

    /**
     * Appends the page at intOffset to the existing rows. Unlike callNewsListAPI, it leaves the
     * spinner, progress and empty-state views alone and changes views only through the adapter or
     * a snack bar. Offline, it shows the retry snack bar at once.
     */
    final void loadMore() {
        if (Utils.isInternetOn(this)) {
            this.restInterface.getAllNews(BaseApplication.Companion.getUserPreference().getAuthDetail(), this.intProjectId, this.intOffset, this.intLimit).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A failure while still online is silently dropped. The next scroll-triggered
                    // load can try the same offset again, since it was not advanced.
                    if (!Utils.isInternetOn(ProjectDiscussionActivity.this)) {
                        callNoInternetSnackBar(true);
                    }
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(ProjectDiscussionActivity.this);
                        finishAffinity();
                    }
                    if (response.code() == 200) {
                        try {
                            NewsRootModel newsRootModel = new Gson().fromJson(response.body().string(), NewsRootModel.class);
                            // A non-empty page is appended and moves the offset forward by
                            // intLimit. An empty page leaves the offset unchanged.
                            if (newsRootModel.getNews().size() > 0) {
                                newsModelList.addAll(newsRootModel.getNews());
                                intOffset = intOffset + intLimit;
                            } else {
                                // An empty page means everything has been loaded
                                if (projectNewsRowAdapter != null) {
                                    projectNewsRowAdapter.setMoreDataAvailable(false);
                                }
                            }
                            // Runs after both branches, so the adapter refreshes whether rows were
                            // added or loading was turned off.
                            if (projectNewsRowAdapter != null) {
                                projectNewsRowAdapter.notifyDataChanged();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            callNoInternetSnackBar(true);
        }
    }

    /**
     * Builds an adapter over the shared newsModelList and attaches four callbacks: load-more, row
     * tap, delete and edit. It is called only from callNewsListAPI after a non-empty 200 response.
     */
    private final void setUpProjectActiveAdapter() {
        this.projectNewsRowAdapter = new ProjectNewsRowAdapter(this.newsModelList);
        if (this.projectNewsRowAdapter != null) {
            this.projectNewsRowAdapter.setLoadMoreListener(new ProjectNewsRowAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    ((RecyclerView) findViewById(R.id.recyclerViewCommon)).post(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    });
                }
            });
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCommon);
        recyclerView.setAdapter(this.projectNewsRowAdapter);
        if (this.projectNewsRowAdapter != null) {
            this.projectNewsRowAdapter.itemClickListener(new RecyclerViewItemClick() {
                @Override
                public void onItemClick(int position, View view) {
                    ((SwipeLayout) view).close();
                    Intent intent = new Intent(ProjectDiscussionActivity.this, DiscussionsDetailActivity.class);
                    Integer newsId = newsModelList.get(position).getId();
                    // The detail screen receives only the entry id, as the int extra "newsID".
                    intent.putExtra("newsID", newsId.intValue());
                    startActivity(intent);
                }
            });
        }
        if (this.projectNewsRowAdapter != null) {
            this.projectNewsRowAdapter.itemDeleteClickListener(new RecyclerViewItemClickForSpentTime() {
                @Override
                public void onItemClick(int position, SwipeLayout layout) {
                    layout.close();
                    // A confirmation dialog comes first. Only its positive button issues the
                    // delete, and the negative button just dismisses it.
                    Utils.makeAlertDialog(ProjectDiscussionActivity.this, true, "", getResources().getString(R.string.delete_discussion_msg),
                            getResources().getString(R.string.OK), getResources().getString(R.string.CANCEL),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                    // If the device is offline when OK is pressed, the dialog
                                    // closes and no request or message follows.
                                    if (Utils.isInternetOn(ProjectDiscussionActivity.this)) {
                                        Utils.showProgressDialog(ProjectDiscussionActivity.this, R.layout.progress_dialog_view);
                                        String authDetail = BaseApplication.Companion.getUserPreference().getAuthDetail();
                                        // Uses the position captured when the row was swiped,
                                        // looked up again when the user confirms.
                                        Integer newsId = newsModelList.get(position).getId();
                                        restInterface.deleteDiscussion(authDetail, newsId).enqueue(new Callback<ResponseBody>() {
                                            @Override
                                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                Utils.dismissProgressDialog();
                                            }

                                            @Override
                                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                                                    Utils.logoutUser(ProjectDiscussionActivity.this);
                                                    finishAffinity();
                                                }
                                                if (response.code() == 200) {
                                                    // The row is removed locally only on 200, and
                                                    // notifyItemRemoved animates just that row instead
                                                    // of rebinding the whole list.
                                                    newsModelList.remove(position);
                                                    if (projectNewsRowAdapter != null) {
                                                        projectNewsRowAdapter.notifyItemRemoved(position);
                                                    }
                                                }
                                                // Checked after every response code, so the
                                                // empty-state text appears once the last row is
                                                // gone.
                                                if (newsModelList.size() == 0) {
                                                    RecyclerView recyclerViewCommon = (RecyclerView) findViewById(R.id.recyclerViewCommon);
                                                    ViewExtKt.beGone(recyclerViewCommon);
                                                    LinearLayout linearLayoutNoDataFound = (LinearLayout) findViewById(R.id.linearLayoutNoDataFound);
                                                    ViewExtKt.beVisible(linearLayoutNoDataFound);
                                                    TextView textViewNoDataFound = (TextView) findViewById(R.id.textViewNoDataFound);
                                                    textViewNoDataFound.setText(getString(R.string.NO_RECORD_FOUND));
                                                }
                                                // Dismissed on every response, as in onFailure, so
                                                // the progress dialog never outlives the request.
                                                Utils.dismissProgressDialog();
                                            }
                                        });
                                    }
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            });
                }
            });
        }
        if (this.projectNewsRowAdapter != null) {
            this.projectNewsRowAdapter.itemEditClickListener(new RecyclerViewItemClickForSpentTime() {
                @Override
                public void onItemClick(int position, SwipeLayout layout) {
                    layout.close();
                    Intent intent = new Intent(ProjectDiscussionActivity.this, AddEditDiscussionActivity.class);
                    Integer newsId = newsModelList.get(position).getId();
                    intent.putExtra("newsID", newsId.intValue());
                    intent.putExtra("projectId", intProjectId);
                    // Edit uses request code 505, the same code as the add action in the menu, so
                    // one branch in onActivityResult handles both.
                    startActivityForResult(intent, 505);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reloads whenever a result intent comes back with code 505, whatever the result code. A
        // null intent means no reload.
        if (requestCode == 505 && intent != null) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshView);
            // Shows the spinner by hand; callNewsListAPI stops it through checkSwipeRefresh when
            // the reply or failure arrives.
            swipeRefreshLayout.setRefreshing(true);
            // Only the offset is reset here. intLimit keeps its current value, which may be a row
            // count set by an earlier refresh.
            this.intOffset = 0;
            callNewsListAPI();
        }
    }

    private final void getIntentData() {
        if (getIntent().getExtras() != null) {
            this.intProjectId = getIntent().getIntExtra("projectId", 0);
        }
    }

    private final void setUpToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's own title is blanked because the separate textViewToolBarTitle view shows
        // the screen name.
        toolbar.setTitle("");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView textView = (TextView) findViewById(R.id.textViewToolBarTitle);
        textView.setText(getResources().getString(R.string.S_DISCUSSION));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Sets up the shared common layout for this list: it hides the search field, gives the
     * RecyclerView a vertical linear layout, and wires the try-again button and the swipe refresh.
     */
    private final void initView() {
        EditText editText = (EditText) findViewById(R.id.etSearch);
        ViewExtKt.beGone(editText);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCommon);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((MaterialButton) findViewById(R.id.buttonTryAgain)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The try-again button reloads from the current intOffset without resetting it.
                callNewsListAPI();
            }
        });
        ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView)).setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isInternetOn(ProjectDiscussionActivity.this)) {
                    // Refresh always restarts from the first row.
                    intOffset = 0;
                    // Reload as many items as are currently shown
                    intLimit = newsModelList.size() > 0 ? newsModelList.size() : 100;
                    callNewsListAPI();
                } else {
                    // Offline refresh only stops the spinner. The rows stay as they are and no
                    // snack bar appears.
                    Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters here: restInterface and intProjectId must be set before the first
        // callNewsListAPI. initView must also run before it, because the reply handlers look up
        // views it configures.
        super.onCreate(bundle);
        setContentView(R.layout.activity_common_layout_view);
        // Registers this activity for the connection callback that drives isConnected below.
        connectionListener(this);
        this.restInterface = RetrofitClient.getClient().create(RestInterface.class);
        getIntentData();
        initView();
        setUpToolBar();
        callNewsListAPI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the add-people menu resource; its single item is shown and relabelled as the
        // add-discussion action.
        getMenuInflater().inflate(R.menu.add_people_menu, menu);
        MenuItem addItem = menu.findItem(R.id.action_add_people);
        addItem.setVisible(true);
        addItem.setTitle(getResources().getString(R.string.ADD_DISCUSSION));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Opens the add screen for this project with request code 505, so a new entry triggers the
        // same reload as an edit.
        if (R.id.action_add_people == menuItem.getItemId()) {
            Intent intent = new Intent(this, AddEditDiscussionActivity.class);
            intent.putExtra("projectId", this.intProjectId);
            startActivityForResult(intent, 505);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void isConnected(Boolean isConnected) {
        if (isConnected.booleanValue()) {
            hideNoInternetDialog();
        } else {
            showNoInternetDialog();
        }
    }
}
