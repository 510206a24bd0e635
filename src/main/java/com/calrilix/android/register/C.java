/*
 * Holds one shared date format for millisecond timestamps without a time zone.
 */
package com.calrilix.android.register;

import java.text.SimpleDateFormat;

public class C {
    public static final SimpleDateFormat sSdfCalrilix =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
}
