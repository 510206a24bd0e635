/*
 * Maps the desc and value keys of one JSON object onto two strings.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Name {

@SerializedName("desc")
@Expose
public String desc;
@SerializedName("value")
@Expose
public String value;

}
