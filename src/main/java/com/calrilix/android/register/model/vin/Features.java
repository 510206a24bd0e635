/*
 * Gson target with a desc string and a values list of Object, so each element becomes a map, list,
 * string, double or boolean; the list stays null if the key is missing.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Features {

@SerializedName("desc")
@Expose
public String desc;
@SerializedName("values")
@Expose
public List<Object> values = null;

}
