/*
 * Tests the add-people screen reached through project 1's member list menu, signed in as pm. open
 * returns, in an Object array the tests cast back, the member list, the intent it started for a
 * result, and the add-people screen launched from that intent. The tests cover submitting a
 * selection and the member list reloading after the result, refreshing the candidate list, and
 * submitting with nothing selected.
 */
package com.galvefen.ui.addpeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.ui.members.MemberListActivity;
import org.junit.Test;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

public class AddPeopleActivityTest extends AppTest {
    /** MemberList of project 1 and the AddPeople screen its menu opens. */
    private static Object[] open() throws Exception {
        signIn("pm", "pm123456");
        MemberListActivity m = launch(MemberListActivity.class, new Intent().putExtra("projectId", 1));
        RecyclerView members = m.findViewById(R.id.recyclerViewCommon);
        waitUntil(() -> members.getChildCount() > 3);
        shadowOf(m).clickMenuItem(R.id.action_add_people);
        // The same intent is used to launch AddPeopleActivity and later as the request that
        // receiveResult answers.
        Intent intent = shadowOf(m).getNextStartedActivityForResult().intent;
        AddPeopleActivity a = launch(AddPeopleActivity.class, intent);
        return new Object[]{m, intent, a};
    }

    @Test
    public void addsSelectedCandidatesAsMembers() throws Exception {
        // A one-element array lets the interceptor lambda read a flag the test sets later, since a
        // captured local must be effectively final.
        boolean[] late = {false};
        intercept(chain -> { // the reload's reply comes late, so the emptied list is drawn first
            try {
                if (late[0]) Thread.sleep(300);
            } catch (InterruptedException e) {
                // The wait is wrapped in IOException, the checked exception this interceptor can
                // throw.
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        });
        Object[] o = open();
        MemberListActivity m = (MemberListActivity) o[0];
        AddPeopleActivity a = (AddPeopleActivity) o[2];
        RecyclerView rv = a.findViewById(R.id.recyclerViewCommon);
        waitUntil(() -> rv.getChildCount() >= 2);
        // Candidates are listed with Dana first and Quinn second.
        CheckBox dana = rv.getChildAt(0).findViewById(R.id.checkBoxMember), quinn = rv.getChildAt(1).findViewById(R.id.checkBoxMember);
        assertEquals("Dana Designer", dana.getText().toString());
        assertEquals("Quinn Tester", quinn.getText().toString());
        dana.performClick();
        shadowOf(a).clickMenuItem(R.id.action_submit);
        waitUntil(() -> shadowOf(a).getResultIntent() != null);
        assertEquals(502, shadowOf(a).getResultCode());
        // After submit, the screen returns 502 and is finishing.
        assertTrue(a.isFinishing());

        late[0] = true;
        // From here every request is delayed by 300 ms; the result is handed to the member list
        // under the same request intent it started with.
        shadowOf(m).receiveResult((Intent) o[1], 502, shadowOf(a).getResultIntent());
        // Runs main-thread work due within the next second, so the result is processed before the
        // list is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView members = m.findViewById(R.id.recyclerViewCommon);
        for (int i = 0; i < 2; i++) { // the page, then the end of the list
            settle();
            idle();
            // Scrolling to the last item each pass reaches the end of what has loaded, where any
            // further page would load.
            members.scrollToPosition(members.getAdapter().getItemCount() - 1);
            idle();
        }
        settle();
        idle();
        // Eight rows with Dana last, at position 7, match the server's total of 8, so no member
        // appears twice after the reload.
        assertEquals(8, members.getAdapter().getItemCount()); // each member once
        assertEquals("Dana Designer", text(members.findViewHolderForAdapterPosition(7).itemView, R.id.textViewUser));
        assertEquals(8, get("projects/1/memberships.json").get("total_count").getAsInt());
    }

    @Test
    public void beforeTheFirstLoadSubmitAsksForPeopleAndEachRefreshShowsEveryoneOnce() throws Exception {
        Intent intent = (Intent) open()[1];
        offline();
        // Launched offline, so the first load fails; back online before submit, the message comes
        // from the empty selection.
        AddPeopleActivity a = launch(AddPeopleActivity.class, intent);
        online();
        shadowOf(a).clickMenuItem(R.id.action_submit);
        assertEquals(a.getString(R.string.SELECT_AT_LEAST_PEOPLE), snackbarText(a));
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefreshView);
        for (int i = 0; i < 2; i++) {
            // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
            // field is read by reflection and called as a pull would.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
            settle();
            // Two rows after each refresh shows that a refresh replaces the list instead of
            // appending to it.
            waitUntil(() -> count(rows(a, R.id.recyclerViewCommon)) == 2); // Dana and Quinn, then the end of the list
        }
    }

    @Test
    public void noneSelectedShowsMessage() throws Exception {
        AddPeopleActivity a = (AddPeopleActivity) open()[2];
        RecyclerView rv = a.findViewById(R.id.recyclerViewCommon);
        waitUntil(() -> rv.getChildCount() >= 2);
        shadowOf(a).clickMenuItem(R.id.action_submit);
        idle();
        assertEquals(a.getString(R.string.SELECT_AT_LEAST_PEOPLE), snackbarText(a));
    }
}
