/*
 * Tests the project member list as the "pm" user against the test server. The tests cover listing
 * with roles, removing a member, opening add-people with the current member ids, and offline
 * removal with a snackbar retry. Retry must remove the member first chosen even if rows above it
 * have gone. A first load that fails shows an error, and a later add-people result reloads the
 * list.
 */
package com.galvefen.ui.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.ui.addpeople.AddPeopleActivity;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

public class MemberListActivityTest extends AppTest {
    private static MemberListActivity open() throws Exception {
        signIn("pm", "pm123456");
        // Opens project 1 with the "isMember" extra set to true.
        return launch(MemberListActivity.class, new Intent().putExtra("projectId", 1).putExtra("isMember", true));
    }

    @Test
    public void listsMembersRemovesOneAndOpensAddPeople() throws Exception {
        MemberListActivity a = open();
        RecyclerView rv = a.findViewById(R.id.recyclerViewCommon);
        // Waits for more than three rows because row 3 is read next.
        waitUntil(() -> rv.getChildCount() > 3);
        assertEquals("Ada Admin", text(rv.getChildAt(0), R.id.textViewUser));
        assertEquals("Manager", text(rv.getChildAt(0), R.id.textViewRoles));
        assertEquals("QA Team", text(rv.getChildAt(3), R.id.textViewUser));

        rv.getChildAt(1).findViewById(R.id.imageViewDelete).performClick();
        ok();
        // After removing row 1 the model list holds 6; idle lets the RecyclerView rebind before
        // the row now at index 1 is read.
        waitUntil(() -> a.memberShipModelList.size() == 6);
        idle();
        assertEquals("Carl Client", text(rv.getChildAt(1), R.id.textViewUser));
        assertEquals(6, get("projects/1/memberships.json").get("total_count").getAsInt());

        shadowOf(a).clickMenuItem(R.id.action_add_people);
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddPeopleActivity.class.getName(), add.getComponent().getClassName());
        // The "member" extra holds exactly these five ids in this order after the removal.
        assertEquals(Arrays.asList(1, 5, 3, 7, 6), add.getSerializableExtra("member"));
        assertEquals(1, add.getIntExtra("projectId", 0));
    }

    @Test
    public void removeOfflineOffersRetry() throws Exception {
        MemberListActivity a = open();
        RecyclerView rv = a.findViewById(R.id.recyclerViewCommon);
        waitUntil(() -> rv.getChildCount() > 3);
        offline();
        rv.getChildAt(1).findViewById(R.id.imageViewDelete).performClick();
        ok();
        // Offline, the confirmed removal shows NO_INTERNET on a snackbar with a retry action;
        // tapping it once online removes the member.
        assertEquals(a.getString(R.string.NO_INTERNET), snackbarText(a));
        online();
        a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitUntil(() -> a.memberShipModelList.size() == 6);
        assertEquals(6, get("projects/1/memberships.json").get("total_count").getAsInt());

        // Retry of a delete refused offline, tapped after another row above it has gone, removes the same member.
        idle();
        // QA Team is now row 2, and its removal is refused offline while its retry button is kept.
        assertEquals("QA Team", text(rv.getChildAt(2), R.id.textViewUser));
        offline();
        rv.getChildAt(2).findViewById(R.id.imageViewDelete).performClick();
        ok();
        assertEquals(a.getString(R.string.NO_INTERNET), snackbarText(a));
        View retry = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        online();
        // Row 1 is removed online first, so the list drops to 5 and QA Team moves up.
        rv.getChildAt(1).findViewById(R.id.imageViewDelete).performClick();
        ok();
        waitUntil(() -> a.memberShipModelList.size() == 5);
        retry.performClick();
        // The held retry still removes QA Team and not whatever row now sits at index 2, leaving
        // 4.
        waitUntil(() -> a.memberShipModelList.size() == 4);
        assertFalse(get("projects/1/memberships.json").toString().contains("QA Team"));
    }

    @Test
    public void failedFirstLoadShowsErrorAndAddedPeopleReloadTheList() throws Exception {
        signIn("pm", "pm123456");
        // The flag sits in an array so the interceptor lambda reads later changes to it.
        boolean[] fail = {true}; // the first page times out
        intercept(chain -> {
            if (fail[0]) throw new IOException("timeout");
            return chain.proceed(chain.request());
        });
        MemberListActivity a = launch(MemberListActivity.class, new Intent().putExtra("projectId", 1));
        // The failed first load shows the generic error and hides the progress layout.
        assertEquals(a.getString(R.string.SOMETHING_WENT_WRONG), snackbarText(a));
        assertEquals(View.GONE, a.findViewById(R.id.linearLayoutProgressBar).getVisibility());

        fail[0] = false;
        shadowOf(a).clickMenuItem(R.id.action_add_people);
        // A 502 result with "isUpdate" true makes the list load again, now without the failure.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 502, new Intent().putExtra("isUpdate", true));
        RecyclerView rv = a.findViewById(R.id.recyclerViewCommon);
        waitUntil(() -> rv.getChildCount() > 3);
        assertEquals("Ada Admin", text(rv.getChildAt(0), R.id.textViewUser));
    }
}
