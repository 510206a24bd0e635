/*
 * Gson model for one entry in the "Cultures" array. The annotations map capitalized JSON keys such
 * as "CultureId" and "DisplayName" onto the fields. id has no annotation, so Gson matches it to
 * the key "id".
 */
package com.calrilix.android.register.model;

import com.google.gson.annotations.SerializedName;

public class Language {
    public int id;
    @SerializedName("CultureId")
    public int cultureId;

    @SerializedName("DisplayName")
    public String displayName;

    @SerializedName("Name")
    public String name;

    /**
     * released and enabled are kept as String fields rather than booleans, holding whatever text
     * the JSON gives.
     */
    @SerializedName("Released")
    public String released;

    @SerializedName("Enabled")
    public String enabled;

    @SerializedName("Lcid")
    public int lcid;

    public Language() {
    }

    public Language(int cultureId, String displayName, String name, String released, String enabled, int lcid) {
        this.cultureId = cultureId;
        this.displayName = displayName;
        this.name = name;
        this.released = released;
        this.enabled = enabled;
        this.lcid = lcid;
    }
}
