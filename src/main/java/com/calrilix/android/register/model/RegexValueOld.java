/*
 * Holds three strings, string, description and results. They are set by direct assignment after
 * the empty constructor and parceled in that order.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RegexValueOld implements Parcelable {

    public String string, description, results;

    public RegexValueOld() {
    }

    /**
     * Reads in writeToParcel order; swapping two reads would exchange field values without any
     * error.
     */
    protected RegexValueOld(Parcel in) {
        string = in.readString();
        description = in.readString();
        results = in.readString();
    }

    /**
     * Rebuilds RegexValueOld objects from the parcel.
     */
    public static final Creator<RegexValueOld> CREATOR = new Creator<RegexValueOld>() {
        @Override
        public RegexValueOld createFromParcel(Parcel in) {
            return new RegexValueOld(in);
        }

        @Override
        public RegexValueOld[] newArray(int size) {
            return new RegexValueOld[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(string);
        dest.writeString(description);
        dest.writeString(results);
    }
}
