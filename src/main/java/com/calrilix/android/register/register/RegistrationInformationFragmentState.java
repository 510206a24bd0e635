/*
 * Saves and restores the fragment's date-picker target index in a Bundle, so a picked date still
 * goes to the right field after recreation; a null Bundle leaves the index unchanged.
 */
package com.calrilix.android.register.register;

import android.os.Bundle;

final class RegistrationInformationFragmentState {
  private RegistrationInformationFragmentState() {
  }

  static void saveInstanceState(RegistrationInformationFragment target, Bundle bundle) {
    bundle.putInt("lastClickedDatePicker", target.mLastClickedDatePicker);
  }

  static void restoreInstanceState(RegistrationInformationFragment target, Bundle bundle) {
    if (bundle == null) return;
    target.mLastClickedDatePicker = bundle.getInt("lastClickedDatePicker");
  }
}
