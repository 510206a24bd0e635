/*
 * Binds ProductManualDocFragment's progress bar and product list from a root view that the caller
 * passes in; unbind clears both fields and drops the fragment reference.
 */
package com.calrilix.android.register.documentation.manualdocumentation;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ProductManualDocFragment_ViewBinding implements Unbinder {
  private ProductManualDocFragment target;

  /**
   * There is no window lookup here; source must be the view hierarchy that holds both ids.
   */
  public ProductManualDocFragment_ViewBinding(ProductManualDocFragment target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mProductsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_products, "field 'mProductsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductManualDocFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mProductsRecyclerView = null;
  }
}
