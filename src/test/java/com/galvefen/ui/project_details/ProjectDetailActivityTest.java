/*
 * Checks the project detail screen: header fields come from intent extras, and custom fields are
 * listed in recyclerViewCommon, with dates reformatted and blanks shown as "--". field reads one
 * view from one list row. The first test opens the screen through the project screen's third menu
 * entry, so the extras are the ones the app really passes.
 */
package com.galvefen.ui.project_details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.galvefen.AppTest;
import com.galvefen.R;
import org.junit.Test;

public class ProjectDetailActivityTest extends AppTest {
    private static String field(ProjectDetailActivity a, int pos, int id) {
        return text(row(a.findViewById(R.id.recyclerViewCommon), pos), id);
    }

    @Test
    public void detailsCustomFieldsDatesAndDescription() throws Exception {
        signIn("admin", "admin1234");
        // Menu entry 2 of project 1 starts this screen, and its intent is then used to launch it.
        ProjectDetailActivity a = launch(ProjectDetailActivity.class, menu(openProject(1), 2, ProjectDetailActivity.class));
        assertEquals("Website Revamp", text(a, R.id.textViewProjectName));
        assertEquals("PROJECT TYPE: Web", text(a, R.id.textViewProjectType));
        assertEquals("Galvefen Studio", text(a, R.id.textViewAgency));
        assertEquals("Paula Manager", text(a, R.id.textViewLead));
        assertEquals("Dave Developer", text(a, R.id.textViewDevPM));
        assertEquals("https://example.com/website-revamp", text(a, R.id.textViewDomain));
        // The start date extra "2026-09-01" is shown as "Sep 01 2026".
        assertEquals("Sep 01 2026", text(a, R.id.textViewStartDate));
        assertEquals("Redesign of the public website with a new CMS.", text(a, R.id.textViewDescription));
        // Actual Launch Date is empty and left out
        assertEquals(6, count(a.findViewById(R.id.recyclerViewCommon)));
        assertEquals("Project Brief", field(a, 0, R.id.textViewFieldLbl));
        assertEquals("New marketing site and blog", field(a, 0, R.id.textViewFieldValue));
        assertEquals("Launch Goal", field(a, 3, R.id.textViewFieldLbl));
        assertEquals("Jan 15 2027", field(a, 3, R.id.textViewFieldValue));
        assertEquals("Development", field(a, 4, R.id.textViewFieldValue));
    }

    @Test
    public void additionalFieldLabelsTheNextValueAndBlanksShowDashes() {
        // An "Additional Field" entry's value becomes the label for the next entry's value, so
        // those two collapse into one row, Budget with 10k; the launch date makes the second row.
        Intent i = new Intent(app(), ProjectDetailActivity.class).putExtra("projectName", "X").putExtra("projectDescription", "")
                .putExtra("homepage", "").putExtra("result", "[{\"id\":11,\"name\":\"Additional Field 1\",\"value\":\"Budget\"},"
                        + "{\"id\":12,\"name\":\"Additional Value 1\",\"value\":\"10k\"},{\"id\":5,\"name\":\"Actual Launch Date\",\"value\":\"2026-07-01\"}]");
        ProjectDetailActivity a = launch(ProjectDetailActivity.class, i);
        assertEquals(2, count(a.findViewById(R.id.recyclerViewCommon)));
        assertEquals("Budget", field(a, 0, R.id.textViewFieldLbl));
        assertEquals("10k", field(a, 0, R.id.textViewFieldValue));
        // "2026-07-01" becomes "Jul 01 2026", the same format as the start date.
        assertEquals("Jul 01 2026", field(a, 1, R.id.textViewFieldValue));
        // Extras that are empty or absent all show "--".
        for (int id : new int[] {R.id.textViewStartDate, R.id.textViewLead, R.id.textViewDevPM, R.id.textViewDomain, R.id.textViewDescription})
            assertEquals("--", text(a, id));
    }

    @Test
    public void missingOrUnreadableFieldListShowsNoFields() {
        for (String result : new String[] {null, "not a list"}) {
            // A missing extra and text that is not a JSON list are handled alike: the name still
            // shows and the list stays empty.
            ProjectDetailActivity a = launch(ProjectDetailActivity.class, new Intent(app(), ProjectDetailActivity.class)
                    .putExtra("projectName", "X").putExtra("result", result));
            assertEquals("X", text(a, R.id.textViewProjectName));
            assertEquals(0, count(a.findViewById(R.id.recyclerViewCommon)));
        }
    }
}
