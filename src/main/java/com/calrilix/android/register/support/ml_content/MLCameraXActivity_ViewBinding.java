/*
 * Wires the activity's view fields: each constructor looks up every view by id in the given root
 * and assigns it, and unbind nulls them all. A lookup throws when a view with that id is missing
 * or has another class, and the message names the field.
 */
package com.calrilix.android.register.support.ml_content;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class MLCameraXActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MLCameraXActivity target;

  @UiThread
  public MLCameraXActivity_ViewBinding(MLCameraXActivity target) {
    // The window's decor view is the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MLCameraXActivity_ViewBinding(MLCameraXActivity target, View source) {
    this.target = target;

    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.previewView, "field 'mPreviewView'", PreviewView.class);
    target.mMlButton = Utils.findRequiredViewAsType(source, R.id.capture_ml_picture, "field 'mMlButton'", ImageView.class);
    target.imageViewML = Utils.findRequiredViewAsType(source, R.id.image_ml, "field 'imageViewML'", ImageView.class);
    target.mImageOverlayCharger = Utils.findRequiredViewAsType(source, R.id.overlay_charger, "field 'mImageOverlayCharger'", ImageView.class);
    target.containerValuesResponsML = Utils.findRequiredViewAsType(source, R.id.container_values_response_ml, "field 'containerValuesResponsML'", CardView.class);
    target.mlValueOneTextView = Utils.findRequiredViewAsType(source, R.id.ML_value_one, "field 'mlValueOneTextView'", TextView.class);
    target.restartCameraTextView = Utils.findRequiredViewAsType(source, R.id.restart_ml_camera, "field 'restartCameraTextView'", TextView.class);
    target.overlayMLExplainLinearLayout = Utils.findRequiredViewAsType(source, R.id.overlay_explain_ml, "field 'overlayMLExplainLinearLayout'", LinearLayout.class);
    target.deleteMLOverlay = Utils.findRequiredViewAsType(source, R.id.ml_explain_overlay_click, "field 'deleteMLOverlay'", ImageView.class);
    target.mlProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_ml, "field 'mlProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MLCameraXActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mPreviewView = null;
    target.mMlButton = null;
    target.imageViewML = null;
    target.mImageOverlayCharger = null;
    target.containerValuesResponsML = null;
    target.mlValueOneTextView = null;
    target.restartCameraTextView = null;
    target.overlayMLExplainLinearLayout = null;
    target.deleteMLOverlay = null;
    target.mlProgressBar = null;
  }
}
