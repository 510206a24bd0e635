/*
 * Copies the activity's registration and product template into a Bundle under "registration" and
 * "productTemplate", and reads them back with the same keys.
 */
package com.calrilix.android.register.register;

import android.os.Bundle;

import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.model.rest.model.Registration;

final class ManualRegisterActivityState {

    private ManualRegisterActivityState() {

    }

    /**
     * Overwrites any values already stored under these keys.
     */
    static void saveInstanceState(ManualRegisterActivity manualRegisterActivity, Bundle savedInstanceState) {
        savedInstanceState.putParcelable("registration", manualRegisterActivity.mRegistration);
        savedInstanceState.putParcelable("productTemplate", manualRegisterActivity.mProductTemplate);

    }

    static void restoreInstanceState(ManualRegisterActivity manualRegisterActivity, Bundle savedInstanceState) {
        // A null bundle, as on first creation, leaves both fields as they are.
        if (savedInstanceState == null) {
            return;
        }

        manualRegisterActivity.mRegistration = savedInstanceState.getParcelable("registration");
        manualRegisterActivity.mProductTemplate = savedInstanceState.getParcelable("productTemplate");

    }
}
