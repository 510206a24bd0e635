/*
 * Shows the documentation for one product in one of two modes and opens a chosen document
 * according to its type. onCreate reads the launch extras into the product fields and places
 * either the product or the application documentation fragment in a shared container. In
 * application mode the radio buttons swap between the two fragments. When an adapter reports a
 * click, the item and a file URL built from its id and the session token are stored in fields, and
 * a storage permission check either dispatches by type or asks for permission first. PDFs go
 * through the Downloader, whose fileDownloaded callback passes the saved Uri to an external
 * viewer, while HTML and video open in their own activities.
 */
package com.calrilix.android.register.documentation.test;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrilix.android.register.Constants;
import com.calrilix.android.register.R;
import com.calrilix.android.register.documentation.Downloader;
import com.calrilix.android.register.documentation.VideoActivity;
import com.calrilix.android.register.documentation.applicationdocumentation.ApplicationDocumentationAdapter;
import com.calrilix.android.register.documentation.productdocumentation.DocumentsAdapter;
import com.calrilix.android.register.model.ApplicationDocumentation;
import com.calrilix.android.register.model.ProductDocumentation;
import com.calrilix.android.register.scan.BaseActivity;
import com.calrilix.android.register.userprofile.UserProfileActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import util.PermissionUtils;
import util.Util;

/**
 * One instance is the click listener for both adapters and the Downloader listener, so mUrl, mUri
 * and the remembered documents are state shared by those callback paths.
 */
public class DocumentationActivityTwo extends BaseActivity
        implements DocumentsAdapter.OnItemClickListener,
                   ApplicationDocumentationAdapter.OnItemClickListener, Downloader.Listener{

    private static final String TAG = "DocumentationActTwo";

    public static final int BUFFER_SIZE = 1024;

    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.container_documentation_buttons)
    LinearLayout mButtonsContainer;
    @BindView(R.id.toggle_radio)
    RadioGroup mRadioBtnGroup;
    @BindView(R.id.application_radio_button)
    RadioButton mApplicationRadioBtn;
    @BindView(R.id.product_radio_button)
    RadioButton mProductRadioBtn;

    private String mProductId;
    private String mProductNumber;
    private String mProductName;
    private String mPromptName;
    /**
     * Written by the latest onItemClick and read by the type dispatch methods, so a click must
     * come before any dispatch, and each later click overwrites it.
     */
    private String mUrl;
    private String mFiledescription;
    private Downloader downloader;
    /**
     * Last downloaded file, kept so showPdf can run again from onRequestPermissionsResult once
     * request 101 is granted.
     */
    private Uri mUri;

    private boolean isApplication;
    private boolean isManual;
    private boolean isGuestAccount;

    /**
     * Kept so the dispatch can resume when permission request 102 returns. In application mode
     * mApplicationDocumentation is also set from the launch intent.
     */
    private ProductDocumentation mProductDocumentation;
    private ApplicationDocumentation mApplicationDocumentation;
    /**
     * Whether the document tapped last is an application document; request 102 resumes only the
     * tapped one.
     */
    private boolean mApplicationDocumentTapped;

    /**
     * Registered in onCreate for the local "event_logout" action; any such broadcast finishes this
     * activity.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Packs the product fields and mode flags as extras and starts this screen for a result under
     * requestCode. The keys must match the ones onCreate reads.
     */
    public static void start(
            final AppCompatActivity activity,
            int requestCode,
            final String product_number,
            final String product_name,
            final String app_prompt_name,
            final String product_id,
            final boolean is_application,
            final boolean is_manual) {

            Intent intent = new Intent(activity, DocumentationActivityTwo.class);
            intent.putExtra("product_id", product_id);
            intent.putExtra("product_number", product_number);
            intent.putExtra("product_name", product_name);
            intent.putExtra("app_prompt_name", app_prompt_name);
            intent.putExtra("is_application", is_application);
            intent.putExtra("is_manual", is_manual);
            activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentation_two);
        ButterKnife.bind(this);

        isApplication = getIntent().getBooleanExtra("is_application", false);
        isManual = getIntent().getBooleanExtra("is_manual", false);
        // start() does not put this extra, so it is false when the screen is opened through
        // start().
        isGuestAccount = getIntent().getBooleanExtra("is_guestaccount", false);
        ActionBar actionBar = getSupportActionBar();

        // Application mode takes the product fields from the parcelable "Application" extra, which
        // must be present because its fields are read directly. Otherwise they come from the plain
        // string extras.
        if (isApplication) {
            mApplicationDocumentation = getIntent().getParcelableExtra("Application");
            mProductId = mApplicationDocumentation.tsproductid;
            mProductNumber = mApplicationDocumentation.kitpartnumbernoindex;
            mProductName = mApplicationDocumentation.productdescription;
        } else {
            mProductId = getIntent().getStringExtra("product_id");
            mProductNumber = getIntent().getStringExtra("product_number");
            mProductName = getIntent().getStringExtra("product_name");
        }

        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mProductName);
        }

        // Passing this activity as the listener routes fileDownloaded and getContext back here.
        downloader = Downloader.newInstance(this);

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("event_logout"));

        Fragment fragment;
        if (!isApplication) {
            fragment = ProductDocumentationFragment.newInstance(
                    mProductId, mProductNumber, mProductName, mSession, isApplication ,isGuestAccount);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_fragments_switch, fragment)
                    .commit();
        } else {
            // The radio buttons are only shown in application mode, so product mode stays on its
            // single fragment.
            mButtonsContainer.setVisibility(View.VISIBLE);
            fragment = ApplicationDocumentationFragment.newInstance(
                    mApplicationDocumentation, mSession, isApplication, isManual);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_fragments_switch, fragment)
                    .commit();
        }
    }

    /**
     * Click handler for the two radio buttons. It builds a new fragment on every click and
     * replaces whatever is in the container, so fragment state is not kept across switches.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        Fragment fragment = null;
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.product_radio_button:
                if (checked)
                    fragment = ProductDocumentationFragment.newInstance(
                            mProductId, mProductNumber, mProductName, mSession, isApplication, isGuestAccount);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container_fragments_switch, fragment)
                        .commit();
                break;

            case R.id.application_radio_button:
                if (checked)
                    fragment = ApplicationDocumentationFragment.newInstance(
                            mApplicationDocumentation, mSession, isApplication, isManual);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container_fragments_switch, fragment)
                        .commit();
                break;
            default:
                break;
        }
    }

    /**
     * No role check is done on this screen.
     */
    @Override
    public void checkRoles() {
        /* do nothing */
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.documentation_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.user_profile:
                Intent intent = new Intent(DocumentationActivityTwo.this, UserProfileActivity.class);
                startActivity(intent);
                return true;
            // The up arrow enabled in onCreate closes this screen instead of going to a parent
            // activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(ProductDocumentation productDocumentation) {
        mProductDocumentation = productDocumentation;
        mApplicationDocumentTapped = false;
        mFiledescription = productDocumentation.filedescription;
        try {
            // The token is URL-encoded in UTF-8, so a token such as "a b" becomes "a+b" in the
            // query. If encoding throws, mUrl keeps its value from the previous click.
            mUrl = "https://dealers.vendor.example/service/files_content.aspx?Files_FileId="
                    + productDocumentation.fileid + "&__owttoken="
                    + URLEncoder.encode(mSession.token, "UTF-8");
            Log.d("TESTER", "onItemClick: "+productDocumentation.fileid);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        downloadProduct(productDocumentation);
    }


    /**
     * Checks the whole Constants.PERMISSIONS set. If any permission is missing, it asks for write
     * storage under code 102, and the dispatch resumes in onRequestPermissionsResult.
     */
    public void downloadProduct(ProductDocumentation productDocumentation) {
        if (!Util.hasPermissions(this, Constants.PERMISSIONS)) {
            PermissionUtils.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        } else {
            downloadCheckerProduct(productDocumentation);
        }
    }

    public void downloadApplication(ApplicationDocumentation applicationDocumentation) {
        if (!Util.hasPermissions(this, Constants.PERMISSIONS)) {
            PermissionUtils.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        } else {
            downloadCheckerApplication(applicationDocumentation);
        }
    }

    /**
     * Called by the Downloader when the PDF has been saved; the Uri is stored so showPdf can be
     * retried after a permission prompt.
     */
    @Override
    public void fileDownloaded(Uri uri) {
        mUri = uri;
        showPdf();
    }

    @Override
    public Context getContext() {
        // The application context is handed to the Downloader, so its work is not tied to this
        // activity instance.
        return getApplicationContext();
    }

    /**
     * Reads mUri, so it needs a prior fileDownloaded call. A missing permission triggers request
     * 101, which calls this method again once granted.
     */
    void showPdf() {
        if (!Util.hasPermissions(this, Constants.PERMISSIONS)) {
            PermissionUtils.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    mUri);
            intent.setDataAndType(mUri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Lets the external viewer read the Uri without holding storage permission itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(DocumentationActivityTwo.this,
                        getString(R.string.no_application_to_view_pdf), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dispatches on the type string: "pdf" downloads to "<filedescription>.pdf", "html" opens the
     * web view, and "scorm_mov" opens the video player, each with mUrl. Any other type does
     * nothing.
     */
    public void downloadCheckerProduct(ProductDocumentation productDocumentation) {
        switch (productDocumentation.type) {
            case "pdf":
                Uri uri = Uri.parse(mUrl);
                downloader.download(uri, productDocumentation.filedescription + ".pdf");
                break;
            case "html":
                Intent intentWeb = new Intent(this, WebviewDocumentationActivity.class);
                intentWeb.putExtra("html_url", mUrl);
                startActivity(intentWeb);
                break;
            case "scorm_mov":
                Intent intent = new Intent(this, VideoActivity.class);
                intent.putExtra("video_url", mUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * Same three paths as downloadCheckerProduct, chosen by filetypeid: "1" is downloaded as a
     * PDF, "21" opens the web view, and "20" opens the video player. Any other id does nothing.
     */
    public void downloadCheckerApplication(ApplicationDocumentation applicationDocumentation) {
        switch (applicationDocumentation.filetypeid) {
            case "1":
                Uri uri = Uri.parse(mUrl);
                downloader.download(uri, applicationDocumentation.filedescription + ".pdf");
                break;
            case "21":
                Intent intentWeb = new Intent(this, WebviewDocumentationActivity.class);
                intentWeb.putExtra("html_url", mUrl);
                startActivity(intentWeb);
                break;
            case "20":
                Intent intent = new Intent(this, VideoActivity.class);
                intent.putExtra("video_url", mUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first grant result is checked; a denial or an empty result (a cancelled prompt)
        // leaves the action undone without any message.
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPdf();
                }
                break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Re-runs the dispatch for the document tapped last, using the mUrl from
                    // that click.
                    if (mApplicationDocumentTapped) {
                        downloadCheckerApplication(mApplicationDocumentation);
                    } else if (mProductDocumentation != null) {
                        downloadCheckerProduct(mProductDocumentation);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Same flow as the product click: remember the item, build the file URL from its id and the
     * encoded token, then go through the permission check.
     */
    @Override
    public void onItemClick(ApplicationDocumentation applicationDocumentation) {
        mApplicationDocumentation = applicationDocumentation;
        mApplicationDocumentTapped = true;
        mFiledescription = applicationDocumentation.filedescription;
        try {
            mUrl = "https://dealers.vendor.example/service/files_content.aspx?Files_FileId="
                    + applicationDocumentation.fileid + "&__owttoken="
                    + URLEncoder.encode(mSession.token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        downloadApplication(applicationDocumentation);
    }
}
