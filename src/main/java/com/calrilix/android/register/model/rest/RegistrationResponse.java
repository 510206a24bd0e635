/*
 * Extends this package's Response, adding a registrationId and guid to its errorMessages list.
 */
package com.calrilix.android.register.model.rest;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse extends Response {
    @SerializedName("registrationId")
    public int registrationId;
    @SerializedName("guid")
    public String guid;
}
