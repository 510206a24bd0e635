/*
 * Holds description, partnumber and serialnumber strings. They are set by direct assignment after
 * the empty constructor and parceled in that order.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RegexValue implements Parcelable {

    public String description, partnumber, serialnumber;

    public RegexValue() {
    }

    /**
     * Reads in writeToParcel order; a field added later must go at the same position on both
     * sides.
     */
    protected RegexValue(Parcel in) {
        description = in.readString();
        partnumber = in.readString();
        serialnumber = in.readString();
    }

    public static final Creator<RegexValue> CREATOR = new Creator<RegexValue>() {
        @Override
        public RegexValue createFromParcel(Parcel in) {
            return new RegexValue(in);
        }

        @Override
        public RegexValue[] newArray(int size) {
            return new RegexValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(partnumber);
        dest.writeString(serialnumber);
    }
}
