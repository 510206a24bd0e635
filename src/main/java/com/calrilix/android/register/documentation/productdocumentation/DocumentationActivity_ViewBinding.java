/*
 * Finds each view that DocumentationActivity marks with @BindView by its id and assigns it to the
 * field. unbind sets those seven fields back to null and can run only once.
 */
package com.calrilix.android.register.documentation.productdocumentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class DocumentationActivity_ViewBinding implements Unbinder {
  private DocumentationActivity target;

  @UiThread
  public DocumentationActivity_ViewBinding(DocumentationActivity target) {
    // Searches from the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentationActivity_ViewBinding(DocumentationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is of another type.
    target.containerFound = Utils.findRequiredViewAsType(source, R.id.container_document_found, "field 'containerFound'", RelativeLayout.class);
    target.mDocumentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_documents, "field 'mDocumentsRecyclerView'", RecyclerView.class);
    target.mSpinnerLanguages = Utils.findRequiredViewAsType(source, R.id.spinner_languages, "field 'mSpinnerLanguages'", Spinner.class);
    target.mImageDocumentation = Utils.findRequiredViewAsType(source, R.id.image_documentation, "field 'mImageDocumentation'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.containerNotFound = Utils.findRequiredViewAsType(source, R.id.container_document_not_found, "field 'containerNotFound'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.no_documentation_found, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentationActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first so that a repeat call is detected.
    this.target = null;

    target.containerFound = null;
    target.mDocumentsRecyclerView = null;
    target.mSpinnerLanguages = null;
    target.mImageDocumentation = null;
    target.mProgress = null;
    target.containerNotFound = null;
    target.mImageView = null;
  }
}
