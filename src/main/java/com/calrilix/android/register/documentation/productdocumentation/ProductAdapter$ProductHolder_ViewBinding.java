/*
 * Connects a product row's image and text views to a ProductHolder by view ID when
 * ButterKnife.bind runs in the holder constructor, and nulls them on unbind.
 */
package com.calrilix.android.register.documentation.productdocumentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ProductAdapter$ProductHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ProductHolder target;

  public ProductAdapter$ProductHolder_ViewBinding(ProductAdapter.ProductHolder target, View source) {
    this.target = target;

    // Both views are required; a missing ID or a wrong view type fails at binding time.
    target.mProductRowImageView = Utils.findRequiredViewAsType(source, R.id.image_product_row, "field 'mProductRowImageView'", ImageView.class);
    target.mProductRowTextView = Utils.findRequiredViewAsType(source, R.id.text_product_row, "field 'mProductRowTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.ProductHolder target = this.target;
    // Unbinding twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductRowImageView = null;
    target.mProductRowTextView = null;
  }
}
