/*
 * Gson target for the api object: four string keys, plus data_precision read as a nullable Integer
 * so that a missing value stays null, not 0.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Api {

@SerializedName("api_type")
@Expose
public String apiType;
@SerializedName("api_cache")
@Expose
public String apiCache;
@SerializedName("data_precision")
@Expose
public Integer dataPrecision;
@SerializedName("data_matching")
@Expose
public String dataMatching;
@SerializedName("version")
@Expose
public String version;

}
