/*
 * Gson target for a JSON object with value, desc and code strings; any missing key leaves its
 * field null.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Value {
    @Expose
    @SerializedName("value")
    public String value;

    @Expose
    @SerializedName("desc")
    public String desc;

    @Expose
    @SerializedName("code")
    public String code;
}
