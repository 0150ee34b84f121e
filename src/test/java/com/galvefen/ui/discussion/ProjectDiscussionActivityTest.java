package com.galvefen.ui.discussion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.ui.add_discussion.AddEditDiscussionActivity;
import com.galvefen.ui.discussion_details.DiscussionsDetailActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ProjectDiscussionActivityTest extends AppTest {
    private static ProjectDiscussionActivity open(int projectId) {
        return Robolectric.buildActivity(ProjectDiscussionActivity.class, new Intent().putExtra("projectId", projectId)).setup().get();
    }

    private static String title(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.textViewTitle)).getText().toString();
    }

    @Test
    public void listsOpensEditsAndDeletesDiscussions() throws Exception {
        signIn("pm", "pm123456");
        ProjectDiscussionActivity a = open(1);
        RecyclerView rv = a.findViewById(R.id.recyclerViewCommon);
        waitUntil(() -> rv.getChildCount() > 1);
        assertEquals("Internal budget notes", title(rv, 0));
        assertEquals("Added by Paula Manager", ((TextView) rv.getChildAt(1).findViewById(R.id.textViewUserName)).getText().toString());

        rv.getChildAt(1).findViewById(R.id.linearLayoutDiscussion).performClick();
        Intent open = nextStarted(a);
        assertEquals(DiscussionsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("newsID", 0));

        shadowOf(a).clickMenuItem(R.id.action_add_people);
        Intent add = nextStarted(a);
        assertEquals(AddEditDiscussionActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("projectId", 0));

        rv.getChildAt(1).findViewById(R.id.textViewEdit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(1, edit.getIntExtra("newsID", 0));
        AddEditDiscussionActivity e = Robolectric.buildActivity(AddEditDiscussionActivity.class, edit).setup().get();
        waitUntil(() -> text(e, R.id.editTextTitle).length() > 0);
        ((TextView) e.findViewById(R.id.editTextTitle)).setText("Launch plan v2");
        click(e, R.id.buttonSave);
        waitUntil(() -> alert() != null);
        ok();
        assertEquals(505, shadowOf(e).getResultCode());
        shadowOf(a).receiveResult(edit, 505, shadowOf(e).getResultIntent());
        waitUntil(() -> rv.getChildCount() > 1 && title(rv, 1).equals("Launch plan v2"));

        rv.getChildAt(0).findViewById(R.id.textViewDelete).performClick();
        ok();
        waitUntil(() -> a.newsModelList.size() == 1);
        idle();
        assertEquals("Launch plan v2", title(rv, 0));
        assertEquals(1, get("projects/1/news.json").get("total_count").getAsInt());
    }

    @Test
    public void emptyProjectSaysNoRecordAndOfflineSaysNoInternet() throws Exception {
        signIn("pm", "pm123456");
        ProjectDiscussionActivity a = open(3);
        waitUntil(() -> text(a, R.id.textViewNoDataFound).equals(a.getString(R.string.NO_RECORD_FOUND)));
        offline();
        ProjectDiscussionActivity b = open(1);
        assertEquals(b.getString(R.string.NO_INTERNET), snackbarText(b));
    }
}
