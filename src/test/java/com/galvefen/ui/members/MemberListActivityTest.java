package com.galvefen.ui.members;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.ui.addpeople.AddPeopleActivity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MemberListActivityTest extends AppTest {
    private static MemberListActivity open() throws Exception {
        signIn("pm", "pm123456");
        return Robolectric.buildActivity(MemberListActivity.class, new Intent().putExtra("projectId", 1).putExtra("isMember", true)).setup().get();
    }

    private static String row(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void listsMembersRemovesOneAndOpensAddPeople() throws Exception {
        MemberListActivity a = open();
        RecyclerView rv = a.findViewById(R.id.recyclerViewCommon);
        waitUntil(() -> rv.getChildCount() > 3);
        assertEquals("Ada Admin", row(rv, 0, R.id.textViewUser));
        assertEquals("Manager", row(rv, 0, R.id.textViewRoles));
        assertEquals("QA Team", row(rv, 3, R.id.textViewUser));

        rv.getChildAt(1).findViewById(R.id.imageViewDelete).performClick();
        ok();
        waitUntil(() -> a.memberShipModelList.size() == 6);
        idle();
        assertEquals("Carl Client", row(rv, 1, R.id.textViewUser));
        assertEquals(6, get("projects/1/memberships.json").get("total_count").getAsInt());

        shadowOf(a).clickMenuItem(R.id.action_add_people);
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddPeopleActivity.class.getName(), add.getComponent().getClassName());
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
        assertEquals(a.getString(R.string.NO_INTERNET), snackbarText(a));
        online();
        a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitUntil(() -> a.memberShipModelList.size() == 6);
        assertEquals(6, get("projects/1/memberships.json").get("total_count").getAsInt());
    }
}
