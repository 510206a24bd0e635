/*
 * Copies a RegisterActivity's page number, register state, two titles and three Parcelable objects
 * into a Bundle and back under fixed string keys. Both methods must use the same keys, and
 * restoring does nothing when no Bundle is given.
 */
package com.calrilix.android.register.register;

import android.os.Bundle;

final class RegisterActivityState {
  private RegisterActivityState() {
  }

  static void saveInstanceState(RegisterActivity target, Bundle bundle) {
    bundle.putInt("pageNumber", target.mPageNumber);
    bundle.putInt("registerState", target.mRegisterState);
    bundle.putString("actionBarTitle", target.mActionBarTitle);
    bundle.putString("actionButtonTitle", target.mActionButtonTitle);
    bundle.putParcelable("registration", target.mRegistration);
    bundle.putParcelable("productTemplate", target.mProductTemplate);
    bundle.putParcelable("validationSettings", target.mValidationSettings);
  }

  static void restoreInstanceState(RegisterActivity target, Bundle bundle) {
    if (bundle == null) return;
    // Keys absent from the Bundle come back with Bundle defaults: 0 for the ints and null for
    // strings and Parcelables.
    target.mPageNumber = bundle.getInt("pageNumber");
    target.mRegisterState = bundle.getInt("registerState");
    target.mActionBarTitle = bundle.getString("actionBarTitle");
    target.mActionButtonTitle = bundle.getString("actionButtonTitle");
    // These rely on the same key having been written with the matching Parcelable type by
    // saveInstanceState.
    target.mRegistration = bundle.getParcelable("registration");
    target.mProductTemplate = bundle.getParcelable("productTemplate");
    target.mValidationSettings = bundle.getParcelable("validationSettings");
  }
}
