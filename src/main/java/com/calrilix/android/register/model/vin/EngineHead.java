/*
 * Gson target mapping the desc and value keys of a JSON object to strings.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EngineHead {

@SerializedName("desc")
@Expose
public String desc;
@SerializedName("value")
@Expose
public String value;

}
