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
        call("PUT", "issues/1.json", "issue[subject]=Homepage+v2&issue[stage_id]=6&issue[assigned_to_id]=3&issue[estimated_hours]=2.5&issue[due_date]=2026-12-28");
        HistoryActivity h = launch(HistoryActivity.class, fromDetail(1, R.id.textViewHistory));
        assertEquals(h.getString(R.string.C_HISTORY_TITLE), text(h, R.id.textViewToolBarTitle));
        RecyclerView rv = rows(h, R.id.recyclerViewCommon);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) shown.add(text(rv.getChildAt(i), R.id.textViewMessage));
        assertEquals(Arrays.asList("Status changed from To Do to In Progress", "% Done changed from 0 to 40",
                "Subject changed from Design new homepage layout to Homepage v2", "Due date 12/28/2026",
                "Assignee changed from Dave Developer to Paula Manager", "Estimated time set to 2.5 h", "Stage changed from Design to QA"), shown);
        assertEquals("Dave Developer", text(rv.getChildAt(0), R.id.textViewName));
    }
}
