/*
 * Drives the project create and edit screen end to end against the test backend, then reads the
 * saved project back through the projects JSON API. open returns only after the screen's first
 * load, so every test starts with the pickers ready. pick drives the shared bottom-sheet list,
 * whose rows sit in recyclerViewAssignee whichever field opened it. project and cf fetch what the
 * backend stored, so the assertions check the saved data rather than the form. The tests cover
 * create, edit with prefill, validation order with a server error, a user of another agency, and
 * the offline alert.
 */
package com.galvefen.ui.new_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.commons.customTag.TagContainerLayout;
import com.galvefen.ui.login.SignInActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NewProjectActivityTest extends AppTest {
    /**
     * Returns only once getEditTaskModelListForProject is non-null, so callers can open the
     * pickers without racing the screen's initial load.
     */
    private static NewProjectActivity open(Intent i) {
        NewProjectActivity a = launch(NewProjectActivity.class, i);
        waitUntil(() -> a.getEditTaskModelListForProject() != null);
        return a;
    }

    /** Opens the bottom-sheet picker behind field and taps its row pos. */
    private static void pick(NewProjectActivity a, int field, int pos) {
        click(a, field);
        row(a.findViewById(R.id.recyclerViewAssignee), pos).findViewById(R.id.textViewAssignee).performClick();
        idle();
    }

    /**
     * Fetches projects/<id>.json and returns its nested "project" object; id may be a numeric id
     * or an identifier such as "data-platform".
     */
    private static JsonObject project(String id) throws Exception {
        return get("projects/" + id + ".json").getAsJsonObject("project");
    }

    /**
     * Scans custom_fields for the entry whose id matches and returns its value as a string, or
     * null when no entry has that id; for example, cf(p, 9) gives the total hours, "40" after the
     * create test.
     */
    private static String cf(JsonObject p, int id) {
        for (JsonElement f : p.getAsJsonArray("custom_fields"))
            if (f.getAsJsonObject().get("id").getAsInt() == id) return f.getAsJsonObject().get("value").getAsString();
        return null;
    }

    @Test
    public void createWithAllFieldsExistsOnBackend() throws Exception {
        signIn("admin", "admin1234");
        NewProjectActivity a = open(new Intent(app(), NewProjectActivity.class));
        assertEquals("New Project", text(a, R.id.textViewToolBarTitle));
        Spinner agency = a.findViewById(R.id.spinnerAgency);
        // The spinner fills asynchronously; two entries means both agencies have arrived, with the
        // signed-in user's agency first as the default.
        waitUntil(() -> agency.getCount() == 2);
        assertEquals(View.VISIBLE, agency.getVisibility());
        assertEquals("Galvefen Studio", agency.getSelectedItem());
        // Position 1 is the second agency, which is saved below as agency id 2.
        agency.setSelection(1);
        idle();
        type(a, R.id.editTextProjectName, "Data Platform");
        // Typed with a space, yet fetched below as "data-platform", so the test expects the screen
        // to turn the space into a hyphen before sending.
        type(a, R.id.editTextIdentifier, "data platform");
        type(a, R.id.editTextDescription, "Warehouse and dashboards");
        type(a, R.id.editTextHomePage, "https://example.com/data");
        type(a, R.id.editTextProjectBrief, "One place for numbers");
        type(a, R.id.editTextSlackChannel, "#data");
        type(a, R.id.editTextTotalHours, "40");
        // list_projects is by name: Brand Refresh, Internal Tools, Legacy CRM, Mobile App, Website Revamp
        pick(a, R.id.editTextSubProject, 4);
        // Row 4 in that order is Website Revamp, whose id 1 is asserted as the parent after the
        // save.
        assertEquals("Website Revamp", text(a, R.id.editTextSubProject));
        pick(a, R.id.editTextProjectCurrentStage, 3);
        assertEquals("QA", text(a, R.id.editTextProjectCurrentStage));
        click(a, R.id.editTextLaunchGoal);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March: the field shows "3/9/2027" and
        // custom field 4 is sent as "2027-03-09".
        d.updateDate(2027, 2, 9);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("3/9/2027", text(a, R.id.editTextLaunchGoal));
        // Each entry ends in a space, and the test expects one tag chip per entry, two in all,
        // stored later as the tags array in typing order.
        type(a, R.id.editTextTag, "api ");
        type(a, R.id.editTextTag, "mobile ");
        assertEquals(2, ((TagContainerLayout) a.findViewById(R.id.tagCloudLinkView)).getChildCount());
        ((CheckBox) a.findViewById(R.id.checkboxPublic)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.checkBoxMember)).setChecked(true);
        click(a, R.id.buttonSubmit);
        assertEquals("Project created successfully", ok());
        // 512 is the result code the project list and project screen wait for, paired here with a
        // "create" extra.
        assertEquals(512, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("create", false));
        JsonObject p = project("data-platform");
        assertEquals("Data Platform", p.get("name").getAsString());
        assertEquals("Warehouse and dashboards", p.get("description").getAsString());
        assertEquals("https://example.com/data", p.get("homepage").getAsString());
        assertEquals(1, p.getAsJsonObject("parent").get("id").getAsInt());
        assertEquals(2, p.getAsJsonObject("agency").get("id").getAsInt());
        assertTrue(p.get("is_public").getAsBoolean());
        assertTrue(p.get("inherit_members").getAsBoolean());
        assertEquals("[{\"name\":\"api\"},{\"name\":\"mobile\"}]", p.get("tags").toString());
        assertEquals("2027-03-09", cf(p, 4));
        // Custom field 5 was never filled, yet it is still stored, as an empty string rather than
        // being left out.
        assertEquals("", cf(p, 5));
        assertEquals("One place for numbers", cf(p, 1));
        assertEquals("#data", cf(p, 2));
        assertEquals("QA", cf(p, 7));
        assertEquals("40", cf(p, 9));
    }

    @Test
    public void editPrefillsAndSaves() throws Exception {
        signIn("admin", "admin1234");
        // Passing the fetched project as the projectDetail extra switches the screen to edit mode
        // with every field prefilled from it.
        NewProjectActivity a = open(new Intent(app(), NewProjectActivity.class).putExtra("projectDetail", project("2").toString()));
        assertEquals("Edit Project", text(a, R.id.textViewToolBarTitle));
        assertEquals("Mobile App", text(a, R.id.editTextProjectName));
        assertEquals("mobile-app", text(a, R.id.editTextIdentifier));
        // The identifier is shown but cannot be focused, and the save below leaves it as
        // "mobile-app".
        assertFalse(a.findViewById(R.id.editTextIdentifier).isFocusable());
        assertEquals("Website Revamp", text(a, R.id.editTextSubProject));
        assertEquals("3/1/2027", text(a, R.id.editTextLaunchGoal));
        assertEquals("Design", text(a, R.id.editTextProjectCurrentStage));
        click(a, R.id.editTextProjectCurrentStage);
        // Reopening the stage picker marks the current stage, Design at row 1, with a visible
        // check.
        assertEquals(View.VISIBLE, row(a.findViewById(R.id.recyclerViewAssignee), 1).findViewById(R.id.imageViewCheck).getVisibility());
        assertEquals("500", text(a, R.id.editTextTotalHours));
        assertFalse(((CheckBox) a.findViewById(R.id.checkboxPublic)).isChecked());
        assertEquals(2, ((TagContainerLayout) a.findViewById(R.id.tagCloudLinkView)).getChildCount());
        type(a, R.id.editTextProjectName, "Mobile Apps");
        type(a, R.id.editTextTotalHours, "550");
        click(a, R.id.buttonSubmit);
        assertEquals("Project updated successfully", ok());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("edit", false));
        JsonObject p = project("2");
        assertEquals("Mobile Apps", p.get("name").getAsString());
        // Parent, stage, launch goal and tags were not touched, and they are sent back unchanged
        // along with the two edited fields.
        assertEquals("mobile-app", p.get("identifier").getAsString());
        assertEquals(1, p.getAsJsonObject("parent").get("id").getAsInt());
        assertEquals("550", cf(p, 9));
        assertEquals("Design", cf(p, 7));
        assertEquals("2027-03-01", cf(p, 4));
        assertEquals("[{\"name\":\"android\"},{\"name\":\"ios\"}]", p.get("tags").toString());
    }

    @Test
    public void emptyNameOrIdentifierAndServerErrorShowMessages() throws Exception {
        signIn("pm", "pm123456");
        NewProjectActivity a = open(new Intent(app(), NewProjectActivity.class));
        // The checks run in order, name first and then identifier, and each shows a snackbar
        // before any request is made.
        click(a, R.id.buttonSubmit);
        assertEquals("Please enter a project name", snackbarText(a));
        type(a, R.id.editTextProjectName, "Another Site");
        click(a, R.id.buttonSubmit);
        assertEquals("Please enter a project identifier", snackbarText(a));
        type(a, R.id.editTextIdentifier, "website-revamp");
        click(a, R.id.buttonSubmit);
        // A duplicate identifier passes the local checks, so the refusal arrives from the backend
        // later; the screen shows it and stays open.
        waitUntil(() -> "Identifier has already been taken".equals(snackbarText(a)));
        assertFalse(a.isFinishing());
    }

    @Test
    public void userOfOtherAgencyHasNoPickerAndIsRefused() throws Exception {
        signIn("dana", "dana1234");
        NewProjectActivity a = open(new Intent(app(), NewProjectActivity.class));
        // This user's agency leaves no choice, so the agency spinner is hidden entirely.
        assertEquals(View.GONE, a.findViewById(R.id.spinnerAgency).getVisibility());
        type(a, R.id.editTextProjectName, "Side Project");
        type(a, R.id.editTextIdentifier, "side");
        click(a, R.id.buttonSubmit);
        // The create is refused for this user, and the screen answers by starting the sign-in
        // screen.
        started(a, SignInActivity.class);
    }

    @Test
    public void offlineAlertClosesTheScreen() throws Exception {
        signIn("admin", "admin1234");
        offline();
        // Launched with no intent while offline: an alert appears instead of a load, and
        // afterwards the screen is finishing.
        NewProjectActivity a = launch(NewProjectActivity.class, null);
        assertEquals("No internet connection", ok());
        assertTrue(a.isFinishing());
    }
}
