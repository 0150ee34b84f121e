/*
 * Shows one discussion loaded from the server by id, lists its attachments and comments, and lets
 * the user post a comment or delete an attachment. onCreate builds the REST client, reads the id
 * extra, wires the views and toolbar, then starts the detail request. Its response is parsed into
 * discussionRootModel, and setUpDiscussionData binds that model to two recycler views. The model
 * is shared state: posting a comment appends to its comment list and deleting an attachment
 * removes from its attachment list, each followed by an adapter notify. All three requests log the
 * user out on 401, 403 or 404 and treat only 200 as success.
 */
package com.galvefen.ui.discussion_details;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.Discussion.AttachmentModel;
import com.galvefen.repository.model.Discussion.DiscussionCommentModel;
import com.galvefen.repository.model.Discussion.DiscussionRootModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.common.BaseActivity;
import com.galvefen.ui.viewattachment.AttachmentViewActivity;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with BaseActivity as its own connection listener in onCreate, so isConnected shows or
 * hides the no-internet dialog as connectivity changes.
 */
public final class DiscussionsDetailActivity extends BaseActivity implements BaseActivity.ConnectionCheckListener {
    /**
     * Null until a detail request returns 200, then replaced as a whole; the comment and delete
     * handlers change its lists in place and then notify the adapters built from them.
     */
    DiscussionRootModel discussionRootModel;
    /**
     * Assigned in onCreate before initView and the detail request; both the send handler and the
     * delete handler use it without a null check.
     */
    RestInterface restInterface;
    /**
     * Read from the "newsID" extra and defaults to 0 when the extra is absent; it is sent with
     * both the detail request and every posted comment.
     */
    int newsId;
    /**
     * Stays null when the discussion has no attachments, because setUpDiscussionData only builds
     * it for a non-empty list.
     */
    DiscussionAttachmentAdapter discussionAttachmentAdapter;
    /**
     * Rebuilt on every setUpDiscussionData call, so the send handler always notifies the adapter
     * from the latest load.
     */
    DiscussionCommentAdapter discussionCommentAdapter;

    /**
     * Does nothing when offline, leaving the screen as the layout set it; otherwise the request is
     * queued and the view updates happen in the callbacks, which Retrofit delivers on the main
     * thread on Android.
     */
    private final void callDiscussionDetailAPI() {
        if (!Utils.isInternetOn(this)) {
            return;
        }
        // Copied to a local so the null check and the call use the same reference; a null value
        // falls through to the uninitialized-property exception at the end.
        RestInterface restInterface = this.restInterface;
        if (restInterface != null) {
            restInterface.discussionDetails(BaseApplication.Companion.getUserPreference().getAuthDetail(), newsId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(e, "t");
                    // The progress layout is hidden on failure, but the scroll view is not
                    // revealed here, so the content area keeps its layout state.
                    LinearLayout linearLayoutProgressBar = (LinearLayout) findViewById(R.id.linearLayoutProgressBar);
                    Intrinsics.checkNotNullExpressionValue(linearLayoutProgressBar, "linearLayoutProgressBar");
                    ViewExtKt.beGone(linearLayoutProgressBar);
                    // Connectivity is checked again at failure time: only when offline does the
                    // user get a dialog, and its OK button closes this screen; an online failure
                    // shows nothing more.
                    if (!Utils.isInternetOn(DiscussionsDetailActivity.this)) {
                        Utils.makeAlertDialog(DiscussionsDetailActivity.this, true, "", getResources().getString(R.string.NO_INTERNET), getResources().getString(R.string.OK), null, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                DiscussionsDetailActivity.this.finish();
                            }
                        }, null);
                    }
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // 404 is handled like the auth errors: the user is logged out and every
                    // activity in the task is finished. Execution still continues, but the 200
                    // branch is skipped, so only the view toggles below run.
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(DiscussionsDetailActivity.this);
                        DiscussionsDetailActivity.this.finishAffinity();
                    }
                    if (response.code() == 200) {
                        try {
                            ResponseBody body = response.body();
                            Intrinsics.checkNotNull(body);
                            // string() reads the whole body once; an IOException here is only
                            // printed, and the code below still reveals the content area with no
                            // data bound.
                            String json = body.string();
                            discussionRootModel = new DiscussionRootModel();
                            // The instance created on the line above is discarded at once; the
                            // Gson result is what setUpDiscussionData reads.
                            discussionRootModel = new Gson().fromJson(json, DiscussionRootModel.class);
                            setUpDiscussionData();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs for every response code, so the progress layout is hidden and the
                    // scroll view shown even after a non-200 reply.
                    LinearLayout linearLayoutProgressBar = (LinearLayout) findViewById(R.id.linearLayoutProgressBar);
                    Intrinsics.checkNotNullExpressionValue(linearLayoutProgressBar, "linearLayoutProgressBar");
                    ViewExtKt.beGone(linearLayoutProgressBar);
                    NestedScrollView scrollViewDiscussion = (NestedScrollView) findViewById(R.id.scrollViewDiscussion);
                    Intrinsics.checkNotNullExpressionValue(scrollViewDiscussion, "scrollViewDiscussion");
                    ViewExtKt.beVisible(scrollViewDiscussion);
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("restInterface");
        throw null;
    }

    /**
     * When the extra is missing, getIntExtra returns the default, so newsId becomes 0 and that id
     * is requested.
     */
    private final void getIntentData() {
        if (getIntent() != null) {
            newsId = getIntent().getIntExtra("newsID", 0);
        }
    }

    /**
     * Sets up both lists, the send and comment buttons, and mention autocomplete; it does not
     * touch the model, so it can run before any data arrives.
     */
    private final void initView() {
        RecyclerView recyclerViewFiles = (RecyclerView) findViewById(R.id.recyclerViewFiles);
        Intrinsics.checkNotNullExpressionValue(recyclerViewFiles, "recyclerViewFiles");
        // Nested scrolling is turned off on both lists so they scroll with the outer
        // NestedScrollView instead of inside it.
        recyclerViewFiles.setNestedScrollingEnabled(false);
        RecyclerView recyclerViewComments = (RecyclerView) findViewById(R.id.recyclerViewComments);
        Intrinsics.checkNotNullExpressionValue(recyclerViewComments, "recyclerViewComments");
        recyclerViewComments.setNestedScrollingEnabled(false);
        LinearLayoutManager commentsLayoutManager = new LinearLayoutManager(this);
        // The second lookup returns the same view; the layout manager must be set before an
        // adapter can lay items out.
        recyclerViewComments = (RecyclerView) findViewById(R.id.recyclerViewComments);
        Intrinsics.checkNotNullExpressionValue(recyclerViewComments, "recyclerViewComments");
        recyclerViewComments.setLayoutManager(commentsLayoutManager);
        LinearLayoutManager filesLayoutManager = new LinearLayoutManager(this);
        recyclerViewFiles = (RecyclerView) findViewById(R.id.recyclerViewFiles);
        Intrinsics.checkNotNullExpressionValue(recyclerViewFiles, "recyclerViewFiles");
        recyclerViewFiles.setLayoutManager(filesLayoutManager);
        ((ImageView) findViewById(R.id.imageViewSend)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Validates the typed text, then posts it; a blank entry only produces a toast and
                // sends nothing.
                EditText editTextComment = (EditText) findViewById(R.id.editTextComment);
                Intrinsics.checkNotNullExpressionValue(editTextComment, "editTextComment");
                int start = 0;
                boolean startFound = false;
                CharSequence typedText = editTextComment.getText().toString();
                // For empty text end is -1, so the loop below is skipped and subSequence(0, 0)
                // yields an empty string, which counts as blank.
                int end = typedText.length() - 1;
                // trims characters <= ' ' from both ends
                while (start <= end) {
                    // Characters with a code at or below 32, the space, count as blank. The index
                    // read is start until a non-blank start is found, then end. For "  hi " start
                    // moves to 2, end moves from 4 to 3, and the kept text is "hi".
                    boolean isBlank = Intrinsics.compare(typedText.charAt(startFound ? end : start), 32) <= 0;
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else if (!isBlank) {
                        break;
                    } else {
                        end--;
                    }
                }
                // Only text that is non-empty after trimming is sent; whitespace-only input goes
                // to the toast branch.
                if (!Intrinsics.areEqual(typedText.subSequence(start, end + 1).toString(), "")) {
                    // When offline the tap is ignored without any message, and the typed text
                    // stays in the box.
                    if (!Utils.isInternetOn(DiscussionsDetailActivity.this)) {
                        return;
                    }
                    // The progress dialog is dismissed in both callbacks, so every path after the
                    // request is queued closes it.
                    Utils.showProgressDialog(DiscussionsDetailActivity.this, R.layout.progress_dialog_view);
                    RestInterface restInterface = DiscussionsDetailActivity.this.restInterface;
                    String authDetail = BaseApplication.Companion.getUserPreference().getAuthDetail();
                    int newsId = DiscussionsDetailActivity.this.newsId;
                    // The field is read and trimmed again here, with the same rule as above; the
                    // trimmed text is what is sent.
                    EditText editTextComment2 = (EditText) findViewById(R.id.editTextComment);
                    Intrinsics.checkNotNull(editTextComment2);
                    CharSequence postedText = editTextComment2.getText().toString();
                    int end2 = postedText.length() - 1;
                    int start2 = 0;
                    boolean startFound2 = false;
                    // trims characters <= ' ' from both ends
                    while (start2 <= end2) {
                        boolean isBlank2 = Intrinsics.compare(postedText.charAt(startFound2 ? end2 : start2), 32) <= 0;
                        if (!startFound2) {
                            if (!isBlank2) {
                                startFound2 = true;
                            } else {
                                start2++;
                            }
                        } else if (!isBlank2) {
                            break;
                        } else {
                            end2--;
                        }
                    }
                    // The comment is posted against the current newsId; the server reply is
                    // expected to be the created comment as JSON.
                    restInterface.commentDiscussion(authDetail, newsId, postedText.subSequence(start2, end2 + 1).toString()).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable e) {
                            // A failed post only closes the progress dialog; the text is kept in
                            // the box so it can be sent again.
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(e, "t");
                            Utils.dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            // 404 again triggers logout and finishAffinity, and the 200 branch is
                            // then skipped.
                            if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                                Utils.logoutUser(DiscussionsDetailActivity.this);
                                DiscussionsDetailActivity.this.finishAffinity();
                            }
                            if (response.code() == 200) {
                                try {
                                    ResponseBody body = response.body();
                                    Intrinsics.checkNotNull(body);
                                    String json = body.string();
                                    // The reply is parsed into a single comment, which is added
                                    // locally instead of reloading the whole discussion.
                                    DiscussionCommentModel comment = new Gson().fromJson(json, DiscussionCommentModel.class);
                                    DiscussionRootModel discussionRootModel = DiscussionsDetailActivity.this.discussionRootModel;
                                    // Throws when no discussion was loaded, for example if the
                                    // detail request failed.
                                    Intrinsics.checkNotNull(discussionRootModel);
                                    // Inserting at index size() appends, so the new comment
                                    // appears last in the list.
                                    discussionRootModel.getComments().add(DiscussionsDetailActivity.this.discussionRootModel.getComments().size(), comment);
                                    ((EditText) findViewById(R.id.editTextComment)).setText("");
                                    // A full data-set refresh is used; the adapter is the one
                                    // built by the latest setUpDiscussionData call.
                                    RecyclerView.Adapter commentAdapter = DiscussionsDetailActivity.this.discussionCommentAdapter;
                                    Intrinsics.checkNotNull(commentAdapter);
                                    commentAdapter.notifyDataSetChanged();
                                    RecyclerView recyclerViewComments = (RecyclerView) findViewById(R.id.recyclerViewComments);
                                    Intrinsics.checkNotNullExpressionValue(recyclerViewComments, "recyclerViewComments");
                                    // The comment list is hidden when a discussion
                                    // loads with no comments, so the first posted comment must
                                    // reveal it again.
                                    if (recyclerViewComments.getVisibility() == View.GONE) {
                                        recyclerViewComments = (RecyclerView) findViewById(R.id.recyclerViewComments);
                                        Intrinsics.checkNotNullExpressionValue(recyclerViewComments, "recyclerViewComments");
                                        ViewExtKt.beVisible(recyclerViewComments);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs for every response code, including the logout case and a failed
                            // body read.
                            Utils.dismissProgressDialog();
                        }
                    });
                } else {
                    // Shown for empty or whitespace-only input.
                    Utils.makeToastMessage(DiscussionsDetailActivity.this, "Empty comment not allowed");
                }
            }
        });
        ((ImageView) findViewById(R.id.imageViewComment)).setOnClickListener(new View.OnClickListener() {
            // Focuses the comment box, opens the keyboard and makes the comment box layout
            // visible.
            @Override
            public final void onClick(View view) {
                ((EditText) findViewById(R.id.editTextComment)).requestFocus();
                // Focus is requested first so the soft keyboard opens for the comment field.
                Utils.showSoftKeyboard((EditText) findViewById(R.id.editTextComment), null);
                LinearLayout linearLayoutCommentBox = (LinearLayout) findViewById(R.id.linearLayoutCommentBox);
                Intrinsics.checkNotNullExpressionValue(linearLayoutCommentBox, "linearLayoutCommentBox");
                ViewExtKt.beVisible(linearLayoutCommentBox);
            }
        });
        // Mention autocomplete on the comment field is only set up for users whose preference is
        // not marked as client.
        if (!BaseApplication.Companion.getUserPreference().getIsClient()) {
            Utils.setupMentionsUserAutocomplete(this, (EditText) findViewById(R.id.editTextComment));
        }
    }

    /**
     * Needs a non-null discussionRootModel and is only called from a 200 detail response. It fills
     * the title and description, then builds or hides the attachment and comment lists.
     */
    final void setUpDiscussionData() {
        TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        Intrinsics.checkNotNullExpressionValue(textViewTitle, "textViewTitle");
        Intrinsics.checkNotNull(this.discussionRootModel);
        textViewTitle.setText(this.discussionRootModel.getTitle());
        TextView textViewDescription = (TextView) findViewById(R.id.textViewDescription);
        Intrinsics.checkNotNullExpressionValue(textViewDescription, "textViewDescription");
        String description;
        // The description goes through a different Utils transform depending on whether the user
        // is a client.
        if (BaseApplication.Companion.getUserPreference().getIsClient()) {
            Intrinsics.checkNotNull(this.discussionRootModel);
            description = Utils.getUserRoleFromIDNew(this.discussionRootModel.getDescription());
        } else {
            Intrinsics.checkNotNull(this.discussionRootModel);
            description = Utils.getNameOfUser(this.discussionRootModel.getDescription());
        }
        // Html.fromHtml renders markup in the transformed description as formatted text.
        textViewDescription.setText(Html.fromHtml(description));
        Intrinsics.checkNotNull(this.discussionRootModel);
        // A null or empty attachment list hides the files list; in that case no attachment adapter
        // is built and the field keeps its previous value.
        if (this.discussionRootModel.getAttachments() == null) {
            RecyclerView recyclerViewFiles = (RecyclerView) findViewById(R.id.recyclerViewFiles);
            Intrinsics.checkNotNullExpressionValue(recyclerViewFiles, "recyclerViewFiles");
            ViewExtKt.beGone(recyclerViewFiles);
        } else {
            Intrinsics.checkNotNull(this.discussionRootModel);
            if (this.discussionRootModel.getAttachments().size() > 0) {
                RecyclerView recyclerViewFiles = (RecyclerView) findViewById(R.id.recyclerViewFiles);
                Intrinsics.checkNotNullExpressionValue(recyclerViewFiles, "recyclerViewFiles");
                ViewExtKt.beVisible(recyclerViewFiles);
                Intrinsics.checkNotNull(this.discussionRootModel);
                List<AttachmentModel> attachments = this.discussionRootModel.getAttachments();
                Intrinsics.checkNotNullExpressionValue(attachments, "discussionRootModel!!.attachments");
                // A new adapter is built on each load from the model's current attachment list.
                this.discussionAttachmentAdapter = new DiscussionAttachmentAdapter(this, attachments);
                recyclerViewFiles = (RecyclerView) findViewById(R.id.recyclerViewFiles);
                Intrinsics.checkNotNullExpressionValue(recyclerViewFiles, "recyclerViewFiles");
                recyclerViewFiles.setAdapter(this.discussionAttachmentAdapter);
                if (this.discussionAttachmentAdapter != null) {
                    // Tapping an attachment opens AttachmentViewActivity with that item's filename
                    // and url read from the model at the tapped position.
                    this.discussionAttachmentAdapter.itemClickListener(new RecyclerViewItemClick() {
                        @Override
                        public void onItemClick(int position, View view) {
                            Intrinsics.checkNotNullParameter(view, "view");
                            Intent intent = new Intent(DiscussionsDetailActivity.this, AttachmentViewActivity.class);
                            DiscussionRootModel discussionRootModel = DiscussionsDetailActivity.this.discussionRootModel;
                            Intrinsics.checkNotNull(discussionRootModel);
                            intent.putExtra("name", discussionRootModel.getAttachments().get(position).getFilename());
                            discussionRootModel = DiscussionsDetailActivity.this.discussionRootModel;
                            Intrinsics.checkNotNull(discussionRootModel);
                            intent.putExtra("url", discussionRootModel.getAttachments().get(position).getUrl());
                            DiscussionsDetailActivity.this.startActivity(intent);
                        }
                    });
                }
                if (this.discussionAttachmentAdapter != null) {
                    // The delete action only asks for confirmation here; the request is sent from
                    // the dialog's OK button.
                    this.discussionAttachmentAdapter.itemDeleteClickListener(new RecyclerViewItemClick() {
                        @Override
                        public void onItemClick(int position, View view) {
                            Intrinsics.checkNotNullParameter(view, "view");
                            // OK and CANCEL strings give the dialog two buttons; the first
                            // listener handles OK and the second handles CANCEL.
                            Utils.makeAlertDialog(DiscussionsDetailActivity.this, true, "", getResources().getString(R.string.delete_attachment_msg), getResources().getString(R.string.OK), getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                    // Connectivity is checked only after the dialog closes; when
                                    // offline a toast is shown and nothing is sent.
                                    if (Utils.isInternetOn(DiscussionsDetailActivity.this)) {
                                        Utils.showProgressDialog(DiscussionsDetailActivity.this, R.layout.progress_dialog_view);
                                        RestInterface restInterface = DiscussionsDetailActivity.this.restInterface;
                                        String authDetail = BaseApplication.Companion.getUserPreference().getAuthDetail();
                                        DiscussionRootModel discussionRootModel = DiscussionsDetailActivity.this.discussionRootModel;
                                        Intrinsics.checkNotNull(discussionRootModel);
                                        // The attachment id comes from the model at the clicked
                                        // position; a null id throws before any request is made.
                                        Integer id = discussionRootModel.getAttachments().get(position).getId();
                                        Intrinsics.checkNotNull(id);
                                        restInterface.deleteAttachment(authDetail, id).enqueue(new Callback<ResponseBody>() {
                                            @Override
                                            public void onFailure(Call<ResponseBody> call, Throwable e) {
                                                Intrinsics.checkNotNullParameter(call, "call");
                                                Intrinsics.checkNotNullParameter(e, "t");
                                                Utils.dismissProgressDialog();
                                                // The failure message depends on connectivity when
                                                // the failure arrives: offline gives NO_INTERNET,
                                                // otherwise SOMETHING_WENT_WRONG.
                                                Utils.makeToastMessage(DiscussionsDetailActivity.this, Utils.isInternetOn(DiscussionsDetailActivity.this) ? DiscussionsDetailActivity.this.getResources().getString(R.string.SOMETHING_WENT_WRONG) : DiscussionsDetailActivity.this.getResources().getString(R.string.NO_INTERNET));
                                            }

                                            @Override
                                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                Intrinsics.checkNotNullParameter(call, "call");
                                                Intrinsics.checkNotNullParameter(response, "response");
                                                // After a 401, 403 or 404 logout the code still
                                                // reaches the else branch, so the error toast is
                                                // shown as well.
                                                if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                                                    Utils.logoutUser(DiscussionsDetailActivity.this);
                                                    DiscussionsDetailActivity.this.finishAffinity();
                                                }
                                                if (response.code() == 200) {
                                                    DiscussionRootModel discussionRootModel = DiscussionsDetailActivity.this.discussionRootModel;
                                                    Intrinsics.checkNotNull(discussionRootModel);
                                                    // The model entry is removed first so the adapter
                                                    // finds the list already changed when it is told
                                                    // about the removal.
                                                    discussionRootModel.getAttachments().remove(position);
                                                    RecyclerView.Adapter attachmentAdapter = DiscussionsDetailActivity.this.discussionAttachmentAdapter;
                                                    if (attachmentAdapter != null) {
                                                        // notifyItemRemoved updates only that row; the
                                                        // adapter is null-checked, though one exists
                                                        // whenever the list is shown.
                                                        attachmentAdapter.notifyItemRemoved(position);
                                                    }
                                                } else {
                                                    Utils.makeToastMessage(DiscussionsDetailActivity.this, DiscussionsDetailActivity.this.getResources().getString(R.string.SOMETHING_WENT_WRONG));
                                                }
                                                // Runs for every response code, so the progress
                                                // dialog never stays open after a reply.
                                                Utils.dismissProgressDialog();
                                            }
                                        });
                                    } else {
                                        // Shown when the confirmation is accepted while offline;
                                        // nothing is deleted.
                                        Utils.makeToastMessage(DiscussionsDetailActivity.this, DiscussionsDetailActivity.this.getResources().getString(R.string.NO_INTERNET));
                                    }
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int which) {
                                    // Cancelling only closes the dialog and leaves the attachment
                                    // in place.
                                    dialogInterface.dismiss();
                                }
                            });
                        }
                    });
                }
            } else {
                // An empty, non-null attachment list hides the files list, the same as a null
                // list.
                RecyclerView recyclerViewFiles = (RecyclerView) findViewById(R.id.recyclerViewFiles);
                Intrinsics.checkNotNullExpressionValue(recyclerViewFiles, "recyclerViewFiles");
                ViewExtKt.beGone(recyclerViewFiles);
            }
        }
        Intrinsics.checkNotNull(this.discussionRootModel);
        // This check throws when the comment list is null, so the branches below only ever see a
        // list.
        List<DiscussionCommentModel> comments = this.discussionRootModel.getComments();
        Intrinsics.checkNotNullExpressionValue(comments, "discussionRootModel!!.comments");
        // The adapter is set even when there are no comments, so the send handler always has an
        // adapter to notify.
        this.discussionCommentAdapter = new DiscussionCommentAdapter(comments);
        RecyclerView recyclerViewComments = (RecyclerView) findViewById(R.id.recyclerViewComments);
        Intrinsics.checkNotNullExpressionValue(recyclerViewComments, "recyclerViewComments");
        recyclerViewComments.setAdapter(this.discussionCommentAdapter);
        Intrinsics.checkNotNull(this.discussionRootModel);
        if (this.discussionRootModel.getComments() != null) {
            Intrinsics.checkNotNull(this.discussionRootModel);
            // A non-empty list shows the comments and returns early; an empty list falls through
            // and hides them.
            if (this.discussionRootModel.getComments().size() > 0) {
                recyclerViewComments = (RecyclerView) findViewById(R.id.recyclerViewComments);
                Intrinsics.checkNotNullExpressionValue(recyclerViewComments, "recyclerViewComments");
                ViewExtKt.beVisible(recyclerViewComments);
                RecyclerView.Adapter commentAdapter = this.discussionCommentAdapter;
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
        }
        // Reached only for an empty comment list; the first posted comment shows the list again.
        recyclerViewComments = (RecyclerView) findViewById(R.id.recyclerViewComments);
        Intrinsics.checkNotNullExpressionValue(recyclerViewComments, "recyclerViewComments");
        ViewExtKt.beGone(recyclerViewComments);
    }

    /**
     * Clears the toolbar title, installs the toolbar as the action bar with an up arrow, and
     * routes the arrow to onBackPressed.
     */
    private final void setUpToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        toolbar.setTitle("");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The up arrow behaves like the back button instead of navigating to a parent
                // activity.
                DiscussionsDetailActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Called by BaseActivity with the current connectivity; a null value throws before any dialog
     * changes.
     */
    @Override
    public void isConnected(Boolean isConnected) {
        Intrinsics.checkNotNull(isConnected);
        if (isConnected.booleanValue()) {
            hideNoInternetDialog();
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_discussions_detail);
        connectionListener(this);
        // Builds a proxy for RestInterface from the shared Retrofit client; every request in this
        // screen goes through it.
        RestInterface client = RetrofitClient.getClient().create(RestInterface.class);
        Intrinsics.checkNotNullExpressionValue(client, "RetrofitClient.getClient…estInterface::class.java)");
        restInterface = client;
        getIntentData();
        initView();
        setUpToolBar();
        callDiscussionDetailAPI();
    }
}
