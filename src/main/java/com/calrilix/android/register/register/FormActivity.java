/*
 * Displays a form in a WebView and saves it as a PDF. For the product id equal to LIVE_PRODUCT_ID
 * it loads a hosted HTML wrapper, serves local assets through WebViewAssetLoader and exposes a
 * JavaScript bridge. The page reports its progress through JSBridge.showMessageInNative, which
 * renders the form by its form id, prefills serial number, product type and charger test results,
 * and finishes the activity when submission succeeds. Any other product id just loads the form's
 * URL with JavaScript enabled. Saving, confirmed through FormsFilledDialog, fetches a fresh
 * Firebase ID token to submit the form in the page and prints the WebView to an A4 PDF whose path
 * is stored with the form in the local database.
 */
package com.calrilix.android.register.register;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.webkit.WebViewAssetLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.calrilix.android.register.R;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.CalrilixForm;
import com.calrilix.android.register.model.charger.ChargerTestResult;
import com.calrilix.android.register.scan.BaseActivity;
import com.calrilix.android.register.scan.FireBaseFunctions;
import com.calrilix.android.register.scan.inerfaces.FindChargerTests;

import org.json.JSONObject;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import util.Util;

public class FormActivity extends BaseActivity implements FormsFilledDialog.OnPressSave {

    /**
     * The product id that makes onCreate load the bridged wrapper page instead of the plain form
     * URL.
     */
    private final static String LIVE_PRODUCT_ID = "1453";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_webview)
    ProgressBar progressBar;

    private CalrilixForm calrilixForm;
    private JSBridge bridge;
    /**
     * Stops savePdf runs from overlapping. It is cleared when a print starts and set again on
     * success, on failure, or when permission has to be requested.
     */
    private boolean allowSave = true;

    private String mSerialNumber;
    private String mProductId;
    private static String TAG = "FormActivity";

    private static final int PERMISSION_REQUEST = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // The form, product id and serial number come from the launching intent. The product id
        // must be present because it is compared with equals immediately.
        calrilixForm = intent.getParcelableExtra("calrilix_form");

        mProductId = intent.getStringExtra("calrilix_form_id");
        mSerialNumber = intent.getStringExtra("serial_number");
        // The bridge is built before the WebView is configured so that observeWebView can register
        // it with the page.
        bridge = new JSBridge(this);

        if (mProductId.equals(LIVE_PRODUCT_ID)) {
            observeWebView();
        } else {
            loadDefaultForm();
        }
    }

    private void loadDefaultForm() {
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(calrilixForm.getUrl());
    }

    /**
     * Serves requests under the assets path from the app's assets, logs page console output,
     * exposes the bridge to page scripts as JSBridge, then loads the wrapper page. Every later
     * step runs when the page calls back through the bridge.
     */
    private void observeWebView() {
        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(this))
                .build();

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d(TAG, "CONSOLE: " + consoleMessage.message());
                // Returning true marks the console message as handled once it has been logged.
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(bridge, "JSBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Requests the loader does not match get null, which lets the WebView load them
                // normally.
                return assetLoader.shouldInterceptRequest(request.getUrl());
            }
        });

        webView.loadUrl("https://firebasestorage.googleapis.com/v0/b/calrilix-commissioning-reports/o/charging%2Fformio-wrapper.html?alt=media");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forms, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up button and the save item open the same confirmation dialog. Only the save item
        // passes doSave true, so confirming the close dialog never calls saveCalrilixForm.
        switch (item.getItemId()) {
            case android.R.id.home:
                Util.openFormFilledDialog(getSupportFragmentManager(),
                        getString(R.string.sure_close_commissioning_report),
                        getString(R.string.close_btn_android), false);
                return true;
            case R.id.save:
                Util.openFormFilledDialog(getSupportFragmentManager(),
                        getString(R.string.sure_save_and_close_commissioning_report),
                        getString(R.string.save_btn_android), true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Prints the current WebView content to a PDF named after the form, inside a files
     * subdirectory of internal storage. On success the form is marked filled, given the written
     * file's path and inserted into the database; on failure a toast says so.
     */
    private void savePdf() {
        if (!allowSave) {
            return;
        }
        allowSave = false;

        // Without write permission the run stops and permission is requested.
        // onRequestPermissionsResult repeats the submit and the save once permission is granted.
        int permission = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // allow saving again once the permission result arrives
            allowSave = true;
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    FormActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST
            );
            return;
        }

        final String fileName = calrilixForm.getName() + ".pdf";
        PrintDocumentAdapter printDocumentAdapter = webView.createPrintDocumentAdapter(fileName);
        // Lays the page out on A4 at 600 by 600 dpi with no margins.
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();

        File path = new File(getFilesDir(), "files");
        PdfPrint pdfPrint = new PdfPrint(attributes);
        pdfPrint.print(printDocumentAdapter, path, fileName, new PdfPrint.CallbackPrint() {
            @Override
            public void onSuccess(String path) {
                allowSave = true;
                calrilixForm.setFilled(true);
                // This path is the callback parameter, which shadows the directory variable, so
                // the stored URI is the path PdfPrint reports.
                calrilixForm.setUri(path);

                AppDatabase.get(FormActivity.this).calrilixFormDao().insertForm(calrilixForm);
            }

            @Override
            public void onFailure(Exception e) {
                allowSave = true;
                Toast.makeText(FormActivity.this, "Saving the PDF failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Looks up the grant result at the position of the write-storage permission among the
        // returned permissions; an interrupted request returns none. When it is granted,
        // submission and the PDF save run just as they do after the save dialog.
        int index = Arrays.asList(permissions).indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (requestCode == PERMISSION_REQUEST && index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
            submitForm();
            savePdf();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Queries charger test results for the serial number and pushes each returned key and value
     * into the matching form component. On error the message is shown as a toast and the activity
     * falls back to the plain form URL. With no results the form keeps only the values already
     * sent.
     */
    private void getChargerTestResults() {
        FireBaseFunctions.findChargerTest("charger", mSerialNumber, new FindChargerTests() {
            @Override
            public void onError(Exception e) {
                Log.d(TAG, "onError: ERROR loading form");
                Toast.makeText(FormActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                loadDefaultForm();
            }

            @Override
            public void onSucces(List<ChargerTestResult> chargerTestResults) {
                Log.d(TAG, "onSucces: SUCCESS loading form");
                for (ChargerTestResult chargerTestResult : chargerTestResults) {
                    Log.d(TAG, "onSucces: KEY = " + chargerTestResult.getKey());
                    Log.d(TAG, "onSucces: VALUE = " + chargerTestResult.getValue());
                    sendDataToWebView(chargerTestResult.getKey(), chargerTestResult.getValue());
                }
            }

            @Override
            public void noResult() {
                Log.d(TAG, "noResult: loading form");
            }
        });
    }

    /**
     * Builds a script that looks up a component by key on the page's global form and sets its
     * value. For key A_05_ChargingSerial and value X1 it evaluates
     * window.globalForm.getComponent("A_05_ChargingSerial").setValue("X1").
     */
    private void sendDataToWebView(String element, String data) {
        // values are quoted as JS string literals so they cannot break out of the script
        String javaScript = "window.globalForm.getComponent(" + JSONObject.quote(element) + ").setValue(" + JSONObject.quote(data) + ")";
        webView.evaluateJavascript(javaScript, null);
    }

    /**
     * Asks the wrapper page to render the form with this form's form id. It is called once the
     * page reports that its HTML has loaded.
     */
    private void renderForm() {
        //send formIoId
        String renderJavascriptScript = "window.renderForm(\"" + calrilixForm.getFormIoId() + "\")";
        webView.evaluateJavascript(renderJavascriptScript, null);
    }

    /**
     * Forces a token refresh for the signed-in user and, when a token is obtained, passes it to
     * the page's submitForm2. Once that script returns, it calls the global form's submit. With no
     * signed-in user nothing is submitted. The page reports submission success or failure back
     * through JSBridge.
     */
    private void submitForm() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null) {
            Task<GetTokenResult> tokenResultTask = user.getIdToken(true);

            tokenResultTask.addOnFailureListener(e -> {
                Log.d(TAG, "FAILED: " + e.getMessage());
            });

            tokenResultTask.addOnSuccessListener(getTokenResult -> {
            });

            tokenResultTask.addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null && task.getResult().getToken() != null) {
                    String javaScript = "var submitResult = window.submitForm2(\"" + task.getResult().getToken() + "\")";
                    webView.evaluateJavascript(javaScript, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.d(TAG, "onReceiveValue: " + value);
                            webView.evaluateJavascript("window.globalForm.submit()", null);
                        }
                    });

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    Log.d(TAG, "COMPLETED");
                }
            });
        }
    }

    /**
     * Called by FormsFilledDialog when the user confirms saving. It shows the progress bar, which
     * JSBridge hides on submission success or failure, starts submission and writes the PDF.
     */
    @Override
    @JavascriptInterface
    public void saveCalrilixForm() {
        progressBar.setVisibility(View.VISIBLE);
        submitForm();
        savePdf();
    }

    @Override
    public void checkRoles() {

    }

    /**
     * Receives status messages from the page. JavascriptInterface methods run on a WebView
     * background thread, so every branch that touches views or the WebView posts its work to the
     * WebView.
     */
    class JSBridge {
        Context _context = null;

        JSBridge(Context context) {
            _context = context;
        }

        @JavascriptInterface
        public void showMessageInNative(String message, String value) {
            // Messages that match no case are ignored.
            switch (message) {
                //form submission completed successfully
                case "formSubmissionCompletedSuccess":
                    //call webView method on the UI thread
                    webView.post(() -> {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(FormActivity.this, "Completed!", Toast.LENGTH_SHORT).show();
                        // The form screen closes only after the page reports that submission
                        // succeeded.
                        finish();
                    });
                    break;

                //form submission completed in failure
                case "formSubmissionCompletedFailure":
                    webView.post(() -> {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(FormActivity.this, "Submission form failed!", Toast.LENGTH_SHORT).show();
                    });
                    break;

                //form loading in progress
                case "formLoadingInProgress":
                    Log.d(TAG, "showMessageInNative: " + "formLoadingInProgress" + message);
                    Log.d(TAG, "showMessageInNative: " + "formLoadingInProgress" + value);
                    break;

                //form has been loaded successfully
                case "formLoadingCompletedSuccess":
                    Log.d(TAG, "showMessageInNative:" + message);

                    // Writes the trimmed serial number and product id into their form fields
                    // before requesting charger test results, so those results are applied after
                    // these two values.
                    webView.post(() -> {
                        progressBar.setVisibility(View.GONE);

                        //send serial
                        sendDataToWebView("A_05_ChargingSerial", mSerialNumber.trim());

                        //send ProductId
                        sendDataToWebView("A_06_ChargerType", mProductId.trim());

                        getChargerTestResults();
                    });
                    break;

                case "formSubmissionStarted":
                    Log.d(TAG, "showMessageInNative: formSubmissionStarted=" + message);
                    break;

                // The wrapper HTML is ready, so the form can now be rendered with its form id.
                case "htmlLoadCompleted":
                    Log.d(TAG, "showMessageInNative: " + message);
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            renderForm();
                            Log.d(TAG, "FormIoId: " + calrilixForm.getFormIoId());
                        }
                    });
                    break;
            }
        }

    }
}
