/*
 * Tests the attachments screen in two modes: with projectID it loads the project's files from the
 * server, and with an "attachment" extra it shows the given list. The tests cover opening a file
 * in the viewer, deleting offline, online and as a user whose delete is refused, plus the empty
 * and offline states. files reads the project's files back from the server so deletions can be
 * checked there.
 */
package com.galvefen.ui.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.repository.model.SubTaskModel.AttachmentModel;
import com.galvefen.ui.login.SignInActivity;
import com.galvefen.ui.viewattachment.AttachmentViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AttachmentTaskActivityTest extends AppTest {
    private static AttachmentTaskActivity project(int id) {
        return launch(AttachmentTaskActivity.class, new Intent(app(), AttachmentTaskActivity.class).putExtra("projectID", id));
    }

    private static String files() throws Exception {
        // Returned as JSON text so tests can check file names with contains.
        return get("projects/1/files.json").toString();
    }

    @Test
    public void projectFilesListOpenAndDelete() throws Exception {
        signIn("pm", "pm123456");
        AttachmentTaskActivity a = project(1);
        RecyclerView list = a.findViewById(R.id.recyclerViewCommon);
        // Both rows are awaited because the list loads asynchronously.
        waitUntil(() -> row(list, "sitemap.txt") != null && row(list, "brand-guidelines.pdf") != null);
        assertEquals("Files", text(a, R.id.textViewToolBarTitle));
        // Date headers and the uploader line are separate rows, each found by its text.
        assertNotNull(row(list, "November 05, 2026"));
        assertNotNull(row(list, "September 02, 2026"));
        assertNotNull(row(list, "by Ada Admin"));

        row(list, "sitemap.txt").findViewById(R.id.linearLayoutFiles).performClick();
        Intent open = started(a, AttachmentViewActivity.class);
        assertEquals("sitemap.txt", open.getStringExtra("name"));
        // The viewer gets the file name and its download URL built from the test server's base
        // url.
        assertEquals(url() + "attachments/download/4/sitemap.txt", open.getStringExtra("url"));

        // offline, the delete says so and leaves the screen usable
        offline();
        row(list, "sitemap.txt").findViewById(R.id.imageViewClose).performClick();
        ok();
        // Offline, confirming the delete closes the dialog and shows a NO_INTERNET toast; the row
        // stays for the online attempt.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(a.getString(R.string.NO_INTERNET), ShadowToast.getTextOfLatestToast());
        online();

        row(list, "sitemap.txt").findViewById(R.id.imageViewClose).performClick();
        // ok returns the confirmed dialog's message, here the delete prompt.
        assertEquals(a.getString(R.string.delete_attachment_msg), ok());
        waitUntil(() -> row(list, "sitemap.txt") == null);
        assertEquals(504, shadowOf(a).getResultCode());
        // A successful delete sets result code 504 with delete set to true.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("delete", false));
        assertFalse(files().contains("sitemap.txt"));
        // Only sitemap.txt is gone on the server; the other file remains.
        assertTrue(files().contains("brand-guidelines.pdf"));
    }

    @Test
    public void taskAttachmentsFromExtraOrNone() throws Exception {
        signIn("dev", "dev12345");
        // Issue 1's attachments are read from the server, turned into AttachmentModel objects with
        // Gson and passed through the intent as an ArrayList extra.
        ArrayList<AttachmentModel> attachments = new Gson().fromJson(get("issues/1.json?include=attachments").getAsJsonObject("issue").get("attachments"),
                new TypeToken<ArrayList<AttachmentModel>>() {}.getType());
        AttachmentTaskActivity a = launch(AttachmentTaskActivity.class, new Intent(app(), AttachmentTaskActivity.class).putExtra("attachment", attachments));
        RecyclerView list = a.findViewById(R.id.recyclerViewCommon);
        waitUntil(() -> row(list, "homepage-wireframe.png") != null);
        assertEquals("Attachments", text(a, R.id.textViewToolBarTitle));
        assertNotNull(row(list, "by Paula Manager"));

        a = launch(AttachmentTaskActivity.class, new Intent(app(), AttachmentTaskActivity.class).putExtra("attachment", new ArrayList<AttachmentModel>()));
        // An empty list shows the no-data layout with the NO_ATTACHMENTS text.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayoutNoDataFound).getVisibility());
        assertEquals(a.getString(R.string.NO_ATTACHMENTS), text(a, R.id.textViewNoDataFound));
    }

    @Test
    public void offlineSaysNoInternet() {
        offline();
        AttachmentTaskActivity a = project(1);
        // Going offline before launch makes the first load report NO_INTERNET in a snackbar.
        assertEquals(a.getString(R.string.NO_INTERNET), snackbarText(a));
    }

    @Test
    public void refusedDeleteLogsOut() throws Exception {
        signIn("client", "client123");
        AttachmentTaskActivity a = project(1);
        RecyclerView list = a.findViewById(R.id.recyclerViewCommon);
        waitUntil(() -> row(list, "sitemap.txt") != null);
        row(list, "sitemap.txt").findViewById(R.id.imageViewClose).performClick();
        ok();
        // As client the server refuses the delete: SignInActivity is started, SOMETHING_WENT_WRONG
        // is toasted and the row stays.
        started(a, SignInActivity.class);
        assertEquals(a.getString(R.string.SOMETHING_WENT_WRONG), ShadowToast.getTextOfLatestToast());
        assertNotNull(row(list, "sitemap.txt"));
    }
}
