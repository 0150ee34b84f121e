package com.galvefen.ui.members;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.ui.addpeople.AddPeopleActivity;
import java.util.Arrays;
import org.junit.Test;

public class MemberListActivityTest extends AppTest {
    private static MemberListActivity open() throws Exception {
        signIn("pm", "pm123456");
        return launch(MemberListActivity.class, new Intent().putExtra("projectId", 1).putExtra("isMember", true));
    }

    @Test
    public void listsMembersRemovesOneAndOpensAddPeople() throws Exception {
        MemberListActivity a = open();
        RecyclerView rv = a.findViewById(R.id.recyclerViewCommon);
        waitUntil(() -> rv.getChildCount() > 3);
        assertEquals("Ada Admin", text(rv.getChildAt(0), R.id.textViewUser));
        assertEquals("Manager", text(rv.getChildAt(0), R.id.textViewRoles));
        assertEquals("QA Team", text(rv.getChildAt(3), R.id.textViewUser));

        rv.getChildAt(1).findViewById(R.id.imageViewDelete).performClick();
        ok();
        waitUntil(() -> a.memberShipModelList.size() == 6);
        idle();
        assertEquals("Carl Client", text(rv.getChildAt(1), R.id.textViewUser));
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
