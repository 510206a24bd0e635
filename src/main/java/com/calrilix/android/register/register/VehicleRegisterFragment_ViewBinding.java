/*
 * Looks up eleven views in a fragment's view by resource id and stores them in the fragment's
 * fields, then sets those same fields back to null on unbind. The constructor must run once the
 * view exists, and unbind can run only once.
 */
package com.calrilix.android.register.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrilix.android.register.R;

/**
 * Binds the vehicle fields, their layouts and the capture and decode controls of
 * VehicleRegisterFragment; unbind clears the same set.
 */
public class VehicleRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private VehicleRegisterFragment target;

  /**
   * Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
   * naming the field from the quoted description, so no field is left null here.
   */
  public VehicleRegisterFragment_ViewBinding(VehicleRegisterFragment target, View source) {
    this.target = target;

    target.mVin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'mVin'", TextInputEditText.class);
    target.mBrand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'mBrand'", TextInputEditText.class);
    target.mModel = Utils.findRequiredViewAsType(source, R.id.model, "field 'mModel'", TextInputEditText.class);
    target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextInputEditText.class);
    target.mCapture = Utils.findRequiredViewAsType(source, R.id.capture, "field 'mCapture'", ImageButton.class);
    target.mDecodeProgress = Utils.findRequiredViewAsType(source, R.id.decode_progress, "field 'mDecodeProgress'", ProgressBar.class);
    target.mDecode = Utils.findRequiredViewAsType(source, R.id.decode, "field 'mDecode'", Button.class);
    // The TextInputLayout wrappers are bound as fields of their own, apart from the edit texts
    // above.
    target.mVinLayout = Utils.findRequiredViewAsType(source, R.id.vin_layout, "field 'mVinLayout'", TextInputLayout.class);
    target.mBrandLayout = Utils.findRequiredViewAsType(source, R.id.brand_layout, "field 'mBrandLayout'", TextInputLayout.class);
    target.mModelLayout = Utils.findRequiredViewAsType(source, R.id.model_layout, "field 'mModelLayout'", TextInputLayout.class);
    target.mYearLayout = Utils.findRequiredViewAsType(source, R.id.year_layout, "field 'mYearLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing the field lets the rest of unbind reach the
    // fragment after this binding has let go of it.
    VehicleRegisterFragment target = this.target;
    // A second unbind finds target null and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old views.
    target.mVin = null;
    target.mBrand = null;
    target.mModel = null;
    target.mYear = null;
    target.mCapture = null;
    target.mDecodeProgress = null;
    target.mDecode = null;
    target.mVinLayout = null;
    target.mBrandLayout = null;
    target.mModelLayout = null;
    target.mYearLayout = null;
  }
}
