package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the string, description and results fields. They are null until set.
 */
public class RegexValueOld implements Parcelable {

    public String string, description, results;

    public RegexValueOld() {
    }

    /**
     * Reads string, description and results in the order writeToParcel writes them.
     */
    protected RegexValueOld(Parcel in) {
        string = in.readString();
        description = in.readString();
        results = in.readString();
    }

    /**
     * This CREATOR is typed for RegexValue and builds RegexValue objects.
     */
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
     * Writes three strings. Any reader of this parcel must take them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(string);
        dest.writeString(description);
        dest.writeString(results);
    }
}
