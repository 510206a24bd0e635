/*
 * Connects three views of the product register layout (two state buttons and the scanned-product
 * list) to a ProductRegisterFragment's fields and clears them again. The constructor finds each
 * view by id under the given root and fails if one is missing or has another type; unbind nulls
 * the fields.
 */
package com.calrilix.android.register.register;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ProductRegisterFragment_ViewBinding implements Unbinder {
  private ProductRegisterFragment target;

  public ProductRegisterFragment_ViewBinding(ProductRegisterFragment target, View source) {
    this.target = target;

    target.mStateInstalled = Utils.findRequiredViewAsType(source, R.id.state_installed, "field 'mStateInstalled'", Button.class);
    target.mStateSold = Utils.findRequiredViewAsType(source, R.id.state_sold, "field 'mStateSold'", Button.class);
    target.mScannedRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_scanned_product, "field 'mScannedRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductRegisterFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateInstalled = null;
    target.mStateSold = null;
    target.mScannedRecyclerView = null;
  }
}
