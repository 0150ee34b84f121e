/*
 * Drives a search screen that sends a query plus filter flags to a REST search endpoint and shows
 * paged results. onCreate reads an optional project id and name from the intent, builds the
 * project spinner and the scope option grid, then fetches the server's scope list, so
 * getIntentData must run before setUpRecyclerViewAdapter and callScopeAPI. A search, retry or
 * swipe refresh resets paging and calls callSearchResultAPI, which replaces the result list;
 * scrolling to the end calls loadMoreData, which appends the next page. Both request paths read
 * the form state and share offset, limit and searchResultModelList. The form and the result list
 * swap visibility through the floating button and back navigation.
 */
package com.galvefen.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.Search.ScopeModel;
import com.galvefen.repository.model.Search.SearchModel;
import com.galvefen.repository.model.Search.SearchResultModel;
import com.galvefen.repository.model.Search.SearchRootModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.common.BaseActivity;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SearchActivity extends BaseActivity implements BaseActivity.ConnectionCheckListener {

    /**
     * Page size sent with every search request; reset to 25 before each fresh search.
     */
    private int limit = 25;
    /**
     * Start index of the next page to request. It is reset to 0 for a fresh search and advanced by
     * limit after each non-empty page, so with limit 25 the pages are requested at 0, 25, 50 and
     * so on.
     */
    private int offset;
    /**
     * Project id from the intent; 0 selects the global scope and search endpoints, any other value
     * the per-project ones.
     */
    private int intId;
    /**
     * Total match count from the last fresh search that returned results, shown in the results
     * header.
     */
    private int intTotal;
    /**
     * stringOpenIssue stays empty until the checkbox is toggled, after which it holds "1" or "0";
     * while empty, no open_issues parameter is sent. stringProjectName, when non-empty, adds a
     * third spinner entry.
     */
    private String stringOpenIssue = "", stringProjectName = "";
    private RestInterface restInterface;
    private SearchFieldAdapter searchFieldAdapter;
    private SearchResultAdapter searchResultAdapter;
    private TextView textViewTotalIssue;
    private SwipeRefreshLayout swipeRefreshView;
    /**
     * Reassigned on every request from the radio group's checked id.
     */
    private RadioButton radioButtonAttachment;
    /**
     * Backing list shared with SearchResultAdapter: cleared by a fresh search, appended by
     * loadMoreData, and indexed by the item click handler.
     */
    private final ArrayList<SearchResultModel> searchResultModelList = new ArrayList<>();
    /**
     * Option labels passed to SearchFieldAdapter together with searchModelList; both lists are
     * filled in the same order.
     */
    private final ArrayList<String> stringListOption = new ArrayList<>();
    /**
     * One SearchModel per option, each created with its selected flag set.
     */
    private final ArrayList<SearchModel> searchModelList = new ArrayList<>();

    /**
     * With isForLoadMore set, the snackbar carries a retry action that calls loadMoreData, so a
     * failed page fetch can be retried; otherwise it shows only the message with no action.
     */
    private void callNoInternetSnackBar(boolean isForLoadMore) {
        if (isForLoadMore) {
            Utils.makeSnackBar(this, findViewById(R.id.coordinatorLayout), getResources().getString(R.string.NO_INTERNET), 1, getResources().getString(R.string.RETRY), view -> loadMoreData());
        } else {
            Utils.makeSnackBar(this, findViewById(R.id.coordinatorLayout), getResources().getString(R.string.NO_INTERNET), 0, "", null);
        }

    }

    /**
     * Fetches the search scopes, globally when intId is 0 or for the project otherwise. Nothing
     * happens and no message is shown when offline. Each returned scope name becomes a preselected
     * option in the grid.
     */
    private void callScopeAPI() {

        if (Utils.isInternetOn(this)) {
            Utils.showProgressDialog(this, R.layout.progress_dialog_view);
            Call<ResponseBody> listCall;
            if (intId == 0) {
                listCall = restInterface.getAllScope(BaseApplication.Companion.getUserPreference().getAuthDetail());
            } else {
                listCall = restInterface.getAllScopeForProject(BaseApplication.Companion.getUserPreference().getAuthDetail(), intId);
            }
            listCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // 401, 403 and 404 log the user out and finish the task's activities;
                    // execution still reaches the status check below and the dialog dismissal.
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(SearchActivity.this);
                        finishAffinity();
                    }
                    if (response.code() == 201 || response.code() == 200) {
                        try {
                            String json = response.body().string();
                            Gson gson = new Gson();
                            ScopeModel scopeModel = gson.fromJson(json, ScopeModel.class);
                            // Every server scope starts selected, so by default a search covers
                            // all of them.
                            for (int i = 0; i < scopeModel.getScope().size(); i++) {
                                SearchModel searchModel = new SearchModel();
                                searchModel.setSelect(true);
                                searchModel.setStringName(scopeModel.getScope().get(i));
                                searchModelList.add(searchModel);
                                stringListOption.add(scopeModel.getScope().get(i));
                            }

                            SearchModel searchModel = new SearchModel();
                            searchModel.setSelect(true);
                            searchModel.setStringName(getString(R.string.S_ALL_WORDS));
                            // The two local options are inserted at indexes 0 and 1 after the
                            // server scopes are added. The final order is all words, titles, then
                            // the server scopes, and searchModelList and stringListOption stay
                            // index-aligned.
                            searchModelList.add(0, searchModel);
                            stringListOption.add(0, getString(R.string.S_ALL_WORDS));

                            searchModel = new SearchModel();
                            searchModel.setSelect(true);
                            searchModel.setStringName(getString(R.string.S_SEARCH_TITLE));
                            searchModelList.add(1, searchModel);
                            stringListOption.add(1, getString(R.string.S_SEARCH_TITLE));

                            // searchFieldAdapter was created in setUpRecyclerViewAdapter, which
                            // onCreate runs before this call, so it already wraps these two lists.
                            searchFieldAdapter.notifyDataSetChanged();

                        } catch (IOException e) {
                            // If reading the body fails, the lists keep whatever was added before
                            // the failure, and the dialog is still dismissed below.
                            e.printStackTrace();
                        }
                    }
                    // Runs for every HTTP status, successful or not.
                    Utils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Utils.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Requests the first page for the current form state, using whatever offset and limit callers
     * have just reset. On success it replaces the result list, records the total, advances offset
     * and builds a new result adapter.
     */
    private void callSearchResultAPI() {

        if (Utils.isInternetOn(this)) {

            // Stays empty when the checked button's text matches none of the three cases, and the
            // attachments key is then left out of the request.
            String scopeOption = "";
            RadioGroup radioGroup = findViewById(R.id.radioGroupAttachment);
            int radioButtonID = radioGroup.getCheckedRadioButtonId();
            radioButtonAttachment = findViewById(radioButtonID);

            // Map the chosen attachment option to the API's "attachments" value
            switch (radioButtonAttachment.getText().toString()) {
                // The match is on the displayed button text, so these literals must equal the
                // labels exactly or no attachments value is sent.
                case "Search attachment filenames and descriptions":
                    scopeOption = "1";
                    break;
                case "Do not search attachments":
                    scopeOption = "0";
                    break;
                case "Search attachments only":
                    scopeOption = "only";
                    break;
            }


            Map<String, String> data = new HashMap<>();

            // Surrounding whitespace is removed, so "  bug " is sent as "bug".
            String query = ((EditText) findViewById(R.id.editTextSearch)).getText().toString();
            query = query.trim();

            data.put("q", query);
            String projectScope = "";

            // Positions 0 and 1 are the fixed entries added in setUpRecyclerViewAdapter. Position
            // 2, the intent's project, leaves projectScope empty, and an empty scope value is
            // still put in the map.
            if (((Spinner) findViewById(R.id.spinnerProject)).getSelectedItemPosition() == 0) {
                projectScope = "all";
            } else if (((Spinner) findViewById(R.id.spinnerProject)).getSelectedItemPosition() == 1) {
                projectScope = "my_projects";
            }

            data.put("scope", projectScope);

            // The two local labels become fixed keys; any other selected label is a server scope
            // name used directly as a key. For example, selecting the all-words label and a scope
            // named "news" sends all_words=1 and news=1.
            for (int j = 0; j < searchFieldAdapter.getAllSelectedList().size(); j++) {

                if (getString(R.string.S_ALL_WORDS).equals(searchFieldAdapter.getAllSelectedList().get(j))) {
                    data.put("all_words", "1");
                } else if (getString(R.string.S_SEARCH_TITLE).equals(searchFieldAdapter.getAllSelectedList().get(j))) {
                    data.put("titles_only", "1");
                } else {
                    data.put(searchFieldAdapter.getAllSelectedList().get(j), "1");
                }

            }

            // Once the checkbox has been toggled, "0" is sent when it is unchecked rather than the
            // key being dropped.
            if (!stringOpenIssue.equals("")) {
                data.put("open_issues", stringOpenIssue);
            }

            if (!scopeOption.equals("")) {
                data.put("attachments", scopeOption);
            }

            Call<ResponseBody> listCall;
            // Same endpoint choice as callScopeAPI: global when intId is 0, project-specific
            // otherwise.
            if (intId == 0) {
                listCall = restInterface.getSearchResult(BaseApplication.Companion.getUserPreference().getAuthDetail(), data, offset, limit);
            } else {
                listCall = restInterface.getSearchResultProject(BaseApplication.Companion.getUserPreference().getAuthDetail(), intId, data, offset, limit);
            }

            listCall.enqueue(new Callback<ResponseBody>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(SearchActivity.this);
                        finishAffinity();
                    }
                    if (response.code() == 200 || response.code() == 201) {

                        // Cleared before parsing so a new search replaces old results; if reading
                        // the body throws, the list is left empty.
                        searchResultModelList.clear();
                        try {

                            String json = response.body().string();
                            Gson gson = new Gson();
                            SearchRootModel searchRootModel = gson.fromJson(json, SearchRootModel.class);
                            searchResultModelList.addAll(searchRootModel.getResults());
                            // Only a non-empty page stores the total, advances offset and rebuilds
                            // the adapter. For example, 25 results with a total of 60 show the
                            // header with (60) and move offset from 0 to 25.
                            if (searchResultModelList.size() > 0) {
                                setIntTotal(searchRootModel.getTotalCount());
                                textViewTotalIssue.setText(getResources().getString(R.string.S_SEARCH_RESULT) + " (" + getIntTotal() + ")");
                                offset = offset + limit;
                                setUpWorkAdapter();
                            } else {
                                textViewTotalIssue.setText(getResources().getString(R.string.S_SEARCH_RESULT) + " (0)");
                                ViewExtKt.beGone(findViewById(R.id.recyclerViewCommon));
                                ViewExtKt.beVisible(findViewById(R.id.linearLayoutNoDataFound));
                                TextView textViewNoDataFound = findViewById(R.id.textViewNoDataFound);
                                textViewNoDataFound.setText(getString(R.string.S_NO_RESULT_FOUND));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any status other than 200 or 201 shows the generic error, including the
                        // statuses that triggered logout above.
                        Utils.makeSnackBar(SearchActivity.this, findViewById(R.id.coordinatorLayout), getResources().getString(R.string.SOMETHING_WENT_WRONG), 0, "", null);
                    }

                    // These cleanup steps run for every response: dismiss the dialog, stop the
                    // refresh spinner and hide the no-internet and paging progress panels.
                    Utils.dismissProgressDialog();
                    Utils.checkSwipeRefresh(swipeRefreshView);
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutRootNoInternet));
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // The same cleanup as a response, then the message depends on whether the
                    // device is offline at the time of failure.
                    Utils.dismissProgressDialog();
                    Utils.checkSwipeRefresh(swipeRefreshView);
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutRootNoInternet));
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                    if (!Utils.isInternetOn(SearchActivity.this))
                        callNoInternetSnackBar(false);
                    else {
                        Utils.makeSnackBar(SearchActivity.this, findViewById(R.id.coordinatorLayout), getResources().getString(R.string.SOMETHING_WENT_WRONG), 0, "", null);
                    }
                }
            });

        } else {
            // Both branches stop the refresh spinner and show the no-internet snackbar; only the
            // empty-list branch also hides the paging progress panel.
            Utils.dismissProgressDialog();
            if (searchResultModelList.size() > 0) {
                Utils.checkSwipeRefresh(swipeRefreshView);
                callNoInternetSnackBar(false);
            } else {
                Utils.checkSwipeRefresh(swipeRefreshView);
                callNoInternetSnackBar(false);
                ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
            }
        }
    }

    /**
     * Extras are read only when a bundle is present. intId falls back to 0 if "projectID" is
     * absent, and stringProjectName can be null, which setUpRecyclerViewAdapter checks for.
     */
    private void getIntentData() {

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            intId = getIntent().getIntExtra("projectID", 0);
            stringProjectName = getIntent().getStringExtra("projectName");
        }
    }

    /**
     * Binds views and wires listeners. The listeners use searchFieldAdapter, which is created
     * later in onCreate, but they run only on user action after setup has finished.
     */
    private void initView() {
        textViewTotalIssue = findViewById(R.id.textViewTotalIssue);
        swipeRefreshView = findViewById(R.id.swipeRefreshView);

        RecyclerView recyclerViewOptionList = findViewById(R.id.recyclerViewOptionList);
        // The grid sits inside a scroll view; turning off its own nested scrolling leaves
        // scrolling to the outer view.
        recyclerViewOptionList.setNestedScrollingEnabled(false);

        MaterialButton buttonSearch = findViewById(R.id.buttonSearch);
        buttonSearch.setOnClickListener(view -> {

            EditText editTextSearch = findViewById(R.id.editTextSearch);

            String data = editTextSearch.getText().toString();
            data = data.trim();
            // A blank or whitespace-only query is rejected with a snackbar and no request is made.
            if (data.equals("")) {
                Utils.makeSnackBar(SearchActivity.this, findViewById(R.id.coordinatorLayout), getString(R.string.S_SEARCH_ERROR), 0, "", null);
            } else {
                ViewExtKt.beVisible(findViewById(R.id.linearLayoutSearchResult));
                ViewExtKt.beGone(findViewById(R.id.scrollViewSearch));
                FloatingActionButton floatingButtonSearch = findViewById(R.id.floatingButtonSearch);
                // Visibility is read before the next line makes the button visible, so the dialog
                // appears only if the button was already visible and no swipe refresh is running.
                if (floatingButtonSearch.getVisibility() == View.VISIBLE) {
                    if (!swipeRefreshView.isRefreshing())
                        Utils.showProgressDialog(this, R.layout.progress_dialog_view);
                }
                ViewExtKt.beVisible(findViewById(R.id.floatingButtonSearch));
                Utils.hideKeyBoard(SearchActivity.this, findViewById(R.id.editTextSearch));
                // Resets paging so the request fetches the first page.
                offset = 0;
                limit = 25;
                callSearchResultAPI();
            }
        });

        FloatingActionButton floatingButtonSearch = findViewById(R.id.floatingButtonSearch);
        // Toggles between the form and the results. Each branch sets the icon to the other view's
        // icon: the search icon while results show, the list icon while the form shows.
        floatingButtonSearch.setOnClickListener(view -> {
            NestedScrollView scrollViewSearch = findViewById(R.id.scrollViewSearch);
            if (scrollViewSearch.getVisibility() == View.VISIBLE) {
                ViewExtKt.beVisible(findViewById(R.id.linearLayoutSearchResult));
                ViewExtKt.beGone(findViewById(R.id.scrollViewSearch));
                ViewExtKt.beVisible(findViewById(R.id.floatingButtonSearch));
                ((FloatingActionButton) findViewById(R.id.floatingButtonSearch)).setImageResource(R.drawable.ic_search_floting);
            } else {
                ViewExtKt.beGone(findViewById(R.id.linearLayoutSearchResult));
                ViewExtKt.beVisible(findViewById(R.id.scrollViewSearch));
                ViewExtKt.beVisible(findViewById(R.id.floatingButtonSearch));
                ((FloatingActionButton) findViewById(R.id.floatingButtonSearch)).setImageResource(R.drawable.ic_list);
            }
        });

        CheckBox checkBoxOpenIssue = findViewById(R.id.checkBoxOpenIssue);
        // Set on every toggle; the empty initial value remains only if the box is never touched.
        checkBoxOpenIssue.setOnCheckedChangeListener((compoundButton, b) -> stringOpenIssue = b ? "1" : "0");

        checkBoxOpenIssue.setTypeface(BaseApplication.Companion.getTypefaceGothamMedium());

        MaterialButton buttonTryAgain = findViewById(R.id.buttonTryAgain);
        // Resets paging like the search button but always shows the dialog and does not check for
        // a blank query.
        buttonTryAgain.setOnClickListener(view -> {

            if (Utils.isInternetOn(SearchActivity.this)) {
                Utils.showProgressDialog(SearchActivity.this, R.layout.progress_dialog_view);
                offset = 0;
                limit = 25;
                callSearchResultAPI();
            } else {
                Utils.makeSnackBar(SearchActivity.this, findViewById(R.id.coordinatorLayout), getResources().getString(R.string.NO_INTERNET), 0, "", null);
            }

        });

        if (swipeRefreshView != null) {
            swipeRefreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        }

        if (swipeRefreshView != null) {
            // A pull re-requests the first page; offline, it only stops the spinner.
            swipeRefreshView.setOnRefreshListener(() -> {

                if (Utils.isInternetOn(SearchActivity.this)) {
                    offset = 0;
                    limit = 25;
                    callSearchResultAPI();
                } else {
                    Utils.checkSwipeRefresh(swipeRefreshView);
                }
            });
        }
    }

    /**
     * Requests the page at the current offset and appends it to the shared list. It reads the form
     * again, so form changes made since the last fresh search apply to later pages. It is called
     * through the adapter's load-more listener and from the retry snackbar.
     */
    final void loadMoreData() {

        if (Utils.isInternetOn(this)) {

            String scopeOption = "";
            RadioGroup radioGroup = findViewById(R.id.radioGroupAttachment);
            int radioButtonID = radioGroup.getCheckedRadioButtonId();
            radioButtonAttachment = findViewById(radioButtonID);

            // Same label-to-value mapping as callSearchResultAPI.
            switch (radioButtonAttachment.getText().toString()) {
                case "Search attachment filenames and descriptions":
                    scopeOption = "1";
                    break;
                case "Do not search attachments":
                    scopeOption = "0";
                    break;
                case "Search attachments only":
                    scopeOption = "only";
                    break;
            }

            Map<String, String> data = new HashMap<>();

            String query = ((EditText) findViewById(R.id.editTextSearch)).getText().toString();
            query = query.trim();

            data.put("q", query);
            String projectScope = "";

            if (((Spinner) findViewById(R.id.spinnerProject)).getSelectedItemPosition() == 0) {
                projectScope = "all";
            } else if (((Spinner) findViewById(R.id.spinnerProject)).getSelectedItemPosition() == 1) {
                projectScope = "my_projects";
            }

            data.put("scope", projectScope);
            // Same option-to-key mapping as callSearchResultAPI, so pages are requested with
            // matching filters.
            for (int j = 0; j < searchFieldAdapter.getAllSelectedList().size(); j++) {

                if (getString(R.string.S_ALL_WORDS).equals(searchFieldAdapter.getAllSelectedList().get(j))) {
                    data.put("all_words", "1");
                } else if (getString(R.string.S_SEARCH_TITLE).equals(searchFieldAdapter.getAllSelectedList().get(j))) {
                    data.put("titles_only", "1");
                } else {
                    data.put(searchFieldAdapter.getAllSelectedList().get(j), "1");
                }

            }

            if (!stringOpenIssue.equals("")) {
                data.put("open_issues", stringOpenIssue);
            }

            if (!scopeOption.equals("")) {
                data.put("attachments", scopeOption);
            }

            Call<ResponseBody> listCall;
            if (intId == 0) {
                listCall = restInterface.getSearchResult(BaseApplication.Companion.getUserPreference().getAuthDetail(), data, offset, limit);
            } else {
                listCall = restInterface.getSearchResultProject(BaseApplication.Companion.getUserPreference().getAuthDetail(), intId, data, offset, limit);
            }

            listCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(SearchActivity.this);
                        finishAffinity();
                    }
                    // Only 200 is handled here; any other status skips straight to hiding the
                    // progress panel.
                    if (response.code() == 200) {

                        try {
                            String json = response.body().string();
                            Gson gson = new Gson();
                            SearchRootModel searchRootModel = gson.fromJson(json, SearchRootModel.class);
                            // A non-empty page is appended and advances offset; an empty page
                            // tells the adapter no more data exists. For example, at offset 50 a
                            // page of 10 items moves offset to 75, and the next empty page stops
                            // further loading.
                            if (searchRootModel.getResults().size() > 0) {
                                searchResultModelList.addAll(searchRootModel.getResults());
                                offset = offset + limit;
                            } else {
                                searchResultAdapter.setMoreDataAvailable(false);
                            }

                            // The adapter is notified whether or not items were appended.
                            searchResultAdapter.notifyDataChanged();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Hidden for every response status.
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                    // A failure while online shows nothing; only an offline failure shows the
                    // snackbar with retry.
                    if (!Utils.isInternetOn(SearchActivity.this))
                        callNoInternetSnackBar(true);
                }
            });

        } else {
            callNoInternetSnackBar(true);
        }
    }

    /**
     * Fills the project spinner with all projects, my projects and, when a name was passed, the
     * intent's project, which is then preselected at position 2. It also creates the option grid's
     * adapter over the two shared lists, which are still empty here and filled by callScopeAPI.
     */
    private void setUpRecyclerViewAdapter() {

        ArrayList<String> arrayListProject = new ArrayList<>();
        arrayListProject.add(getString(R.string.S_ALL_PROJECT));
        arrayListProject.add(getString(R.string.S_MY_PROJECT));

        if (stringProjectName != null && !stringProjectName.equals(""))
            arrayListProject.add(stringProjectName);

        ArrayAdapter<String> stringArrayAdapter;

        stringArrayAdapter = new ArrayAdapter<>(this, R.layout.text_view_spinner, arrayListProject);

        ((Spinner) findViewById(R.id.spinnerProject)).setAdapter(stringArrayAdapter);

        if (stringProjectName != null && !stringProjectName.equals(""))
            ((Spinner) findViewById(R.id.spinnerProject)).setSelection(2);

        RecyclerView recyclerViewOptionList = findViewById(R.id.recyclerViewOptionList);
        // Options are laid out in two columns.
        recyclerViewOptionList.setLayoutManager(new GridLayoutManager(this, 2));
        searchFieldAdapter = new SearchFieldAdapter(searchModelList, stringListOption);
        recyclerViewOptionList.setAdapter(searchFieldAdapter);
    }

    /**
     * The toolbar's own title is blanked and a custom TextView carries it. Navigation clicks go
     * through onBackPressed, so the up arrow follows the same form or results logic as the back
     * key.
     */
    private void setUpToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView textViewToolBarTitle = findViewById(R.id.textViewToolBarTitle);
        textViewToolBarTitle.setText(getString(R.string.S_SEARCH));
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

    }

    /**
     * Builds a new result adapter over the shared list for each successful fresh search, and shows
     * the list instead of the no-data panel.
     */
    private void setUpWorkAdapter() {

        ViewExtKt.beVisible(findViewById(R.id.recyclerViewCommon));
        ViewExtKt.beGone(findViewById(R.id.linearLayoutNoDataFound));

        ((RecyclerView) findViewById(R.id.recyclerViewCommon)).setLayoutManager(new LinearLayoutManager(this));

        searchResultAdapter = new SearchResultAdapter(searchResultModelList);

        if (searchResultAdapter != null) {
            // loadMoreData is posted to the RecyclerView, so the fetch starts after the adapter's
            // current callback returns rather than inside it.
            searchResultAdapter.setLoadMoreListener(() -> ((RecyclerView) findViewById(R.id.recyclerViewCommon)).post(this::loadMoreData));
        }

        ((RecyclerView) findViewById(R.id.recyclerViewCommon)).setAdapter(searchResultAdapter);

        // When the server reports exactly one match, load-more is switched off.
        if (intTotal == 1) {
            if (searchResultAdapter != null) {
                searchResultAdapter.setMoreDataAvailable(false);
            }
        }

        if (searchResultAdapter != null) {
            searchResultAdapter.itemClickListener(new RecyclerViewItemClick() {
                @Override
                public void onItemClick(int position, View view) {

                    // Issues and closed issues open the task detail screen with the item id;
                    // projects open the project view; any other result type does nothing on click.
                    if ("issue".equals(searchResultModelList.get(position).getType()) || "issue-closed".equals(searchResultModelList.get(position).getType())) {
                        Intent intent = new Intent(SearchActivity.this, TaskDetailActivity.class);
                        intent.putExtra("taskNo", searchResultModelList.get(position).getId().intValue());
                        startActivityForResult(intent, 504);

                    } else if ("project".equals(searchResultModelList.get(position).getType())) {
                        Intent intent = new Intent(SearchActivity.this, ProjectFullViewActivity.class);
                        intent.putExtra("projectID", searchResultModelList.get(position).getId().intValue());
                        startActivityForResult(intent, 504);
                    }

                }
            });
        }

    }

    /**
     * Total shown in the results header.
     */
    public final int getIntTotal() {
        return intTotal;
    }

    /**
     * Set only from a fresh search's non-empty response.
     */
    public final void setIntTotal(int intTotal) {
        this.intTotal = intTotal;
    }

    /**
     * When the form is hidden, back returns to the form and resets the floating icon instead of
     * leaving; from the form, it finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (((NestedScrollView) findViewById(R.id.scrollViewSearch)).getVisibility() == View.GONE) {
            ViewExtKt.beGone(findViewById(R.id.linearLayoutSearchResult));
            ViewExtKt.beVisible(findViewById(R.id.scrollViewSearch));
            ViewExtKt.beVisible(findViewById(R.id.floatingButtonSearch));
            ((FloatingActionButton) findViewById(R.id.floatingButtonSearch)).setImageResource(R.drawable.ic_list);
        } else {
            finish();
        }
    }

    /**
     * Setup order matters: intent data first, because the spinner and the scope call depend on it;
     * the option adapter before callScopeAPI, whose callback notifies it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Registers this activity to receive connectivity changes through isConnected.
        connectionListener(this);
        // One REST interface instance serves every request from this screen.
        restInterface = RetrofitClient.getClient().create(RestInterface.class);

        getIntentData();
        initView();
        setUpToolbar();
        setUpRecyclerViewAdapter();
        callScopeAPI();

    }

    @Override
    public void isConnected(Boolean isConnected) {
        if (isConnected) {
            hideNoInternetDialog();
        } else {
            showNoInternetDialog();
        }
    }
}
