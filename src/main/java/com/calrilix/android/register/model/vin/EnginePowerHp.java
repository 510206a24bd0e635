/*
 * Gson target with desc, value and unit strings; the value stays text and must be parsed to
 * compute with it.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnginePowerHp {

@SerializedName("desc")
@Expose
public String desc;
@SerializedName("value")
@Expose
public String value;
@SerializedName("unit")
@Expose
public String unit;

}
