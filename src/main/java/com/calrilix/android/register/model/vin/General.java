/*
 * Gson target for the general section under Decoder. It binds thirteen keys, from vehicle_type to
 * model_year, each to its own class. Its make field uses Make_, not the Make class held by
 * Analyze, although both map desc and value strings. Any key absent from the JSON leaves its field
 * null.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class General {

@SerializedName("vehicle_type")
@Expose
public VehicleType vehicleType;
@SerializedName("vehicle_class")
@Expose
public VehicleClass vehicleClass;
@SerializedName("make")
@Expose
public Make_ make;
@SerializedName("model")
@Expose
public Model model;
@SerializedName("series")
@Expose
public Series series;
@SerializedName("version")
@Expose
public Version version;
@SerializedName("body")
@Expose
public Body body;
@SerializedName("doors")
@Expose
public Doors doors;
@SerializedName("seats")
@Expose
public Seats seats;
@SerializedName("plant")
@Expose
public Plant plant;
@SerializedName("prod_date")
@Expose
public ProdDate prodDate;
@SerializedName("build_year")
@Expose
public BuildYear buildYear;
@SerializedName("model_year")
@Expose
public ModelYear modelYear;

}
