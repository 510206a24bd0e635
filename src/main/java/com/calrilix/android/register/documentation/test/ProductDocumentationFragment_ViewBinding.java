/*
 * Binds the eight view fields of ProductDocumentationFragment to views found by id in the inflated
 * layout, and nulls them again on unbind. ButterKnife.bind(this, view) in onCreateView makes the
 * binding, so the fields are only valid after that call.
 */
package com.calrilix.android.register.documentation.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ProductDocumentationFragment_ViewBinding implements Unbinder {
  private ProductDocumentationFragment target;

  public ProductDocumentationFragment_ViewBinding(ProductDocumentationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different type. The quoted field name is used in that failure's message.
    target.containerFound = Utils.findRequiredViewAsType(source, R.id.container_document_found, "field 'containerFound'", RelativeLayout.class);
    target.mDocumentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_product_documents, "field 'mDocumentsRecyclerView'", RecyclerView.class);
    target.mSpinnerLanguages = Utils.findRequiredViewAsType(source, R.id.spinner_languages, "field 'mSpinnerLanguages'", Spinner.class);
    target.mImageDocumentation = Utils.findRequiredViewAsType(source, R.id.image_documentation, "field 'mImageDocumentation'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.containerRecyclerApplications = Utils.findRequiredViewAsType(source, R.id.container_recycler_applications, "field 'containerRecyclerApplications'", LinearLayout.class);
    target.containerNotFound = Utils.findRequiredViewAsType(source, R.id.container_document_not_found, "field 'containerNotFound'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.no_documentation_found, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductDocumentationFragment target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind hits the check
    // above.
    this.target = null;

    target.containerFound = null;
    target.mDocumentsRecyclerView = null;
    target.mSpinnerLanguages = null;
    target.mImageDocumentation = null;
    target.mProgress = null;
    target.containerRecyclerApplications = null;
    target.containerNotFound = null;
    target.mImageView = null;
  }
}
