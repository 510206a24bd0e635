/*
 * Gson target with desc and value strings plus a value_long string; any key missing from the JSON
 * leaves its field null.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriveType {

@SerializedName("desc")
@Expose
public String desc;
@SerializedName("value")
@Expose
public String value;
@SerializedName("value_long")
@Expose
public String valueLong;

}
