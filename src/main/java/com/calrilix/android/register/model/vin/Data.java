/*
 * Gson target that groups four sections, analyze, decoder, manufacturer and api, each bound to its
 * own class; a section absent from the JSON stays null.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

@SerializedName("analyze")
@Expose
public Analyze analyze;
@SerializedName("decoder")
@Expose
public Decoder decoder;
@SerializedName("manufacturer")
@Expose
public Manufacturer manufacturer;
@SerializedName("api")
@Expose
public Api api;

}
