/*
 * Checks the installation-check screen under Robolectric, opened from the main screen's menu
 * through the intent that MainActivity starts. Each test gets its own StandInServer, whose base
 * URL reaches the app through the register.server system property, and a signed-in dealer account.
 * stopServer stops the server and clears the property afterwards. The first test grants the
 * permission request, then follows the explanation overlay and a picture through to the verdict.
 * The second refuses the request and checks that the capture button stays after a click.
 */
package com.calrilix.android.register.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.calrilix.android.register.InstantTasks;
import com.calrilix.android.register.R;
import com.calrilix.android.register.SignedInUser;
import com.calrilix.android.register.scan.MainActivity;
import com.calrilix.android.register.support.ml_content.MLCameraXActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MLCameraXActivityTest {

    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start(0, null);
        // The base URL is read from the running server, so the property is set after the start and
        // before sign-in or any activity.
        System.setProperty("register.server", server.getBaseUrl());
        SignedInUser.signIn("dealer@example.com", "dealer123");
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps later tests from reaching a server that has already stopped.
        System.clearProperty("register.server");
    }

    @Test
    public void afterAFirstTimeGrantAPictureGetsTheVerdictOfTheMostLikelyTag() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.installation_check);
        // The activity is built from the intent the menu click started, so it gets whatever
        // MainActivity put into that intent.
        MLCameraXActivity check = Robolectric.buildActivity(MLCameraXActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        String[] asked = shadowOf(check).getLastRequestedPermission().requestedPermissions;
        shadowOf(check.getApplication()).grantPermissions(asked);
        // Robolectric only records a permission request, so the test grants the permissions on the
        // shadow application and reports the result itself with request code 101; the results
        // array holds two entries, one for each permission asked.
        check.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Runs whatever the grant posted to the main looper before the views are checked.
        ShadowLooper.idleMainLooper();

        View overlay = check.findViewById(R.id.overlay_explain_ml);
        // After a first grant the overlay shows; the overlay click hides it and the info menu item
        // brings it back.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        check.findViewById(R.id.ml_explain_overlay_click).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        shadowOf(check).clickMenuItem(R.id.info_overlay_ml);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        check.findViewById(R.id.capture_ml_picture).performClick();
        View verdictCard = check.findViewById(R.id.container_values_response_ml);
        // The verdict card appears some time after the click, so the test waits for it instead of
        // checking at once.
        SignedInUser.waitFor(() -> verdictCard.getVisibility() == View.VISIBLE);

        // the sample predictions: "3 fase goed" 0.91, "3 fase fout" 0.07, "unclassified" 0.02
        assertEquals(check.getString(R.string.correct_installation_message, "91"),
                ((TextView) check.findViewById(R.id.ML_value_one)).getText().toString());
        // Once a verdict shows, both the capture button and the progress bar are hidden.
        assertEquals(View.GONE, check.findViewById(R.id.capture_ml_picture).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.progressBar_ml).getVisibility());
    }

    @Test
    public void captureWithTheCameraRefusedTakesNoPicture() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.installation_check);
        MLCameraXActivity check = Robolectric.buildActivity(MLCameraXActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        String[] asked = shadowOf(check).getLastRequestedPermission().requestedPermissions;
        // Here nothing is granted on the shadow application, and both results are DENIED.
        check.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        check.findViewById(R.id.capture_ml_picture).performClick();
        ShadowLooper.idleMainLooper();
        // The capture button staying visible is how the test tells that no picture was taken.
        assertEquals(View.VISIBLE, check.findViewById(R.id.capture_ml_picture).getVisibility());
    }
}
