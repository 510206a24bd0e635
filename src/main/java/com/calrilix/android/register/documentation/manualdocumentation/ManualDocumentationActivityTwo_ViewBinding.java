/*
 * Binds the product list, search box and progress bar of ManualDocumentationActivityTwo to views
 * of its layout by id; unbind clears the same three fields.
 */
package com.calrilix.android.register.documentation.manualdocumentation;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ManualDocumentationActivityTwo_ViewBinding implements Unbinder {
  private ManualDocumentationActivityTwo target;

  public ManualDocumentationActivityTwo_ViewBinding(ManualDocumentationActivityTwo target) {
    // The one-argument form searches the activity's window decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ManualDocumentationActivityTwo_ViewBinding(ManualDocumentationActivityTwo target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that message.
    target.mProductsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_products, "field 'mProductsRecyclerView'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_product, "field 'mSearchView'", SearchView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ManualDocumentationActivityTwo target = this.target;
    // target is nulled right after this check, so only the first unbind succeeds and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductsRecyclerView = null;
    target.mSearchView = null;
    target.mProgress = null;
  }
}
