/*
 * Shows the page at the "html_url" intent extra in a WebView with zoom controls, JavaScript, DOM
 * storage, a wide viewport and overview mode enabled. The URL is loaded only on first creation,
 * and the toolbar's up arrow behaves like the back button.
 */
package com.calrilix.android.register.documentation.test;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrilix.android.register.R;

/**
 * Activity to show documentation from a URL in a WebView.
 */
public class WebviewDocumentationActivity extends AppCompatActivity {

    @BindView(R.id.webView_html)
    WebView mWebViewHtml;
    private String mHtmlUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_documentation);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // Read before the WebView is configured, but loaded only later in the posted Runnable.
        mHtmlUrl = getIntent().getStringExtra("html_url");
        WebViewClient client = new WebViewClient();
        mWebViewHtml.setWebViewClient(client);
        // Initial scale 1 together with overview mode and a wide viewport opens the page zoomed
        // out to fit the screen width.
        mWebViewHtml.setInitialScale(1);
        mWebViewHtml.getSettings().setBuiltInZoomControls(true);
        mWebViewHtml.getSettings().setAllowFileAccess(true);
        mWebViewHtml.getSettings().setDomStorageEnabled(true);
        mWebViewHtml.getSettings().setJavaScriptEnabled(true);
        mWebViewHtml.getSettings().setLoadWithOverviewMode(true);
        mWebViewHtml.getSettings().setUseWideViewPort(true);
        mWebViewHtml.getSettings().setAppCacheEnabled(true);

        // When savedInstanceState is present, this method does not load the URL again.
        if (savedInstanceState == null) {
            // post defers loadUrl until the WebView's message queue runs it, after onCreate has
            // returned.
            mWebViewHtml.post(new Runnable() {
                @Override
                public void run() {
                    mWebViewHtml.loadUrl(mHtmlUrl);
                }
            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow does the same as the back button, closing this activity.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
