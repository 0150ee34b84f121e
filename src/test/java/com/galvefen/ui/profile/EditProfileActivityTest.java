/*
 * Exercises the edit-profile screen: saving names with a gallery avatar and seeing them in the
 * settings tab, the camera path behind the permission prompt, and refused saves. A save is checked
 * in three places: the user JSON in preferences, the backend's users/current.json, and the
 * settings fragment's name view after the main screen resumes. open signs in before launching, and
 * submit types both names, then taps submit.
 */
package com.galvefen.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.dashboard.fragment.SettingsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

public class EditProfileActivityTest extends AppTest {
    private static EditProfileActivity open() throws Exception {
        signIn("dev", "dev12345");
        return launch(EditProfileActivity.class, null);
    }

    private static void submit(EditProfileActivity a, String first, String last) {
        type(a, R.id.editTextFirstName, first);
        type(a, R.id.editTextLastName, last);
        click(a, R.id.buttonSubmit);
    }

    @Test
    public void savesNamesAndGalleryAvatarShownInSettings() throws Exception {
        signIn("dev", "dev12345");
        Field f = SettingsFragment.class.getDeclaredField("instance"); // one per process; this MainActivity needs its own
        f.setAccessible(true);
        // Clearing the static field lets newInstance below build a fragment tied to this
        // MainActivity, so the view found is the one on screen.
        f.set(null, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_setting);
        idle();
        // The test holds on to this TextView so it can watch the same view after the save.
        TextView name = SettingsFragment.newInstance().getView().findViewById(R.id.textViewUserName);
        assertEquals("Dave Developer", name.getText().toString());
        click(main.get(), R.id.textViewEditProfile);
        // The intent started by the settings link is reused, so the profile screen opens just as
        // the app opens it.
        EditProfileActivity a = launch(EditProfileActivity.class, started(main.get(), EditProfileActivity.class));
        assertEquals("Dave", text(a, R.id.editTextFirstName));

        // Granted up front, so choosing an image source goes straight to the picker with no
        // prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.imageViewAvatar);
        // Row 1 of the source dialog is the gallery, which starts a pick for a result with request
        // code 509.
        alert().getListView().performItemClick(null, 1, 1);
        idle();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(509, pick.requestCode);
        File png = new File(a.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 4x4 PNG in the cache dir gives the screen a readable file to receive as the
            // picked image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Leading and trailing spaces are trimmed, so the first name is saved as "David".
        submit(a, " David ", "Dev");
        assertEquals(a.getString(R.string.PROFILE_SUCCESS_MSG), ok());

        JSONObject user = Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData());
        assertEquals("David", user.getString("firstname"));
        // The stored profile entry ends with the picked file's name.
        assertTrue(user.getString("profile").endsWith("/me.png"));
        assertEquals("David", get("users/current.json").getAsJsonObject("user").get("firstname").getAsString());
        // Pausing and resuming the main screen makes the settings tab reread the saved user, so
        // the held view now reads "David Dev".
        main.pause().resume();
        assertEquals("David Dev", name.getText().toString());
    }

    @Test
    public void takePhotoOpensTheCameraOnceThePromptIsGranted() throws Exception {
        EditProfileActivity a = open();
        File temp = new File(Environment.getExternalStorageDirectory(), ".temp");
        temp.getParentFile().mkdirs();
        assertTrue(temp.createNewFile()); // a file where the camera's folder goes, so no photo file can be made
        click(a, R.id.imageViewAvatar);
        alert().getListView().performItemClick(null, 0, 0);
        idle();
        // Row 0 is the camera; lacking permission, the screen asks first, and that request is
        // captured here.
        PermissionsRequest prompt = shadowOf(a).getLastRequestedPermission();
        shadowOf(a).getNextStartedActivityForResult(); // the prompt itself
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE); // all a prompt can grant
        int[] results = new int[prompt.requestedPermissions.length];
        // Each answer mirrors what the app now holds, so the screen receives the real mix of
        // granted and denied entries.
        for (int i = 0; i < results.length; i++) results[i] = a.checkSelfPermission(prompt.requestedPermissions[i]);
        a.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, results);
        // Permission is now granted, but no photo file can be made, so the screen reports an error
        // and starts no camera.
        assertEquals(a.getString(R.string.SOMETHING_WENT_WRONG), snackbarText(a));
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // Once the blocking file is gone, the same choice starts the camera with request code 508;
        // the permissions stay granted, so no prompt appears.
        assertTrue(temp.delete());
        click(a, R.id.imageViewAvatar);
        alert().getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals(508, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void emptyNamesAndOfflineAreRefused() throws Exception {
        EditProfileActivity a = open();
        submit(a, " ", "Dev");
        assertEquals(a.getString(R.string.E_FIRST_NAME_ERROR), snackbarText(a));
        // Each case uses a fresh screen, so the snackbar read comes only from that screen's own
        // submit.
        EditProfileActivity b = launch(EditProfileActivity.class, null);
        submit(b, "Dave", "");
        // An empty last name is refused just as a blank first name is.
        assertEquals(b.getString(R.string.E_LAST_NAME_ERROR), snackbarText(b));
        offline();
        EditProfileActivity c = launch(EditProfileActivity.class, null);
        submit(c, "Dave", "Dev");
        assertEquals(c.getString(R.string.NO_INTERNET), snackbarText(c));
    }
}
