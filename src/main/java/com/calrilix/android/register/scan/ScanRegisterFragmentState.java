/*
 * Both methods read and write the package-visible fields of ScanRegisterFragment directly,
 * fourteen values in all: the detection flag, the state number and twelve strings. A field added
 * to the fragment must be added to both methods, or it falls back to its initial value when the
 * fragment is recreated.
 */
package com.calrilix.android.register.scan;

import android.os.Bundle;

/**
 * Stores and restores the fragment's scan fields in a Bundle under fixed string keys; both methods
 * must use the same key for each field.
 */
final class ScanRegisterFragmentState {
  /**
   * Holds only static helpers, so no instance is made.
   */
  private ScanRegisterFragmentState() {
  }

  /**
   * Null strings are stored as null and come back as null.
   */
  static void saveInstanceState(ScanRegisterFragment target, Bundle bundle) {
    bundle.putBoolean("detectedCode", target.mDetectedCode);
    bundle.putInt("state", target.mState);
    bundle.putString("productName", target.mProductName);
    bundle.putString("productGroup", target.mProductGroup);
    bundle.putString("productGroupID", target.mProductGroupID);
    bundle.putString("commReportId", target.mCommReportId);
    bundle.putString("deeplinkScheme", target.mDeeplinkScheme);
    bundle.putString("deeplinkRoute", target.mDeeplinkRoute);
    bundle.putString("deeplinkFallbackAndroid", target.mDeeplinkFallbackAndroid);
    bundle.putString("appnamePrompt", target.mAppnamePrompt);
    bundle.putString("serialNumber", target.mSerialNumber);
    bundle.putString("appPromptName", target.mAppPromptName);
    bundle.putString("productId", target.mProductId);
    bundle.putString("productNumber", target.mProductNumber);
  }

  /**
   * A key missing from a non-null bundle falls back to Bundle's defaults of false, 0 and null, so
   * a misspelled key silently resets that field.
   */
  static void restoreInstanceState(ScanRegisterFragment target, Bundle bundle) {
    // No saved state on first creation, so the fields keep their initial values.
    if (bundle == null) return;
    target.mDetectedCode = bundle.getBoolean("detectedCode");
    target.mState = bundle.getInt("state");
    target.mProductName = bundle.getString("productName");
    target.mProductGroup = bundle.getString("productGroup");
    target.mProductGroupID = bundle.getString("productGroupID");
    target.mCommReportId = bundle.getString("commReportId");
    target.mDeeplinkScheme = bundle.getString("deeplinkScheme");
    target.mDeeplinkRoute = bundle.getString("deeplinkRoute");
    target.mDeeplinkFallbackAndroid = bundle.getString("deeplinkFallbackAndroid");
    target.mAppnamePrompt = bundle.getString("appnamePrompt");
    target.mSerialNumber = bundle.getString("serialNumber");
    target.mAppPromptName = bundle.getString("appPromptName");
    target.mProductId = bundle.getString("productId");
    target.mProductNumber = bundle.getString("productNumber");
  }
}
