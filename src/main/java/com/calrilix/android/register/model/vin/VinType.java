/*
 * Gson target for a JSON object holding desc and value strings; a key not sent leaves its field
 * null.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VinType {
    @Expose
    @SerializedName("desc")
    public String desc;
    @Expose
    @SerializedName("value")
    public String value;

}
