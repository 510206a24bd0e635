/*
 * Gson target for four sections: general, bound to General_ and not to the General class held by
 * Decoder, plus features, optional and standard.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Extended {

@SerializedName("general")
@Expose
public General_ general;
@SerializedName("features")
@Expose
public Features features;
@SerializedName("optional")
@Expose
public Optional optional;
@SerializedName("standard")
@Expose
public Standard standard;

}
