package com.galvefen.ui.discussion_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.ui.viewattachment.AttachmentViewActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DiscussionsDetailActivityTest extends AppTest {
    private static DiscussionsDetailActivity open() throws Exception {
        signIn("pm", "pm123456");
        return Robolectric.buildActivity(DiscussionsDetailActivity.class, new Intent().putExtra("newsID", 1)).setup().get();
    }

    @Test
    public void showsOpensAndDeletesAttachmentAndAddsComment() throws Exception {
        DiscussionsDetailActivity a = open();
        RecyclerView files = a.findViewById(R.id.recyclerViewFiles), comments = a.findViewById(R.id.recyclerViewComments);
        waitUntil(() -> files.getChildCount() == 1 && comments.getChildCount() == 2);
        assertEquals("Website launch plan", text(a, R.id.textViewTitle));
        assertEquals("The launch is planned for January.", text(a, R.id.textViewDescription).trim());
        assertEquals("launch-plan.txt", ((TextView) files.getChildAt(0).findViewById(R.id.textViewFileName)).getText().toString());
        assertEquals("Can we move it a week earlier?", ((TextView) comments.getChildAt(1).findViewById(R.id.textViewMessage)).getText().toString());

        files.getChildAt(0).findViewById(R.id.linearLayoutFileRow).performClick();
        Intent view = nextStarted(a);
        assertEquals(AttachmentViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("launch-plan.txt", view.getStringExtra("name"));
        assertTrue(view.getStringExtra("url").endsWith("attachments/download/5/launch-plan.txt"));

        files.getChildAt(0).findViewById(R.id.imageViewClose).performClick();
        ok();
        waitUntil(() -> files.getChildCount() == 0);

        ((TextView) a.findViewById(R.id.editTextComment)).setText("  Agreed, January it is. ");
        click(a, R.id.imageViewSend);
        waitUntil(() -> comments.getChildCount() == 3);
        assertEquals("Agreed, January it is.", ((TextView) comments.getChildAt(2).findViewById(R.id.textViewMessage)).getText().toString());
        assertEquals("", text(a, R.id.editTextComment));
        JsonObject n = get("news/1.json");
        assertEquals(0, n.getAsJsonArray("attachments").size());
        assertEquals(3, n.getAsJsonArray("comments").size());
    }

    @Test
    public void emptyCommentShowsToastAndOfflineLoadsNothing() throws Exception {
        DiscussionsDetailActivity a = open();
        ((TextView) a.findViewById(R.id.editTextComment)).setText("   ");
        click(a, R.id.imageViewSend);
        assertEquals("Empty comment not allowed", ShadowToast.getTextOfLatestToast());
        offline();
        DiscussionsDetailActivity b = Robolectric.buildActivity(DiscussionsDetailActivity.class, new Intent().putExtra("newsID", 1)).setup().get();
        Thread.sleep(300);
        idle();
        assertEquals("", text(b, R.id.textViewTitle));
    }
}
