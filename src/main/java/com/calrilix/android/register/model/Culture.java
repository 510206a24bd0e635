/*
 * Gson target whose "Cultures" JSON array fills cultureList with Language entries.
 */
package com.calrilix.android.register.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Culture {

    /**
     * Stays null when the JSON has no "Cultures" key.
     */
    @SerializedName("Cultures")
    public List<Language> cultureList = null;

}
