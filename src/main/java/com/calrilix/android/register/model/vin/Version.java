/*
 * Gson target for a JSON object with value and desc strings; the explicit empty constructor lets
 * code create one and fill it by hand.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Version {
    public Version(){

    }

    @Expose
    @SerializedName("value")
    public String value;

    @Expose
    @SerializedName("desc")
    public String desc;
}
