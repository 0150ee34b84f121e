/*
 * Lets a user create a discussion in a project, or edit an existing one when the launching intent
 * carries an id, with a title, description, private flag, followers and uploaded attachments.
 * onCreate reads the intent, wires the views and starts two independent requests: the discussion
 * details (edit mode only) and the paged project member list. Whichever of the two finishes second
 * lets updateFollowers mark the existing watchers as selected. Followers are picked in a slide-up
 * bottom sheet, and that sheet's adapter list is copied into the chip list on Done. Each picked
 * file is uploaded at once; its returned token goes into uploadFileModelList and is flattened into
 * uploadFileHashMap, which the save button sends with the other fields.
 */
package com.galvefen.ui.add_discussion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.FilePath;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.Discussion.DiscussionRootModel;
import com.galvefen.repository.model.MemberShip.MemberShipModel;
import com.galvefen.repository.model.MemberShip.RootMemberShipModel;
import com.galvefen.repository.model.MemberShip.UserModel;
import com.galvefen.repository.model.UploadFileModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.common.BaseActivity;
import com.galvefen.ui.createtask.adapter.FollowersChipAdapter;
import com.galvefen.ui.discussion.TaskAttachmentAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.button.MaterialButton;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ConnectionCheckListener so that BaseActivity can report connectivity changes through
 * isConnected once onCreate registers this activity.
 */
public final class AddEditDiscussionActivity extends BaseActivity
        implements BaseActivity.ConnectionCheckListener {
    /**
     * Page size for the member list; each getAllProjectMemberAPI request asks for at most this
     * many members.
     */
    private final int intLimit = 100;
    public RestInterface restInterface;
    public TaskAttachmentAdapter taskAttachmentAdapter;
    LinearLayout linearLayoutBottomSheet;
    Animation slideDownAnimation;
    /**
     * Success text for the save dialog; it is set just before the request is built and read later
     * in the response callback.
     */
    String msg;
    /**
     * -1, the intent default, means create mode; any other value selects the update request, loads
     * the discussion details and sets the toolbar title to the update text.
     */
    int newsID;
    /**
     * Project the discussion belongs to; it is 0 when the intent lacks the extra, and it is used
     * by both the create request and the member list request.
     */
    int projectId;
    /**
     * Mirrors the private checkbox through its change listener; it stays false for clients, whose
     * checkbox is hidden.
     */
    boolean isPrivate;
    private Animation slideUpAnimation;
    /**
     * Bottom sheet adapter; its followersList holds the picks currently shown in the sheet,
     * separate from the committed flags on each member.
     */
    private FollowerMemberAdapter followerMemberListAdapter;
    /**
     * Chips shown under the form; initFollowersAdapter replaces them with a copy of the sheet's
     * picks, and removing a chip shrinks only this list.
     */
    private List<MemberShipModel> followersList = new ArrayList<>();
    private Toolbar toolbar;
    /**
     * Starts at 0 and grows by intLimit after each page that still leaves members to fetch; it is
     * never reset, so the member list is fetched once per activity.
     */
    private int intOffset;     // Default offset
    /**
     * Holds an empty model until the details request succeeds and replaces it through
     * setDiscussionRootModel.
     */
    private DiscussionRootModel discussionRootModel = new DiscussionRootModel();
    /**
     * Files uploaded so far, in attachment order; a file's index in this list becomes its index in
     * the form keys.
     */
    private List<UploadFileModel> uploadFileModelList = new ArrayList<>();
    /**
     * Flattened attachment form fields built by updateAttachmentHashMap and sent unchanged with
     * the save request.
     */
    private HashMap<String, String> uploadFileHashMap = new HashMap<>();
    /**
     * All project members gathered across pages; each member's follower flag is the committed
     * selection that the save button reads.
     */
    private ArrayList<MemberShipModel> memberShipModelList = new ArrayList<>();
    /**
     * Both permissions are checked and requested together, but onRequestPermissionsResult looks
     * only at the first result, the write permission.
     */
    private String[] permission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Validates and submits the form: it collects the flagged members, trims the title and
     * description, and shows a snack bar for the first blank one. Otherwise it sends an update or
     * a create request, chosen by newsID.
     */
    private final View.OnClickListener buttonSaveClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Sends the member's own id, not its user id; the list is passed as its toString text,
            // so ids 12 and 15 give "[12, 15]" and no picks give "[]".
            List<Object> selectFollowerList = new ArrayList<>();
            for (MemberShipModel i : getMemberShipModelList()) {
                Intrinsics.checkNotNullExpressionValue(i, "i");
                if (i.isFollowerSelected())
                    selectFollowerList.add(i.getId());
            }
            String title = ((EditText)findViewById(R.id.editTextTitle)).getText().toString();
            // Worked example: "  Hi " ends with startIndex 2 and endIndex 3, giving "Hi"; an
            // all-blank "   " pushes startIndex to 3, past endIndex 2, and gives "". An empty
            // string starts with endIndex -1, so the loop never runs and the result is also "".
            int startIndex = 0;
            boolean startFound = false;
            int endIndex = title.length() - 1;
            // Strip characters up to and including the space from both ends:
            // the start cursor moves right first, then the end cursor moves left

            while (startIndex <= endIndex) {
                // Any char with code 32 or below counts as blank, so tabs, newlines and other
                // control chars are stripped along with spaces; startFound picks which end is
                // tested.
                boolean isWhiteSpace = Intrinsics.compare(title.charAt(startFound ? endIndex : startIndex), 32) <= 0;
                if (!startFound) {
                    if (!isWhiteSpace) {
                        startFound = true; // Switch to the end cursor when a non-whitespace character is found
                    } else {
                        startIndex++; // Move the start cursor to the right
                    }
                } else {
                    if (!isWhiteSpace) {
                        break; // Stop iterating when a non-whitespace character is found
                    }
                    endIndex--; // Move the end cursor to the left
                }
            }

            title = title.subSequence(startIndex, endIndex + 1).toString();
            // A blank title skips all later checks and sends nothing; the snack bar in the outer
            // else reports it.
            if (!Intrinsics.areEqual(title, ""))
            {
                String description = ((EditText)findViewById(R.id.editTextDescription)).getText().toString();
                 startIndex = 0;
                 startFound = false;
                 endIndex = description.length() - 1;
                // Strip characters up to and including the space from both ends

                while (startIndex <= endIndex) {
                    // Same two-cursor trim as the title, applied to the description.
                    boolean isWhiteSpace = Intrinsics.compare(description.charAt(startFound ? endIndex : startIndex), 32) <= 0;
                    if (!startFound) {
                        if (!isWhiteSpace) {
                            startFound = true; // Switch to the end cursor when a non-whitespace character is found
                        } else {
                            startIndex++; // Move the start cursor to the right
                        }
                    } else {
                        if (!isWhiteSpace) {
                            break; // Stop iterating when a non-whitespace character is found
                        }
                        endIndex--; // Move the end cursor to the left
                    }
                }

                description = description.subSequence(startIndex, endIndex + 1).toString();

                if (!Intrinsics.areEqual(description,""))
                {
                    try {
                        // The id sent with the request comes from the signed-in user's stored
                        // data; if the "id" key is missing, JSONException is caught below and
                        // nothing is sent.
                        JSONObject jsonObject = Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData());

                        Call<ResponseBody> call;
                        // In edit mode the discussion id goes in place of the project id; both
                        // requests take the same remaining fields.
                        if (newsID != -1) {
                            msg = "Discussion update successfully";
                            call = getRestInterface().updateDiscussion(
                                    BaseApplication.Companion.getUserPreference().getAuthDetail(),
                                    newsID,
                                    selectFollowerList.toString(),
                                    isPrivate,
                                    title,
                                    description,
                                    jsonObject.getInt("id"),
                                    getUploadFileHashMap());
                        } else {
                            msg = "Discussion create successfully";
                            call = getRestInterface().createNewDiscussion(
                                    BaseApplication.Companion.getUserPreference().getAuthDetail(),
                                    projectId,
                                    selectFollowerList.toString(),
                                    isPrivate,
                                    title,
                                    description,
                                    jsonObject.getInt("id"),
                                    getUploadFileHashMap());
                        }
                        // Offline, the built call is never enqueued and no message is shown, so
                        // the form simply stays open.
                        if (Utils.isInternetOn(AddEditDiscussionActivity.this)) {
                            Utils.showProgressDialog(AddEditDiscussionActivity.this, R.layout.progress_dialog_view);

                            // onFailure only hides the progress dialog; the user gets no message
                            // and stays on the form.
                            call.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    Intrinsics.checkNotNullParameter(call, "call");
                                    Intrinsics.checkNotNullParameter(t, "t");
                                    Utils.dismissProgressDialog();
                                }

                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    Intrinsics.checkNotNullParameter(call, "call");
                                    Intrinsics.checkNotNullParameter(response, "response");

                                    // These codes log the user out and close every activity in the
                                    // task; the 200 check below then finds no match.
                                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                                        Utils.logoutUser(AddEditDiscussionActivity.this);
                                        AddEditDiscussionActivity.this.finishAffinity();
                                    }
                                    if (response.code() == 200) {
                                        // The dialog is not cancelable, so the user has to press
                                        // OK to leave with a result.
                                        Utils.makeAlertDialog(AddEditDiscussionActivity.this,
                                                false,
                                                "",
                                                msg,
                                                AddEditDiscussionActivity.this.getResources().getString(R.string.OK),
                                                null,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public final void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("created", true);
                                                        // Result code 505 with "created" set to true tells
                                                        // the caller that a discussion was created or
                                                        // updated, in either mode.
                                                        AddEditDiscussionActivity.this.setResult(505, intent);
                                                        AddEditDiscussionActivity.this.finish();
                                                    }
                                                },
                                                null);
                                    }
                                    // Runs for every response code, including the logout codes.
                                    Utils.dismissProgressDialog();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    // Reached only with a non-blank title, so a form with both fields blank
                    // reports the title first.
                    Utils.makeSnackBar(AddEditDiscussionActivity.this,
                            (CoordinatorLayout)findViewById(R.id.coordinatorLayoutRoot),
                            getResources().getString(R.string.D_DESCRIPTION_MSG),
                            0,
                            "",
                            null
                    );
                }
            }
            else
            {
                Utils.makeSnackBar(AddEditDiscussionActivity.this,
                        (CoordinatorLayout)findViewById(R.id.coordinatorLayoutRoot),
                        getResources().getString(R.string.D_TITLE_MSG),
                        0,
                        "",
                        null
                );
            }

        }
    };
    /**
     * Asks for confirmation before closing the follower sheet; Yes slides it down without running
     * initFollowersAdapter, so the chips are not rebuilt from the sheet.
     */
    private final View.OnClickListener imageViewCloseClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Utils.makeAlertDialog(AddEditDiscussionActivity.this,
                    true,
                    "",
                    AddEditDiscussionActivity.this.getResources().getString(R.string.F_ALERT_MSG),
                    AddEditDiscussionActivity.this.getResources().getString(R.string.YES),
                    AddEditDiscussionActivity.this.getResources().getString(R.string.NO),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Utils.slideToBottom(AddEditDiscussionActivity.this.linearLayoutBottomSheet,
                                    AddEditDiscussionActivity.this.slideDownAnimation);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

        }
    };
    /**
     * Done hides the sheet and then commits its picks to the member flags and the chips.
     */
    private final View.OnClickListener textViewDoneClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Utils.slideToBottom(AddEditDiscussionActivity.this.linearLayoutBottomSheet,
                    AddEditDiscussionActivity.this.slideDownAnimation);
            AddEditDiscussionActivity.this.initFollowersAdapter();

        }
    };
    /**
     * The files label starts the upload flow through the browse/cancel chooser.
     */
    private final View.OnClickListener textViewUploadClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            checkFileSelectionPermission();
        }
    };

    /**
     * Offers browse or cancel in a plain list dialog. Browse opens the picker when both storage
     * permissions are held; otherwise it requests them with code 510, and
     * onRequestPermissionsResult handles the answer.
     */
    private final void checkFileSelectionPermission () {
        String[] items = new String[]{"Browse file", "Cancel"};
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_file_selection_view, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (Utils.checkPermissionForActivity(AddEditDiscussionActivity.this, AddEditDiscussionActivity.this.permission)) {
                            AddEditDiscussionActivity.this.browseFile();
                        } else {
                            Utils.showPermissionsDialogForActivity(AddEditDiscussionActivity.this, AddEditDiscussionActivity.this.permission, 510);
                        }

                        // Return keeps this case from running into the cancel case below.
                        return;
                    case 1:
                        // Falls through into the empty default, which does nothing more.
                        dialog.dismiss();
                    default:
                }
            }
        });
        builder.show();
    }

    /**
     * Accepts any openable file type under request code 509; the chosen uri comes back in
     * onActivityResult.
     */
    private void  browseFile() {
        Intent chooseFile = new Intent("android.intent.action.GET_CONTENT");
        chooseFile.setType("*/*");
        chooseFile.addCategory("android.intent.category.OPENABLE");
        this.startActivityForResult(chooseFile, 509);
    }

    /**
     * Shown after a denial; Grant opens this app's settings page with code 511, and on return
     * onActivityResult checks the permissions again.
     */
    private final void callAlertDialogForNeedPermission() {
        Utils.makeAlertDialog(this, true, "Need Permission", "This app needs storage permission.", "Grant", "Cancel", new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package" uri points the settings screen at this app's own details page.
                Uri uri = Uri.fromParts("package", AddEditDiscussionActivity.this.getPackageName(), null);
                intent.setData(uri);
                AddEditDiscussionActivity.this.startActivityForResult(intent, 511);
            }
        }, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }

    /**
     * Opens the follower sheet preloaded with the committed selection, then sets the sheet title.
     */
    private final View.OnClickListener textViewFollowerClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Clearing first means picks left over from a sheet closed with Yes are discarded and
            // replaced by the member flags.
            followerMemberListAdapter.clearFollowerList();
            // The sheet starts from the followers chosen so far, rows in view or not.
            for (MemberShipModel model : memberShipModelList) {
                if (model.isFollowerSelected()) {
                    followerMemberListAdapter.getFollowersList().add(model);
                }
            }
            // The sheet list was changed in place, so a full refresh is needed.
            AddEditDiscussionActivity.this.followerMemberListAdapter.notifyDataSetChanged();

            Utils.slideToTop(AddEditDiscussionActivity.this.linearLayoutBottomSheet,
                    AddEditDiscussionActivity.this.slideUpAnimation);

            ((TextView)findViewById(R.id.textViewTitle)).setText(AddEditDiscussionActivity.this.getResources().getString(R.string.D_FOLLOWERS_TITLE));
        }
    };

    /**
     * Clicking an attachment deletes it; the progress dialog shown here is hidden on every path of
     * deleteChooseAttachment.
     */
    private final RecyclerViewItemClick taskAttachmentClickListener = new RecyclerViewItemClick() {
        @Override
        public void onItemClick(int position, View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            Utils.showProgressDialog(AddEditDiscussionActivity.this, R.layout.progress_dialog_view);
            AddEditDiscussionActivity.this.deleteChooseAttachment(position);
        }
    };

    /**
     * Deletes the attachment at position on the server by its upload id and, on 200, drops it
     * locally. onResponse hides the progress dialog, while failures and the offline branch hide it
     * through noInternetAlertDialog.
     */
    private final void deleteChooseAttachment(final int position) {
        if ( Utils.isInternetOn(this)) {
            // The id is the one the upload response returned, stored by makeUploadFileList.
            Call<ResponseBody> call = this.restInterface.deleteAttachment(BaseApplication.Companion.getUserPreference().getAuthDetail(), this.uploadFileModelList.get(position).getId());
            call.enqueue(new Callback<ResponseBody>() {
                public void onFailure( Call<ResponseBody> call,  Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");

                    AddEditDiscussionActivity activity;
                    String message;
                    // Connectivity is checked again at failure time to choose between a generic
                    // error and a no-internet message.
                    if (Utils.isInternetOn(AddEditDiscussionActivity.this)) {
                        activity = AddEditDiscussionActivity.this;
                        message = activity.getResources().getString(R.string.SOMETHING_WENT_WRONG);
                        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.SOMETHING_WENT_WRONG)");
                    } else {
                        activity = AddEditDiscussionActivity.this;
                        message = activity.getResources().getString(R.string.NO_INTERNET);
                        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.NO_INTERNET)");
                    }

                    activity.noInternetAlertDialog(message);
                }

                public void onResponse( Call<ResponseBody> call,  Response<ResponseBody> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Logout codes close the task but do not stop the 200 check or the dismiss
                    // below.
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(AddEditDiscussionActivity.this);
                        AddEditDiscussionActivity.this.finishAffinity();
                    }

                    if (response.code() == 200) {
                        // Rebuild the attachment parameters from the remaining files
                        AddEditDiscussionActivity.this.getUploadFileHashMap().clear();
                        // Removal shifts later files down one index, so the map was cleared first;
                        // deleting index 0 of two files leaves only the attachments[0] keys and
                        // none for index 1.
                        AddEditDiscussionActivity.this.getUploadFileModelList().remove(position);
                        AddEditDiscussionActivity.this.updateAttachmentHashMap();
                        // The adapter exists here because this click came from it.
                        AddEditDiscussionActivity.this.getTaskAttachmentAdapter().notifyDataSetChanged();
                    }

                    Utils.dismissProgressDialog();
                }
            });
        } else {
            String message = AddEditDiscussionActivity.this.getResources().getString(R.string.NO_INTERNET);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.NO_INTERNET)");
            this.noInternetAlertDialog(message);
        }
    }

    /**
     * Reads the whole file into memory and posts it as a raw octet-stream body; a 201 reply
     * carries an upload object whose token and id are recorded through makeUploadFileList. The
     * progress dialog, shown by onActivityResult, is hidden on every path.
     */
    private final void uploadFileToServer(final File file) {
        RequestBody requestBody = RequestBody.Companion.create(MediaType.parse("application/octet-stream"), Utils.readBytesFromFile(file));
        Call<ResponseBody> call = this.restInterface.uploadAttachment(BaseApplication.Companion.getUserPreference().getAuthDetail(), requestBody);

        call.enqueue(new Callback<ResponseBody>() {
            public void onFailure( Call<ResponseBody> call,  Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                Utils.dismissProgressDialog();
                int messageId;
                Resources resources;
                // The message is chosen by connectivity at failure time and shown as a toast
                // rather than a dialog.
                if (Utils.isInternetOn(AddEditDiscussionActivity.this)) {
                    resources = AddEditDiscussionActivity.this.getResources();
                    messageId = R.string.SOMETHING_WENT_WRONG;
                } else {
                    resources = AddEditDiscussionActivity.this.getResources();
                    messageId = R.string.NO_INTERNET;
                }

                Utils.makeToastMessage(AddEditDiscussionActivity.this, resources.getString(messageId));
            }

            public void onResponse( Call<ResponseBody> call,  Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                // Logout codes also fall into the non-201 branch below and show a toast.
                if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                    Utils.logoutUser(AddEditDiscussionActivity.this);
                    AddEditDiscussionActivity.this.finishAffinity();
                }

                // called when response HTTP status is "201 Created"
                if (response.code() == 201) {
                    try {
                        ResponseBody rootAPIResponse = response.body();
                        String result = rootAPIResponse.string();
                        JSONObject jsonObject = new JSONObject(result);

                        // getString returns the "upload" value as text whether it is a nested
                        // object or a JSON string, so parsing it again accepts both forms.
                        JSONObject jsonObjectUpload = new JSONObject(jsonObject.getString("upload"));
                        String token = jsonObjectUpload.getString("token");
                        Intrinsics.checkNotNullExpressionValue(token, "jsonObjectUpload.getString(\"token\")");
                        // This id is later used to delete the attachment on the server.
                        int id = jsonObjectUpload.getInt("id");

                        AddEditDiscussionActivity.this.makeUploadFileList(token, file, id);

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    // Any code other than 201 counts as a failed upload.
                    Utils.makeToastMessage(AddEditDiscussionActivity.this, AddEditDiscussionActivity.this.getResources().getString(R.string.SOMETHING_WENT_WRONG));
                }

                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Records one uploaded file, then refreshes the form fields and the attachment list. Content
     * type and name come from the local file, while token and id come from the server.
     */
    public final void makeUploadFileList(String token, File file, int id) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(file, "file");

        UploadFileModel uploadFileModel = new UploadFileModel();
        // The mime type is derived from the local path, so it depends on the file's extension.
        uploadFileModel.setContentType(Utils.getMimeType(file.getPath()));
        uploadFileModel.setToken(token);
        uploadFileModel.setId(id);
        // The local path is stored as the url.
        uploadFileModel.setUrl(file.getPath());
        uploadFileModel.setFileName(file.getName());
        this.uploadFileModelList.add(uploadFileModel);
        // Rewriting every index is enough here because the list only grew, so each existing key is
        // overwritten with its same value.
        this.updateAttachmentHashMap();
        // Each upload builds and binds a new adapter over the same list and attaches the delete
        // listener again.
        this.makeFileChooseView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private final void makeFileChooseView() {

        this.taskAttachmentAdapter = new TaskAttachmentAdapter(this, this.uploadFileModelList);
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recyclerViewFiles);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewFiles");

        recyclerView.setAdapter(this.taskAttachmentAdapter);
        this.taskAttachmentAdapter.itemClickListener(this.taskAttachmentClickListener);
    }

    /**
     * Writes three keys per file, indexed by list position; two files give six entries, from
     * attachments[0][content_type] to attachments[1][token]. Existing keys are overwritten, never
     * removed, so a caller that shrinks the list clears the map first. A null content type, file
     * name or token makes checkNotNull throw.
     */
    private final void updateAttachmentHashMap() {
        int size = this.uploadFileModelList.size();

        for (int i = 0; i < size; ++i) {
            Map<String, String> map = this.uploadFileHashMap;
            String key = "attachments[" + i + "][content_type]";
            String value = this.uploadFileModelList.get(i).getContentType();
            Intrinsics.checkNotNull(value);
            map.put(key, value);
            map = this.uploadFileHashMap;
            key = "attachments[" + i + "][filename]";
            value = this.uploadFileModelList.get(i).getFileName();
            Intrinsics.checkNotNull(value);
            map.put(key, value);
            map = this.uploadFileHashMap;
            key = "attachments[" + i + "][token]";
            value = this.uploadFileModelList.get(i).getToken();
            Intrinsics.checkNotNull(value);
            map.put(key, value);
        }

    }

    /**
     * Blanks the toolbar's own title, because textViewToolBarTitle carries the visible text, and
     * makes the up arrow act as back. It needs initView to have set toolbar; requireNonNull throws
     * if no action bar was installed.
     */
    private final void setUpToolBar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle("");
        }

        this.setSupportActionBar(this.toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    AddEditDiscussionActivity.this.onBackPressed();
                }
            });
        }

    }

    /**
     * Binds the five click listeners; the fields they refer to are initialized with the instance,
     * so this can run any time after setContentView.
     */
    private final void viewClickListener() {
        ((MaterialButton) this.findViewById(R.id.buttonSave)).setOnClickListener(this.buttonSaveClickListener);
        ((ImageView) this.findViewById(R.id.imageViewClose)).setOnClickListener(this.imageViewCloseClickListener);
        ((ImageView) this.findViewById(R.id.textViewDone)).setOnClickListener(this.textViewDoneClickListener);
        ((TextView) this.findViewById(R.id.textViewFollowers)).setOnClickListener(this.textViewFollowerClickListener);

        ((TextView) this.findViewById(R.id.textViewFiles)).setOnClickListener(this.textViewUploadClickListener);
    }


    /**
     * Commits the sheet's picks: the adapter's followersList decides each member's flag and is
     * copied into the chip list. The chips are laid out in a wrapping row with a remove callback.
     */
    private final void initFollowersAdapter() {

        List<MemberShipModel> selectedFollowerList = this.followerMemberListAdapter.getFollowersList();
        // With no picks, every member is unflagged.
        if (selectedFollowerList.isEmpty()) {
            for (MemberShipModel model : this.memberShipModelList) {
                model.setFollowerSelected(false);
            }
        } else {
            // Mark every member that is among the selected followers
            for (MemberShipModel model : this.memberShipModelList) {
                // The flag is cleared at each non-matching follower until a match sets it and
                // breaks, so it ends true only if some follower has the same id; for ids [3, 7]
                // against member 7, it goes false and then true.
                for (MemberShipModel follower : selectedFollowerList) {
                    if (Intrinsics.areEqual(follower.getId(), model.getId())) {
                        model.setFollowerSelected(true);
                        break;
                    }
                    model.setFollowerSelected(false);
                }
            }
        }

        // A copy, so removing a chip does not change the sheet's own list.
        this.followersList.clear();
        this.followersList.addAll(selectedFollowerList);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        ((RecyclerView)this.findViewById(R.id.recyclerViewFolowersDiscussion)).setLayoutManager(layoutManager);
        final FollowersChipAdapter adapter = new FollowersChipAdapter(this.followersList);
        adapter.setFollowersListener(new FollowersChipAdapter.FollowersListener() {
            public void onMemberRemoved(int pos, MemberShipModel model) {
                Intrinsics.checkNotNullParameter(model, "model");

                // indexOf matches by equals; clearing the flag here is what the next sheet opening
                // and the next save read.
                int index = AddEditDiscussionActivity.this.getMemberShipModelList().indexOf(model);

                MemberShipModel member = AddEditDiscussionActivity.this.getMemberShipModelList().get(index);
                Intrinsics.checkNotNullExpressionValue(member, "memberShipModelList[pos]");
                member.setFollowerSelected(false);
                // Writes the removed model back into the slot it came from.
                AddEditDiscussionActivity.this.getMemberShipModelList().set(index, model);
                AddEditDiscussionActivity.this.followersList.remove(member);
                adapter.notifyDataSetChanged();
            }
        });

        ((RecyclerView)this.findViewById(R.id.recyclerViewFolowersDiscussion)).setAdapter(adapter);
    }

    /**
     * Marks the members whose user id matches a watcher of the loaded discussion and adds each of
     * them once to the sheet's list. It is called after the details load and after the last member
     * page; the earlier call finds either no watchers or no members, and the later call does the
     * matching.
     */
    private final void updateFollowers() {
        if (discussionRootModel.getWatchers() != null)
        {
            if (!(discussionRootModel.getWatchers().size() <= 0))
            {
                Iterator iterator = memberShipModelList.iterator();
                while (iterator.hasNext()) {
                    MemberShipModel model = (MemberShipModel) iterator.next();
                    Intrinsics.checkNotNullExpressionValue(model, "model");
                    // Members without a user are skipped, though the last member page has already
                    // removed them from the list.
                    if (!(model.getUser() == null)) {
                        int size = discussionRootModel.getWatchers().size();
                        for (int i = 0; i < size; ++i) {
                            UserModel user = model.getUser();
                            Intrinsics.checkNotNullExpressionValue(user, "model.user");
                            int id = user.getId();
                            // Watchers are matched against user ids, while the save button sends
                            // member ids.
                            Integer watcherId = this.discussionRootModel.getWatchers().get(i).getId();

                            if (watcherId != null && id == watcherId) {
                                model.setFollowerSelected(true);
                                // An open sheet shows the watchers that arrive after it opened.
                                if (!followerMemberListAdapter.getFollowersList().contains(model)) {
                                    followerMemberListAdapter.getFollowersList().add(model);
                                }
                            }
                        }
                    }
                }
                // Only the sheet is refreshed; the chips are rebuilt only when
                // initFollowersAdapter runs.
                this.followerMemberListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hides any progress dialog before showing the message, so callers can rely on it to end a
     * loading state; the negative button text is empty.
     */
    private final void noInternetAlertDialog(String error) {
        Utils.dismissProgressDialog();
        Utils.makeAlertDialog(this, true, "", error, this.getResources().getString(R.string.OK), "", new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);

    }
    /**
     * Loads the discussion into the form in edit mode only; offline, nothing is requested and no
     * message is shown.
     */
    private final void getAllDetailNews() {

        if (this.newsID != -1) {
            if (Utils.isInternetOn(this)) {
                Utils.showProgressDialog(this, R.layout.progress_dialog_view);
                Call<ResponseBody> call = this.restInterface.discussionDetails(BaseApplication.Companion.getUserPreference().getAuthDetail(), newsID);
                call.enqueue(new Callback<ResponseBody>() {
                    public void onFailure( Call<ResponseBody> call,  Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        Utils.dismissProgressDialog();
                    }

                    public void onResponse( Call<ResponseBody> call,  Response<ResponseBody> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        // Hidden before any code check, so a logout or an unexpected code still
                        // clears the dialog.
                        Utils.dismissProgressDialog();

                        if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                            Utils.logoutUser(AddEditDiscussionActivity.this);
                            AddEditDiscussionActivity.this.finishAffinity();
                        }
                        // called when response HTTP status is "200 OK"
                        if (response.code() == 200) {
                            try {
                                ResponseBody rootAPIResponse = response.body();
                                String result = rootAPIResponse.string();
                                // Gson fills the model from the raw body; the title and
                                // description fields are then overwritten with its values.
                                AddEditDiscussionActivity.this.setDiscussionRootModel((DiscussionRootModel) (new Gson()).fromJson(result, DiscussionRootModel.class));
                                ((EditText)findViewById(R.id.editTextTitle)).setText(discussionRootModel.getTitle());
                                ((EditText)findViewById(R.id.editTextDescription)).setText(discussionRootModel.getDescription());
                                // The members may have arrived first; mark the watchers among them.
                                updateFollowers();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Fetches project members page by page, one request after another, each from the previous
     * response. With 250 members, offsets 0, 100 and 200 are requested; the check 300 > 250 then
     * fails and paging stops. Failures are ignored silently.
     */
    private final void getAllProjectMemberAPI() {

        if (Utils.isInternetOn(this)) {
            Call<ResponseBody> call = this.restInterface.getAllMemberCall(
                    BaseApplication.Companion.getUserPreference().getAuthDetail(),
                    projectId,
                    intOffset,
                    intLimit);

            call.enqueue((new Callback<ResponseBody>() {
                public void onFailure( Call<ResponseBody> call,  Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                }

                public void onResponse( Call<ResponseBody> call,  Response<ResponseBody> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");

                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(AddEditDiscussionActivity.this);
                        AddEditDiscussionActivity.this.finishAffinity();
                    }

                    if (response.code() == 200) {
                        try {
                            ResponseBody rootAPIResponse = response.body();
                            String result = rootAPIResponse.string();
                            RootMemberShipModel rootMemberShipModel = (new Gson()).fromJson(result, RootMemberShipModel.class);
                            AddEditDiscussionActivity.this.getMemberShipModelList().addAll(rootMemberShipModel.getMemberShipModels());
                            // Request the next page while members remain beyond the current one
                            if (rootMemberShipModel.getTotalCount().intValue() > AddEditDiscussionActivity.this.intOffset + AddEditDiscussionActivity.this.intLimit) {
                                // Since the next request starts only in this callback, pages are
                                // always added in order.
                                AddEditDiscussionActivity.this.intOffset += AddEditDiscussionActivity.this.intLimit;
                                AddEditDiscussionActivity.this.getAllProjectMemberAPI();
                            } else {
                                // Runs once after the last page: members without a user are
                                // dropped before any watcher matching.
                                ListIterator<MemberShipModel> iterate = AddEditDiscussionActivity.this.getMemberShipModelList().listIterator();
                                Intrinsics.checkNotNullExpressionValue(iterate, "memberShipModelList.listIterator()");

                                while (iterate.hasNext()) {
                                    MemberShipModel member = iterate.next();
                                    Intrinsics.checkNotNullExpressionValue(member, "iterate.next()");
                                    if (member.getUser() == null) {
                                        iterate.remove();
                                    }
                                }
                                updateFollowers();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }));
        }
    }


    /**
     * Reads projectId and newsID, then sets the toolbar title text for the mode; it must run
     * before the network calls that use those ids.
     */
    private final void getIntentData() {
        if (this.getIntent() != null) {
            this.projectId = this.getIntent().getIntExtra("projectId", 0);
            this.newsID =  getIntent().getIntExtra("newsID",-1);
        }

        if (newsID != -1) {
            ((TextView)findViewById(R.id.textViewToolBarTitle)).setText("Update Discussion");
        } else {
            ((TextView)findViewById(R.id.textViewToolBarTitle)).setText("Add Discussion");
        }
    }
    /**
     * Sets up the form views and stores toolbar, which setUpToolBar reads, so it has to run first.
     */
    private final void initView() {

        CheckBox checkboxPrivate = (CheckBox) findViewById(R.id.checkboxPrivate);
        linearLayoutBottomSheet = (LinearLayout) findViewById(R.id.linearLayoutBottomSheet);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((ImageView)findViewById(R.id.textViewDone)).setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) findViewById(R.id.recyclerViewFiles)).setLayoutManager(layoutManager);
        ((RecyclerView) findViewById(R.id.recyclerViewFiles)).setNestedScrollingEnabled(false);


        // If the font fails to load, the error is only logged and null is passed to setTypeface.
        Typeface font = null;
        try {
            font = androidx.core.content.res.ResourcesCompat.getFont(this, R.font.gotham_medium);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkboxPrivate.setTypeface(font);

        checkboxPrivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                AddEditDiscussionActivity.this.isPrivate = isCheck;
            }
        });

        // Clients cannot pick followers or mark the discussion private, so both controls are
        // hidden; only non-clients get mention autocomplete in the description.
        if (BaseApplication.Companion.getUserPreference().getIsClient()){
            TextView  textViewFollowers = (TextView) this.findViewById(R.id.textViewFollowers);
            Intrinsics.checkNotNullExpressionValue(textViewFollowers, "textViewFollowers");
            textViewFollowers.setVisibility(View.GONE);
            checkboxPrivate.setVisibility(View.GONE);

        } else {
            Utils.setupMentionsUserAutocomplete(this, (EditText)findViewById(R.id.editTextDescription));

        }
    }

    /**
     * A null argument makes checkNotNull throw; true and false toggle BaseActivity's no-internet
     * dialog.
     */
    public void isConnected(Boolean isConnected) {
        Intrinsics.checkNotNull(isConnected);
        if (isConnected) {
            this.hideNoInternetDialog();
        } else {
            this.showNoInternetDialog();
        }

    }

    /**
     * The order matters: restInterface and the sheet adapter exist before any request, the intent
     * is read before newsID and projectId are used, and initView sets toolbar before setUpToolBar.
     * The details and member requests then run side by side.
     */
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_discussion);

        this.connectionListener(this);
        RestInterface client = RetrofitClient.getClient().create(RestInterface.class);
        Intrinsics.checkNotNullExpressionValue(client, "RetrofitClient.getClient\u2026estInterface::class.java)");
        this.restInterface = client;

        this.slideUpAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_up_anim);
        this.slideDownAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_down_anim);
        ((RecyclerView)this.findViewById(R.id.recyclerViewBottomSheet)).setLayoutManager(new LinearLayoutManager(this));

        // The sheet adapter receives the same member list object that the paging callback fills.
        this.followerMemberListAdapter = new FollowerMemberAdapter(AddEditDiscussionActivity.this.getMemberShipModelList());

        ((RecyclerView)this.findViewById(R.id.recyclerViewBottomSheet)).setAdapter(this.followerMemberListAdapter);
        getIntentData();
        initView();
        setUpToolBar();
        viewClickListener();
        getAllDetailNews();
        getAllProjectMemberAPI();

    }

    /**
     * A successful pick (509) resolves the uri to a file path and starts the upload. For any other
     * result, including returning from settings (511), the permissions are checked again: if held,
     * only 511 reopens the picker; if not, they are requested again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 509) {
                Intrinsics.checkNotNull(data);
                Uri uri = data.getData();
                File file;
                // Above KitKat, getPath resolves the uri; otherwise getPathForKitKat is used.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    file = new File(FilePath.getPath(this, uri));
                } else {
                    file = new File(FilePath.getPathForKitKat(this, uri));
                }
                Utils.showProgressDialog(this, R.layout.progress_dialog_view);
                this.uploadFileToServer(file);
            }
        } else if (Utils.checkPermissionForActivity(this, this.permission)) {
            if (requestCode == 511) {
                this.browseFile();
            }
        } else {
            // This also runs when the user cancels the file picker while the permissions are
            // missing.
            Utils.showPermissionsDialogForActivity(this, this.permission, 510);
        }

    }

    /**
     * Handles the answer to the 510 request: a grant opens the picker, and a denial explains the
     * need and offers the settings page.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // An interrupted request delivers empty results
        if (requestCode == 510 && grantResults.length > 0) {
            // Only the first result, the write permission, decides the outcome.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.browseFile();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                this.callAlertDialogForNeedPermission();
            }
        }

    }

    public final DiscussionRootModel getDiscussionRootModel() {
        return this.discussionRootModel;
    }

    public final void setDiscussionRootModel(DiscussionRootModel discussionRootModel) {
        Intrinsics.checkNotNullParameter(discussionRootModel, "<set-?>");
        this.discussionRootModel = discussionRootModel;
    }

    public final List<UploadFileModel> getUploadFileModelList() {
        return this.uploadFileModelList;
    }

    public final void setUploadFileModelList(List<UploadFileModel> uploadFileModelList) {
        Intrinsics.checkNotNullParameter(uploadFileModelList, "<set-?>");
        this.uploadFileModelList = uploadFileModelList;
    }

    public final HashMap<String, String> getUploadFileHashMap() {
        return this.uploadFileHashMap;
    }

    public final void setUploadFileHashMap(HashMap<String, String> uploadFileHashMap) {
        Intrinsics.checkNotNullParameter(uploadFileHashMap, "<set-?>");
        this.uploadFileHashMap = uploadFileHashMap;
    }

    public final ArrayList<MemberShipModel> getMemberShipModelList() {
        return this.memberShipModelList;
    }

    public final void setMemberShipModelList(ArrayList<MemberShipModel> memberShipModelList) {
        Intrinsics.checkNotNullParameter(memberShipModelList, "<set-?>");
        this.memberShipModelList = memberShipModelList;
    }

    /**
     * Throws UninitializedPropertyAccessException when read before onCreate assigns the client.
     */
    public final RestInterface getRestInterface() {
        RestInterface restInterface = this.restInterface;
        if (restInterface != null) {
            return restInterface;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("restInterface");
            throw null;
        }
    }

    public final void setRestInterface(RestInterface restInterface) {
        Intrinsics.checkNotNullParameter(restInterface, "<set-?>");
        this.restInterface = restInterface;
    }

    /**
     * Throws UninitializedPropertyAccessException until the first upload builds the adapter in
     * makeFileChooseView.
     */
    public final TaskAttachmentAdapter getTaskAttachmentAdapter() {
        TaskAttachmentAdapter taskAttachmentAdapter = this.taskAttachmentAdapter;
        if (taskAttachmentAdapter != null) {
            return taskAttachmentAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("taskAttachmentAdapter");
            throw null;
        }
    }

    public final void setTaskAttachmentAdapter(TaskAttachmentAdapter taskAttachmentAdapter) {
        Intrinsics.checkNotNullParameter(taskAttachmentAdapter, "<set-?>");
        this.taskAttachmentAdapter = taskAttachmentAdapter;
    }

}
