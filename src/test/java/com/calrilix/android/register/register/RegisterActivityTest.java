/*
 * Walks RegisterActivity page by page under Robolectric. Products are put into the database by
 * scan, the way the scan screen stores them, and then the wizard is built without extras. Pages
 * are moved with next, which clicks nav_next and idles the main looper, and fields are set with
 * type; FormsTest and ManualRegisterActivityTest reuse these helpers. Outcomes are checked on the
 * screen, in the database, and on StandInServer through registrationsOf, which asks the server for
 * a serial's active registrations using the signed-in session's token.
 */
package com.calrilix.android.register.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrilix.android.register.CompanySearchActivity;
import com.calrilix.android.register.InstantTasks;
import com.calrilix.android.register.R;
import com.calrilix.android.register.SelectFileDialog;
import com.calrilix.android.register.SignedInUser;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.model.ScannedProduct;
import com.calrilix.android.register.model.rest.LoginResponse;
import com.calrilix.android.register.model.rest.ValidationSettings;
import com.calrilix.android.register.service.ServiceFactory;
import com.calrilix.android.register.vin.VINActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.FirebaseStandIn;
import standin.StandInServer;

/**
 * The wizard as the scan screen opens it: the scanned products and their templates stored, then
 * RegisterActivity started without extras. The stand-in server takes the registration.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    private final AppDatabase db = AppDatabase.get(RuntimeEnvironment.getApplication());
    private StandInServer server;
    /**
     * Kept from the sign-in so registrationsOf and the company download can call the server with
     * its token.
     */
    private LoginResponse session;

    @Before
    public void signIn() throws Exception {
        // The pages subscribe on the io scheduler; it runs at once here, delivery stays on the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        System.setProperty("register.firebase.data", "src/test/resources/standin/firebase-registration.json");
        FirebaseStandIn.reset();
        // The base URL comes from the started server and is set as register.server before the
        // sign-in; stopServer clears it again.
        server = StandInServer.start(0, null);
        System.setProperty("register.server", server.getBaseUrl());
        session = SignedInUser.signIn("dealer@example.com", "dealer123");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("register.server");
        System.clearProperty("register.firebase.data");
        FirebaseStandIn.reset();
        RxJavaPlugins.reset();
    }

    /** What the scan screen stores for a product it found. */
    static void scan(AppDatabase db, String partNumber, String serialNumber, String productId, String commReportId) {
        // For partNumber 9012345 and productId 1001, the template and the product both carry the
        // product number 9012345A and the name Heater 1001. A null commReportId stores a product
        // without a commissioning-report id.
        ProductTemplate template = new ProductTemplate(partNumber, productId, "Heater " + productId, "Heating", "10001", partNumber + "A", "");
        template.commReportID = commReportId;
        db.productDao().insertTemplate(template);
        db.scannedProductDao().insertScannedProduct(new ScannedProduct(partNumber + "A", serialNumber, template.productname,
                productId, "Heating", "10001", commReportId, null, null, null, null));
    }

    /**
     * Sets the text directly, with no key events. The view under id must be an EditText, or the
     * cast fails.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void next(Activity activity) {
        // Idling after the click lets the page change and its fragment transaction complete, so
        // the caller sees the new page and its views.
        activity.findViewById(R.id.nav_next).performClick();
        ShadowLooper.idleMainLooper();
    }

    private RegisterActivity openWizard() {
        // Built with no extras, as the scan screen starts it. The idle lets the stored products
        // load into the first page's list.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** From the product page through vehicle and customer to the details page. */
    private void fillInUpToTheDetails(RegisterActivity activity) {
        next(activity);
        type(activity, R.id.vin, "WVWZZZ1KZ8W123456");
        type(activity, R.id.brand, "Volkswagen");
        type(activity, R.id.model, "Golf");
        type(activity, R.id.year, "2008");
        next(activity);
        type(activity, R.id.customer_name, "Carl Customer");
        type(activity, R.id.customer_email, "carl@example.com");
        next(activity);
    }

    private int registrationsOf(String serialNumber) throws Exception {
        // Uses the app's own service factory with a synchronous execute, so the count is read from
        // the server before returning. Tests use it to see what the submit actually reached.
        return ServiceFactory.getRegisterService(RuntimeEnvironment.getApplication())
                .getMaxRegistrations(session.token, serialNumber).execute().body().activeRegistrations;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void twoScannedProductsGoThroughEveryPageAndAreStored() throws Exception {
        scan(db, "9012345", "SN-0001", "1001", null);
        scan(db, "9023456", "SN-0002", "1002", null);
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_scanned_product)).getAdapter().getItemCount());

        fillInUpToTheDetails(activity);
        // On the details page the next button's label changes to the submit text, and the
        // following next sends the registration.
        assertEquals(activity.getString(R.string.register_submit), text(activity, R.id.nav_next));
        next(activity);

        // Submitting is asynchronous. The wait ends when the progress text reads completed, and
        // after that each serial must count one active registration on the server.
        SignedInUser.waitFor(() -> text(activity, R.id.progress_text).equals(activity.getString(R.string.registration_completed)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_scan).getVisibility());
        assertEquals(1, registrationsOf("SN-0001"));
        assertEquals(1, registrationsOf("SN-0002"));

        // The result stays when the app comes back from the background.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.registration_completed), text(activity, R.id.progress_text));
    }

    @Test
    public void aDeleteTappedTwiceRemovesOnlyItsOwnProduct() {
        scan(db, "9012345", "SN-0001", "1001", null);
        scan(db, "9023456", "SN-0002", "1002", null);
        RegisterActivity activity = openWizard();
        RecyclerView list = activity.findViewById(R.id.recyclerview_scanned_product);
        View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_product);
        // The same delete view is clicked twice before anything else runs. The second click must
        // neither remove SN-0002 nor finish the wizard, so one row and one stored product remain.
        delete.performClick();
        delete.performClick();

        assertFalse(activity.isFinishing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("SN-0002", db.scannedProductDao().getScannedProducts().get(0).getSerialNumber());
    }

    @Test
    public void aRequiredCustomerFieldLeftEmptyKeepsNextFromGoingOn() {
        ValidationSettings settings = new ValidationSettings();
        // A stored settings row that marks the customer name as required; the empty customer page
        // is checked against it.
        settings.registrationCustomerName = "Required";
        db.validationSettingsDao().insertSettings(settings);
        scan(db, "9012345", "SN-0001", "1001", null);
        RegisterActivity activity = openWizard();
        next(activity);
        type(activity, R.id.vin, "WVWZZZ1KZ8W123456");
        type(activity, R.id.brand, "Volkswagen");
        type(activity, R.id.model, "Golf");
        type(activity, R.id.year, "2008");
        next(activity);

        // With the name empty, next keeps the wizard on PAGE_CUSTOMER and the field shows the
        // invalid_entry error. Once a name is typed, the same step reaches PAGE_DETAILS.
        next(activity);
        assertEquals(RegisterActivity.PAGE_CUSTOMER, activity.mPageNumber);
        assertEquals(activity.getString(R.string.invalid_entry), ((EditText) activity.findViewById(R.id.customer_name)).getError().toString());

        type(activity, R.id.customer_name, "Carl Customer");
        next(activity);
        assertEquals(RegisterActivity.PAGE_DETAILS, activity.mPageNumber);
    }

    @Test
    public void aRefusalOfTheServerShowsItsValidationMessages() throws Exception {
        scan(db, "9012345", "SN-0001", "1001", null);
        RegisterActivity activity = openWizard();
        fillInUpToTheDetails(activity);
        // Cleared on the registration object after the pages have been filled, so only the
        // server's own check sees the missing value.
        activity.mRegistration.customerEmail = null;
        // The server asks for the customer's e-mail, which this device's settings leave optional.
        next(activity);

        LinearLayout messages = activity.findViewById(R.id.error_messages);
        // Each server validation message becomes a child view of error_messages. The progress text
        // carries the server's general message, and the server counts no registration for SN-0001.
        SignedInUser.waitFor(() -> messages.getChildCount() > 0);
        assertEquals("Customer email is required.", ((TextView) messages.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.registration_failed, "The registration is not valid."), text(activity, R.id.progress_text));
        assertEquals(0, registrationsOf("SN-0001"));
    }

    @Test
    public void aSubmitThatCannotReachTheServerShowsTheFailure() throws Exception {
        scan(db, "9012345", "SN-0001", "1001", null);
        RegisterActivity activity = openWizard();
        fillInUpToTheDetails(activity);
        // Changed after the pages have loaded, so only the submit goes to this local address,
        // where the started server does not listen.
        System.setProperty("register.server", "http://127.0.0.1:1/");
        next(activity);

        // Formatting registration_failed with an empty argument gives its text up to the argument.
        // startsWith therefore accepts any failure reason the network error supplies, as long as
        // the argument ends the string.
        SignedInUser.waitFor(() -> text(activity, R.id.progress_text).startsWith(activity.getString(R.string.registration_failed, "")));
    }

    @Test
    public void theVinDecodeFillsBrandModelAndYear() throws Exception {
        scan(db, "9012345", "SN-0001", "1001", null);
        RegisterActivity activity = openWizard();
        next(activity);
        type(activity, R.id.vin, "WVWZZZ1KZ8W123456");
        activity.findViewById(R.id.decode).performClick();

        // The decode button being visible again marks the end of the decode. The three fields then
        // hold the decoded brand, model and year.
        SignedInUser.waitFor(() -> activity.findViewById(R.id.decode).getVisibility() == View.VISIBLE);
        assertEquals("Volkswagen", text(activity, R.id.brand));
        assertEquals("Golf", text(activity, R.id.model));
        assertEquals("2008", text(activity, R.id.year));
    }

    @Test
    public void aVinReadWithTheCameraComesBackToTheVehiclePage() {
        scan(db, "9012345", "SN-0001", "1001", null);
        RegisterActivity activity = openWizard();
        next(activity);
        activity.findViewById(R.id.capture).performClick();
        // Robolectric only records the start for a result, so a VINActivity is built from that
        // intent, with CAMERA granted first.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        VINActivity camera = Robolectric.buildActivity(VINActivity.class, capture).setup().get();

        // What the recognizer reports for a VIN plate in the band.
        camera.onVINDetection("VIN: WVWZZZ1KZ8W123456");
        // Idling lets the detection reach the camera screen before take_vin is tapped.
        ShadowLooper.idleMainLooper();
        camera.findViewById(R.id.take_vin).performClick();
        assertTrue(camera.isFinishing());
        // Taking the VIN finishes the camera screen and starts UploadVINDataService. The result is
        // then handed back to the wizard by hand, because Robolectric does not deliver it.
        assertEquals(UploadVINDataService.class.getName(), shadowOf(camera).getNextStartedService().getComponent().getClassName());
        shadowOf(activity).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        // The detected text VIN: WVWZZZ1KZ8W123456 arrives in the vin field as WVWZZZ1KZ8W123456,
        // without the prefix.
        assertEquals("WVWZZZ1KZ8W123456", text(activity, R.id.vin));
    }

    @Test
    public void aVehiclePageLeftBeforeItsTemplateIsFoundGoesOn() {
        scan(db, "9012345", "SN-0001", "1001", null);
        RegisterActivity activity = openWizard();
        // Clicked without idling, so the tasks the click posts are still queued.
        activity.findViewById(R.id.nav_next).performClick();
        // The registration reaches the vehicle page, whose template lookup is then under way.
        BaseRegisterFragment page = (BaseRegisterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Runs main-looper tasks one at a time, only until the page holds its registration, and
        // leaves the rest of the queue pending while the fields are typed and next is pressed. The
        // page must still move on to PAGE_CUSTOMER.
        while (page.mRegistration == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        type(activity, R.id.vin, "WVWZZZ1KZ8W123456");
        type(activity, R.id.brand, "Volkswagen");
        type(activity, R.id.model, "Golf");
        type(activity, R.id.year, "2008");
        next(activity);

        assertEquals(RegisterActivity.PAGE_CUSTOMER, activity.mPageNumber);
    }

    @Test
    public void aVinImageThatCannotBeReadStaysInTheCache() throws Exception {
        // The cache is vin_cache under the app's external files directory. frame.jpg is a one-byte
        // file placed next to the folder.
        File cache = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "vin_cache");
        File image = new File(cache, "frame.jpg");
        // A folder among the images: reading it fails.
        assertTrue(new File(cache, "unreadable.jpg").mkdirs());
        Files.write(image.toPath(), new byte[]{1});
        // The service is driven directly: create, then startCommand with no flags and start id 1,
        // with only the vin extra. Afterwards frame.jpg must still be a file.
        Robolectric.buildService(UploadVINDataService.class, new Intent().putExtra("vin", "WVWZZZ1KZ8W123456")).create().startCommand(0, 1);

        assertTrue(image.isFile());
    }

    @Test
    public void aPickedFileIsCopiedAndListedAsAnAttachment() throws Exception {
        // Registers Picasso's content provider so the library has a context when attachment images
        // load.
        Robolectric.setupContentProvider(PicassoProvider.class);
        scan(db, "9012345", "SN-0001", "1001", null);
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        fillInUpToTheDetails(activity);

        activity.findViewById(R.id.attachment).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is found by the click_for_file text as its tag, and choosing a document must
        // start ACTION_OPEN_DOCUMENT.
        SelectFileDialog dialog = (SelectFileDialog) activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.click_for_file));
        dialog.getDialog().findViewById(R.id.dialogChooseDocument).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());

        File picked = File.createTempFile("picked", "receipt.pdf");
        picked.deleteOnExit();
        Files.write(picked.toPath(), "%PDF-1.4".getBytes());
        // The wizard is stopped while the picker would be in front and started again after the
        // result arrives, as on a device. This means the result reaches an activity that is not in
        // the foreground.
        controller.pause().stop();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        controller.start().resume();
        ShadowLooper.idleMainLooper();

        // The picked file is copied into the files directory under its own name, such as
        // picked…receipt.pdf from createTempFile. getAttachments returns that copy's path, and the
        // grid shows the name.
        File copy = new File(activity.getFilesDir(), picked.getName());
        assertEquals(List.of(copy.getPath()), activity.getAttachments());
        assertTrue(copy.isFile());
        RecyclerView list = activity.findViewById(R.id.attachment_grid);
        // RecyclerView creates its rows only during layout, so the grid is measured and laid out
        // before the first child is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(picked.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.attachment_name)).getText().toString());
    }

    @Test
    public void theChosenDealerCompanyGoesIntoTheRegistration() throws Exception {
        // The server's companies are stored before the search screen is opened; the wait below
        // expects three of them in its list.
        db.companyDao().insertCompanies(ServiceFactory.getRegisterService(RuntimeEnvironment.getApplication())
                .getCompanies(session.token).execute().body());
        scan(db, "9012345", "SN-0001", "1001", null);
        RegisterActivity activity = openWizard();
        fillInUpToTheDetails(activity);

        activity.findViewById(R.id.dealer_company).performClick();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        CompanySearchActivity companies = Robolectric.buildActivity(CompanySearchActivity.class, search).setup().get();
        android.widget.ListView list = companies.findViewById(R.id.listview);
        SignedInUser.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The first row is selected and confirmed with the select menu item, and its result goes
        // back to the wizard by hand.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(companies).clickMenuItem(R.id.select);
        shadowOf(activity).receiveResult(search, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());

        assertEquals("Autohaus Beispiel GmbH", text(activity, R.id.dealer_company));
        // The field shows the company's name, and after next the registration carries its id, 502.
        next(activity);
        assertEquals(Integer.valueOf(502), activity.mRegistration.dealerCompanyId);
    }

    @Test
    public void aWizardRestoredAfterItsProcessEndedKeepsProductsAndDealer() {
        scan(db, "9012345", "SN-0001", "1001", null);
        scan(db, "9023456", "SN-0002", "1002", null);
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        ShadowLooper.idleMainLooper();
        next(controller.get());
        // Set on the live registration, so the saved state has to carry it.
        controller.get().mRegistration.dealerCompanyId = 502;

        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // Writing the Bundle into a Parcel and reading it back with the activity's class loader
        // turns each saved value into parcelled form, as after the process ends, instead of
        // handing the same objects back.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(RegisterActivity.class.getClassLoader());
        // setup(restored) gives the bundle to create as saved state. The new activity must rebuild
        // both products in order and the dealer id 502 from it.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup(restored).get();
        ShadowLooper.idleMainLooper();

        assertEquals(2, activity.mRegistration.products.size());
        assertEquals("SN-0002", activity.mRegistration.products.get(1).serialNr);
        assertEquals(Integer.valueOf(502), activity.mRegistration.dealerCompanyId);
        // Going back to the product page and tapping state_sold must leave the wizard there, which
        // shows that the restored product page is built and usable.
        activity.findViewById(R.id.nav_back).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.state_sold).performClick();
        assertEquals(RegisterActivity.PAGE_PRODUCT, activity.mPageNumber);
    }

    @Test
    public void aNewScanLeavesNothingOfTheLastRegistration() throws Exception {
        scan(db, "9012345", "SN-0001", "1001", null);
        RegisterActivity activity = openWizard();
        fillInUpToTheDetails(activity);
        // A file record and a saved registration entry are stored before the submit. The checks
        // below then show that the new scan clears them, not that they were never there.
        db.fileUriDao().insertUri(new com.calrilix.android.register.model.FileUri(activity.getFilesDir() + "/photo.jpg"));
        activity.getSharedPreferences("shared_pref_registration", 0).edit().putString("registration", "{}").commit();
        next(activity);
        SignedInUser.waitFor(() -> activity.findViewById(R.id.new_scan).getVisibility() == View.VISIBLE);

        // new_scan must finish the wizard with scanned products, templates, file records and forms
        // all emptied and the saved registration entry removed.
        activity.findViewById(R.id.new_scan).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(db.scannedProductDao().getScannedProducts().isEmpty());
        assertTrue(db.productDao().getAllTemplates().isEmpty());
        assertTrue(db.fileUriDao().getAllUris().isEmpty());
        assertTrue(db.calrilixFormDao().getAllForms().isEmpty());
        assertNull(activity.getSharedPreferences("shared_pref_registration", 0).getString("registration", null));
    }
}
