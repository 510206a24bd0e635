/*
 * Gson target for an object with desc, value, unit and unit_long keys. The value is kept as text,
 * so a caller must parse it to compute with it.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EngineDisplCm3 {

@SerializedName("desc")
@Expose
public String desc;
@SerializedName("value")
@Expose
public String value;
@SerializedName("unit")
@Expose
public String unit;
@SerializedName("unit_long")
@Expose
public String unitLong;

}
