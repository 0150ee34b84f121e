/*
 * Robolectric tests of the attachment viewer, where each test builds its own activity through
 * open() with a file name and a download URL under url() that has the
 * attachments/download/{id}/{name} shape. One test waits for loading to finish and checks that the
 * image view holds a bitmap. The other checks that the download menu item first asks for storage
 * permission and, once that is granted, starts DownloadService with the same URL and name.
 */
package com.galvefen.ui.viewattachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.receiver.DownloadService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class AttachmentViewActivityTest extends AppTest {
    private AttachmentViewActivity open() {
        // setup() drives create, start and resume, and visible() attaches the window, so views and
        // the toolbar menu can be found and clicked.
        return Robolectric.buildActivity(AttachmentViewActivity.class, new Intent(app(), AttachmentViewActivity.class)
                .putExtra("name", "homepage-wireframe.png")
                .putExtra("url", url() + "attachments/download/1/homepage-wireframe.png")).setup().visible().get();
    }

    @Test
    public void showsTheImage() {
        AttachmentViewActivity a = open();
        // The drawable is only checked after the loader is GONE, because checking at once could
        // run before the image has loaded.
        waitUntil(() -> a.findViewById(R.id.progressBarLoader).getVisibility() == View.GONE);
        assertTrue(((ImageView) a.findViewById(R.id.touchImageViewFile)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void downloadAsksPermissionThenStartsService() {
        AttachmentViewActivity a = open();
        assertEquals("Download", ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_download_file).getTitle());
        shadowOf(a).clickMenuItem(R.id.action_download_file);
        // Without the permission, the click must only request it, with request code 506, and start
        // no service.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(506, asked.requestCode);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked.requestedPermissions[0]);
        assertNull(shadowOf(a).getNextStartedService());

        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE"); // all a prompt can grant
        // The same click after the grant starts the service, which gets the URL under the key path
        // rather than url.
        shadowOf(a).clickMenuItem(R.id.action_download_file);
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(url() + "attachments/download/1/homepage-wireframe.png", service.getStringExtra("path"));
        assertEquals("homepage-wireframe.png", service.getStringExtra("name"));
        assertEquals("Downloading start...", ShadowToast.getTextOfLatestToast());
    }
}
