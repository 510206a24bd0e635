/*
 * ButterKnife view binding for the fragment. The constructor finds each view by id in the inflated
 * layout, checks its type and stores it in the matching field. unbind sets those fields back to
 * null and can run only once.
 */
package com.calrilix.android.register.documentation.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ApplicationDocumentationFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which clears it to mark the bindings as released.
   */
  private ApplicationDocumentationFragment target;

  public ApplicationDocumentationFragment_ViewBinding(ApplicationDocumentationFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the quoted field
    // name goes into the error message.
    target.containerFound = Utils.findRequiredViewAsType(source, R.id.container_application_found, "field 'containerFound'", RelativeLayout.class);
    target.mDocumentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_application_documents, "field 'mDocumentsRecyclerView'", RecyclerView.class);
    target.mSpinnerLanguages = Utils.findRequiredViewAsType(source, R.id.spinner_languages_applications, "field 'mSpinnerLanguages'", Spinner.class);
    target.mImageDocumentation = Utils.findRequiredViewAsType(source, R.id.image_documentation_application, "field 'mImageDocumentation'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.containerMachineInfo = Utils.findRequiredViewAsType(source, R.id.container_machine_info, "field 'containerMachineInfo'", LinearLayout.class);
    target.mBrandTextview = Utils.findRequiredViewAsType(source, R.id.brand_info_application, "field 'mBrandTextview'", TextView.class);
    target.mTypeApprovalNrTextview = Utils.findRequiredViewAsType(source, R.id.type_approval_number, "field 'mTypeApprovalNrTextview'", TextView.class);
    target.containerNotFound = Utils.findRequiredViewAsType(source, R.id.container_application_not_found, "field 'containerNotFound'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.no_application_found, "field 'mImageView'", ImageView.class);
    target.mKitPartNumberTextview = Utils.findRequiredViewAsType(source, R.id.kit_partnumber_text, "field 'mKitPartNumberTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplicationDocumentationFragment target = this.target;
    // A second unbind call fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so they can be collected after the fragment's
    // view is destroyed.
    target.containerFound = null;
    target.mDocumentsRecyclerView = null;
    target.mSpinnerLanguages = null;
    target.mImageDocumentation = null;
    target.mProgress = null;
    target.containerMachineInfo = null;
    target.mBrandTextview = null;
    target.mTypeApprovalNrTextview = null;
    target.containerNotFound = null;
    target.mImageView = null;
    target.mKitPartNumberTextview = null;
  }
}
