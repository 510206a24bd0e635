/*
 * Gson target for six keys: name, note, country, region, adress_1 and adress_2. Each is bound to a
 * class that holds desc and value strings.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Manufacturer {

@SerializedName("name")
@Expose
public Name name;
@SerializedName("note")
@Expose
public Note note;
@SerializedName("country")
@Expose
public Country country;
@SerializedName("region")
@Expose
public Region region;
@SerializedName("adress_1")
@Expose
public Adress1 adress1;
@SerializedName("adress_2")
@Expose
public Adress2 adress2;

}
