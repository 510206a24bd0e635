/*
 * Sets FinalizeFragment's six result-page fields from views found by id under a root view that the
 * caller passes in; unbind sets all six back to null and forgets the fragment.
 */
package com.calrilix.android.register.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

/**
 * Binds the progress, result and error views of FinalizeFragment; unbind clears the same set.
 */
public class FinalizeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private FinalizeFragment target;

  /**
   * Each lookup throws if its id is absent under source or the view is not of the named class, so
   * the layout passed in must hold all six views. The quoted string names the field in that error.
   */
  public FinalizeFragment_ViewBinding(FinalizeFragment target, View source) {
    this.target = target;

    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
    target.mNewScan = Utils.findRequiredViewAsType(source, R.id.new_scan, "field 'mNewScan'", Button.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mErrorMessages = Utils.findRequiredViewAsType(source, R.id.error_messages, "field 'mErrorMessages'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FinalizeFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressText = null;
    target.mNewScan = null;
    target.mProgress = null;
    target.mImageView = null;
    target.mContainer = null;
    target.mErrorMessages = null;
  }
}
