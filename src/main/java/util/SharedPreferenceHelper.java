/*
 * Saves one string under a key in the app's private preferences file; apply writes it in the
 * background.
 */
package util;

import android.content.Context;

public class SharedPreferenceHelper {

    private static final String PREFS_NAME = "shared_preference_helper";

    public static void setSharedPreferenceString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
