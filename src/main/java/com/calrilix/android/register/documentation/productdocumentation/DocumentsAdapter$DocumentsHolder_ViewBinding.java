/*
 * Wires a document row's card, two text views and type icon into a DocumentsHolder's fields by
 * view ID, and clears them again on unbind. ButterKnife.bind in the holder's constructor builds
 * this binding, and unbind may run only once.
 */
package com.calrilix.android.register.documentation.productdocumentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class DocumentsAdapter$DocumentsHolder_ViewBinding implements Unbinder {
  private DocumentsAdapter.DocumentsHolder target;

  public DocumentsAdapter$DocumentsHolder_ViewBinding(DocumentsAdapter.DocumentsHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the ID or the view has another type,
    // and the quoted field name appears in that error.
    target.mCardviewLayout = Utils.findRequiredViewAsType(source, R.id.container_document_row, "field 'mCardviewLayout'", CardView.class);
    target.mDocumentTextViewFileDescription = Utils.findRequiredViewAsType(source, R.id.textview_document_filedescription, "field 'mDocumentTextViewFileDescription'", TextView.class);
    target.mDocumentTextViewFileSize = Utils.findRequiredViewAsType(source, R.id.textview_document_fileSize, "field 'mDocumentTextViewFileSize'", TextView.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logo_document_type, "field 'mLogoImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DocumentsAdapter.DocumentsHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardviewLayout = null;
    target.mDocumentTextViewFileDescription = null;
    target.mDocumentTextViewFileSize = null;
    target.mLogoImageView = null;
  }
}
