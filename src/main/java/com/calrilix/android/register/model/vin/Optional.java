/*
 * Gson target with a desc string and a values list of untyped Object elements; the list stays null
 * when the key is absent.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Optional {

@SerializedName("desc")
@Expose
public String desc;
@SerializedName("values")
@Expose
public List<Object> values = null;

}
