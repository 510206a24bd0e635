/*
 * Binds the four annotated views of VINDectector by looking up each id in a source view and
 * casting it to the declared type, and clears them on unbind. One binding serves one target, and
 * unbind may run only once.
 */
package com.calrilix.android.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VINDectector_ViewBinding implements Unbinder {
  private VINDectector target;

  public VINDectector_ViewBinding(VINDectector target) {
    // With no view given, the lookup starts from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public VINDectector_ViewBinding(VINDectector target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name is used in that failure message.
    target.mVin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'mVin'", ImageView.class);
    target.mDetectionResults = Utils.findRequiredViewAsType(source, R.id.detection_result, "field 'mDetectionResults'", TextView.class);
    target.mVisionDetectionResults = Utils.findRequiredViewAsType(source, R.id.vision_detection_result, "field 'mVisionDetectionResults'", TextView.class);
    target.mDetect = Utils.findRequiredViewAsType(source, R.id.detect, "field 'mDetect'", Button.class);
  }

  @Override
  public void unbind() {
    VINDectector target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVin = null;
    target.mDetectionResults = null;
    target.mVisionDetectionResults = null;
    target.mDetect = null;
  }
}
