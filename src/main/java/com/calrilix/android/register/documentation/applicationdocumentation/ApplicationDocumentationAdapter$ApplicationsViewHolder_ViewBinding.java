/*
 * Connects the four views of an ApplicationDocumentationAdapter row holder and later detaches
 * them. The constructor finds the card container, the description and size text views and the type
 * logo in the row view by id and assigns them to the holder. unbind nulls the same four fields.
 */
package com.calrilix.android.register.documentation.applicationdocumentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ApplicationDocumentationAdapter$ApplicationsViewHolder_ViewBinding implements Unbinder {
  private ApplicationDocumentationAdapter.ApplicationsViewHolder target;

  public ApplicationDocumentationAdapter$ApplicationsViewHolder_ViewBinding(
      ApplicationDocumentationAdapter.ApplicationsViewHolder target, View source) {
    this.target = target;

    // The container id is looked up as a CardView here, so the row layout must supply that type
    // under this id.
    target.mCardviewLayout = Utils.findRequiredViewAsType(source, R.id.container_application_row, "field 'mCardviewLayout'", CardView.class);
    target.mApplicationTextViewFileDescription = Utils.findRequiredViewAsType(source, R.id.textview_application_filedescription, "field 'mApplicationTextViewFileDescription'", TextView.class);
    target.mApplicationTextViewFileSize = Utils.findRequiredViewAsType(source, R.id.textview_application_fileSize, "field 'mApplicationTextViewFileSize'", TextView.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logo_application_type, "field 'mLogoImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplicationDocumentationAdapter.ApplicationsViewHolder target = this.target;
    // A holder's binding can be cleared only once; a second unbind throws because the target
    // reference was already dropped below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardviewLayout = null;
    target.mApplicationTextViewFileDescription = null;
    target.mApplicationTextViewFileSize = null;
    target.mLogoImageView = null;
  }
}
