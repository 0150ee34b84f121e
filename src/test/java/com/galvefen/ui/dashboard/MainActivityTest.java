/*
 * Checks MainActivity's dashboard shell: home on start, each bottom tab switching its fragment,
 * the search menu item, the push tag holding the user id, the work tab opened by extras, and exit
 * on a double back press. Sign-in, cached tab reset and teardown come from DashboardCase.
 */
package com.galvefen.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.galvefen.R;
import com.galvefen.ui.dashboard.fragment.CalenderFragment;
import com.galvefen.ui.dashboard.fragment.HomeFragment;
import com.galvefen.ui.dashboard.fragment.MyWorkFragment;
import com.galvefen.ui.dashboard.fragment.SettingsFragment;
import com.galvefen.ui.search.SearchActivity;
import com.onesignal.OneSignal;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends DashboardCase {
    @Test
    public void tabsShowTheirFragmentsSearchOpensAndPushTagIsSent() throws Exception {
        // Deleting the tag first means any value read later was set by this launch.
        OneSignal.deleteTag("user_id");
        MainActivity a = launch("dev", "dev12345", null);
        assertEquals(HomeFragment.class, shown(a).getClass());
        int[] tabs = {R.id.navigation_calendar, R.id.navigation_setting, R.id.navigation_work, R.id.navigation_home};
        Class<?>[] fragments = {CalenderFragment.class, SettingsFragment.class, MyWorkFragment.class, HomeFragment.class};
        // The loop ends back on home; four fragments remain because tabs are kept and hidden
        // rather than replaced.
        for (int i = 0; i < tabs.length; i++) assertEquals(fragments[i], tab(a, tabs[i]).getClass());
        assertEquals(4, a.getSupportFragmentManager().getFragments().size());
        shadowOf(a).clickMenuItem(R.id.navigation_search);
        // Search starts with no extras at all.
        assertNull(started(a, SearchActivity.class).getExtras());
        JSONObject[] tags = new JSONObject[1];
        OneSignal.getTags(t -> tags[0] = t);
        // dev's id 2 is sent as a string.
        assertEquals("2", tags[0].getString("user_id"));
    }

    @Test
    public void anyExtrasOpenTheWorkTab() throws Exception {
        // Any extra, here one named any, opens the work tab instead of home.
        MainActivity a = launch("dev", "dev12345", new Intent().putExtra("any", 1));
        assertEquals(MyWorkFragment.class, shown(a).getClass());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity a = launch("dev", "dev12345", null);
        a.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the two-second window, so the next press only shows the toast again; the
        // third, within the window, finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
