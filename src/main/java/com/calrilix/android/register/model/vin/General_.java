/*
 * Gson target with a desc string and a values list of untyped Object elements, left null when the
 * values key is absent.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class General_ {

@SerializedName("desc")
@Expose
public String desc;
@SerializedName("values")
@Expose
public List<Object> values = null;

}
