/*
 * Tests the history screen of task 1. Each test first changes the task through a direct PUT to the
 * server, then opens history with the intent built by fromDetail for the history entry. The rows'
 * messages are read in on-screen order. The second test also rebinds a row to a different position
 * to check that bound text does not carry over.
 */
package com.galvefen.ui.history;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.R;
import com.galvefen.TaskAppTest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class HistoryActivityTest extends TaskAppTest {
    @Test
    public void showsTheChangesOfATask() throws Exception {
        signIn("dev", "dev12345");
        // A single update changes subject, stage, assignee, estimated hours and due date. The
        // status and % Done rows expected below are not part of it, so they come from history task
        // 1 already has.
        call("PUT", "issues/1.json", "issue[subject]=Homepage+v2&issue[stage_id]=6&issue[assigned_to_id]=3&issue[estimated_hours]=2.5&issue[due_date]=2026-12-28");
        HistoryActivity h = launch(HistoryActivity.class, fromDetail(1, R.id.textViewHistory));
        assertEquals(h.getString(R.string.C_HISTORY_TITLE), text(h, R.id.textViewToolBarTitle));
        RecyclerView rv = rows(h, R.id.recyclerViewCommon);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) shown.add(text(rv.getChildAt(i), R.id.textViewMessage));
        // Compared as an ordered list, so both the wording and the row order of each change are
        // checked.
        assertEquals(Arrays.asList("Status changed from To Do to In Progress", "% Done changed from 0 to 40",
                "Subject changed from Design new homepage layout to Homepage v2", "Due date 12/28/2026",
                "Assignee changed from Dave Developer to Paula Manager", "Estimated time set to 2.5 h", "Stage changed from Design to QA"), shown);
        assertEquals("Dave Developer", text(rv.getChildAt(0), R.id.textViewName));
    }

    @Test
    public void removedValuesAndUnlistedFieldsShowNoStaleText() throws Exception {
        signIn("dev", "dev12345");
        // Empty values clear the assignee and the estimated hours, alongside a tracker change.
        call("PUT", "issues/1.json", "issue[tracker_id]=1&issue[assigned_to_id]=&issue[estimated_hours]=");
        HistoryActivity h = launch(HistoryActivity.class, fromDetail(1, R.id.textViewHistory));
        RecyclerView rv = rows(h, R.id.recyclerViewCommon);
        // A cleared assignee leaves the "to" part empty, and cleared hours read as 0 h rather than
        // blank.
        assertEquals("Assignee changed from Dave Developer to ", text(rv.getChildAt(3), R.id.textViewMessage));
        assertEquals("Estimated time set to 0 h", text(rv.getChildAt(4), R.id.textViewMessage));
        // The status row is recycled for the tracker change, which has no message of its own.
        RecyclerView.ViewHolder status = rv.getChildViewHolder(rv.getChildAt(0));
        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(status, 2);
        assertEquals("", text(status.itemView, R.id.textViewMessage));
    }
}
