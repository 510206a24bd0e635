/*
 * Exercises ScanRegisterFragment through MainActivity: with the dealer signed in and camera
 * permission granted, codes are fed straight to the fragment's onBarcodeDetected as CODE_128
 * barcodes instead of through a camera. Tests follow a detected code to the registration wizard or
 * the documentation screen, and through an unknown product, a serial with no registrations left,
 * manual entry, a refused camera permission, a code read before the patterns arrive and a refused
 * pattern read. Outcomes are read from the next started intent, the scanned-product table and the
 * fragment's text views, with SignedInUser.waitFor for asynchronous results. Each test starts its
 * own server and clears "register.server" afterwards.
 */
package com.calrilix.android.register.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calrilix.android.register.InstantTasks;
import com.calrilix.android.register.R;
import com.calrilix.android.register.SignedInUser;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.documentation.test.DocumentationActivityTwo;
import com.calrilix.android.register.model.ScannedProduct;
import com.calrilix.android.register.register.ManualRegisterActivity;
import com.calrilix.android.register.register.RegisterActivity;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;
import util.Util;

/**
 * The scan job through the main screen; a code enters where the detector hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanRegisterFragmentTest {

    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start(0, null);
        System.setProperty("register.server", server.getBaseUrl());
        SignedInUser.signIn("dealer@example.com", "dealer123");
        // Granted before the activity is built, so setup finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Runs work posted during setup before any test looks up the fragment.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("register.server");
    }

    private ScanRegisterFragment scanScreen() {
        // The cast fails if fragment_container holds any other fragment, such as in the wrong mode
        // or before setup.
        return (ScanRegisterFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void detect(String value) {
        // Only displayValue and format are set; the fragment is expected to read nothing else.
        Barcode barcode = new Barcode();
        barcode.displayValue = value;
        barcode.format = Barcode.CODE_128;
        scanScreen().onBarcodeDetected(barcode);
    }

    private Intent nextScreen() throws InterruptedException {
        // Waits for the asynchronous lookup to start a screen, then consumes that intent.
        SignedInUser.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) scanScreen().getView().findViewById(id)).getText().toString();
    }

    private void switchToDocumentation() {
        // Without this switch, a scan leads to RegisterActivity, as the first test shows.
        shadowOf(main).clickMenuItem(R.id.switch_mode);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aProductScannedForRegistrationIsStoredAndOpensTheWizard() throws Exception {
        // The code splits into product number 9012345A and serial SN0001; name "Air heater 2 kW"
        // and id "1001" come back from the server lookup.
        detect("P.9012345A.S.SN0001");

        assertEquals(RegisterActivity.class.getName(), nextScreen().getComponent().getClassName());
        List<ScannedProduct> scanned = AppDatabase.get(main).scannedProductDao().getScannedProducts();
        assertEquals(1, scanned.size());
        assertEquals("9012345A", scanned.get(0).getProductNumber());
        assertEquals("SN0001", scanned.get(0).getSerialNumber());
        assertEquals("Air heater 2 kW", scanned.get(0).getProductName());
        assertEquals("1001", scanned.get(0).getProductId());
    }

    @Test
    public void aProductScannedForDocumentationOpensItsDocuments() throws Exception {
        switchToDocumentation();
        detect("P.9012345A.S.SN0001");

        Intent documents = nextScreen();
        assertEquals(DocumentationActivityTwo.class.getName(), documents.getComponent().getClassName());
        assertEquals("1001", documents.getStringExtra("product_id"));
        // The documentation extra is "9012345", without the trailing A that the registration path
        // stores.
        assertEquals("9012345", documents.getStringExtra("product_number"));
        assertEquals("Air heater 2 kW", documents.getStringExtra("product_name"));
        // Documentation mode opens the documents without storing a scanned product.
        assertTrue(AppDatabase.get(main).scannedProductDao().getScannedProducts().isEmpty());
    }

    @Test
    public void anUnknownProductSaysSoAndANewScanStartsAgain() throws Exception {
        detect("P.9999999A.S.SN0001");
        // 9999999A is not known to the server, so the screen shows unknown_product and never
        // navigates.
        SignedInUser.waitFor(() -> text(R.id.progress_text).equals(main.getString(R.string.unknown_product)));
        View newScan = scanScreen().getView().findViewById(R.id.new_scan);
        assertEquals(View.VISIBLE, newScan.getVisibility());

        newScan.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.scan_instruction), text(R.id.progress_text));
        assertEquals(View.GONE, newScan.getVisibility());
        // A new scan must reset the prompt, hide the button and blank the product number.
        assertEquals("", text(R.id.product_number));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theOlderDevicesParserGivesNoPartForACodeThatMatchesNoPattern() {
        // Before Android 8 the scan screen parses with the v2 pattern and shows the invalid-code
        // message when this parser finds nothing.
        String v2 = "([Pp]\\.)?(\\w+)(\\.S\\.|\\.S \\/ N\\.|\\.S\\/N |\\.S\\/N\\.|\\.)?(\\w+)?";
        // "#+#" has no word character, so the required (\w+) group cannot match and the parser
        // returns null.
        assertNull(Util.getPartAndSerialNumberOld(v2, "#+#"));
        // Groups two and four give the parts: optional "P." prefix, then "9012345A", the ".S."
        // separator, then "1234567".
        assertArrayEquals(new String[]{"9012345A", "1234567"}, Util.getPartAndSerialNumberOld(v2, "P.9012345A.S.1234567"));
    }

    @Test
    public void theManualButtonOpensManualEntry() {
        // startActivity runs during the click, so no wait is needed.
        scanScreen().getView().findViewById(R.id.manual).performClick();

        assertEquals(ManualRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProductAfterAnApplicationShowsItsNameAndGroup() throws Exception {
        switchToDocumentation();
        // 9100001B is treated as an application: the intent carries is_application and the product
        // name is hidden.
        detect("P.9100001B.S.SN0001");
        Intent application = nextScreen();
        assertTrue(application.getBooleanExtra("is_application", false));
        assertEquals(View.GONE, scanScreen().getView().findViewById(R.id.product_name).getVisibility());

        // Pausing and resuming stands for returning from the started screen before the next scan.
        controller.pause().resume();
        detect("P.9012345A.S.SN0001");
        nextScreen();
        assertEquals(View.VISIBLE, scanScreen().getView().findViewById(R.id.product_name).getVisibility());
        assertEquals(View.VISIBLE, scanScreen().getView().findViewById(R.id.product_group).getVisibility());
        // After a regular product the name and group show again, with the group formatted as
        // product_group_label with "Heating".
        assertEquals(main.getString(R.string.product_group_label, "Heating"), text(R.id.product_group));
    }

    @Test
    public void aSerialWithNoRegistrationsLeftIsNotRegistered() throws Exception {
        // \w matches the underscore, so CX100_000123 is read as one serial; the server reports it
        // has no registrations left.
        detect("P.9012345A.S.CX100_000123");
        // The dialog lives in the fragment's child manager under the tag "BaseActivity", not in
        // the activity's manager.
        SignedInUser.waitFor(() -> scanScreen().getChildFragmentManager().findFragmentByTag("BaseActivity") != null);
        MaxRegistrationDialog dialog = (MaxRegistrationDialog) scanScreen().getChildFragmentManager().findFragmentByTag("BaseActivity");
        // Lets the dialog build its view so getButton returns a button.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(main.getString(R.string.scan_instruction), text(R.id.progress_text));
        assertTrue(AppDatabase.get(main).scannedProductDao().getScannedProducts().isEmpty());
        // Confirming returns to scanning with nothing stored and no screen opened.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aRefusedCameraPermissionReachesTheScanScreen() {
        // Revokes the grant made in setup, then builds a new main screen that has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the runtime permission request as an activity started for a result,
        // which is where the request code comes from.
        int requestCode = shadowOf(main).getNextStartedActivityForResult().requestCode;
        // The denial is delivered by hand, as the user's answer would be.
        main.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();

        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.no_camera_permission),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the no-permission dialog closes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aCodeReadBeforeThePatternsArriveIsPassedOver() throws Exception {
        // Created but not started, so per the test name the patterns have not arrived when the
        // first code is read.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        main = controller.get();
        detect("P.9012345A.S.SN0001");
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        // The early code was dropped: the prompt still shows scan_instruction.
        assertEquals(main.getString(R.string.scan_instruction), text(R.id.progress_text));

        detect("P.9012345A.S.SN0001");
        // The same code read after resume goes through normally.
        assertEquals(RegisterActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aRefusedPatternReadFallsBackToABuiltInPattern() throws Exception {
        // Set only around the build so that only the pattern read made during setup sees it; the
        // finally clears it even if setup throws, keeping it out of later tests.
        System.setProperty("register.database.refused", "config/regexes/v3");
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
        } finally {
            System.clearProperty("register.database.refused");
        }
        detect("P.9012345A.S.SN0001");

        assertEquals(RegisterActivity.class.getName(), nextScreen().getComponent().getClassName());
        ScannedProduct scanned = AppDatabase.get(main).scannedProductDao().getScannedProducts().get(0);
        // The built-in pattern still splits the code into 9012345A and SN0001.
        assertEquals("9012345A", scanned.getProductNumber());
        assertEquals("SN0001", scanned.getSerialNumber());
    }
}
