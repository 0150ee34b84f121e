/*
 * Tests the time entry edit screen. open() fetches project 1's time entries with get(), picks the
 * one with the given id and passes it as the spentTime extra, the way the list screen launches it.
 * Tests save changed fields and read them back from the server. They check that empty hours and
 * being offline are refused. They also check that a save the server refuses for a developer leads
 * to sign-in.
 */
package com.galvefen.ui.timespent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.repository.model.SpentTime.TS_RootTimeSpentModel;
import com.galvefen.repository.model.SpentTime.TS_TimeEntryModel;
import com.galvefen.ui.login.SignInActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.Test;

public class EditSpentTimeActivityTest extends AppTest {
    /** Opens the edit screen as SpentTimeActivity does, with the entry as the list holds it. */
    private static EditSpentTimeActivity open(int id) throws Exception {
        // If no entry has the id, the extra is put with a null value.
        TS_TimeEntryModel entry = null;
        for (TS_TimeEntryModel t : new Gson().fromJson(get("time_entries.json?project_id=1"), TS_RootTimeSpentModel.class).getTimeEntries())
            if (t.getId() == id) entry = t;
        return launch(EditSpentTimeActivity.class, new Intent(app(), EditSpentTimeActivity.class).putExtra("spentTime", entry));
    }

    @Test
    public void savesDateHoursActivityAndComment() throws Exception {
        signIn("admin", "admin1234");
        EditSpentTimeActivity a = open(1);
        assertEquals("12/3/2026", text(a, R.id.editTextDate));
        // The stored 3.5 hours are shown as hours and minutes, 3:30.
        assertEquals("3:30", text(a, R.id.editTextHour));
        assertEquals("Homepage grid", text(a, R.id.editTextComment));
        assertEquals("Development", ((Spinner) a.findViewById(R.id.spinnerActivity)).getSelectedItem());

        // the hours stay as shown, "3:30"
        type(a, R.id.editTextDate, "12/15/2026");
        ((Spinner) a.findViewById(R.id.spinnerActivity)).setSelection(1);
        type(a, R.id.editTextComment, "Reviewed layout");
        // Saving turns the unchanged 3:30 back into 3.5 hours, as the server check below shows.
        click(a, R.id.buttonSave);
        // ok() dismisses the dialog and returns the success message it showed.
        assertEquals("Update time spent successfully!", ok());
        assertTrue(a.isFinishing());
        assertEquals(505, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("Edit", false));

        // Entry 1 is read back as the first element of the server's list.
        JsonObject t = get("time_entries.json?project_id=1").getAsJsonArray("time_entries").get(0).getAsJsonObject();
        assertEquals(1, t.get("id").getAsInt());
        assertEquals("2026-12-15", t.get("spent_on").getAsString());
        assertEquals(3.5, t.get("hours").getAsDouble(), 0);
        // Spinner position 1 is the Design activity.
        assertEquals("Design", t.getAsJsonObject("activity").get("name").getAsString());
        assertEquals("Reviewed layout", t.get("comments").getAsString());
    }

    @Test
    public void emptyHoursOrOfflineIsRefused() throws Exception {
        signIn("admin", "admin1234");
        EditSpentTimeActivity a = open(1);
        type(a, R.id.editTextHour, "");
        click(a, R.id.buttonSave);
        // An empty hours field is refused before any request is made.
        assertEquals("Hours Field is required!!", snackbarText(a));

        offline();
        // Hours are filled in again, so that the offline check fires rather than the
        // required-field check.
        type(a, R.id.editTextHour, "1");
        click(a, R.id.buttonSave);
        assertEquals(a.getString(R.string.NO_INTERNET), snackbarText(a));
    }

    @Test
    public void refusedSaveLogsOut() throws Exception {
        signIn("dev", "dev12345");
        EditSpentTimeActivity a = open(2);
        // A developer saving entry 2 is refused; the screen both starts sign-in and shows the
        // generic error.
        click(a, R.id.buttonSave);
        started(a, SignInActivity.class);
        assertEquals(a.getString(R.string.SOMETHING_WENT_WRONG), snackbarText(a));
    }
}
