/*
 * Binds the views of ManualDocumentationActivity. Each constructor looks up every required view by
 * id in a root view and assigns it, cast to its declared type, to the matching activity field.
 * unbind clears those fields again.
 */
package com.calrilix.android.register.documentation.manualdocumentation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ManualDocumentationActivity_ViewBinding implements Unbinder {
  private ManualDocumentationActivity target;

  public ManualDocumentationActivity_ViewBinding(ManualDocumentationActivity target) {
    // Without an explicit root the window's decor view is searched, so views anywhere in the
    // activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ManualDocumentationActivity_ViewBinding(ManualDocumentationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type, so the layout must contain all ten views.
    target.mProductsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_products, "field 'mProductsRecyclerView'", RecyclerView.class);
    target.mApplicationContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.container_recyclerview_applications, "field 'mApplicationContainerLinearLayout'", LinearLayout.class);
    target.mApplicationRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_applications, "field 'mApplicationRecyclerView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTextViewProductGroup = Utils.findRequiredViewAsType(source, R.id.application_productgroup, "field 'mTextViewProductGroup'", TextView.class);
    target.mTextViewMarketSegment = Utils.findRequiredViewAsType(source, R.id.market_segment, "field 'mTextViewMarketSegment'", TextView.class);
    target.mTextViewBrandCar = Utils.findRequiredViewAsType(source, R.id.brand_car, "field 'mTextViewBrandCar'", TextView.class);
    target.mTextViewModelCar = Utils.findRequiredViewAsType(source, R.id.model_car, "field 'mTextViewModelCar'", TextView.class);
    target.mLinearLayoutContainerApplicationDropdown = Utils.findRequiredViewAsType(source, R.id.container_application_dropdown, "field 'mLinearLayoutContainerApplicationDropdown'", LinearLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_product, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    ManualDocumentationActivity target = this.target;
    // Unbinding works once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views after unbinding.
    target.mProductsRecyclerView = null;
    target.mApplicationContainerLinearLayout = null;
    target.mApplicationRecyclerView = null;
    target.mProgress = null;
    target.mTextViewProductGroup = null;
    target.mTextViewMarketSegment = null;
    target.mTextViewBrandCar = null;
    target.mTextViewModelCar = null;
    target.mLinearLayoutContainerApplicationDropdown = null;
    target.mSearchView = null;
  }
}
