/*
 * Gson target for desc and value keys; absent keys leave their strings null.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Steering {

@SerializedName("desc")
@Expose
public String desc;
@SerializedName("value")
@Expose
public String value;

}
