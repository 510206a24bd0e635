/*
 * Saves and restores FinalizeFragment's registered flag in a Bundle under one key, and restoring
 * does nothing when there is no saved bundle.
 */
package com.calrilix.android.register.register;

import android.os.Bundle;

final class FinalizeFragmentState {
    private FinalizeFragmentState() {
    }

    static void saveInstanceState(FinalizeFragment fragment, Bundle outState) {
        outState.putBoolean("registered", fragment.mRegistered);
    }

    static void restoreInstanceState(FinalizeFragment fragment, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // The key must match the one written in saveInstanceState. A missing key reads as false.
        fragment.mRegistered = savedInstanceState.getBoolean("registered");
    }
}
