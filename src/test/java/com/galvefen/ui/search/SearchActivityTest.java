/*
 * Exercises the search screen. Each test signs in as a developer and opens SearchActivity, either
 * globally or scoped to a project through its extras, then waits until the five option checkboxes
 * are drawn. search() types a query, blanks the result header and waits for the header to show the
 * expected count, so later assertions see a finished request. The tests cover results in either
 * order, opening a task or project from a result, option and filter combinations, refusal of a
 * blank query, and paging through 26 results.
 */
package com.galvefen.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import org.junit.Test;

public class SearchActivityTest extends AppTest {
    private static SearchActivity open(Intent intent) throws Exception {
        signIn("dev", "dev12345");
        SearchActivity a = launch(SearchActivity.class, intent);
        RecyclerView options = a.findViewById(R.id.recyclerViewOptionList);
        // Five option rows must be laid out before option() or getChildAt(0) can reach them.
        waitUntil(() -> options.getChildCount() == 5);
        return a;
    }

    private static void option(SearchActivity a, String name) {
        // The row is found by its visible label, so option order does not matter; performClick
        // toggles the box, so a second call on the same label undoes the first.
        row(a.findViewById(R.id.recyclerViewOptionList), name).findViewById(R.id.checkBoxSearch).performClick();
    }

    /** Searches for q and waits for the header to show the given count. */
    private static void search(SearchActivity a, String q, int count) {
        type(a, R.id.editTextSearch, q);
        // Blanking the header first stops the wait below from passing on text left over from an
        // earlier search that expected the same count, for example two searches in a row that both
        // expect 0.
        type(a, R.id.textViewTotalIssue, "");
        click(a, R.id.buttonSearch);
        waitUntil(() -> text(a, R.id.textViewTotalIssue).equals("Search Results (" + count + ")"));
    }

    private static TextView result(SearchActivity a, int i) {
        // Index i is the child view's position on screen, not the adapter position, so callers
        // wait until enough children are drawn.
        return ((RecyclerView) a.findViewById(R.id.recyclerViewCommon)).getChildAt(i).findViewById(R.id.textViewTitle);
    }

    @Test
    public void globalSearchCountsAndOpensTaskAndProject() throws Exception {
        SearchActivity a = open(new Intent());
        CheckBox first = ((RecyclerView) a.findViewById(R.id.recyclerViewOptionList)).getChildAt(0).findViewById(R.id.checkBoxSearch);
        assertEquals("All words", first.getText().toString());
        assertTrue(first.isChecked());
        search(a, "mobile", 2);
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recyclerViewCommon)).getChildCount() >= 2);
        // Result order is not fixed, so the issue row is whichever of the first two does not start
        // with Project, and the next line takes the other one as the project row.
        TextView issue = result(a, 0).getText().toString().startsWith("Project") ? result(a, 1) : result(a, 0);
        TextView project = issue == result(a, 0) ? result(a, 1) : result(a, 0);
        assertTrue(issue.getText().toString().endsWith("#5 (Blocker): Footer links broken on mobile"));
        assertEquals("Project: Mobile App", project.getText().toString());
        ((android.view.View) issue.getParent()).performClick();
        assertEquals(5, started(a, TaskDetailActivity.class).getIntExtra("taskNo", 0));
        ((android.view.View) project.getParent()).performClick();
        assertEquals(2, started(a, ProjectFullViewActivity.class).getIntExtra("projectID", 0));
    }

    @Test
    public void projectSearchAppliesOptions() throws Exception {
        SearchActivity a = open(new Intent().putExtra("projectID", 1).putExtra("projectName", "Website Revamp"));
        // Titles only, together with the open-issues filter, narrows the project-scoped query for
        // articles to a single title match.
        option(a, "Search titles only");
        ((CheckBox) a.findViewById(R.id.checkBoxOpenIssue)).setChecked(true);
        search(a, "articles", 1);
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recyclerViewCommon)).getChildCount() == 1);
        assertTrue(result(a, 0).getText().toString().endsWith("Blog listing page"));

        // The floating button brings the options back, and titles only is toggled again before the
        // second query.
        click(a, R.id.floatingButtonSearch);
        option(a, "Search titles only");
        search(a, "wireframe", 0);
        assertEquals(a.getString(R.string.S_NO_RESULT_FOUND), text(a, R.id.textViewNoDataFound));
        a.onBackPressed();
        click(a, R.id.radioButtonOnlyAttachment);
        search(a, "wireframe", 1);
        // Toggling the issues option with attachment only still selected removes the single hit,
        // so the count falls from 1 to 0.
        option(a, "issues");
        search(a, "wireframe", 0);
    }

    @Test
    public void emptyQueryIsRefusedAndResultsPage() throws Exception {
        SearchActivity a = open(new Intent());
        click(a, R.id.buttonSearch);
        // A blank query never reaches the server; the screen answers with the search error
        // snackbar.
        assertEquals(a.getString(R.string.S_SEARCH_ERROR), snackbarText(a));
        // Adds 26 issues to project 1, each with Bulk in its subject, so the query needs more than
        // one page.
        for (int i = 0; i < 26; i++)
            call("POST", "issues.json", "issue[project_id]=1&issue[tracker_id]=1&issue[status_id]=10&issue[priority_id]=2&issue[subject]=Bulk+item+" + i);
        search(a, "bulk", 26);
        RecyclerView rv = a.findViewById(R.id.recyclerViewCommon);
        // The header count and the adapter agree at 26 before any further page is requested.
        assertEquals(26, rv.getAdapter().getItemCount());
        SearchResultAdapter adapter = (SearchResultAdapter) rv.getAdapter();
        waitUntil(() -> { // scrolls to the end until a page comes back empty
            rv.scrollToPosition(adapter.getItemCount() - 1);
            return !adapter.getMoreDataAvailable();
        });
        // Fetching further pages must add no duplicates: the count stays at 26 once the adapter
        // reports no more data.
        assertEquals(26, adapter.getItemCount());
    }
}
