/*
 * Drives the sign-in screen under Robolectric as the launcher does, then follows each started
 * intent into the next screen by building that activity from the captured intent. Before each test
 * FirebaseStandIn is reset and a fresh server is started, with its base URL put in the
 * "register.server" system property; after each test both are torn down. The tests cover field
 * validation, a refused password, a good sign-in and what it stores, a stored session that skips
 * the form or is refused, the menu items per account, and logging out from the profile.
 * Asynchronous outcomes are awaited with SignedInUser.waitFor on a condition, while work posted to
 * the main thread is flushed with ShadowLooper.idleMainLooper.
 */
package com.calrilix.android.register.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.calrilix.android.register.InstantTasks;
import com.calrilix.android.register.R;
import com.calrilix.android.register.SignedInUser;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.rest.LoginResponse;
import com.calrilix.android.register.userprofile.UserProfileActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.FirebaseStandIn;
import standin.StandInServer;

/**
 * The start as the app runs it: the launcher intent of the manifest, then the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    /**
     * Application context, so session, database and shared-preference checks read the same
     * application-wide stores that the activities wrote.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() {
        // Reset comes first so each test begins from FirebaseStandIn's reset state; the
        // refused-token test depends on this method also working when called a second time
        // mid-test.
        FirebaseStandIn.reset();
        server = StandInServer.start(0, null);
        // Set only after the server has started, since its base URL is not known before;
        // stopServer clears it so no URL carries into another test class.
        System.setProperty("register.server", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("register.server");
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnythingIsSent() {
        // Only the email is filled, so the click must stop at validation with nothing sent.
        LoginActivity login = launch();
        ((EditText) login.findViewById(R.id.login_email)).setText("dealer@example.com");
        login.findViewById(R.id.login_button).performClick();
        // Flushes posted UI work before the error text is read.
        ShadowLooper.idleMainLooper();

        assertEquals(login.getString(R.string.login_field_required),
                ((EditText) login.findViewById(R.id.login_password)).getError().toString());
        // A still-enabled button shows that no request went in flight.
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        LoginActivity login = signIn("dealer@example.com", "wrong");
        // The sign-in reply arrives asynchronously, so the test polls until a toast exists instead
        // of reading it at once.
        SignedInUser.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(login.getString(R.string.login_refused), ShadowToast.getTextOfLatestToast());
        assertNull(BaseActivity.getSession(context, new Gson()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aGoodSignInStoresWhatTheScreensReadAndOpensTheMainScreen() throws Exception {
        LoginActivity login = signIn("dealer@example.com", "dealer123");
        // peek rather than get leaves the intent queued, so open can consume it below.
        SignedInUser.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        LoginResponse session = BaseActivity.getSession(context, new Gson());
        assertEquals("Dana Dealer", session.user.name);
        AppDatabase db = AppDatabase.get(context);
        assertEquals("dealer@example.com", db.userDao().getUsers().get(0).emailAddress);
        assertEquals(2, db.languageDao().getAllLanguages().size());
        assertEquals("Required", db.validationSettingsDao().getSettings().registrationCustomerName);
        // The read defaults to true, so the assertion passes only if sign-in actually wrote false
        // under "guest_account".
        assertFalse(context.getSharedPreferences("guest_account", Context.MODE_PRIVATE).getBoolean("guest_account", true));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // The sign-in screen finishes itself once it has started the main screen.
        assertTrue(login.isFinishing());

        // the dealer has the support role: profile, support chat and installation check
        Menu menu = menuOf(open(login, MainActivity.class));
        assertTrue(menu.findItem(R.id.user_profile).isVisible());
        assertTrue(menu.findItem(R.id.support_chat).isVisible());
        assertTrue(menu.findItem(R.id.installation_check).isVisible());
    }

    @Test
    public void aStoredSessionGoesStraightOnAndTheMenuFollowsTheRoles() throws Exception {
        // Signing in before launch leaves a stored session behind, so the launched screen should
        // forward without the form being used; the guest account gets only the profile item.
        SignedInUser.signIn("guest@example.com", "guest123");
        LoginActivity login = launch();
        SignedInUser.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Menu menu = menuOf(open(login, MainActivity.class));
        assertTrue(menu.findItem(R.id.user_profile).isVisible());
        assertFalse(menu.findItem(R.id.support_chat).isVisible());
        assertFalse(menu.findItem(R.id.installation_check).isVisible());
    }

    @Test
    public void aStoredSessionWithARefusedTokenGoesBackToSignIn() throws Exception {
        SignedInUser.signIn("dealer@example.com", "dealer123");
        // a new server has never issued that token
        stopServer();
        // startServer also resets FirebaseStandIn, so both the server and the Firebase state start
        // over.
        startServer();

        LoginActivity login = launch();
        SignedInUser.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(login.getString(R.string.login_session_expired), ShadowToast.getTextOfLatestToast());
        assertNull(BaseActivity.getSession(context, new Gson()));
        // A refused stored session must clear itself, stay on the form and leave the button
        // usable.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void logOutFromTheProfileReturnsToSignInWithTheSessionGone() throws Exception {
        SignedInUser.signIn("dealer@example.com", "dealer123");
        LoginActivity login = launch();
        SignedInUser.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Reaches the profile as a user would: main screen, then its user_profile menu item.
        MainActivity main = open(login, MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.user_profile);
        UserProfileActivity profile = open(main, UserProfileActivity.class);

        profile.findViewById(R.id.logout_user_profile).performClick();
        ShadowLooper.idleMainLooper();
        // The confirmation dialog is looked up by a tag equal to the click_to_logout string.
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager()
                .findFragmentByTag(profile.getString(R.string.click_to_logout));
        dialog.requireView().findViewById(R.id.accept_logout_dialog).performClick();
        ShadowLooper.idleMainLooper();

        // The flag check below requires the restart to clear the task, so back cannot return to a
        // signed-in screen.
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(BaseActivity.getSession(context, new Gson()));
        assertTrue(AppDatabase.get(context).userDao().getUsers().isEmpty());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /** Starts the app as its launcher icon does. */
    private LoginActivity launch() {
        // Asserting the manifest's launcher target makes every test that uses launch fail if the
        // launcher entry stops pointing at LoginActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and makes the activity visible, as a real launch would.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Does not wait; each caller waits for the outcome it expects, a toast or a started screen.
     */
    private LoginActivity signIn(String email, String password) {
        LoginActivity login = launch();
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /** The options menu as the action bar holds it. */
    private Menu menuOf(Activity activity) {
        // Reads the menu from the toolbar at appcompat's action_bar id, so item visibility is what
        // the action bar actually holds.
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    /** Creates the screen that the given one started. */
    private <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // opened once; the class check catches navigation to the wrong screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets work the new screen posted during setup run before the caller inspects it.
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
