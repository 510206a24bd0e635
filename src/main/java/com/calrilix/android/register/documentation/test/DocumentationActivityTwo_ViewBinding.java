/*
 * Binds the activity's four view fields by id from a root view and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the root. Each lookup requires a view
 * of the given type, and the quoted field name appears in the failure message. unbind may only run
 * once, because the target is cleared first and a second call throws IllegalStateException.
 */
package com.calrilix.android.register.documentation.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class DocumentationActivityTwo_ViewBinding implements Unbinder {
  private DocumentationActivityTwo target;

  @UiThread
  public DocumentationActivityTwo_ViewBinding(DocumentationActivityTwo target) {
    // The decor view holds the whole content layout, so all four ids can be found from it after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentationActivityTwo_ViewBinding(DocumentationActivityTwo target, View source) {
    this.target = target;

    target.mButtonsContainer = Utils.findRequiredViewAsType(source, R.id.container_documentation_buttons, "field 'mButtonsContainer'", LinearLayout.class);
    target.mRadioBtnGroup = Utils.findRequiredViewAsType(source, R.id.toggle_radio, "field 'mRadioBtnGroup'", RadioGroup.class);
    target.mApplicationRadioBtn = Utils.findRequiredViewAsType(source, R.id.application_radio_button, "field 'mApplicationRadioBtn'", RadioButton.class);
    target.mProductRadioBtn = Utils.findRequiredViewAsType(source, R.id.product_radio_button, "field 'mProductRadioBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentationActivityTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind fail fast.
    this.target = null;

    target.mButtonsContainer = null;
    target.mRadioBtnGroup = null;
    target.mApplicationRadioBtn = null;
    target.mProductRadioBtn = null;
  }
}
