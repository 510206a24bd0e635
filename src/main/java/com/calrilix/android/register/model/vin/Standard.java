/*
 * Gson target with a desc string and a values list whose elements Gson builds as Value objects;
 * the list stays null if the key is missing.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Standard {

@SerializedName("desc")
@Expose
public String desc;
@SerializedName("values")
@Expose
public List<Value> values = null;

}
