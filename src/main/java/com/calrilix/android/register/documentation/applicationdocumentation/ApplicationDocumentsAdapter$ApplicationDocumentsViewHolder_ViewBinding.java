/*
 * Connects the three views of an ApplicationDocumentsAdapter row holder (the container layout, the
 * description text and the product image) by finding them by id in the row view. unbind later
 * nulls them, and it drops the target first so that a second unbind throws.
 */
package com.calrilix.android.register.documentation.applicationdocumentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ApplicationDocumentsAdapter$ApplicationDocumentsViewHolder_ViewBinding implements Unbinder {
  private ApplicationDocumentsAdapter.ApplicationDocumentsViewHolder target;

  public ApplicationDocumentsAdapter$ApplicationDocumentsViewHolder_ViewBinding(
      ApplicationDocumentsAdapter.ApplicationDocumentsViewHolder target, View source) {
    this.target = target;

    // Here the container id is resolved as a LinearLayout, so the row layout used with this holder
    // must supply that type under this id.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.container_application_row, "field 'mLinearLayout'", LinearLayout.class);
    target.mDocumentTextViewFileDescription = Utils.findRequiredViewAsType(source, R.id.textview_document_filedescription, "field 'mDocumentTextViewFileDescription'", TextView.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.image_application_row, "field 'mLogoImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplicationDocumentsAdapter.ApplicationDocumentsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mDocumentTextViewFileDescription = null;
    target.mLogoImageView = null;
  }
}
