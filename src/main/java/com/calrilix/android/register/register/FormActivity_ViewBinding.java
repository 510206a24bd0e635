/*
 * Looks up FormActivity's WebView and its progress bar by id and stores them in the activity's
 * fields; unbind nulls both and drops the activity.
 */
package com.calrilix.android.register.register;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

/**
 * Binds FormActivity's WebView and progress bar; unbind clears both.
 */
public class FormActivity_ViewBinding implements Unbinder {
  private FormActivity target;

  public FormActivity_ViewBinding(FormActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FormActivity_ViewBinding(FormActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FormActivity target = this.target;
    // A null target means unbind already ran, so it throws rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
