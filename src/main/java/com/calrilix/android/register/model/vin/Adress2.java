/*
 * Gson binds the desc and value keys of one JSON object to these two strings.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Adress2 {

@SerializedName("desc")
@Expose
public String desc;
@SerializedName("value")
@Expose
public String value;

}
