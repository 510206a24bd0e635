/*
 * Gson target for the analyze object. Each of its eleven keys, from make through vin_orginal to
 * checkdigit, is bound to its own model class. A key absent from the JSON leaves that field null.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Analyze {

@SerializedName("make")
@Expose
public Make make;
@SerializedName("year")
@Expose
public Year year;
@SerializedName("vin_orginal")
@Expose
public VinOrginal vinOrginal;
@SerializedName("vin_corrected")
@Expose
public VinCorrected vinCorrected;
@SerializedName("vin_wmi")
@Expose
public VinWmi vinWmi;
@SerializedName("vin_vds")
@Expose
public VinVds vinVds;
@SerializedName("vin_serial")
@Expose
public VinSerial vinSerial;
@SerializedName("vin_man_ident")
@Expose
public VinManIdent vinManIdent;
@SerializedName("vin_year")
@Expose
public VinYear vinYear;
@SerializedName("vin_type")
@Expose
public VinType vinType;
@SerializedName("checkdigit")
@Expose
public Checkdigit checkdigit;

}
