/*
 * Drives the app from its launcher intent through sign-in and saves a rendered picture of each
 * screen. The test is built on Robolectric and is meant to be run by hand. A StandInServer answers
 * the app's calls, and the server's URL goes into the system property "register.server" before any
 * activity is created. The launcher activity is set up and drawn, then the login form is filled
 * and submitted. The test waits for the next activity to be started, builds that activity from the
 * same intent, and draws it too. Each picture is the window's decor view rendered to a PNG.
 */
package com.calrilix.android.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The README's command: starts the app as its launcher icon does, with the stand-in server and the
 * Firebase sample data in use, and writes a picture of the first screen to
 * target/screens/start.png; then signs the sample dealer in there and writes a picture of the main
 * screen that opens to target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    /**
     * Makes Room and LiveData work run at once and gives the test a fresh database.
     */
    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0, null);
        // Must be set before the first activity is built, so the app's requests reach this server.
        System.setProperty("register.server", server.getBaseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs create, start, resume and makes the window visible, so the views have a size
        // to draw at.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted to the main looper, so the picture shows the settled screen.
        ShadowLooper.idleMainLooper();
        File file = picture(activity, "start");
        System.out.println("First screen (" + launcher.getSimpleName() + ") written to " + file.getAbsolutePath());

        ((TextView) activity.findViewById(R.id.login_email)).setText("dealer@example.com");
        ((TextView) activity.findViewById(R.id.login_password)).setText("dealer123");
        activity.findViewById(R.id.login_button).performClick();
        // Polls for up to ten seconds while the login reply is handled on the main looper; peek
        // leaves the intent in place for the next line.
        SignedInUser.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> mainScreen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Built from the started intent itself, so its extras reach the new activity.
        Activity main = Robolectric.buildActivity(mainScreen, next).setup().get();
        ShadowLooper.idleMainLooper();
        file = picture(main, "main");
        server.stop();
        System.out.println("Screen after sign-in (" + mainScreen.getSimpleName() + ") written to " + file.getAbsolutePath());
    }

    /**
     * Needs the native graphics mode to get real pixels. With qualifiers w360dp-h640dp-xhdpi the
     * density is 2, so the decor view is 720 x 1280 px.
     */
    private static File picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens if needed; the path is relative to the working directory of the
        // test run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
