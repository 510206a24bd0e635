/*
 * Tests MainActivity's rating prompt and its camera capture under Robolectric, each after signing
 * in the dealer against a fresh server whose base URL is set in "register.server". The rating
 * tests seed the "apprater" preferences with a launch count and a first-launch time eight days
 * back, then build more MainActivity instances so that the fourth launch shows the prompt; either
 * button must set "dont_show_again". The camera test captures the image-capture intent, answers it
 * with RESULT_OK and checks that the stored file URI matches the output URI handed to the camera.
 */
package com.calrilix.android.register.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;


import com.calrilix.android.register.InstantTasks;
import com.calrilix.android.register.R;
import com.calrilix.android.register.SignedInUser;
import com.calrilix.android.register.content.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    private StandInServer server;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start(0, null);
        System.setProperty("register.server", server.getBaseUrl());
        SignedInUser.signIn("dealer@example.com", "dealer123");
        // Built once per test; the rating tests overwrite the preferences this launch wrote, so
        // only the launches built afterwards count.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("register.server");
    }

    @Test
    public void theFourthLaunchAWeekAfterTheFirstAsksForARating() {
        // With 2 stored, the next build is the third launch and shows no prompt, and the one after
        // is the fourth and does; 8 days is 691,200,000 ms before now, past the week of the test
        // name.
        main.getSharedPreferences("apprater", 0).edit()
                .putLong("launch_count", 2)
                .putLong("date_first_launch", System.currentTimeMillis() - 8 * 24 * 60 * 60 * 1000L).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ratingDialog());

        MainActivity fourth = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog rating = ratingDialog();
        assertEquals(fourth.getString(R.string.message_for_rating),
                ((TextView) rating.findViewById(R.id.rating_text_message)).getText().toString());
        // The read below defaults to false, so it passes only if closing the prompt stored true.
        rating.findViewById(R.id.cancel_logout_dialog).performClick();
        assertTrue(fourth.getSharedPreferences("apprater", 0).getBoolean("dont_show_again", false));
    }

    @Test
    public void rateOnADeviceWithoutAStoreAppClosesThePromptForGood() {
        // With 3 stored, the single build below is already the fourth launch.
        main.getSharedPreferences("apprater", 0).edit()
                .putLong("launch_count", 3)
                .putLong("date_first_launch", System.currentTimeMillis() - 8 * 24 * 60 * 60 * 1000L).commit();
        MainActivity fourth = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog rating = ratingDialog();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // installed activity resolves, which is how a device without a store app is modelled here.
        shadowOf(main.getApplication()).checkActivities(true);
        rating.findViewById(R.id.accept_logout_dialog).performClick();
        // The prompt must close and be suppressed for good even though opening the store failed.
        assertFalse(rating.isShowing());
        assertTrue(fourth.getSharedPreferences("apprater", 0).getBoolean("dont_show_again", false));
    }

    /** The rating prompt among the dialogs shown (the scan screen shows Play services' own). */
    private static Dialog ratingDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.rating_text_message) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aPictureTakenBecomesAnAttachment() {
        // Called directly rather than through a button, so only the intent and its result handling
        // are tested.
        main.dispatchTakePictureIntent();

        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI must come from the app's FileProvider authority, not be a raw file path.
        assertEquals("com.calrilix.android.register.fileprovider", output.getAuthority());

        // The result has no data intent, so the activity has to remember which file it handed the
        // camera.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        String path = AppDatabase.get(main).fileUriDao().getAllUris().get(0).uri;
        assertTrue(path.startsWith(main.getFilesDir().getPath()));
        // The stored path lies under the app's files directory and names the same file as the
        // URI's last segment.
        assertEquals(new File(path).getName(), output.getLastPathSegment());
    }
}
