/*
 * Holds the product number, id, name and group plus a serial number for one entry, and passes it
 * between components as a Parcel. The five strings are written and read in one matching order,
 * starting with productnumber.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecyclerTemplate implements Parcelable {

    public String productnumber, productid, productname, productgroup, serialNumber;

    /**
     * Sets all five fields. Any of them may be null, because Parcel.writeString accepts null and
     * readString returns it as null.
     */
    public RecyclerTemplate(String productnumber, String productid, String productname, String productgroup, String serialNumber) {
        this.productnumber = productnumber;
        this.productid = productid;
        this.productname = productname;
        this.productgroup = productgroup;
        this.serialNumber = serialNumber;
    }

    /**
     * Reads in writeToParcel order; serialNumber is last on both sides.
     */
    protected RecyclerTemplate(Parcel in) {
        productnumber = in.readString();
        productid = in.readString();
        productname = in.readString();
        productgroup = in.readString();
        serialNumber = in.readString();
    }

    public static final Creator<RecyclerTemplate> CREATOR = new Creator<RecyclerTemplate>() {
        @Override
        public RecyclerTemplate createFromParcel(Parcel in) {
            return new RecyclerTemplate(in);
        }

        @Override
        public RecyclerTemplate[] newArray(int size) {
            return new RecyclerTemplate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(productnumber);
        parcel.writeString(productid);
        parcel.writeString(productname);
        parcel.writeString(productgroup);
        parcel.writeString(serialNumber);
    }
}
