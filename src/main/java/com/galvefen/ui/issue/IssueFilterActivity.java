package com.galvefen.ui.issue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.repository.model.MemberShip.MemberShipModel;
import com.galvefen.repository.model.MemberShip.RootMemberShipModel;
import com.galvefen.repository.model.MemberShip.UserModel;
import com.galvefen.repository.model.Status.StatusModel;
import com.galvefen.repository.model.SubTaskModel.EditTaskModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.common.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class IssueFilterActivity extends BaseActivity implements BaseActivity.ConnectionCheckListener {
   /**
    * Loaded from R.anim.slide_up_anim in onCreate and handed to Utils.slideToTop each time a field
    * click opens the bottom sheet.
    */
   private Animation slideUpAnimation;
   /**
    * Loaded in onCreate and handed to Utils.slideToBottom by each path that closes the sheet: the
    * no-selection discard, the discard dialog's Ok, and Done.
    */
   private Animation slideDownAnimation;
   /**
    * Replaced with a new adapter on every field click, each time over that section's static
    * Constant list and a section key string; the single RecyclerView shows whichever adapter was
    * set last.
    */
   private IssueFilterAdapter issueFilterAdapter;
   /**
    * This is replaced with a new builder for each section in initView.
    */
   private StringBuilder stringBuilder = new StringBuilder();
   /**
    * Raw member pages for this activity instance, appended to by every member response. It starts
    * empty for each instance even when the static assignee list is already full, and the assignee
    * loop reads only its last memberShipModels.size() entries, the page just added.
    */
   private List<MemberShipModel> memberShipModelList = new ArrayList<>();
   /**
    * Project from the projectID Intent extra, 0 when the Intent carries no extras; sent with every
    * member request and compared with assigneeProjectID to decide whether the assignee list can be
    * reused.
    */
   private int projectID;
   /**
    * Offset of the next member page. It starts at 0 for each instance and grows by intLimit for
    * each further page, so a value of 0 in a response handler marks the first page of a load.
    */
   private int intOffset;
   /**
    * Page size for member requests and the step added to intOffset. With a totalCount of 250 the
    * requests use offsets 0, 100 and 200, and the third response ends the chain because 250 is not
    * greater than 300.
    */
   private final int intLimit = 100;
   /**
    * This one flag is shared by the discard flow and the Done handler. Each clears it before
    * scanning its section.
    */
   private boolean isSelect;
   /**
    * Assigned in onCreate; both API methods throw through Intrinsics if it is still unset, so they
    * may only run after that assignment.
    */
   private RestInterface restInterface;
   /**
    * The project whose every member page is in the shared assignee list, or 0 while none is.
    */
   private static int assigneeProjectID;

   /**
    * Sets the sheet heading, the only state that tells callDiscardSelection and the Done handler
    * which section is open. Both switch on the heading's text against fixed literals such as
    * "Stage", so a heading that matches none makes them skip every section.
    */
   private final void callBottomSheetView(String title) {
      TextView textViewTitle = (TextView)this.findViewById(R.id.textViewTitle);
      Intrinsics.checkNotNull(textViewTitle);
      textViewTitle.setText(title);
   }

   /**
    * Handles closing the sheet from the close icon or Back. With any item selected in the open
    * section it shows a confirmation dialog and returns, leaving the sheet open until Ok clears
    * the section; with nothing selected it resets the field to F_ALL and slides the sheet down
    * straight away.
    */
   private final void callDiscardSelection() {
      TextView textViewTitle = (TextView)this.findViewById(R.id.textViewTitle);
      Intrinsics.checkNotNull(textViewTitle);
      String title = textViewTitle.getText().toString();
      String message;
      DialogInterface.OnClickListener okListener;
      DialogInterface.OnClickListener cancelListener;
      // Only this section's selections decide, not what an earlier Done left in isSelect.
      this.isSelect = false;
      // A switch on a String compares with equals, so the heading must match these literals
      // exactly, including case and spacing, for any section to be handled.
      switch(title) {
      case "Tracker": {
         Collection<EditTaskModel> trackerList = Constant.editTaskModelListTrackerSelect;
         Intrinsics.checkNotNullExpressionValue(trackerList, "Constant.editTaskModelListTrackerSelect");
         // This count is only used for the scan; the Ok listener below reads the list's size again
         // when the user answers the dialog.
         int size = trackerList.size();

         for(int j = 0; j < size; ++j) {
            EditTaskModel editTaskModel = Constant.editTaskModelListTrackerSelect.get(j);
            Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListTrackerSelect[j]");
            // The loop does not stop at the first hit; one selected item is enough, so flags
            // false, true, false leave isSelect true.
            if(editTaskModel.isSelect()) {
               this.isSelect = true;
            }
         }

         // isSelect was cleared before the switch, so it is true only if the loop above found a
         // selection.
         if(this.isSelect) {
            message = this.getResources().getString(R.string.F_ALERT_MSG);
            // Ok clears every select flag in the static tracker list, so the picks are gone for
            // later openings too, then closes the sheet and shows F_ALL in the field.
            okListener = new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  Collection<EditTaskModel> list = Constant.editTaskModelListTrackerSelect;
                  Intrinsics.checkNotNullExpressionValue(list, "Constant.editTaskModelListTrackerSelect");
                  int count = list.size();

                  for(int j = 0; j < count; ++j) {
                     EditTaskModel editTaskModel = Constant.editTaskModelListTrackerSelect.get(j);
                     Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListTrackerSelect[j]");
                     editTaskModel.setSelect(false);
                  }

                  // Keeps the shared flag false after the section is cleared, matching the state
                  // the Done handler starts from.
                  IssueFilterActivity.this.isSelect = false;
                  LinearLayout linearLayout = (LinearLayout)IssueFilterActivity.this.findViewById(R.id.linearLayoutBottomSheet);
                  Intrinsics.checkNotNull(linearLayout);
                  Utils.slideToBottom(linearLayout, IssueFilterActivity.this.slideDownAnimation);
                  EditText editText = (EditText)IssueFilterActivity.this.findViewById(R.id.editTextTracker);
                  Intrinsics.checkNotNull(editText);
                  editText.setText(IssueFilterActivity.this.getResources().getString(R.string.F_ALL));
               }
            };
            // Cancel only dismisses the dialog; the selections stay and the sheet remains open.
            cancelListener = new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  dialog.cancel();
               }
            };
            Utils.makeAlertDialog(this, false, "", message, "Ok", "Cancel", okListener, cancelListener);
            // Returning here skips the slide-down after the switch, so the sheet closes only
            // through the dialog's Ok.
            return;
         }

         this.isSelect = false;
         // Nothing selected means nothing to lose, so the field is reset at once and the shared
         // slide-down after the switch closes the sheet.
         EditText editTextTracker = (EditText)this.findViewById(R.id.editTextTracker);
         Intrinsics.checkNotNull(editTextTracker);
         editTextTracker.setText(this.getResources().getString(R.string.F_ALL));
         break;
      }
      // Same flow as Tracker, over the static assignee list and editTextAssignee.
      case "Assigned To": {
         Collection<EditTaskModel> assignedList = Constant.editTaskModelListAssignedSelect;
         Intrinsics.checkNotNullExpressionValue(assignedList, "Constant.editTaskModelListAssignedSelect");
         int size = assignedList.size();

         for(int j = 0; j < size; ++j) {
            EditTaskModel editTaskModel = Constant.editTaskModelListAssignedSelect.get(j);
            Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListAssignedSelect[j]");
            if(editTaskModel.isSelect()) {
               this.isSelect = true;
            }
         }

         if(this.isSelect) {
            message = this.getResources().getString(R.string.F_ALERT_MSG);
            okListener = new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  Collection<EditTaskModel> list = Constant.editTaskModelListAssignedSelect;
                  Intrinsics.checkNotNullExpressionValue(list, "Constant.editTaskModelListAssignedSelect");
                  int count = list.size();

                  for(int j = 0; j < count; ++j) {
                     EditTaskModel editTaskModel = Constant.editTaskModelListAssignedSelect.get(j);
                     Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListAssignedSelect[j]");
                     editTaskModel.setSelect(false);
                  }

                  IssueFilterActivity.this.isSelect = false;
                  LinearLayout linearLayout = (LinearLayout)IssueFilterActivity.this.findViewById(R.id.linearLayoutBottomSheet);
                  Intrinsics.checkNotNull(linearLayout);
                  Utils.slideToBottom(linearLayout, IssueFilterActivity.this.slideDownAnimation);
                  // The confirmed clear resets the assignee field, not the tracker one, so each
                  // case must name its own field here.
                  EditText editText = (EditText)IssueFilterActivity.this.findViewById(R.id.editTextAssignee);
                  Intrinsics.checkNotNull(editText);
                  editText.setText(IssueFilterActivity.this.getResources().getString(R.string.F_ALL));
               }
            };
            cancelListener = new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  dialog.cancel();
               }
            };
            Utils.makeAlertDialog(this, false, "", message, "Ok", "Cancel", okListener, cancelListener);
            return;
         }

         this.isSelect = false;
         EditText editTextAssignee = (EditText)this.findViewById(R.id.editTextAssignee);
         Intrinsics.checkNotNull(editTextAssignee);
         editTextAssignee.setText(this.getResources().getString(R.string.F_ALL));
         break;
      }
      // Same flow as Tracker, over the static stage list and editTextStage.
      case "Stage": {
         Collection<EditTaskModel> stageList = Constant.editTaskModelListStageSelect;
         Intrinsics.checkNotNullExpressionValue(stageList, "Constant.editTaskModelListStageSelect");
         int size = stageList.size();

         for(int j = 0; j < size; ++j) {
            EditTaskModel editTaskModel = Constant.editTaskModelListStageSelect.get(j);
            Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListStageSelect[j]");
            if(editTaskModel.isSelect()) {
               this.isSelect = true;
            }
         }

         if(this.isSelect) {
            message = this.getResources().getString(R.string.F_ALERT_MSG);
            okListener = new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  Collection<EditTaskModel> list = Constant.editTaskModelListStageSelect;
                  Intrinsics.checkNotNullExpressionValue(list, "Constant.editTaskModelListStageSelect");
                  int count = list.size();

                  for(int j = 0; j < count; ++j) {
                     EditTaskModel editTaskModel = Constant.editTaskModelListStageSelect.get(j);
                     Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListStageSelect[j]");
                     editTaskModel.setSelect(false);
                  }

                  IssueFilterActivity.this.isSelect = false;
                  LinearLayout linearLayout = (LinearLayout)IssueFilterActivity.this.findViewById(R.id.linearLayoutBottomSheet);
                  Intrinsics.checkNotNull(linearLayout);
                  Utils.slideToBottom(linearLayout, IssueFilterActivity.this.slideDownAnimation);
                  EditText editText = (EditText)IssueFilterActivity.this.findViewById(R.id.editTextStage);
                  Intrinsics.checkNotNull(editText);
                  editText.setText(IssueFilterActivity.this.getResources().getString(R.string.F_ALL));
               }
            };
            cancelListener = new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  dialog.cancel();
               }
            };
            Utils.makeAlertDialog(this, false, "", message, "Ok", "Cancel", okListener, cancelListener);
            return;
         }

         this.isSelect = false;
         EditText editTextStage = (EditText)this.findViewById(R.id.editTextStage);
         Intrinsics.checkNotNull(editTextStage);
         editTextStage.setText(this.getResources().getString(R.string.F_ALL));
         break;
      }
      // Same flow as Tracker, over the static priority list and editTextPriority.
      case "Priority": {
         Collection<EditTaskModel> priorityList = Constant.editTaskModelListPrioritySelect;
         Intrinsics.checkNotNullExpressionValue(priorityList, "Constant.editTaskModelListPrioritySelect");
         int size = priorityList.size();

         for(int j = 0; j < size; ++j) {
            EditTaskModel editTaskModel = Constant.editTaskModelListPrioritySelect.get(j);
            Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListPrioritySelect[j]");
            if(editTaskModel.isSelect()) {
               this.isSelect = true;
            }
         }

         if(this.isSelect) {
            message = this.getResources().getString(R.string.F_ALERT_MSG);
            okListener = new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  Collection<EditTaskModel> list = Constant.editTaskModelListPrioritySelect;
                  Intrinsics.checkNotNullExpressionValue(list, "Constant.editTaskModelListPrioritySelect");
                  int count = list.size();

                  for(int j = 0; j < count; ++j) {
                     EditTaskModel editTaskModel = Constant.editTaskModelListPrioritySelect.get(j);
                     Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListPrioritySelect[j]");
                     editTaskModel.setSelect(false);
                  }

                  IssueFilterActivity.this.isSelect = false;
                  LinearLayout linearLayout = (LinearLayout)IssueFilterActivity.this.findViewById(R.id.linearLayoutBottomSheet);
                  Intrinsics.checkNotNull(linearLayout);
                  Utils.slideToBottom(linearLayout, IssueFilterActivity.this.slideDownAnimation);
                  EditText editText = (EditText)IssueFilterActivity.this.findViewById(R.id.editTextPriority);
                  Intrinsics.checkNotNull(editText);
                  editText.setText(IssueFilterActivity.this.getResources().getString(R.string.F_ALL));
               }
            };
            cancelListener = new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  dialog.cancel();
               }
            };
            Utils.makeAlertDialog(this, false, "", message, "Ok", "Cancel", okListener, cancelListener);
            return;
         }

         this.isSelect = false;
         EditText editTextPriority = (EditText)this.findViewById(R.id.editTextPriority);
         Intrinsics.checkNotNull(editTextPriority);
         editTextPriority.setText(this.getResources().getString(R.string.F_ALL));
         break;
      }
      // Same flow as Tracker, over the static status list and editTextStatus, which holds the two
      // fixed Open and Close entries as well as the server statuses.
      case "Status": {
         Collection<EditTaskModel> statusList = Constant.editTaskModelListStatusSelect;
         Intrinsics.checkNotNullExpressionValue(statusList, "Constant.editTaskModelListStatusSelect");
         int size = statusList.size();

         for(int j = 0; j < size; ++j) {
            EditTaskModel editTaskModel = Constant.editTaskModelListStatusSelect.get(j);
            Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListStatusSelect[j]");
            if(editTaskModel.isSelect()) {
               this.isSelect = true;
            }
         }

         if(this.isSelect) {
            message = this.getResources().getString(R.string.F_ALERT_MSG);
            okListener = new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  Collection<EditTaskModel> list = Constant.editTaskModelListStatusSelect;
                  Intrinsics.checkNotNullExpressionValue(list, "Constant.editTaskModelListStatusSelect");
                  int count = list.size();

                  for(int j = 0; j < count; ++j) {
                     EditTaskModel editTaskModel = Constant.editTaskModelListStatusSelect.get(j);
                     Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListStatusSelect[j]");
                     editTaskModel.setSelect(false);
                  }

                  IssueFilterActivity.this.isSelect = false;
                  LinearLayout linearLayout = (LinearLayout)IssueFilterActivity.this.findViewById(R.id.linearLayoutBottomSheet);
                  Intrinsics.checkNotNull(linearLayout);
                  Utils.slideToBottom(linearLayout, IssueFilterActivity.this.slideDownAnimation);
                  EditText editText = (EditText)IssueFilterActivity.this.findViewById(R.id.editTextStatus);
                  Intrinsics.checkNotNull(editText);
                  editText.setText(IssueFilterActivity.this.getResources().getString(R.string.F_ALL));
               }
            };
            cancelListener = new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  dialog.cancel();
               }
            };
            Utils.makeAlertDialog(this, false, "", message, "Ok", "Cancel", okListener, cancelListener);
            return;
         }

         this.isSelect = false;
         EditText editTextStatus = (EditText)this.findViewById(R.id.editTextStatus);
         Intrinsics.checkNotNull(editTextStatus);
         editTextStatus.setText(this.getResources().getString(R.string.F_ALL));
         break;
      }
      // An unmatched heading returns without sliding down, so in that case neither the close icon
      // nor Back closes the sheet.
      default:
         return;
      }

      // Reached only from the no-selection branches; every confirmation branch has already
      // returned.
      LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.linearLayoutBottomSheet);
      Intrinsics.checkNotNull(linearLayout);
      Utils.slideToBottom(linearLayout, this.slideDownAnimation);
   }

   /**
    * Fetches statuses only while the static status list is empty, so a filled list is reused by
    * later instances and no second copy is appended. The call is enqueued, so on a first open the
    * list is still empty when initView runs and the status field is not rendered from it. A
    * failure callback or a non-200 code adds nothing, leaving the list empty so the next onCreate
    * asks again.
    */
   private final void callIssueStatusAPI() {
      if(Constant.editTaskModelListStatusSelect.size() <= 0) {
         RestInterface restInterface = this.restInterface;
         if(restInterface == null) {
            Intrinsics.throwUninitializedPropertyAccessException("restInterface");
         }

         // Authenticated with the stored auth detail; the raw body is read and parsed with Gson in
         // the callback rather than by a Retrofit converter.
         Call<ResponseBody> statusCall = restInterface.statusList(BaseApplication.Companion.getUserPreference().getAuthDetail());
         Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(t, "t");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(response, "response");
               // 401, 403 and 404 log the user out and finish every activity in the task through
               // finishAffinity; the 200 check below cannot match these codes, so nothing is
               // parsed.
               if(response.code() == 401 || response.code() == 403 || response.code() == 404) {
                  Utils.logoutUser(IssueFilterActivity.this);
                  IssueFilterActivity.this.finishAffinity();
               }

               if(response.code() == 200) {
                  try {
                     StatusModel statusModel;
                     Gson gson = new Gson();
                     ResponseBody responseBody = response.body();
                     Intrinsics.checkNotNull(responseBody);
                     // ResponseBody.string() reads the whole body at once and can throw
                     // IOException, which the catch below handles.
                     String responseString = responseBody.string();
                     statusModel = gson.fromJson(responseString, StatusModel.class);
                     ArrayList<EditTaskModel> statusList = Constant.editTaskModelListStatusSelect;
                     Intrinsics.checkNotNullExpressionValue(statusModel, "statusModel");
                     // Server statuses go in first and the two fixed entries are then inserted at
                     // the front, so server statuses A and B give the order Open (id 0), Close (id
                     // 1), A, B.
                     statusList.addAll(statusModel.getIssueStatuses());
                     EditTaskModel editTaskModelOpen = new EditTaskModel();
                     editTaskModelOpen.setName("Open");
                     editTaskModelOpen.setId(Integer.valueOf(0));
                     editTaskModelOpen.setSelect(false);
                     Constant.editTaskModelListStatusSelect.add(0, editTaskModelOpen);
                     EditTaskModel editTaskModelClose = new EditTaskModel();
                     editTaskModelClose.setName("Close");
                     editTaskModelClose.setId(Integer.valueOf(1));
                     editTaskModelClose.setSelect(false);
                     Constant.editTaskModelListStatusSelect.add(1, editTaskModelClose);
                  } catch (IOException e) {
                     // If string() threw, nothing was added, so the list stays empty and a later
                     // open requests it again.
                     e.printStackTrace();
                  }
               }

            }
         };
         statusCall.enqueue(callback);
      }

   }

   /**
    * Loads project members page by page into the static assignee list. Nothing is requested while
    * Utils.isInternetOn reports no connection. Each next page is requested from the previous
    * page's response, so pages arrive strictly one after another. assigneeProjectID is set to this
    * project only after the last page, which lets a later open reuse the list and its selections.
    */
   private final void callGetAllMemberAPI() {
      if(Utils.isInternetOn(this)) {
         RestInterface restInterface = this.restInterface;
         if(restInterface == null) {
            Intrinsics.throwUninitializedPropertyAccessException("restInterface");
         }

         // Reads intOffset at call time; the response handler advances it before calling this
         // method again, so each request asks for the following page.
         Call<ResponseBody> memberCall = restInterface.getAllMemberCall(BaseApplication.Companion.getUserPreference().getAuthDetail(), this.projectID, this.intOffset, this.intLimit);
         Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(t, "t");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(response, "response");
               // Same logout handling as the status request: these codes end the session and the
               // task, and nothing below runs for them.
               if(response.code() == 401 || response.code() == 403 || response.code() == 404) {
                  Utils.logoutUser(IssueFilterActivity.this);
                  IssueFilterActivity.this.finishAffinity();
               }

               if(response.code() == 200) {
                  try {
                     RootMemberShipModel rootMemberShipModel;
                     Gson gson = new Gson();
                     ResponseBody responseBody = response.body();
                     Intrinsics.checkNotNull(responseBody);
                     String responseString = responseBody.string();
                     rootMemberShipModel = gson.fromJson(responseString, RootMemberShipModel.class);
                     List<MemberShipModel> memberList = IssueFilterActivity.this.memberShipModelList;
                     Intrinsics.checkNotNullExpressionValue(rootMemberShipModel, "rootMemberShipModel");
                     List<MemberShipModel> memberShipModels = rootMemberShipModel.getMemberShipModels();
                     Intrinsics.checkNotNullExpressionValue(memberShipModels, "rootMemberShipModel.memberShipModels");
                     // Every page is added here, including pages of a load that reuses a finished
                     // assignee list and adds nothing to it.
                     memberList.addAll(memberShipModels);
                     // The first page drops an assignee list left by another project or by an
                     // unfinished load. A list complete for this project keeps its selections.
                     if(IssueFilterActivity.this.intOffset == 0 && (assigneeProjectID != IssueFilterActivity.this.projectID || Constant.editTaskModelListAssignedSelect.size() <= 0)) {
                        // After a finished load for project 7, opening project 7 again keeps the
                        // list and its picks, while opening project 9 clears it and resets the
                        // field to F_ALL.
                        Constant.editTaskModelListAssignedSelect.clear();
                        // Marks the list as under construction, so the loop below adds this page
                        // and every page that follows in the chain.
                        assigneeProjectID = 0;
                        ((EditText)IssueFilterActivity.this.findViewById(R.id.editTextAssignee)).setText(IssueFilterActivity.this.getResources().getString(R.string.F_ALL));
                     }
                     // While the list is being built, each page adds its own members.
                     if(assigneeProjectID == 0) {
                        // This page's members are the last memberShipModels.size() entries just
                        // appended; with 100 earlier members and a 40-member page the loop covers
                        // indices 100 to 139.
                        int size = IssueFilterActivity.this.memberShipModelList.size();

                        for(int i = size - memberShipModels.size(); i < size; ++i) {
                           // Memberships without a user are skipped, so the assignee list can be
                           // shorter than the member total.
                           if(IssueFilterActivity.this.memberShipModelList.get(i).getUser() != null) {
                              EditTaskModel editTaskModel = new EditTaskModel();
                              UserModel user = IssueFilterActivity.this.memberShipModelList.get(i).getUser();
                              Intrinsics.checkNotNullExpressionValue(user, "memberShipModelList[i].user");
                              // Each assignee keeps the user's id and name and starts unselected.
                              editTaskModel.setId(user.getId());
                              user = IssueFilterActivity.this.memberShipModelList.get(i).getUser();
                              Intrinsics.checkNotNullExpressionValue(user, "memberShipModelList[i].user");
                              editTaskModel.setName(user.getName());
                              editTaskModel.setSelect(false);
                              Constant.editTaskModelListAssignedSelect.add(editTaskModel);
                           }
                        }
                     }

                     // Load the next page while members remain beyond the current one
                     if(rootMemberShipModel.getTotalCount().intValue() > IssueFilterActivity.this.intOffset + IssueFilterActivity.this.intLimit) {
                        // Advance before the recursive call so the next request carries the
                        // following offset.
                        IssueFilterActivity.this.intOffset = IssueFilterActivity.this.intOffset + IssueFilterActivity.this.intLimit;
                        IssueFilterActivity.this.callGetAllMemberAPI();
                     } else {
                        // Tagging only after the last page means a load cut short while rebuilding
                        // leaves the tag at 0, so it is not reused as complete.
                        assigneeProjectID = IssueFilterActivity.this.projectID;
                     }
                  } catch (IOException e) {
                     // A body read failure ends paging for this load without tagging the list.
                     e.printStackTrace();
                  }
               }

            }
         };
         memberCall.enqueue(callback);
      }

   }

   /**
    * Reads the project ID; onCreate calls it before callGetAllMemberAPI, which sends the value.
    */
   private final void getIntentData() {
      Intent intent = this.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "intent");
      // Without extras projectID keeps its default 0; with extras but no projectID key,
      // getIntExtra also yields 0.
      if(intent.getExtras() != null) {
         this.projectID = this.getIntent().getIntExtra("projectID", 0);
      }

   }

   /**
    * Prepares the shared RecyclerView and the sheet's close and Done controls, then writes saved
    * selections from the static lists back into the fields. Every section's rendering is nested
    * inside the stage-list check, so all of it depends on setUpAllFieldData having filled the
    * stage list first. A field whose list has no selected item keeps its layout text here, not
    * F_ALL.
    */
   private final void initView() {
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
      RecyclerView recyclerViewAssignee = (RecyclerView)this.findViewById(R.id.recyclerViewAssignee);
      Intrinsics.checkNotNullExpressionValue(recyclerViewAssignee, "recyclerViewAssignee");
      // One layout manager for the single RecyclerView into which every section's adapter is
      // swapped.
      recyclerViewAssignee.setLayoutManager(linearLayoutManager);
      ((ImageView)this.findViewById(R.id.imageViewClose)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The close icon shares callDiscardSelection with Back, so both ask before dropping
            // the open section's picks.
            IssueFilterActivity.this.callDiscardSelection();
         }
      });
      TextView textViewDone = (TextView)this.findViewById(R.id.textViewDone);
      Intrinsics.checkNotNullExpressionValue(textViewDone, "textViewDone");
      // Done is the control that commits the open section to its field; its handler is set in
      // setOnClickListener.
      ViewExtKt.beVisible(textViewDone);
      Collection<EditTaskModel> list;
      int size;
      // The checks for the other four lists sit inside this one, so an empty stage list skips
      // rendering for every field.
      if(Constant.editTaskModelListStageSelect.size() > 0) {
         this.stringBuilder = new StringBuilder();
         list = Constant.editTaskModelListStageSelect;
         Intrinsics.checkNotNullExpressionValue(list, "Constant.editTaskModelListStageSelect");
         size = list.size();

         int i;
         for(i = 0; i < size; ++i) {
            EditTaskModel editTaskModel = Constant.editTaskModelListStageSelect.get(i);
            Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListStageSelect[i]");
            if(editTaskModel.isSelect()) {
               // Names accumulate as "A,B,"; the field is rewritten on each match with the running
               // text through Utils.getStringRemoveEndComma, so the last match writes the full
               // joined text. For selected Low and High the final text is built from "Low,High,".
               this.stringBuilder.append(Constant.editTaskModelListStageSelect.get(i).getName()).append(",");
               ((EditText)this.findViewById(R.id.editTextStage)).setText(Utils.getStringRemoveEndComma(this.stringBuilder.toString()));
            }
         }

         if(Constant.editTaskModelListAssignedSelect.size() > 0) {
            // A fresh builder keeps the stage names out of the assignee text; reusing the old one
            // would prefix every later field with the earlier sections' names.
            this.stringBuilder = new StringBuilder();
            list = Constant.editTaskModelListAssignedSelect;
            Intrinsics.checkNotNullExpressionValue(list, "Constant.editTaskModelListAssignedSelect");
            size = list.size();

            for(i = 0; i < size; ++i) {
               EditTaskModel editTaskModel = Constant.editTaskModelListAssignedSelect.get(i);
               Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListAssignedSelect[i]");
               if(editTaskModel.isSelect()) {
                  this.stringBuilder.append(Constant.editTaskModelListAssignedSelect.get(i).getName()).append(",");
                  EditText editTextAssignee = (EditText)this.findViewById(R.id.editTextAssignee);
                  Intrinsics.checkNotNull(editTextAssignee);
                  editTextAssignee.setText(Utils.getStringRemoveEndComma(this.stringBuilder.toString()));
               }
            }
         }

         if(Constant.editTaskModelListPrioritySelect.size() > 0) {
            this.stringBuilder = new StringBuilder();
            list = Constant.editTaskModelListPrioritySelect;
            Intrinsics.checkNotNullExpressionValue(list, "Constant.editTaskModelListPrioritySelect");
            size = list.size();

            for(i = 0; i < size; ++i) {
               EditTaskModel editTaskModel = Constant.editTaskModelListPrioritySelect.get(i);
               Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListPrioritySelect[i]");
               if(editTaskModel.isSelect()) {
                  this.stringBuilder.append(Constant.editTaskModelListPrioritySelect.get(i).getName()).append(",");
                  EditText editTextPriority = (EditText)this.findViewById(R.id.editTextPriority);
                  Intrinsics.checkNotNull(editTextPriority);
                  editTextPriority.setText(Utils.getStringRemoveEndComma(this.stringBuilder.toString()));
               }
            }
         }

         // On a first open this list can still be empty because the status request has not
         // answered yet, in which case the block is skipped.
         if(Constant.editTaskModelListStatusSelect.size() > 0) {
            this.stringBuilder = new StringBuilder();
            list = Constant.editTaskModelListStatusSelect;
            Intrinsics.checkNotNullExpressionValue(list, "Constant.editTaskModelListStatusSelect");
            size = list.size();

            for(i = 0; i < size; ++i) {
               EditTaskModel editTaskModel = Constant.editTaskModelListStatusSelect.get(i);
               Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListStatusSelect[i]");
               if(editTaskModel.isSelect()) {
                  this.stringBuilder.append(Constant.editTaskModelListStatusSelect.get(i).getName()).append(",");
                  EditText editTextStatus = (EditText)this.findViewById(R.id.editTextStatus);
                  Intrinsics.checkNotNull(editTextStatus);
                  editTextStatus.setText(Utils.getStringRemoveEndComma(this.stringBuilder.toString()));
               }
            }
         }

         // Tracker is rendered last but, like the rest, only when the stage list has entries.
         if(Constant.editTaskModelListTrackerSelect.size() > 0) {
            this.stringBuilder = new StringBuilder();
            list = Constant.editTaskModelListTrackerSelect;
            Intrinsics.checkNotNullExpressionValue(list, "Constant.editTaskModelListTrackerSelect");
            size = list.size();

            for(i = 0; i < size; ++i) {
               EditTaskModel editTaskModel = Constant.editTaskModelListTrackerSelect.get(i);
               Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListTrackerSelect[i]");
               if(editTaskModel.isSelect()) {
                  this.stringBuilder.append(Constant.editTaskModelListTrackerSelect.get(i).getName()).append(",");
                  EditText editTextTracker = (EditText)this.findViewById(R.id.editTextTracker);
                  Intrinsics.checkNotNull(editTextTracker);
                  editTextTracker.setText(Utils.getStringRemoveEndComma(this.stringBuilder.toString()));
               }
            }
         }
      }

   }

   /**
    * Wires the five field clicks, Apply and Done. Each field click slides the sheet up, sets its
    * heading and installs a new adapter over that section's static list, so Done and the discard
    * flow later read the select flags of the same list the sheet showed. The heading is the only
    * link between a field click and what Done or discard does.
    */
   private final void setOnClickListener() {
      ((EditText)this.findViewById(R.id.editTextStage)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            LinearLayout linearLayout = (LinearLayout)IssueFilterActivity.this.findViewById(R.id.linearLayoutBottomSheet);
            Utils.slideToTop(linearLayout, IssueFilterActivity.this.slideUpAnimation);
            IssueFilterActivity.this.issueFilterAdapter = new IssueFilterAdapter(IssueFilterActivity.this, Constant.editTaskModelListStageSelect, "stage");
            RecyclerView recyclerView = (RecyclerView)IssueFilterActivity.this.findViewById(R.id.recyclerViewAssignee);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewAssignee");
            recyclerView.setAdapter(IssueFilterActivity.this.issueFilterAdapter);
            // The heading comes from a string resource, while Done and discard match fixed English
            // literals, so this resource text must equal "Stage" for either to act on the section.
            String title = IssueFilterActivity.this.getResources().getString(R.string.ET_STAGE);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.ET_STAGE)");
            IssueFilterActivity.this.callBottomSheetView(title);
         }
      });
      ((EditText)this.findViewById(R.id.editTextAssignee)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            LinearLayout linearLayout = (LinearLayout)IssueFilterActivity.this.findViewById(R.id.linearLayoutBottomSheet);
            Utils.slideToTop(linearLayout, IssueFilterActivity.this.slideUpAnimation);
            String title = IssueFilterActivity.this.getResources().getString(R.string.F_ASSIGNED_TO);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.F_ASSIGNED_TO)");
            IssueFilterActivity.this.callBottomSheetView(title);
            // The assignee list may still be filling from member pages when the sheet opens,
            // because those requests answer in the background.
            IssueFilterActivity.this.issueFilterAdapter = new IssueFilterAdapter(IssueFilterActivity.this, Constant.editTaskModelListAssignedSelect, "assign");
            RecyclerView recyclerView = (RecyclerView)IssueFilterActivity.this.findViewById(R.id.recyclerViewAssignee);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewAssignee");
            recyclerView.setAdapter(IssueFilterActivity.this.issueFilterAdapter);
         }
      });
      ((EditText)this.findViewById(R.id.editTextPriority)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            LinearLayout linearLayout = (LinearLayout)IssueFilterActivity.this.findViewById(R.id.linearLayoutBottomSheet);
            Utils.slideToTop(linearLayout, IssueFilterActivity.this.slideUpAnimation);
            String title = IssueFilterActivity.this.getResources().getString(R.string.ET_PRIORITY);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.ET_PRIORITY)");
            IssueFilterActivity.this.callBottomSheetView(title);
            IssueFilterActivity.this.issueFilterAdapter = new IssueFilterAdapter(IssueFilterActivity.this, Constant.editTaskModelListPrioritySelect, "priority");
            RecyclerView recyclerView = (RecyclerView)IssueFilterActivity.this.findViewById(R.id.recyclerViewAssignee);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewAssignee");
            recyclerView.setAdapter(IssueFilterActivity.this.issueFilterAdapter);
         }
      });
      ((EditText)this.findViewById(R.id.editTextStatus)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            LinearLayout linearLayout = (LinearLayout)IssueFilterActivity.this.findViewById(R.id.linearLayoutBottomSheet);
            Utils.slideToTop(linearLayout, IssueFilterActivity.this.slideUpAnimation);
            IssueFilterActivity.this.issueFilterAdapter = new IssueFilterAdapter(IssueFilterActivity.this, Constant.editTaskModelListStatusSelect, "status");
            RecyclerView recyclerView = (RecyclerView)IssueFilterActivity.this.findViewById(R.id.recyclerViewAssignee);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewAssignee");
            recyclerView.setAdapter(IssueFilterActivity.this.issueFilterAdapter);
            String title = IssueFilterActivity.this.getResources().getString(R.string.ET_STATUS);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.ET_STATUS)");
            IssueFilterActivity.this.callBottomSheetView(title);
         }
      });
      ((EditText)this.findViewById(R.id.editTextTracker)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            LinearLayout linearLayout = (LinearLayout)IssueFilterActivity.this.findViewById(R.id.linearLayoutBottomSheet);
            Utils.slideToTop(linearLayout, IssueFilterActivity.this.slideUpAnimation);
            IssueFilterActivity.this.issueFilterAdapter = new IssueFilterAdapter(IssueFilterActivity.this, Constant.editTaskModelListTrackerSelect, "tracker");
            RecyclerView recyclerView = (RecyclerView)IssueFilterActivity.this.findViewById(R.id.recyclerViewAssignee);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewAssignee");
            recyclerView.setAdapter(IssueFilterActivity.this.issueFilterAdapter);
            String title = IssueFilterActivity.this.getResources().getString(R.string.ET_TRACKER);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.ET_TRACKER)");
            IssueFilterActivity.this.callBottomSheetView(title);
         }
      });
      ((MaterialButton)this.findViewById(R.id.buttonApply)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Only paging extras are sent; the chosen filters stay in the static Constant lists
            // and are not put in the Intent.
            Intent intent = new Intent();
            intent.putExtra("offset", 0);
            intent.putExtra("limit", 10);
            // Result code 513 is shared with the Clear menu action, which sends a clean flag
            // instead of offset and limit.
            IssueFilterActivity.this.setResult(513, intent);
            IssueFilterActivity.this.finish();
         }
      });
      ((TextView)this.findViewById(R.id.textViewDone)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // A new builder and a cleared isSelect on every tap keep an earlier section's names
            // and flag out of this one.
            StringBuilder builder = new StringBuilder();
            IssueFilterActivity.this.isSelect = false;
            // Set on every Done tap, even with nothing selected or a heading that matches no
            // section; the Clear menu action resets fields only when this is true.
            Constant.isFilter = true;
            TextView textViewTitle = (TextView)IssueFilterActivity.this.findViewById(R.id.textViewTitle);
            Intrinsics.checkNotNullExpressionValue(textViewTitle, "textViewTitle");
            String title = textViewTitle.getText().toString();
            switch(title) {
            case "Status": {
               Collection<EditTaskModel> statusList = Constant.editTaskModelListStatusSelect;
               Intrinsics.checkNotNullExpressionValue(statusList, "Constant.editTaskModelListStatusSelect");
               int size = statusList.size();

               // With Open and New selected the field ends with the text built from "Open,New,";
               // with none selected isSelect stays false and the field shows F_ALL.
               for(int i = 0; i < size; ++i) {
                  EditTaskModel editTaskModel = Constant.editTaskModelListStatusSelect.get(i);
                  Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListStatusSelect[i]");
                  if(editTaskModel.isSelect()) {
                     IssueFilterActivity.this.isSelect = true;
                     builder.append(Constant.editTaskModelListStatusSelect.get(i).getName());
                     builder.append(",");
                     ((EditText)IssueFilterActivity.this.findViewById(R.id.editTextStatus)).setText(Utils.getStringRemoveEndComma(builder.toString()));
                  }
               }

               if(!IssueFilterActivity.this.isSelect) {
                  ((EditText)IssueFilterActivity.this.findViewById(R.id.editTextStatus)).setText(IssueFilterActivity.this.getResources().getString(R.string.F_ALL));
               }
               break;
            }
            case "Priority": {
               // Priority checks only that the list has entries and never uses isSelect: then the
               // field gets the builder text even when no item is selected, and F_ALL is shown
               // only for an empty list.
               if(Constant.editTaskModelListPrioritySelect.size() > 0) {
                  Collection<EditTaskModel> priorityList = Constant.editTaskModelListPrioritySelect;
                  Intrinsics.checkNotNullExpressionValue(priorityList, "Constant.editTaskModelListPrioritySelect");
                  int size = priorityList.size();

                  for(int i = 0; i < size; ++i) {
                     EditTaskModel editTaskModel = Constant.editTaskModelListPrioritySelect.get(i);
                     Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListPrioritySelect[i]");
                     if(editTaskModel.isSelect()) {
                        builder.append(Constant.editTaskModelListPrioritySelect.get(i).getName());
                        builder.append(",");
                     }
                  }

                  ((EditText)IssueFilterActivity.this.findViewById(R.id.editTextPriority)).setText(Utils.getStringRemoveEndComma(builder.toString()));
                  break;
               }

               ((EditText)IssueFilterActivity.this.findViewById(R.id.editTextPriority)).setText(IssueFilterActivity.this.getResources().getString(R.string.F_ALL));
               break;
            }
            case "Assigned To": {
               Collection<EditTaskModel> assignedList = Constant.editTaskModelListAssignedSelect;
               Intrinsics.checkNotNullExpressionValue(assignedList, "Constant.editTaskModelListAssignedSelect");
               int size = assignedList.size();

               // Same as Status; setting the flag after the field update changes nothing, since
               // both happen for the same selected item.
               for(int i = 0; i < size; ++i) {
                  EditTaskModel editTaskModel = Constant.editTaskModelListAssignedSelect.get(i);
                  Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListAssignedSelect[i]");
                  if(editTaskModel.isSelect()) {
                     builder.append(Constant.editTaskModelListAssignedSelect.get(i).getName());
                     builder.append(",");
                     ((EditText)IssueFilterActivity.this.findViewById(R.id.editTextAssignee)).setText(Utils.getStringRemoveEndComma(builder.toString()));
                     IssueFilterActivity.this.isSelect = true;
                  }
               }

               if(!IssueFilterActivity.this.isSelect) {
                  ((EditText)IssueFilterActivity.this.findViewById(R.id.editTextAssignee)).setText(IssueFilterActivity.this.getResources().getString(R.string.F_ALL));
               }
               break;
            }
            case "Stage": {
               Collection<EditTaskModel> stageList = Constant.editTaskModelListStageSelect;
               Intrinsics.checkNotNullExpressionValue(stageList, "Constant.editTaskModelListStageSelect");
               int size = stageList.size();

               // Same as Status, over the stage list and editTextStage.
               for(int i = 0; i < size; ++i) {
                  EditTaskModel editTaskModel = Constant.editTaskModelListStageSelect.get(i);
                  Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListStageSelect[i]");
                  if(editTaskModel.isSelect()) {
                     builder.append(Constant.editTaskModelListStageSelect.get(i).getName());
                     builder.append(",");
                     ((EditText)IssueFilterActivity.this.findViewById(R.id.editTextStage)).setText(Utils.getStringRemoveEndComma(builder.toString()));
                     IssueFilterActivity.this.isSelect = true;
                  }
               }

               if(!IssueFilterActivity.this.isSelect) {
                  ((EditText)IssueFilterActivity.this.findViewById(R.id.editTextStage)).setText(IssueFilterActivity.this.getResources().getString(R.string.F_ALL));
               }
               break;
            }
            case "Tracker": {
               Collection<EditTaskModel> trackerList = Constant.editTaskModelListTrackerSelect;
               Intrinsics.checkNotNullExpressionValue(trackerList, "Constant.editTaskModelListTrackerSelect");
               int size = trackerList.size();

               // Same as Status, over the tracker list and editTextTracker.
               for(int i = 0; i < size; ++i) {
                  EditTaskModel editTaskModel = Constant.editTaskModelListTrackerSelect.get(i);
                  Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListTrackerSelect[i]");
                  if(editTaskModel.isSelect()) {
                     IssueFilterActivity.this.isSelect = true;
                     builder.append(Constant.editTaskModelListTrackerSelect.get(i).getName());
                     builder.append(",");
                     ((EditText)IssueFilterActivity.this.findViewById(R.id.editTextTracker)).setText(Utils.getStringRemoveEndComma(builder.toString()));
                  }
               }

               if(!IssueFilterActivity.this.isSelect) {
                  ((EditText)IssueFilterActivity.this.findViewById(R.id.editTextTracker)).setText(IssueFilterActivity.this.getResources().getString(R.string.F_ALL));
               }
               break;
            }
            // No section matches: no field is written, but isFilter stays set and the sheet still
            // slides down.
            default:
               break;
            }

            // Done closes the sheet on every path through the switch, unlike callDiscardSelection,
            // which can keep it open.
            Utils.slideToBottom((LinearLayout)IssueFilterActivity.this.findViewById(R.id.linearLayoutBottomSheet), IssueFilterActivity.this.slideDownAnimation);
         }
      });
   }

   /**
    * Fills the tracker, priority and stage lists from paired resource arrays, each only when
    * empty, so reopening the screen keeps the existing items and their select flags instead of
    * adding duplicates. Statuses and assignees are loaded from the network instead.
    */
   private final void setUpAllFieldData() {
      if(Constant.editTaskModelListTrackerSelect.size() <= 0) {
         // The name array sets the count; entry i pairs ID i with name i, so each ID array must
         // have at least as many entries as its name array or indexing it throws
         // ArrayIndexOutOfBoundsException.
         int length = this.getResources().getStringArray(R.array.ET_TRACKER_NAME).length;

         for(int i = 0; i < length; ++i) {
            EditTaskModel editTaskModel = new EditTaskModel();
            editTaskModel.setId(this.getResources().getIntArray(R.array.ET_TRACKER_ID)[i]);
            editTaskModel.setName(this.getResources().getStringArray(R.array.ET_TRACKER_NAME)[i]);
            editTaskModel.setSelect(false);
            Constant.editTaskModelListTrackerSelect.add(editTaskModel);
         }
      }

      if(Constant.editTaskModelListPrioritySelect.size() <= 0) {
         // Same pairing rule for priorities: ET_PRIORITY_ID needs as many entries as
         // ET_PRIORITY_NAME.
         int length = this.getResources().getStringArray(R.array.ET_PRIORITY_NAME).length;

         for(int i = 0; i < length; ++i) {
            EditTaskModel editTaskModel = new EditTaskModel();
            editTaskModel.setId(this.getResources().getIntArray(R.array.ET_PRIORITY_ID)[i]);
            editTaskModel.setName(this.getResources().getStringArray(R.array.ET_PRIORITY_NAME)[i]);
            editTaskModel.setSelect(false);
            Constant.editTaskModelListPrioritySelect.add(editTaskModel);
         }
      }

      if(Constant.editTaskModelListStageSelect.size() <= 0) {
         // Same pairing rule for stages; this list must end up non-empty for initView to render
         // any field.
         int length = this.getResources().getStringArray(R.array.ET_STAGE_NAME).length;

         for(int i = 0; i < length; ++i) {
            EditTaskModel editTaskModel = new EditTaskModel();
            editTaskModel.setId(this.getResources().getIntArray(R.array.ET_STAGE_ID)[i]);
            editTaskModel.setName(this.getResources().getStringArray(R.array.ET_STAGE_NAME)[i]);
            editTaskModel.setSelect(false);
            Constant.editTaskModelListStageSelect.add(editTaskModel);
         }
      }

   }

   /**
    * Replaces the toolbar's own title with the custom title view and routes the navigation arrow
    * to onBackPressed, so the arrow closes an open sheet through the discard flow rather than
    * leaving the screen.
    */
   private final void setUpToolBar() {
      int toolbarId = R.id.toolbar;
      Toolbar toolbar = (Toolbar)this.findViewById(toolbarId);
      Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
      // An empty toolbar title leaves only textViewToolBarTitle showing a heading.
      toolbar.setTitle("");
      this.setSupportActionBar((Toolbar)this.findViewById(toolbarId));
      TextView textViewToolBarTitle = (TextView)this.findViewById(R.id.textViewToolBarTitle);
      Intrinsics.checkNotNull(textViewToolBarTitle);
      textViewToolBarTitle.setText(this.getResources().getString(R.string.F_FILTER_TITLE));
      ActionBar supportActionBar = this.getSupportActionBar();
      if(supportActionBar != null) {
         supportActionBar.setDisplayHomeAsUpEnabled(true);
      }

      ((Toolbar)this.findViewById(toolbarId)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            IssueFilterActivity.this.onBackPressed();
         }
      });
   }

   @Override
   public void isConnected(Boolean isConnected) {
      Intrinsics.checkNotNull(isConnected);
      if(isConnected.booleanValue()) {
         this.hideNoInternetDialog();
      } else {
         this.showNoInternetDialog();
      }

   }

   @Override
   public void onBackPressed() {
      LinearLayout linearLayoutBottomSheet = (LinearLayout)this.findViewById(R.id.linearLayoutBottomSheet);
      Intrinsics.checkNotNull(linearLayoutBottomSheet);
      // While the sheet is showing, Back goes through the discard flow instead
      // of leaving the screen.
      if(linearLayoutBottomSheet.getVisibility() == View.VISIBLE) {
         this.callDiscardSelection();
      } else {
         // Leaves without setting a result here; selections stay in the static lists for the next
         // opening.
         this.finish();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_issue_filter);
      // Registers this activity for isConnected callbacks, which show or hide the no-internet
      // dialog.
      this.connectionListener(this);
      RestInterface service = RetrofitClient.getClient().create(RestInterface.class);
      Intrinsics.checkNotNullExpressionValue(service, "RetrofitClient.getClient…estInterface::class.java)");
      this.restInterface = service;
      // Both animations are loaded before any click listener that plays them is set.
      this.slideUpAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_up_anim);
      this.slideDownAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_down_anim);
      // Needs only the auth detail, so it can run before the project ID is read.
      this.callIssueStatusAPI();
      this.getIntentData();
      this.callGetAllMemberAPI();
      this.setUpAllFieldData();
      this.initView();
      this.setUpToolBar();
      this.setOnClickListener();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.sub_task_menu, menu);
      MenuItem menuItemCreateProject = menu.findItem(R.id.action_create_project);
      Intrinsics.checkNotNullExpressionValue(menuItemCreateProject, "menuItemCreateProject");
      menuItemCreateProject.setVisible(false);
      MenuItem menuItemClear = menu.findItem(R.id.action_clear);
      Intrinsics.checkNotNullExpressionValue(menuItemClear, "menuItemClear");
      menuItemClear.setVisible(true);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      if(item.getItemId() == R.id.action_clear) {
         // Without a prior Done tap no field or flag changes and no result is set before finish().
         if(Constant.isFilter) {
            EditText editTextStage = (EditText)this.findViewById(R.id.editTextStage);
            Intrinsics.checkNotNull(editTextStage);
            editTextStage.setText(this.getResources().getString(R.string.F_ALL));
            EditText editTextAssignee = (EditText)this.findViewById(R.id.editTextAssignee);
            Intrinsics.checkNotNull(editTextAssignee);
            editTextAssignee.setText(this.getResources().getString(R.string.F_ALL));
            EditText editTextStatus = (EditText)this.findViewById(R.id.editTextStatus);
            Intrinsics.checkNotNull(editTextStatus);
            editTextStatus.setText(this.getResources().getString(R.string.F_ALL));
            EditText editTextPriority = (EditText)this.findViewById(R.id.editTextPriority);
            Intrinsics.checkNotNull(editTextPriority);
            editTextPriority.setText(this.getResources().getString(R.string.F_ALL));
            EditText editTextTracker = (EditText)this.findViewById(R.id.editTextTracker);
            Intrinsics.checkNotNull(editTextTracker);
            editTextTracker.setText(this.getResources().getString(R.string.F_ALL));
            // Clears the select flags of all five static lists, so the reset also holds for later
            // openings of the screen.
            int size = Constant.editTaskModelListStageSelect.size();
            EditTaskModel editTaskModel;
            for(int i = 0; i < size; ++i) {
               editTaskModel = Constant.editTaskModelListStageSelect.get(i);
               Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListStageSelect[i]");
               editTaskModel.setSelect(false);
            }

            size = Constant.editTaskModelListAssignedSelect.size();

            for(int i = 0; i < size; ++i) {
               editTaskModel = Constant.editTaskModelListAssignedSelect.get(i);
               Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListAssignedSelect[i]");
               editTaskModel.setSelect(false);
            }

            size = Constant.editTaskModelListPrioritySelect.size();

            for(int i = 0; i < size; ++i) {
               editTaskModel = Constant.editTaskModelListPrioritySelect.get(i);
               Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListPrioritySelect[i]");
               editTaskModel.setSelect(false);
            }

            size = Constant.editTaskModelListStatusSelect.size();

            for(int i = 0; i < size; ++i) {
               editTaskModel = Constant.editTaskModelListStatusSelect.get(i);
               Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListStatusSelect[i]");
               editTaskModel.setSelect(false);
            }

            size = Constant.editTaskModelListTrackerSelect.size();

            for(int i = 0; i < size; ++i) {
               editTaskModel = Constant.editTaskModelListTrackerSelect.get(i);
               Intrinsics.checkNotNullExpressionValue(editTaskModel, "Constant.editTaskModelListTrackerSelect[i]");
               editTaskModel.setSelect(false);
            }

            Intent intent = new Intent();
            // The clean flag tells this result apart from Apply's, which uses the same code 513.
            intent.putExtra("clean", true);
            this.setResult(513, intent);
         }

         this.finish();
      }

      // Every item, including clear after finish(), is still passed to the superclass.
      return super.onOptionsItemSelected(item);
   }
}
