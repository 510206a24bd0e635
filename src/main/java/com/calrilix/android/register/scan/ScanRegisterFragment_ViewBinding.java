/*
 * The constructor looks up sixteen views in the fragment's layout and assigns them to the
 * fragment's fields. unbind sets the same sixteen fields back to null, so the fragment keeps no
 * reference to a view tree it no longer shows. The ids and view types must match the layout.
 */
package com.calrilix.android.register.scan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;
import com.calrilix.android.register.ui.camera.CameraSourcePreview;
import com.calrilix.android.register.ui.camera.GraphicOverlay;
import com.calrilix.android.register.vin.Box;

/**
 * Binds the fragment's view fields from its inflated layout; each lookup fails at once if the id
 * is missing or of another type.
 */
public class ScanRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, which is how a second unbind is detected.
   */
  private ScanRegisterFragment target;

  /**
   * source is the root of the inflated layout. The quoted text names the field in the exception
   * message when a lookup fails.
   */
  public ScanRegisterFragment_ViewBinding(ScanRegisterFragment target, View source) {
    this.target = target;

    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
    target.mGraphicOverlay = Utils.findRequiredViewAsType(source, R.id.graphicOverlay, "field 'mGraphicOverlay'", GraphicOverlay.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageButton.class);
    target.mFlash = Utils.findRequiredViewAsType(source, R.id.flash, "field 'mFlash'", ImageButton.class);
    target.mManual = Utils.findRequiredViewAsType(source, R.id.manual, "field 'mManual'", ImageButton.class);
    target.mNewScan = Utils.findRequiredViewAsType(source, R.id.new_scan, "field 'mNewScan'", Button.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
    target.mTextViewProductNumber = Utils.findRequiredViewAsType(source, R.id.product_number, "field 'mTextViewProductNumber'", TextView.class);
    target.mTextViewSerialNumber = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'mTextViewSerialNumber'", TextView.class);
    target.mTextViewProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mTextViewProductName'", TextView.class);
    target.mTextViewProductGroup = Utils.findRequiredViewAsType(source, R.id.product_group, "field 'mTextViewProductGroup'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mProgressContainer'", LinearLayout.class);
    target.mResultContainer = Utils.findRequiredViewAsType(source, R.id.result_container, "field 'mResultContainer'", LinearLayout.class);
    // Typed as ViewGroup, so any container works for root_container, while progress_container and
    // result_container must be LinearLayouts.
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", ViewGroup.class);
    target.mBox = Utils.findRequiredViewAsType(source, R.id.detectBox, "field 'mBox'", Box.class);
  }

  @Override
  public void unbind() {
    // Copied into a local first so that this.target can be cleared before the fields are.
    ScanRegisterFragment target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor field for field; a view left out here stays referenced
    // after unbind.
    target.mPreview = null;
    target.mGraphicOverlay = null;
    target.mPhoto = null;
    target.mFlash = null;
    target.mManual = null;
    target.mNewScan = null;
    target.mProgressText = null;
    target.mTextViewProductNumber = null;
    target.mTextViewSerialNumber = null;
    target.mTextViewProductName = null;
    target.mTextViewProductGroup = null;
    target.mProgress = null;
    target.mProgressContainer = null;
    target.mResultContainer = null;
    target.mRootContainer = null;
    target.mBox = null;
  }
}
