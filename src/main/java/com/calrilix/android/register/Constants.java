package com.calrilix.android.register;

import android.Manifest;

public class Constants {

    /**
     * Installation states of a registered product: [0] installed, [1] sold.
     */
    public static final String[] INSTALL_STATES = {"installed", "sold"};

    /**
     * The storage permissions the documentation screens need before they save or open a file.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
}
