/*
 * Binds mWebViewHtml in WebviewDocumentationActivity to its layout view by id and clears it on
 * unbind. A second unbind throws an IllegalStateException.
 */
package com.calrilix.android.register.documentation.test;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class WebviewDocumentationActivity_ViewBinding implements Unbinder {
  private WebviewDocumentationActivity target;

  public WebviewDocumentationActivity_ViewBinding(WebviewDocumentationActivity target) {
    // Binding without an explicit root searches the window's decor view, which holds the content
    // set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public WebviewDocumentationActivity_ViewBinding(WebviewDocumentationActivity target, View source) {
    this.target = target;

    target.mWebViewHtml = Utils.findRequiredViewAsType(source, R.id.webView_html, "field 'mWebViewHtml'", WebView.class);
  }

  @Override
  public void unbind() {
    WebviewDocumentationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewHtml = null;
  }
}
