/*
 * Connects the five views of a scanned product row to a ScannedProductHolder and disconnects them.
 * The constructor finds each view by id in source, casts it to the declared type and stores it in
 * the holder; unbind empties the same fields. Each binding serves one holder, and unbind may run
 * only once.
 */
package com.calrilix.android.register.register.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ScannedProductAdapter$ScannedProductHolder_ViewBinding implements Unbinder {
  private ScannedProductAdapter.ScannedProductHolder target;

  @UiThread
  public ScannedProductAdapter$ScannedProductHolder_ViewBinding(
      ScannedProductAdapter.ScannedProductHolder target, View source) {
    this.target = target;

    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductGroup = Utils.findRequiredViewAsType(source, R.id.product_group, "field 'mProductGroup'", TextView.class);
    target.mProductNumber = Utils.findRequiredViewAsType(source, R.id.product_number, "field 'mProductNumber'", TextView.class);
    target.mSerialNumber = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'mSerialNumber'", TextView.class);
    // The delete control is looked up as a Button, so the layout must declare that id as a Button
    // or a subclass, otherwise this throws.
    target.mDeleteProduct = Utils.findRequiredViewAsType(source, R.id.delete_product, "field 'mDeleteProduct'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannedProductAdapter.ScannedProductHolder target = this.target;
    // Catches a repeated unbind, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductName = null;
    target.mProductGroup = null;
    target.mProductNumber = null;
    target.mSerialNumber = null;
    target.mDeleteProduct = null;
  }
}
