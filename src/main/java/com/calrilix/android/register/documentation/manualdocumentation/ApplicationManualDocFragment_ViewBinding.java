/*
 * Fills the fragment's view fields by finding each ID in the inflated layout and casting it to the
 * field's type. unbind sets them back to null. findRequiredViewAsType throws an exception whose
 * message uses the given field description when an ID is missing or has the wrong type, so a
 * layout change surfaces at bind time.
 */
package com.calrilix.android.register.documentation.manualdocumentation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ApplicationManualDocFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ApplicationManualDocFragment target;

  public ApplicationManualDocFragment_ViewBinding(ApplicationManualDocFragment target, View source) {
    this.target = target;

    target.mApplicationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_applications, "field 'mApplicationsRecyclerView'", RecyclerView.class);
    target.mTextViewProductGroup = Utils.findRequiredViewAsType(source, R.id.application_productgroup, "field 'mTextViewProductGroup'", TextView.class);
    target.mTextViewMarketSegment = Utils.findRequiredViewAsType(source, R.id.market_segment, "field 'mTextViewMarketSegment'", TextView.class);
    target.mTextViewBrandCar = Utils.findRequiredViewAsType(source, R.id.brand_car, "field 'mTextViewBrandCar'", TextView.class);
    target.mTextViewModelCar = Utils.findRequiredViewAsType(source, R.id.model_car, "field 'mTextViewModelCar'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ApplicationManualDocFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails the check above instead of running
    // twice.
    this.target = null;

    // Nulling the fields drops the fragment's references to the layout's views while the fragment
    // object itself lives on.
    target.mApplicationsRecyclerView = null;
    target.mTextViewProductGroup = null;
    target.mTextViewMarketSegment = null;
    target.mTextViewBrandCar = null;
    target.mTextViewModelCar = null;
    target.mProgress = null;
  }
}
