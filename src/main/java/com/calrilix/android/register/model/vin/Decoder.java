/*
 * Gson target splitting its JSON into general, technical and extended sections, each bound to its
 * own class; absent sections stay null.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Decoder {

@SerializedName("general")
@Expose
public General general;
@SerializedName("technical")
@Expose
public Technical technical;
@SerializedName("extended")
@Expose
public Extended extended;

}
