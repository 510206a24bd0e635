/*
 * Drives the wizard's forms page end to end under Robolectric. Each test stores a scanned product
 * with a commissioning-report id, opens RegisterActivity, walks it to the forms page with
 * openFirstForm, and then acts on the FormActivity built from the intent that page starts. The
 * PrintingWebView shadow replaces WebView printing, so a save writes a real file to disk. Setup
 * starts a StandInServer, points the register.server property at it and signs in, and teardown
 * undoes each step, including the Rx io override. Dialogs are answered through confirm, which
 * idles the main looper before and after the click.
 */
package com.calrilix.android.register.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilix.android.register.InstantTasks;
import com.calrilix.android.register.R;
import com.calrilix.android.register.SignedInUser;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.CalrilixForm;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.FirebaseStandIn;
import standin.StandInServer;

/**
 * The forms of a product's commissioning report, opened from the wizard's forms page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FormsTest.PrintingWebView.class)
public class FormsTest {

    /** Robolectric's WebView renders nothing; this one prints its page as a one-line PDF. */
    @Implements(WebView.class)
    public static class PrintingWebView extends ShadowWebView {
        /**
         * Registered through the class's Config, so every WebView in these tests prints through
         * this adapter. Layout finishes at once with an info named after the document and marks
         * the content as changed.
         */
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal,
                                     LayoutResultCallback callback, Bundle extras) {
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal,
                                    WriteResultCallback callback) {
                    try {
                        // Writes only a PDF header line and an end-of-file marker, enough for the
                        // saved file to exist with content. The requested page ranges are reported
                        // back as written.
                        new FileOutputStream(destination.getFileDescriptor()).write("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
                        callback.onWriteFinished(pages);
                    } catch (IOException e) {
                        // A failed write is reported through the callback with the exception's
                        // message instead of being thrown, so the print path sees an ordinary
                        // failure.
                        callback.onWriteFailed(e.getMessage());
                    }
                }
            };
        }
    }

    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    /**
     * JUnit makes a new test instance for each test, so this is fetched per test from the
     * application context, the same context the activities run in.
     */
    private final AppDatabase db = AppDatabase.get(RuntimeEnvironment.getApplication());
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        // Replaces the io scheduler with trampoline, so work subscribed on io runs on the calling
        // thread during the test. RxJavaPlugins.reset in stopServer removes the override again.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        System.setProperty("register.firebase.data", "src/test/resources/standin/firebase-registration.json");
        FirebaseStandIn.reset();
        // The base URL is read back from the started server instead of being built from the 0
        // passed in, and it is set as register.server before SignedInUser.signIn runs.
        server = StandInServer.start(0, null);
        System.setProperty("register.server", server.getBaseUrl());
        SignedInUser.signIn("dealer@example.com", "dealer123");
        // Granted before any activity is built, so a check for this permission along the save path
        // finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        // Stops the server and clears both properties and the Firebase and Rx state that signIn
        // set, so the next test begins only from its own setup.
        server.stop();
        System.clearProperty("register.server");
        System.clearProperty("register.firebase.data");
        FirebaseStandIn.reset();
        RxJavaPlugins.reset();
    }

    /**
     * Finds a confirmation dialog by its tag, which must equal the text of titleId. The first idle
     * lets a pending dialog transaction commit so the fragment can be found, and the second lets
     * whatever the click posts run before the caller asserts. A missing dialog ends in a
     * NullPointerException here.
     */
    private static void confirm(FragmentActivity activity, int titleId, int buttonId) {
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.getString(titleId));
        dialog.getDialog().findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first form of a scanned product with forms, opened from the wizard's forms page. */
    private FormActivity openFirstForm(RegisterActivity wizard) {
        // The first next leads to the vehicle page, the second passes it once it is filled, and
        // the third passes the customer page with its fields left empty. For a product stored with
        // a commissioning-report id, the assertion pins that these steps land on PAGE_FORMS.
        ShadowLooper.idleMainLooper();
        RegisterActivityTest.next(wizard);
        RegisterActivityTest.type(wizard, R.id.vin, "WVWZZZ1KZ8W123456");
        RegisterActivityTest.type(wizard, R.id.brand, "Volkswagen");
        RegisterActivityTest.type(wizard, R.id.model, "Golf");
        RegisterActivityTest.type(wizard, R.id.year, "2008");
        RegisterActivityTest.next(wizard);
        RegisterActivityTest.next(wizard);
        assertEquals(RegisterActivity.PAGE_FORMS, wizard.mPageNumber);

        RecyclerView forms = wizard.findViewById(R.id.forms_recyclerview);
        // Robolectric only records the activity that the tap starts, so the intent is taken from
        // the shadow, checked for the scanned serial, and turned into a FormActivity by hand.
        forms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_form_not_filled).performClick();
        Intent open = shadowOf(wizard).getNextStartedActivity();
        assertEquals("SN-0002", open.getStringExtra("serial_number"));
        return Robolectric.buildActivity(FormActivity.class, open).setup().get();
    }

    @Test
    public void aFormSavedAsAPdfShowsAsFilledAndCanBeDeleted() throws Exception {
        RegisterActivityTest.scan(db, "9023456", "SN-0002", "1002", "2001");
        RegisterActivity wizard = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        FormActivity formActivity = openFirstForm(wizard);
        shadowOf(formActivity).clickMenuItem(R.id.save);
        confirm(formActivity, R.string.sure_save_and_close_commissioning_report, R.id.action_form_dialog_btn);

        // The save finishes asynchronously, so the test waits on the stored form's filled flag.
        // The stored path is the files directory plus files/ and a fixed PDF name, and the file at
        // that path holds what PrintingWebView wrote.
        SignedInUser.waitFor(() -> db.calrilixFormDao().getAllForms().get(0).isFilled());
        CalrilixForm saved = db.calrilixFormDao().getAllForms().get(0);
        assertEquals(new File(wizard.getFilesDir(), "files/Coolant heater commissioning.pdf").getPath(), saved.getUri());
        assertTrue(new File(saved.getUri()).isFile());

        ShadowLooper.idleMainLooper();
        RecyclerView forms = wizard.findViewById(R.id.forms_recyclerview);
        // RecyclerView only hands out view holders for laid-out rows, so the list is measured and
        // laid out in a 1000 by 1000 box before row 0's delete button is looked up.
        forms.measure(0, 0);
        forms.layout(0, 0, 1000, 1000);
        forms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_form).performClick();
        confirm(wizard, R.string.sure_to_delete_commissioning_report, R.id.action_form_dialog_btn);

        // Deleting must clear the filled flag and remove the PDF at the saved path. The row itself
        // stays, since get(0) still returns it.
        assertFalse(db.calrilixFormDao().getAllForms().get(0).isFilled());
        assertFalse(new File(saved.getUri()).exists());
    }

    @Test
    public void confirmingCloseClosesTheFormWithoutSavingIt() {
        RegisterActivityTest.scan(db, "9023456", "SN-0002", "1002", "2001");
        FormActivity formActivity = openFirstForm(Robolectric.buildActivity(RegisterActivity.class).setup().get());
        // android.R.id.home is the toolbar's up button. Closing through it must finish the
        // activity without marking the form filled.
        shadowOf(formActivity).clickMenuItem(android.R.id.home);
        confirm(formActivity, R.string.sure_close_commissioning_report, R.id.action_form_dialog_btn);

        assertTrue(formActivity.isFinishing());
        assertFalse(db.calrilixFormDao().getAllForms().get(0).isFilled());
    }

    @Test
    public void anInterruptedPermissionRequestLeavesTheFormOpen() {
        RegisterActivityTest.scan(db, "9023456", "SN-0002", "1002", "2001");
        FormActivity formActivity = openFirstForm(Robolectric.buildActivity(RegisterActivity.class).setup().get());
        // What a cancelled request delivers: no permissions, no results.
        formActivity.onRequestPermissionsResult(0, new String[0], new int[0]);

        // The activity must handle both arrays empty and stay open.
        assertFalse(formActivity.isFinishing());
    }

    @Test
    public void theFormsPageStopsWatchingTheFormsWhenItIsLeft() {
        RegisterActivityTest.scan(db, "9023456", "SN-0002", "1002", "2001");
        RegisterActivity wizard = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        openFirstForm(wizard);
        // The count is taken while the forms page is showing. Stepping forward and back must leave
        // it unchanged, so each observer the page adds is removed when the page is left instead of
        // piling up on every visit.
        int observers = ((LifecycleRegistry) wizard.getLifecycle()).getObserverCount();
        RegisterActivityTest.next(wizard);
        wizard.findViewById(R.id.nav_back).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(RegisterActivity.PAGE_FORMS, wizard.mPageNumber);
        assertEquals(observers, ((LifecycleRegistry) wizard.getLifecycle()).getObserverCount());
    }
}
