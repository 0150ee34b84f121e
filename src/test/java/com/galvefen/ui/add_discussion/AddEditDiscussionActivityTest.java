/*
 * Drives the discussion add and edit screen for project 1, signed in as pm: creating a private
 * discussion with a follower and a file, editing discussion 1, and refusing empty or offline
 * saves. Results are checked on screen and then by reading the server's JSON back with get. open,
 * follower, save and attach wrap the multi-step steps: follower waits for the member sheet, attach
 * goes through the chooser dialog and feeds a file back as the picker's result, and save confirms
 * the dialog and checks the returned result.
 */
package com.galvefen.ui.add_discussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class AddEditDiscussionActivityTest extends AppTest {
    private static AddEditDiscussionActivity open(Intent intent) throws Exception {
        signIn("pm", "pm123456");
        // Signs in on every call; projectId 1 is always added to the given intent, so an edit
        // intent only needs newsID.
        return launch(AddEditDiscussionActivity.class, intent.putExtra("projectId", 1));
    }

    /** The follower sheet's checkbox of the member, after the members load. */
    private static CheckBox follower(AddEditDiscussionActivity a, String name) {
        RecyclerView sheet = a.findViewById(R.id.recyclerViewBottomSheet);
        // More than three drawn rows is taken as the member list having loaded before the row is
        // looked up by name.
        waitUntil(() -> sheet.getChildCount() > 3);
        return row(sheet, name).findViewById(R.id.checkBoxMember);
    }

    private static void save(AddEditDiscussionActivity a) {
        click(a, R.id.buttonSave);
        // Confirms the dialog shown after the click; both create and edit are expected to end with
        // result code 505 and created set to true.
        ok();
        assertEquals(505, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("created", false));
    }

    private static void attach(AddEditDiscussionActivity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        // The file holds its own name as content, so it is not empty and has a file URI the screen
        // can read.
        Files.write(f.toPath(), name.getBytes());
        click(a, R.id.textViewFiles);
        // The first chooser item must lead to a screen started for a result with request code 509,
        // answered next with the file's URI.
        alert().getListView().performItemClick(null, 0, 0);
        idle();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(509, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void createsPrivateDiscussionWithFollowerAndFile() throws Exception {
        // Storage permissions are granted before opening, so permission checks pass when a file is
        // attached.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AddEditDiscussionActivity a = open(new Intent());
        click(a, R.id.textViewFollowers);
        follower(a, "Dave Developer").performClick();
        click(a, R.id.textViewDone);
        ((CheckBox) a.findViewById(R.id.checkboxPrivate)).setChecked(true);
        type(a, R.id.editTextTitle, "Release notes");
        type(a, R.id.editTextDescription, "Draft for review");
        RecyclerView files = a.findViewById(R.id.recyclerViewFiles);
        attach(a, "a.txt");
        waitUntil(() -> files.getChildCount() == 1);
        attach(a, "b.txt");
        waitUntil(() -> files.getChildCount() == 2);
        // Closing the first row removes a.txt, so only b.txt must reach the server, as checked
        // below.
        files.getChildAt(0).findViewById(R.id.imageViewClose).performClick();
        waitUntil(() -> files.getChildCount() == 1);
        save(a);

        // The newest discussion is taken as the first entry of the project's list; its id then
        // fetches the full record.
        int id = get("projects/1/news.json").getAsJsonArray("news").get(0).getAsJsonObject().get("id").getAsInt();
        JsonObject n = get("news/" + id + ".json");
        assertEquals("Release notes", n.get("title").getAsString());
        assertTrue(n.get("is_private").getAsBoolean());
        // Compared as exact JSON: Dave, with id 2, must be the only watcher.
        assertEquals("[{\"id\":2,\"name\":\"Dave Developer\"}]", n.get("watchers").toString());
        assertEquals("b.txt", n.getAsJsonArray("attachments").get(0).getAsJsonObject().get("filename").getAsString());
        assertEquals(1, n.getAsJsonArray("attachments").size());
    }

    @Test
    public void editPrefillsAndSaves() throws Exception {
        AddEditDiscussionActivity a = open(new Intent().putExtra("newsID", 1));
        waitUntil(() -> text(a, R.id.editTextTitle).equals("Website launch plan"));
        assertEquals("<p>The launch is planned for <b>January</b>.</p>", text(a, R.id.editTextDescription));
        click(a, R.id.textViewFollowers);
        // Both existing watchers arrive checked in the sheet.
        assertTrue(follower(a, "Dave Developer").isChecked() && follower(a, "Carl Client").isChecked());
        follower(a, "Dave Developer").performClick();
        // Closing the sheet with the close icon and confirming drops the unchecking, so Dave is
        // checked again when the sheet reopens.
        click(a, R.id.imageViewClose);
        ok();
        click(a, R.id.textViewFollowers);
        assertTrue(follower(a, "Dave Developer").isChecked());
        click(a, R.id.textViewDone);
        // Both followers are shown on the form after Done, and both are still watchers on the
        // server after the save.
        assertEquals(2, count(a.findViewById(R.id.recyclerViewFolowersDiscussion)));
        type(a, R.id.editTextDescription, "Moved to February");
        save(a);
        JsonObject n = get("news/1.json");
        assertEquals("Moved to February", n.get("description").getAsString());
        assertEquals(2, n.getAsJsonArray("watchers").size());
    }

    @Test
    public void emptyTitleOrDescriptionIsRefusedAndOfflineSendsNothing() throws Exception {
        AddEditDiscussionActivity a = open(new Intent());
        click(a, R.id.buttonSave);
        // With both fields empty, the title message comes first.
        assertEquals(a.getString(R.string.D_TITLE_MSG), snackbarText(a));
        // A second screen, opened without signing in again, so the session from open is used.
        AddEditDiscussionActivity b = launch(AddEditDiscussionActivity.class, new Intent().putExtra("projectId", 1));
        type(b, R.id.editTextTitle, "Title only");
        click(b, R.id.buttonSave);
        assertEquals(b.getString(R.string.D_DESCRIPTION_MSG), snackbarText(b));
        offline();
        type(b, R.id.editTextDescription, "Text");
        click(b, R.id.buttonSave);
        // Offline, saving shows no dialog, and the project still has its 2 discussions, so nothing
        // was created.
        assertNull(alert());
        assertEquals(2, get("projects/1/news.json").get("total_count").getAsInt());
        launch(AddEditDiscussionActivity.class, new Intent().putExtra("projectId", 1).putExtra("newsID", 1));
        // Opening an existing discussion offline shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
