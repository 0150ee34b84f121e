/*
 * Shows a project's members in a paged RecyclerView and lets the user delete members or open
 * AddPeopleActivity to add more. Pages of intLimit members are requested from intOffset through
 * Retrofit and appended to memberShipModelList, which every new MembersAdapter is built over. The
 * first page comes from callGetAllMemberAPI, which also builds the adapter. Later pages come from
 * loadMore, which the adapter's load-more listener starts. A 401, 403 or 404 reply on any call
 * logs the user out and finishes every activity in the task. Returning from AddPeopleActivity with
 * request code 502 clears the list and reloads it from offset 0.
 */
package com.galvefen.ui.members;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.MemberShip.MemberShipModel;
import com.galvefen.repository.model.MemberShip.RootMemberShipModel;
import com.galvefen.repository.model.MemberShip.UserModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.addpeople.AddPeopleActivity;
import com.galvefen.ui.common.BaseActivity;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;

public final class MemberListActivity
extends BaseActivity
implements BaseActivity.ConnectionCheckListener {
    /**
     * Anchor view for every snackbar this screen shows.
     */
    CoordinatorLayout coordinatorLayout;
    /**
     * Progress row, hidden after every list reply or failure; the null checks allow for a layout
     * without this id.
     */
    private LinearLayout linearLayoutProgressBar;
    /**
     * Null until the first page loads successfully; each successful first-page load replaces it
     * with a new adapter.
     */
    MembersAdapter membersAdapter;
    private RestInterface restInterface;
    /**
     * Passed to each new MembersAdapter. Page loads append to it, deletes remove from it and a
     * reload clears it, so its order is the order the server returned.
     */
    final ArrayList<MemberShipModel> memberShipModelList = new ArrayList();
    /**
     * Taken from the "projectId" extra; 0 when there are no extras.
     */
    private int intProjectId;
    private boolean isMember;
    /**
     * Offset of the next page to request, advanced by intLimit after a page is appended; for
     * example, 0 before the first page and 100 after it.
     */
    private int intOffset;
    /**
     * Page size sent with every list request; onActivityResult resets it to 100.
     */
    private int intLimit = 100;

    /**
     * Loads the first page and then builds the adapter over the list; unlike loadMore it advances
     * the offset and rebuilds the adapter even when the page is empty.
     */
    private final void callGetAllMemberAPI() {
        if (!Utils.isInternetOn(this)) {
            // Offline: the Retry action reruns this method, not loadMore, because isLoad is false.
            this.callNoInternetSnackBar(false);
            return;
        }
        // Throws if onCreate has not yet assigned the service.
        RestInterface restInterface = this.restInterface;
        if (restInterface == null) {
            Intrinsics.throwUninitializedPropertyAccessException("restInterface");
        }
        // Sends the stored auth detail with the project id, offset and limit; the reply arrives
        // asynchronously in the callback below.
        restInterface.getAllMemberCall(BaseApplication.Companion.getUserPreference().getAuthDetail(), this.intProjectId, this.intOffset, this.intLimit).enqueue(new Callback<ResponseBody>(){

            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Unauthorized, forbidden or missing resources end the session
                if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                    Utils.logoutUser(MemberListActivity.this);
                    MemberListActivity.this.finishAffinity();
                }
                // A logout status does not return early; it simply skips this block and reaches
                // the progress hiding below.
                if (response.code() == 200) {
                    try {
                        ResponseBody body = response.body();
                        assert (body != null);
                        // string() reads the whole body and can throw IOException; in that case
                        // nothing is appended, the offset stays put and no adapter is built.
                        RootMemberShipModel rootMemberShipModel = new Gson().fromJson(body.string(), RootMemberShipModel.class);
                        MemberListActivity.this.memberShipModelList.addAll(rootMemberShipModel.getMemberShipModels());
                        int offset = MemberListActivity.this.intOffset;
                        // Next request starts after this page, e.g. 0 + 100 = 100.
                        MemberListActivity.this.intOffset = offset + MemberListActivity.this.intLimit;
                        // Builds the adapter only after the data is in the list, so the first
                        // layout already has the members.
                        MemberListActivity.this.setUpMembersAdapter();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs for every status code, so the progress row never stays on screen after a
                // reply.
                if (MemberListActivity.this.linearLayoutProgressBar != null) {
                    LinearLayout linearLayout = MemberListActivity.this.linearLayoutProgressBar;
                    assert (linearLayout != null);
                    ViewExtKt.beGone(linearLayout);
                }
            }

            // A transport failure, such as a timeout or no connection, rather than an HTTP error
            // status.
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (MemberListActivity.this.linearLayoutProgressBar != null) {
                    LinearLayout linearLayout = MemberListActivity.this.linearLayoutProgressBar;
                    assert (linearLayout != null);
                    ViewExtKt.beGone(linearLayout);
                }
                // Only the offline case offers a retry; other failures show a generic error.
                if (!Utils.isInternetOn(MemberListActivity.this)) {
                    MemberListActivity.this.callNoInternetSnackBar(false);
                } else {
                    Utils.makeSnackBar(MemberListActivity.this, MemberListActivity.this.coordinatorLayout, MemberListActivity.this.getResources().getString(R.string.SOMETHING_WENT_WRONG), 0, "", null);
                }
            }
        });
    }

    /**
     * isLoad chooses what Retry reruns: true repeats loadMore for the next page, false repeats
     * callGetAllMemberAPI for the first page.
     */
    private final void callNoInternetSnackBar(final boolean isLoad) {
        Utils.makeSnackBar(this, this.coordinatorLayout, this.getResources().getString(R.string.NO_INTERNET), 1, this.getResources().getString(R.string.RETRY), new View.OnClickListener(){

            public final void onClick(View view) {
                if (isLoad) {
                    MemberListActivity.this.loadMore();
                } else {
                    MemberListActivity.this.callGetAllMemberAPI();
                }
            }
        });
    }

    /**
     * position indexes memberShipModelList at the time the call is made. The reply and the Retry
     * path look the member up again, as other deletes may have moved it.
     */
    final void deleteMemberAPICall(final int position) {
        // Modal progress dialog; both callbacks dismiss it.
        Utils.showProgressDialog(this, R.layout.progress_dialog_view);
        RestInterface restInterface = this.restInterface;
        if (restInterface == null) {
            Intrinsics.throwUninitializedPropertyAccessException("restInterface");
        }
        String authDetail = BaseApplication.Companion.getUserPreference().getAuthDetail();
        // Throws IndexOutOfBoundsException if position is outside the list; the object taken here
        // is what the reply and Retry look up by identity.
        final MemberShipModel memberShipModel = this.memberShipModelList.get(position);
        Intrinsics.checkNotNullExpressionValue(memberShipModel, "memberShipModelList[position]");
        Integer memberId = memberShipModel.getId();
        // A member without an id throws here, before any request is sent.
        Intrinsics.checkNotNull(memberId);
        restInterface.deleteMember(authDetail, memberId).enqueue(new Callback<ResponseBody>(){

            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!(response == null || response.code() != 401 && response.code() != 403 && response.code() != 404)) {
                    Utils.logoutUser(MemberListActivity.this);
                    MemberListActivity.this.finishAffinity();
                }
                // Both 200 and 201 count as a successful delete.
                if (response.code() == 200 || response.code() == 201) {
                    // Index is found before removal so the adapter is told the member's current
                    // position; -1 means the list no longer holds it, for example after a reload
                    // cleared it, and only the full refresh runs.
                    int index = MemberListActivity.this.memberShipModelList.indexOf(memberShipModel);
                    MemberListActivity.this.memberShipModelList.remove(memberShipModel);
                    MembersAdapter membersAdapter = MemberListActivity.this.membersAdapter;
                    assert (membersAdapter != null);
                    if (index >= 0) {
                        membersAdapter.notifyItemRemoved(index);
                    }
                    membersAdapter = MemberListActivity.this.membersAdapter;
                    assert (membersAdapter != null);
                    membersAdapter.notifyDataSetChanged();
                } else {
                    Utils.makeSnackBar(MemberListActivity.this, MemberListActivity.this.coordinatorLayout, MemberListActivity.this.getResources().getString(R.string.SOMETHING_WENT_WRONG), 0, "", null);
                }
                // Dismissed after either branch, including after a logout status.
                Utils.dismissProgressDialog();
            }

            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // Dismissed first so the snackbars below are not hidden behind the dialog.
                Utils.dismissProgressDialog();
                if (!Utils.isInternetOn(MemberListActivity.this)) {
                    Utils.makeSnackBar(MemberListActivity.this, MemberListActivity.this.coordinatorLayout, MemberListActivity.this.getResources().getString(R.string.NO_INTERNET), 1, MemberListActivity.this.getResources().getString(R.string.RETRY), new View.OnClickListener(){

                        public final void onClick(View view) {
                            // For example, a member at 5 whose neighbour at 3 was deleted
                            // meanwhile is retried at 4; a member no longer in the list is not
                            // retried.
                            int index = MemberListActivity.this.memberShipModelList.indexOf(memberShipModel);
                            if (index >= 0) {
                                MemberListActivity.this.deleteMemberAPICall(index);
                            }
                        }
                    });
                    return;
                }
                Utils.makeSnackBar(MemberListActivity.this, MemberListActivity.this.coordinatorLayout, MemberListActivity.this.getResources().getString(R.string.SOMETHING_WENT_WRONG), 0, "", null);
            }
        });
    }

    /**
     * Extras are read only when the intent has any; otherwise projectId stays 0 and isMember stays
     * false.
     */
    private final void getIntentData() {
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        if (intent.getExtras() != null) {
            this.intProjectId = this.getIntent().getIntExtra("projectId", 0);
            this.isMember = this.getIntent().getBooleanExtra("isMember", false);
        }
    }

    /**
     * Only looks up the views and gives the RecyclerView a vertical LinearLayoutManager; the
     * adapter is attached later by setUpMembersAdapter.
     */
    private final void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.coordinatorLayout = (CoordinatorLayout)this.findViewById(R.id.coordinatorLayout);
        this.linearLayoutProgressBar = (LinearLayout)this.findViewById(R.id.linearLayoutProgressBar);
        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.recyclerViewCommon);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewCommon");
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Requests the page at intOffset and appends it to the list; an empty page switches off
     * further loading instead of advancing the offset.
     */
    final void loadMore() {
        if (!Utils.isInternetOn(this)) {
            // Offline: Retry reruns loadMore, so the same offset is requested again.
            this.callNoInternetSnackBar(true);
            return;
        }
        RestInterface restInterface = this.restInterface;
        if (restInterface == null) {
            Intrinsics.throwUninitializedPropertyAccessException("restInterface");
        }
        restInterface.getAllMemberCall(BaseApplication.Companion.getUserPreference().getAuthDetail(), this.intProjectId, this.intOffset, this.intLimit).enqueue(new Callback<ResponseBody>(){

            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Unauthorized, forbidden or missing resources end the session
                if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                    Utils.logoutUser(MemberListActivity.this);
                    MemberListActivity.this.finishAffinity();
                }
                if (response.code() == 200) {
                    try {
                        ResponseBody body = response.body();
                        assert (body != null);
                        RootMemberShipModel rootMemberShipModel = new Gson().fromJson(body.string(), RootMemberShipModel.class);
                        // Only a non-empty page moves the offset; with offset 200 and limit 100, a
                        // full page makes it 300, and an empty one leaves it at 200.
                        if (rootMemberShipModel.getMemberShipModels().size() > 0) {
                            MemberListActivity.this.memberShipModelList.addAll(rootMemberShipModel.getMemberShipModels());
                            int offset = MemberListActivity.this.intOffset;
                            MemberListActivity.this.intOffset = offset + MemberListActivity.this.intLimit;
                        } else {
                            // An empty page means every member has been loaded
                            MembersAdapter membersAdapter = MemberListActivity.this.membersAdapter;
                            assert (membersAdapter != null);
                            membersAdapter.setMoreDataAvailable(false);
                        }
                        MembersAdapter membersAdapter = MemberListActivity.this.membersAdapter;
                        assert (membersAdapter != null);
                        membersAdapter.notifyDataChanged();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (MemberListActivity.this.linearLayoutProgressBar != null) {
                    LinearLayout linearLayout = MemberListActivity.this.linearLayoutProgressBar;
                    assert (linearLayout != null);
                    ViewExtKt.beGone(linearLayout);
                }
            }

            // Only the offline case offers a retry here; other failures just hide the progress
            // row.
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (MemberListActivity.this.linearLayoutProgressBar != null) {
                    LinearLayout linearLayout = MemberListActivity.this.linearLayoutProgressBar;
                    assert (linearLayout != null);
                    ViewExtKt.beGone(linearLayout);
                }
                if (!Utils.isInternetOn(MemberListActivity.this)) {
                    MemberListActivity.this.callNoInternetSnackBar(true);
                }
            }
        });
    }

    /**
     * Builds a new adapter over the shared list, wires its load-more and delete listeners, then
     * attaches it to the RecyclerView, replacing any previous adapter.
     */
    private final void setUpMembersAdapter() {
        this.membersAdapter = new MembersAdapter(this.memberShipModelList);
        MembersAdapter membersAdapter = this.membersAdapter;
        if (membersAdapter != null) {
            membersAdapter.setLoadMoreListener(new MembersAdapter.OnLoadMoreListener(){

                @Override
                public void onLoadMore() {
                    ((RecyclerView)MemberListActivity.this.findViewById(R.id.recyclerViewCommon)).post(new Runnable(){

                        public final void run() {
                            MemberListActivity.this.loadMore();
                        }
                    });
                }
            });
        }
        if ((membersAdapter = this.membersAdapter) != null) {
            membersAdapter.itemDeleteClickListener(new RecyclerViewItemClick(){

                @Override
                public void onItemClick(final int position, View view) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    // Captured at click time so the offline Retry can find the same member again
                    // after the list has changed.
                    final MemberShipModel memberShipModel = MemberListActivity.this.memberShipModelList.get(position);
                    Utils.makeAlertDialog(MemberListActivity.this, true, "", MemberListActivity.this.getResources().getString(R.string.delete_member_msg), MemberListActivity.this.getResources().getString(android.R.string.ok), MemberListActivity.this.getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener(){

                        public final void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                            // Connectivity is checked only after OK is pressed; online, the delete
                            // uses the position that was clicked.
                            if (Utils.isInternetOn(MemberListActivity.this)) {
                                MemberListActivity.this.deleteMemberAPICall(position);
                            } else {
                                Utils.makeSnackBar(MemberListActivity.this, MemberListActivity.this.coordinatorLayout, MemberListActivity.this.getResources().getString(R.string.NO_INTERNET), 1, MemberListActivity.this.getResources().getString(R.string.RETRY), new View.OnClickListener(){

                                    public final void onClick(View view) {
                                        // Looks the member up again, since positions may have
                                        // moved before Retry is tapped; a member no longer listed
                                        // is skipped.
                                        int index = MemberListActivity.this.memberShipModelList.indexOf(memberShipModel);
                                        if (index >= 0) {
                                            MemberListActivity.this.deleteMemberAPICall(index);
                                        }
                                    }
                                });
                            }
                        }
                    }, new DialogInterface.OnClickListener(){

                        // Cancel only closes the dialog.
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });
                }
            });
        }
        RecyclerView recyclerView = this.findViewById(R.id.recyclerViewCommon);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewCommon");
        // Setting the adapter makes the RecyclerView rebind from the new adapter's data.
        recyclerView.setAdapter(this.membersAdapter);
    }

    /**
     * Clears the toolbar's own title and shows the screen title in a separate TextView; the up
     * arrow goes through onBackPressed, which finishes the activity.
     */
    private final void setUpToolBar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        toolbar.setTitle("");
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        TextView textView = (TextView)this.findViewById(R.id.textViewToolBarTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewToolBarTitle");
        textView.setText(this.getResources().getString(R.string.A_MEMBER));
        androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((Toolbar)this.findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener(){

            public final void onClick(View view) {
                MemberListActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Called through the connection listener registered in onCreate; a null value fails the assert
     * when assertions are on, and the unboxing below throws otherwise.
     */
    @Override
    public void isConnected(Boolean connected) {
        assert (connected != null);
        if (connected.booleanValue()) {
            this.hideNoInternetDialog();
        } else {
            this.showNoInternetDialog();
        }
    }

    /**
     * Only request code 502 with a non-null result intent triggers a reload; the result code is
     * not checked.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 502 is the request code used when opening AddPeopleActivity; reload the list from the start
        if (502 == requestCode && intent != null) {
            // Offset and limit go back to their starting values; the new adapter allows more data.
            // The emptied list is shown at once, without a loading row that would ask for a page
            // of its own, and the first page then builds a new adapter, as there is none yet when
            // the first load failed.
            this.memberShipModelList.clear();
            this.intOffset = 0;
            this.intLimit = 100;
            MembersAdapter membersAdapter = this.membersAdapter;
            if (membersAdapter != null) {
                membersAdapter.setMoreDataAvailable(false);
                membersAdapter.notifyDataChanged();
            }
            this.callGetAllMemberAPI();
        }
    }

    /**
     * Finishes directly without calling super.
     */
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Order matters: the layout must be set before initView finds views, restInterface and the
     * intent data must be set before the first load, because callGetAllMemberAPI throws without
     * the service and sends intProjectId.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_add_pople_member);
        this.connectionListener(this);
        RestInterface service = RetrofitClient.getClient().create(RestInterface.class);
        Intrinsics.checkNotNullExpressionValue(service, "RetrofitClient.getClient…estInterface::class.java)");
        this.restInterface = service;
        this.getIntentData();
        this.initView();
        this.setUpToolBar();
        this.callGetAllMemberAPI();
    }

    /**
     * The add item is made visible when the stored user JSON has a "status" key, or else when the
     * user holds the "manage_members" permission; otherwise it keeps the visibility set in the
     * menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.add_people_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_add_people);
        try {
            if (Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData()).has("status")) {
                Intrinsics.checkNotNullExpressionValue(menuItem, "menuItemAddNewPeople");
                menuItem.setVisible(true);
            } else if (Utils.isPermission(BaseApplication.Companion.getUserPreference().getUserData(), "manage_members")) {
                Intrinsics.checkNotNullExpressionValue(menuItem, "menuItemAddNewPeople");
                menuItem.setVisible(true);
                // Set only in the permission branch; the "status" branch leaves isMember
                // unchanged.
                this.isMember = true;
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Opens AddPeopleActivity with the user ids of the members loaded so far, under request code
     * 502, which onActivityResult expects.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == R.id.action_add_people) {
            ArrayList<Integer> memberIds = new ArrayList<>();
            int index = 0;
            int size = this.memberShipModelList.size();
            while (index < size) {
                MemberShipModel memberShipModel = this.memberShipModelList.get(index);
                Intrinsics.checkNotNullExpressionValue(memberShipModel, "memberShipModelList[i]");
                // Memberships without a user add no id, so the id list can be shorter than the
                // member list.
                if (memberShipModel.getUser() != null) {
                    memberShipModel = this.memberShipModelList.get(index);
                    Intrinsics.checkNotNullExpressionValue(memberShipModel, "memberShipModelList[i]");
                    UserModel user = memberShipModel.getUser();
                    Intrinsics.checkNotNullExpressionValue(user, "memberShipModelList[i].user");
                    // Only loaded pages are covered; members beyond intOffset are not in this
                    // list.
                    memberIds.add(Integer.valueOf(user.getId()));
                }
                ++index;
            }
            Intent intent = new Intent(this, AddPeopleActivity.class);
            intent.putExtra("member", memberIds);
            intent.putExtra("projectId", this.intProjectId);
            // 502 must match the request code checked in onActivityResult, or the list is not
            // reloaded on return.
            Utils.startNewActivityForResult(this, intent, 502);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
