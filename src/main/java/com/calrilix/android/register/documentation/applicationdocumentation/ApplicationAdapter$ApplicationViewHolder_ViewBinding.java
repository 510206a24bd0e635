/*
 * Connects the two views of an ApplicationAdapter row holder and later detaches them: the
 * constructor finds the container layout and the label text view in the row view by id and stores
 * them in the holder's fields, and unbind sets those fields back to null.
 */
package com.calrilix.android.register.documentation.applicationdocumentation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ApplicationAdapter$ApplicationViewHolder_ViewBinding implements Unbinder {
  private ApplicationAdapter.ApplicationViewHolder target;

  public ApplicationAdapter$ApplicationViewHolder_ViewBinding(
      ApplicationAdapter.ApplicationViewHolder target, View source) {
    this.target = target;

    target.mContainerApplicationAdapter = Utils.findRequiredViewAsType(source, R.id.container_application_adapter, "field 'mContainerApplicationAdapter'", LinearLayout.class);
    target.segmentLabel = Utils.findRequiredViewAsType(source, R.id.segment_label, "field 'segmentLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplicationAdapter.ApplicationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.mContainerApplicationAdapter = null;
    target.segmentLabel = null;
  }
}
