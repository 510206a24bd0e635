/*
 * Tests ManualRegisterActivity against StandInServer's sample data. Setup signs in and builds the
 * activity, and each test types a product number and a serial, taps load_template and checks what
 * follows. One path ends with the product stored and RegisterActivity opened with one row. The
 * other ends at MaxRegistrationDialog, after which the screen goes back to its lookup state.
 */
package com.calrilix.android.register.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilix.android.register.InstantTasks;
import com.calrilix.android.register.R;
import com.calrilix.android.register.SignedInUser;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.scan.MaxRegistrationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.FirebaseStandIn;
import standin.StandInServer;

/**
 * Manual entry as the scan screen's manual button opens it, against the sample data of the
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualRegisterActivityTest {

    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    private StandInServer server;
    private ManualRegisterActivity activity;

    @Before
    public void signIn() throws Exception {
        // Runs io work on the calling thread for the test. stopServer resets it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FirebaseStandIn.reset();
        server = StandInServer.start(0, null);
        System.setProperty("register.server", server.getBaseUrl());
        SignedInUser.signIn("dealer@example.com", "dealer123");
        // Built only after the sign-in, so the activity starts with a session already in place.
        // Each test gets its own instance.
        activity = Robolectric.buildActivity(ManualRegisterActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("register.server");
        RxJavaPlugins.reset();
    }

    @Test
    public void aTypedProductIsAddedAndTheWizardOpensWithIt() throws Exception {
        RegisterActivityTest.type(activity, R.id.product_number_input, "9012345A");
        RegisterActivityTest.type(activity, R.id.serial_number_input, "SN-0009");
        activity.findViewById(R.id.load_template).performClick();
        // The lookup answers asynchronously. The card becoming visible signals that the template
        // arrived, and its name comes from the server's sample data for 9012345A.
        SignedInUser.waitFor(() -> activity.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals("Air heater 2 kW", ((TextView) activity.findViewById(R.id.product_name)).getText().toString());

        activity.findViewById(R.id.add_to_list).performClick();
        // Adding the product finishes this screen and records a RegisterActivity start. The wizard
        // is then built from that exact intent to check that it lists the one stored product.
        Intent wizard = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), wizard.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("SN-0009", AppDatabase.get(activity).scannedProductDao().getScannedProducts().get(0).getSerialNumber());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, wizard).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((RecyclerView) register.findViewById(R.id.recyclerview_scanned_product)).getAdapter().getItemCount());
    }

    @Test
    public void aSerialWithNoRegistrationsLeftIsStopped() throws Exception {
        RegisterActivityTest.type(activity, R.id.product_number_input, "9012345A");
        // A serial for which the sample data leaves no registrations. The lookup then shows
        // MaxRegistrationDialog under the tag BaseActivity in place of the card.
        RegisterActivityTest.type(activity, R.id.serial_number_input, "CX100_000123");
        activity.findViewById(R.id.load_template).performClick();
        SignedInUser.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BaseActivity") != null);
        ShadowLooper.idleMainLooper();

        MaxRegistrationDialog dialog = (MaxRegistrationDialog) activity.getSupportFragmentManager().findFragmentByTag("BaseActivity");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog must hide the card and bring back load_template, so another serial
        // can be looked up.
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, activity.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.load_template).getVisibility());
    }
}
