/*
 * Robolectric tests that open the documentation screens from a signed-in MainActivity and check
 * what the user would see. Each test signs in, starts a screen the way the scan screen would, and
 * builds that screen from the intent the starting activity recorded. It then waits until the
 * screen's RecyclerView matches an expected row count before checking the rows, the drawn section
 * headers, the language spinners, the filter dialogs and the intents started next. Setup and
 * teardown set and clear the system properties that point the app at the server and the JSON data
 * file, and reset FirebaseStandIn on both sides of every test. The helpers open, rows, headers and
 * waitForRows are used throughout; waitForRows needs every adapter item to be a laid-out child,
 * and the tall screen qualifier on the class gives the lists room for that.
 */
package com.calrilix.android.register.documentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilix.android.register.AttachmentFileProvider;
import com.calrilix.android.register.InstantTasks;
import com.calrilix.android.register.R;
import com.calrilix.android.register.SignedInUser;
import com.calrilix.android.register.documentation.applicationdocumentation.ApplicationSearchActivity;
import com.calrilix.android.register.documentation.manualdocumentation.ManualDocumentationActivity;
import com.calrilix.android.register.documentation.manualdocumentation.ManualDocumentationActivityTwo;
import com.calrilix.android.register.documentation.productdocumentation.DocumentationActivity;
import com.calrilix.android.register.documentation.test.DocumentationActivityTwo;
import com.calrilix.android.register.model.ApplicationDocumentation;
import com.calrilix.android.register.scan.BaseActivity;
import com.calrilix.android.register.scan.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import standin.FirebaseStandIn;
import standin.StandInServer;

/**
 * The documentation screens opened as the scan screen opens them, on the Firebase data in
 * documentation-firebase.json (product 1001 with documents in English and Dutch, product 1003
 * without documents, application 7001, and 7002 without documents) and the stand-in server's
 * users, languages and files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DocumentationScreensTest {

    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    /**
     * Started fresh in startStandIns and stopped in stopStandIns, so no test sees another test's
     * server.
     */
    private StandInServer server;
    /**
     * Set only by signIn; helpers that start screens from it, such as openKit, need a test to sign
     * in first.
     */
    private MainActivity main;

    @Before
    public void startStandIns() {
        // Spinner.setSelection as on a device: onItemSelected only when the selection changes
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The URL is read back from the server instead of being fixed, so the app is given
        // whatever address this start produced.
        server = StandInServer.start(0, null);
        System.setProperty("register.server", server.getBaseUrl());
        // getPath on the resource URL gives a usable file path only while the JSON sits as a plain
        // file on the test classpath.
        System.setProperty("register.firebase.data", getClass().getResource("/documentation-firebase.json").getPath());
        // Reset here and again in stopStandIns, so a test that fails halfway cannot leave its
        // state to the next one.
        FirebaseStandIn.reset();
    }

    @After
    public void stopStandIns() {
        server.stop();
        // Each property set in startStandIns is cleared, including the spinner switch, so later
        // tests in the same JVM start without them.
        System.clearProperty("register.server");
        System.clearProperty("register.firebase.data");
        System.clearProperty("robolectric.useRealSpinnerSelection");
        FirebaseStandIn.reset();
    }

    private void signIn(String email, String password) throws Exception {
        // The user is signed in before MainActivity is built, so the activity is created for that
        // user; setup() runs it through create, start and resume.
        SignedInUser.signIn(email, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the screen that the last startActivity(ForResult) call of from asked for. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so two calls return two
        // different starts; if nothing was started, the intent is null and the next line fails the
        // test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the recorded intent itself, so it receives exactly the extras
        // the starting screen put in.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns text in child order, which matches adapter order only while every row is laid out,
     * as waitForRows checks; each child must contain textId, or the cast chain throws.
     */
    private static List<String> rows(RecyclerView list, int textId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /** The section headers the list draws over its rows, top to bottom. */
    private static List<String> headers(RecyclerView list) {
        // A LinkedHashSet keeps the order in which texts are first drawn and counts a text drawn
        // more than once only once.
        LinkedHashSet<String> headers = new LinkedHashSet<>();
        // Only calls to the drawText(String, float, float, Paint) overload are recorded, and the
        // assertions depend on row text not arriving through it; createBitmap throws if the list
        // has not been laid out with a nonzero size.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                headers.add(text);
            }
        });
        return new ArrayList<>(headers);
    }

    private static void waitForRows(RecyclerView list, int count) throws InterruptedException {
        // All three checks must hold together: after a language change, a new item count alone
        // passes nothing while the old children are still on screen.
        SignedInUser.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
    }

    private DocumentationActivityTwo openProductDocuments() throws Exception {
        signIn("dealer@example.com", "dealer123");
        // Product 1001 is the one with documents in both languages, started for a dealer with the
        // extra flags false.
        DocumentationActivityTwo.start(main, 1, "9012345", "Air heater", null, "1001", false, false);
        return open(main, DocumentationActivityTwo.class);
    }

    @Test
    public void productDocumentsShowInTheUsersLanguageUnderTheirCategoriesAndAnotherLanguageCanBePicked() throws Exception {
        DocumentationActivityTwo screen = openProductDocuments();
        RecyclerView list = screen.findViewById(R.id.recyclerview_product_documents);
        Spinner languages = screen.findViewById(R.id.spinner_languages);
        // Four rows in English across two categories; the Dutch list that follows has one.
        waitForRows(list, 4);

        assertEquals("English (United Kingdom)", languages.getSelectedItem());
        assertEquals(2, languages.getCount());
        assertEquals(List.of("Manuals", "Training"), headers(list));
        assertTrue(rows(list, R.id.textview_document_filedescription).contains("Installation manual (1001)"));

        // Moving from position 0 to 1 is a real change, so with the real-selection property set
        // the spinner's listener fires and the list reloads.
        languages.setSelection(1);
        // After the switch the Dutch list holds one document under its own Dutch category name.
        waitForRows(list, 1);
        assertEquals("Nederlands (Nederland)", languages.getSelectedItem());
        assertEquals(List.of("Installatiehandleiding (1003)"), rows(list, R.id.textview_document_filedescription));
        assertEquals(List.of("Handleidingen"), headers(list));
    }

    @Test
    public void aPdfIsDownloadedAndHandedToAViewerAsAReadableUri() throws Exception {
        // FileProvider keeps the folders of the first test that used it; each test has its own
        Field paths = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so reflection must make it readable before it can be
        // cleared.
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // The provider must exist for the content resolver to answer the query on the content URI
        // below.
        Robolectric.buildContentProvider(AttachmentFileProvider.class).create();
        // Granting storage up front lets a tap go straight to the download; without the grant, a
        // tap asks for permission first, as the test with request code 102 shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DocumentationActivityTwo screen = openProductDocuments();
        RecyclerView list = screen.findViewById(R.id.recyclerview_product_documents);
        waitForRows(list, 4);

        int row = rows(list, R.id.textview_document_filedescription).indexOf("Installation manual (1001)");
        list.getChildAt(row).findViewById(R.id.container_document_row).performClick();
        // peek leaves the intent in the queue for the next line; the wait covers the time until
        // the viewer intent is started after the tap.
        SignedInUser.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent viewer = shadowOf(screen).getNextStartedActivity();
        Uri uri = viewer.getData();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The grant flag is one bit among the intent's flags, so it is masked out rather than
        // compared to the whole value.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("content://com.calrilix.android.register.fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        // try-with-resources closes the cursor even when an assertion inside fails.
        try (Cursor file = screen.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("Installation manual.pdf", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The expected size is read from a path relative to the working directory, so the test
            // must run from the directory that holds the stubs folder.
            assertEquals(new File("stubs/standin/files/1001.pdf").length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void anHtmlDocumentOpensTheWebViewAndAVideoThePlayer() throws Exception {
        // Storage only; this flow asks for no camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DocumentationActivityTwo screen = openProductDocuments();
        RecyclerView list = screen.findViewById(R.id.recyclerview_product_documents);
        waitForRows(list, 4);
        List<String> rows = rows(list, R.id.textview_document_filedescription);

        list.getChildAt(rows.indexOf("Quick start (1002)")).findViewById(R.id.container_document_row).performClick();
        Activity web = open(screen, com.calrilix.android.register.documentation.test.WebviewDocumentationActivity.class);
        android.webkit.WebView webView = web.findViewById(R.id.webView_html);
        // The wait ends once the WebView has recorded a load, which may come after the activity is
        // set up.
        SignedInUser.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // Only the file id and the presence of the token parameter are checked, not the token's
        // value.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("files_content.aspx?Files_FileId=1002&__owttoken="));

        // The row indexes come from the list read before the first tap, which still holds because
        // the list is not reloaded in between.
        list.getChildAt(rows.indexOf("Mounting video (1004)")).findViewById(R.id.container_document_row).performClick();
        Activity video = open(screen, VideoActivity.class);
        assertTrue(shadowOf((android.widget.VideoView) video.findViewById(R.id.video_view)).getVideoURIString()
                .contains("files_content.aspx?Files_FileId=1004&__owttoken="));
    }

    @Test
    public void theMenuOpensTheUserProfileAndLogOutClosesTheScreen() throws Exception {
        DocumentationActivityTwo screen = openProductDocuments();
        // clickMenuItem runs the screen's options-item handling as a tap on that menu entry would.
        shadowOf(screen).clickMenuItem(R.id.user_profile);
        assertEquals("com.calrilix.android.register.userprofile.UserProfileActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("event_logout"));
        // LocalBroadcastManager delivers through a main-thread handler, so the looper must run
        // before the receiver reacts.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    /** Opens the documents of an installation kit of the product as the scan screen does for a guest. */
    private DocumentationActivityTwo openKit(String applicationId, String kitPartNumber, String productId) {
        // The kit object is filled by hand with only the three fields this flow reads; the others
        // stay at their defaults.
        ApplicationDocumentation kit = new ApplicationDocumentation();
        kit.applicationid = applicationId;
        kit.kitpartnumber = kitPartNumber;
        kit.tsproductid = productId;
        // Started through main.startActivity, so open can take the intent back from MainActivity's
        // shadow.
        main.startActivity(new Intent(main, DocumentationActivityTwo.class).putExtra("Application", kit)
                .putExtra("is_application", true).putExtra("is_guestaccount", true));
        return open(main, DocumentationActivityTwo.class);
    }

    private static void waitForNotFound(Activity screen, int panel) throws InterruptedException {
        // Seeing the panel is not enough; the progress view must also be gone, so a screen still
        // loading does not pass.
        SignedInUser.waitFor(() -> screen.findViewById(panel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
    }

    /** The documents of product 1009 and application 7009 cannot be read, so their lookups fail. */
    @Test
    public void aFailedDocumentLookupShowsTheNotFoundPanel() throws Exception {
        signIn("guest@example.com", "guest123");
        // Product 1009 fails in the single-product screen first, then as the product part of kit
        // 7009.
        DocumentationActivity.start(main, 1, "9090909", "Broken", "1009");
        waitForNotFound(open(main, DocumentationActivity.class), R.id.container_document_not_found);

        DocumentationActivityTwo kit = openKit("7009", "9100009B", "1009");
        waitForNotFound(kit, R.id.container_application_not_found);
        // Switching to the product tab starts a separate lookup, which fails with its own panel.
        kit.findViewById(R.id.product_radio_button).performClick();
        ShadowLooper.idleMainLooper();
        waitForNotFound(kit, R.id.container_document_not_found);
    }

    /** Product 1002 has a public document in English and a non-public one in Dutch, the guest's language. */
    @Test
    public void aGuestsLanguageWithoutPublicDocumentsShowsAnEmptyList() throws Exception {
        signIn("guest@example.com", "guest123");
        DocumentationActivityTwo kit = openKit("7001", "9100001B", "1002");
        ShadowLooper.idleMainLooper();
        // The product list is loaded only once its tab is chosen, so the tap and the looper run
        // come before any list is read.
        kit.findViewById(R.id.product_radio_button).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = kit.findViewById(R.id.recyclerview_product_documents);
        Spinner languages = kit.findViewById(R.id.spinner_languages);
        SignedInUser.waitFor(() -> kit.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals("Nederlands (Nederland)", languages.getSelectedItem());

        // English offers the one public document; switching back to Dutch then has to empty the
        // list.
        languages.setSelection(0);
        waitForRows(list, 1);
        languages.setSelection(1);
        // waitForRows with zero still needs an adapter, so an empty list must be set rather than
        // left without an adapter.
        waitForRows(list, 0);
        // An empty list draws no section header at all.
        assertEquals(List.of(), headers(list));
    }

    @Test
    public void eachLanguageChangeKeepsOneHeaderDecoration() throws Exception {
        signIn("guest@example.com", "guest123");
        DocumentationActivity.start(main, 1, "9012345", "Air heater", "1001");
        DocumentationActivity guest = open(main, DocumentationActivity.class);
        RecyclerView list = guest.findViewById(R.id.recyclerview_documents);
        // The guest starts in Dutch with one row, and English then shows three.
        waitForRows(list, 1);
        ((Spinner) guest.findViewById(R.id.spinner_languages)).setSelection(0);
        waitForRows(list, 3);
        // Reloading for a new language must leave a single header decoration, or headers would be
        // drawn once for every load.
        assertEquals(1, list.getItemDecorationCount());

        DocumentationActivityTwo kit = openKit("7001", "9100001B", "1001");
        list = kit.findViewById(R.id.recyclerview_application_documents);
        waitForRows(list, 1);
        ((Spinner) kit.findViewById(R.id.spinner_languages_applications)).setSelection(0);
        waitForRows(list, 2);
        // The same rule is checked for the application list of a kit.
        assertEquals(1, list.getItemDecorationCount());

        kit.findViewById(R.id.product_radio_button).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView products = kit.findViewById(R.id.recyclerview_product_documents);
        waitForRows(products, 1);
        ((Spinner) kit.findViewById(R.id.spinner_languages)).setSelection(0);
        waitForRows(products, 3);
        assertEquals(1, products.getItemDecorationCount());
    }

    @Test
    public void aClosedDocumentsScreenNoLongerHearsTheLogOut() throws Exception {
        signIn("guest@example.com", "guest123");
        DocumentationActivity.start(main, 1, "9012345", "Air heater", "1001");
        // The controllers are kept so the two screens can be taken through pause, stop and
        // destroy.
        ActivityController<DocumentationActivity> guest =
                Robolectric.buildActivity(DocumentationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        DocumentationActivityTwo.start(main, 1, "9012345", "Air heater", null, "1001", false, false);
        ActivityController<DocumentationActivityTwo> two =
                Robolectric.buildActivity(DocumentationActivityTwo.class, shadowOf(main).getNextStartedActivity()).setup();
        // destroy does not call finish, so isFinishing becomes true only if a receiver still
        // reacts to the broadcast.
        guest.pause().stop().destroy();
        two.pause().stop().destroy();

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("event_logout"));
        ShadowLooper.idleMainLooper();
        assertFalse(guest.get().isFinishing());
        assertFalse(two.get().isFinishing());
    }

    private static AlertDialog openFilter(ManualDocumentationActivity search) {
        // The menu tap shows a DialogFragment, and running the looper lets it appear before the
        // fragment is looked up by tag.
        shadowOf(search).clickMenuItem(R.id.filter);
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ((DialogFragment) search.getSupportFragmentManager().findFragmentByTag("filter dialog")).getDialog();
    }

    @Test
    public void theProductFilterAppliesTheGroupShownCheckedAndKeepsTheNameSearch() throws Exception {
        signIn("dealer@example.com", "dealer123");
        // Heating, left checked by an earlier visit
        BaseActivity.getSharedPreferences(main).edit().putInt("selected dialog item", 2).commit();
        main.startActivity(new Intent(main, ManualDocumentationActivity.class));
        ManualDocumentationActivity search = open(main, ManualDocumentationActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerview_products);
        waitForRows(list, 3);
        AlertDialog dialog = openFilter(search);
        // The dialog opens with the stored position checked, before the user touches it.
        assertEquals("Heating", dialog.getListView().getItemAtPosition(dialog.getListView().getCheckedItemPosition()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Applying Heating leaves two of the three products.
        waitForRows(list, 2);

        ((SearchView) search.findViewById(R.id.search_product)).setQuery("air", false);
        waitForRows(list, 1);
        dialog = openFilter(search);
        // Position 0 is All, which clears the group filter.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // All groups, still by name, once both filters are done
        waitForRows(list, 2);
        // The short sleep and the looper run let any late result land, so the assertion sees the
        // settled list.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        // With All groups and the name still set to air, Cooling's product comes before Heating's.
        assertEquals(List.of("Roof air conditioner", "Air heater"), rows(list, R.id.text_product_row));
    }

    @Test
    public void theManualSearchListsProductsUnderGroupHeadersFiltersByNameAndByGroupAndOpensTheDocuments() throws Exception {
        signIn("dealer@example.com", "dealer123");
        main.startActivity(new Intent(main, ManualDocumentationActivity.class));
        ManualDocumentationActivity search = open(main, ManualDocumentationActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerview_products);
        waitForRows(list, 3);
        assertEquals(List.of("Roof air conditioner", "Air heater", "Coolant heater"), rows(list, R.id.text_product_row));
        assertEquals(List.of("Cooling", "Heating"), headers(list));

        SearchView name = search.findViewById(R.id.search_product);
        // The name filter ignores case: coolant matches Coolant heater.
        name.setQuery("coolant", false);
        waitForRows(list, 1);
        assertEquals(List.of("Coolant heater"), rows(list, R.id.text_product_row));
        // An empty query brings back all three products.
        name.setQuery("", false);
        waitForRows(list, 3);

        shadowOf(search).clickMenuItem(R.id.filter);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) search.getSupportFragmentManager().findFragmentByTag("filter dialog")).getDialog();
        ListView groups = dialog.getListView();
        List<Object> items = new ArrayList<>();
        // Reading the adapter instead of child views gives every group, laid out or not.
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            items.add(groups.getAdapter().getItem(i));
        }
        assertEquals(List.of("All", "Cooling", "Heating"), items);
        groups.performItemClick(null, items.indexOf("Heating"), 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRows(list, 2);
        assertEquals(List.of("Air heater", "Coolant heater"), rows(list, R.id.text_product_row));

        // Child 1 of the Heating list is Coolant heater, whose product id 1002 goes into the
        // started intent.
        list.getChildAt(1).performClick();
        Intent documents = shadowOf(search).getNextStartedActivity();
        assertEquals(DocumentationActivityTwo.class.getName(), documents.getComponent().getClassName());
        assertEquals("1002", documents.getStringExtra("product_id"));
    }

    /** Taps the field, picks the label in the ApplicationSearchActivity it opens and hands the result back. */
    private static List<String> pick(ManualDocumentationActivity search, int field, String label) throws Exception {
        // The tap starts ApplicationSearchActivity for a result, and its intent is used to build
        // the picker.
        search.findViewById(field).performClick();
        Intent request = shadowOf(search).getNextStartedActivity();
        ApplicationSearchActivity picker = Robolectric.buildActivity(ApplicationSearchActivity.class, request).setup().get();
        RecyclerView list = picker.findViewById(R.id.application_documents_recyclerview);
        // The picker's list loads after setup, so the wait ends when the first row is laid out.
        SignedInUser.waitFor(() -> list.getChildCount() > 0);
        List<String> labels = rows(list, R.id.segment_label);
        list.getChildAt(labels.indexOf(label)).findViewById(R.id.container_application_adapter).performClick();
        // receiveResult delivers the picker's result to the search screen as onActivityResult
        // would; the labels are returned so callers can check what was offered.
        shadowOf(search).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return labels;
    }

    /**
     * Picks Heating, Vans, Transit and the T6 in the manual search's application mode and opens the
     * documents of the model's one application with documents.
     */
    private DocumentationActivityTwo openTheApplicationOfTheModel() throws Exception {
        signIn("dealer@example.com", "dealer123");
        main.startActivity(new Intent(main, ManualDocumentationActivity.class));
        ManualDocumentationActivity search = open(main, ManualDocumentationActivity.class);
        search.findViewById(R.id.manual_application_radio_button).performClick();

        pick(search, R.id.application_productgroup, "Heating");
        // The dealer is offered only one market segment.
        assertEquals(List.of("Vans"), pick(search, R.id.market_segment, "Vans"));
        pick(search, R.id.brand_car, "Transit");
        pick(search, R.id.model_car, "T6-2.0 TDI-Diesel");
        RecyclerView applications = search.findViewById(R.id.recyclerview_applications);
        waitForRows(applications, 1);
        // Application 7002 of the model has no documents; its empty lookup leaves 7001 in the list.
        assertEquals(View.VISIBLE, search.findViewById(R.id.container_recyclerview_applications).getVisibility());
        assertEquals(List.of("Air heater - Transit T6"), rows(applications, R.id.textview_document_filedescription));

        // Tapping the one application row starts its documents screen.
        applications.getChildAt(0).findViewById(R.id.container_application_row).performClick();
        return open(search, DocumentationActivityTwo.class);
    }

    @Test
    public void theApplicationSearchOffersOnlyTheUsersMarketSegmentsAndOpensTheDocumentsOfAnApplicationOfTheModel() throws Exception {
        DocumentationActivityTwo documents = openTheApplicationOfTheModel();
        RecyclerView list = documents.findViewById(R.id.recyclerview_application_documents);
        // The application has two documents, each under its own category header.
        waitForRows(list, 2);
        assertEquals(List.of("Installation", "Wiring"), headers(list));
        // The brand line joins the brand, model, engine and fuel picked above.
        assertEquals("Transit T6 - 2.0 TDI - Diesel", ((TextView) documents.findViewById(R.id.brand_info_application)).getText().toString());

        documents.findViewById(R.id.product_radio_button).performClick();
        ShadowLooper.idleMainLooper();
        // The product tab of the same screen shows the four product documents.
        waitForRows(documents.findViewById(R.id.recyclerview_product_documents), 4);
    }

    @Test
    public void aProductDocumentTappedBeforeTheStorageGrantOpensAloneAfterIt() throws Exception {
        DocumentationActivityTwo documents = openTheApplicationOfTheModel();
        documents.findViewById(R.id.product_radio_button).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = documents.findViewById(R.id.recyclerview_product_documents);
        waitForRows(list, 4);
        list.getChildAt(rows(list, R.id.textview_document_filedescription).indexOf("Quick start (1002)"))
                .findViewById(R.id.container_document_row).performClick();
        // Without the storage grant, the tap asks for permission with request code 102.
        assertEquals(102, shadowOf(documents).getLastRequestedPermission().requestCode);
        // Clearing the queue means only starts made after the grant below are counted.
        shadowOf(documents).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result is passed in directly, as the system would after the user allows access.
        documents.onRequestPermissionsResult(102,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(shadowOf(documents).getNextStartedActivity().getStringExtra("html_url").contains("Files_FileId=1002&"));
        // One start only: the document tapped before the grant, with nothing else opened after it.
        assertNull(shadowOf(documents).getNextStartedActivity());
    }

    @Test
    public void aGuestsManualSearchOpensTheProductsPublicDocumentsInTheGuestsLanguage() throws Exception {
        signIn("guest@example.com", "guest123");
        main.startActivity(new Intent(main, ManualDocumentationActivityTwo.class));
        ManualDocumentationActivityTwo search = open(main, ManualDocumentationActivityTwo.class);
        RecyclerView products = search.findViewById(R.id.recyclerview_products);
        waitForRows(products, 3);
        // Child 1 is a product with documents that the guest may see.
        products.getChildAt(1).performClick();

        DocumentationActivity documents = open(search, DocumentationActivity.class);
        RecyclerView list = documents.findViewById(R.id.recyclerview_documents);
        Spinner languages = documents.findViewById(R.id.spinner_languages);
        waitForRows(list, 1);
        assertEquals("Nederlands (Nederland)", languages.getSelectedItem());
        languages.setSelection(0);
        waitForRows(list, 3);
        // The service manual is not offered to the guest in English.
        assertFalse(rows(list, R.id.textview_document_filedescription).contains("Service manual (1005)"));
        assertEquals(View.VISIBLE, documents.findViewById(R.id.container_document_found).getVisibility());
        assertEquals(View.GONE, documents.findViewById(R.id.container_document_not_found).getVisibility());
    }

    @Test
    public void theGuestsManualSearchOffersEveryProductGroupInItsFilter() throws Exception {
        signIn("guest@example.com", "guest123");
        // Built without an intent, which this screen accepts.
        ManualDocumentationActivityTwo search = Robolectric.buildActivity(ManualDocumentationActivityTwo.class).setup().get();
        waitForRows(search.findViewById(R.id.recyclerview_products), 3);
        shadowOf(search).clickMenuItem(R.id.filter);
        ShadowLooper.idleMainLooper();
        ListView groups = ((AlertDialog) ((DialogFragment) search.getSupportFragmentManager()
                .findFragmentByTag("filter dialog")).getDialog()).getListView();
        // Three entries, All and the two groups, with Heating last.
        assertEquals(3, groups.getAdapter().getCount());
        assertEquals("Heating", groups.getAdapter().getItem(2));
    }

    @Test
    public void bothManualSearchScreensStopListeningForTheLogOutOnceClosed() throws Exception {
        signIn("guest@example.com", "guest123");
        // Each screen is destroyed straight after setup, so whatever it registered during setup
        // must be gone before the broadcast.
        Activity one = Robolectric.buildActivity(ManualDocumentationActivity.class).setup().destroy().get();
        Activity two = Robolectric.buildActivity(ManualDocumentationActivityTwo.class).setup().destroy().get();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("event_logout"));
        ShadowLooper.idleMainLooper();
        assertFalse(one.isFinishing());
        assertFalse(two.isFinishing());
    }

    @Test
    public void theProductListFragmentGivenNoProductsStaysOpen() throws Exception {
        // A plain AppCompatActivity hosts the fragment, with no signed-in user and no
        // documentation screen around it.
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, with an empty product list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                com.calrilix.android.register.documentation.manualdocumentation.ProductManualDocFragment
                        .newInstance(false, null, null, new ArrayList<>())).commitNow();
        // the product filters answer on the main thread
        Thread.sleep(300);
        // After the sleep, running the looper lets the posted answers run.
        ShadowLooper.idleMainLooper();
        // With no products, the fragment must still hide its progress view instead of loading
        // forever.
        assertEquals(View.GONE, host.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void aProductWithoutDocumentsShowsTheNotFoundPanelAlone() throws Exception {
        signIn("guest@example.com", "guest123");
        // Product 1003 has no documents.
        DocumentationActivity.start(main, 1, "9034567", "Roof air conditioner", "1003");
        DocumentationActivity documents = open(main, DocumentationActivity.class);
        View notFound = documents.findViewById(R.id.container_document_not_found);
        SignedInUser.waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        // The found panel stays hidden and loading has stopped, so the not-found panel is the only
        // one shown.
        assertEquals(View.GONE, documents.findViewById(R.id.container_document_found).getVisibility());
        assertEquals(View.GONE, documents.findViewById(R.id.progress).getVisibility());
    }
}
