/*
 * Per-field validation settings for a registration form, each a string flag, passed between
 * components as a Parcelable. allCustomersFieldsAreNone tells whether every customer field is set
 * to None.
 */
package com.calrilix.android.register.model.rest;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidationSettings implements Parcelable {
    public int id;

    /**
     * Every string flag starts as Optional when built with the no-argument constructor; the Parcel
     * constructor replaces all of them.
     */
    public String registrationCustomerName = "Optional";
    public String registrationCustomerAddress = "Optional";
    public String registrationCustomerPostalcode = "Optional";
    public String registrationCustomerCity = "Optional";
    public String registrationCustomerState = "Optional";
    public String registrationCustomerCountry = "Optional";
    public String registrationCustomerEmail = "Optional";
    public String registrationCustomerPhone = "Optional";
    public String registrationCustomerGender = "Optional";
    public String registrationCustomerAge = "Optional";
    public String registrationCustomerJob = "Optional";

    public String registrationSalesmanName = "Optional";

    public String registrationMechanicName = "Optional";

    public String dealerRegistrationOnBehalfAllowed = "Optional";

    /**
     * Reads the int id, then fourteen strings in the exact order writeToParcel writes them; adding
     * a field means adding it at the same position in both.
     */
    protected ValidationSettings(Parcel in) {
        id = in.readInt();
        // readString returns null for a string written as null, so a null flag stays null here
        // rather than falling back to Optional.
        registrationCustomerName = in.readString();
        registrationCustomerAddress = in.readString();
        registrationCustomerPostalcode = in.readString();
        registrationCustomerCity = in.readString();
        registrationCustomerState = in.readString();
        registrationCustomerCountry = in.readString();
        registrationCustomerEmail = in.readString();
        registrationCustomerPhone = in.readString();
        registrationCustomerGender = in.readString();
        registrationCustomerAge = in.readString();
        registrationCustomerJob = in.readString();
        registrationSalesmanName = in.readString();
        registrationMechanicName = in.readString();
        dealerRegistrationOnBehalfAllowed = in.readString();
    }

    /**
     * Leaves id at 0 and every flag at Optional.
     */
    public ValidationSettings() {

    }

    public static final Creator<ValidationSettings> CREATOR = new Creator<ValidationSettings>() {
        @Override
        public ValidationSettings createFromParcel(Parcel in) {
            return new ValidationSettings(in);
        }

        @Override
        public ValidationSettings[] newArray(int size) {
            return new ValidationSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as an int, matching the first read in the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(registrationCustomerName);
        dest.writeString(registrationCustomerAddress);
        dest.writeString(registrationCustomerPostalcode);
        dest.writeString(registrationCustomerCity);
        dest.writeString(registrationCustomerState);
        dest.writeString(registrationCustomerCountry);
        dest.writeString(registrationCustomerEmail);
        dest.writeString(registrationCustomerPhone);
        dest.writeString(registrationCustomerGender);
        dest.writeString(registrationCustomerAge);
        dest.writeString(registrationCustomerJob);
        dest.writeString(registrationSalesmanName);
        dest.writeString(registrationMechanicName);
        dest.writeString(dealerRegistrationOnBehalfAllowed);
    }

    /**
     * Returns true only when all eleven customer fields equal None exactly, case-sensitively; the
     * salesman, mechanic and dealer fields are not checked.
     */
    public boolean allCustomersFieldsAreNone(){
        // Each call is made on the field itself, so a null customer field throws
        // NullPointerException unless an earlier comparison already failed; for example, Name set
        // to Optional returns false before any later field is read.
        if (registrationCustomerName.equals("None") &&
        registrationCustomerPostalcode.equals("None") &&
        registrationCustomerCity.equals("None") &&
        registrationCustomerState.equals("None") &&
        registrationCustomerCountry.equals("None") &&
        registrationCustomerEmail.equals("None") &&
        registrationCustomerAddress.equals("None") &&
        registrationCustomerPhone.equals("None") &&
        registrationCustomerGender.equals("None") &&
        registrationCustomerAge.equals("None") &&
        registrationCustomerJob.equals("None")) {
            return true;
        }
        return false;
    }

}
