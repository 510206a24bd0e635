/*
 * Gson target for a JSON object with desc and value keys, both held as strings.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Region {

@SerializedName("desc")
@Expose
public String desc;
@SerializedName("value")
@Expose
public String value;

}
