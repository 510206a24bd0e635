/*
 * Holds a market segment id and description. It is filled either by Gson from the JSON keys
 * marketSegmentId and description or by the public constructor, and it is passed between
 * components as a Parcel. Fields are private and exposed only through getters, so an instance does
 * not change after it is built.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarketSegment implements Parcelable {
    @Expose
    @SerializedName("marketSegmentId")
    private int marketSegmentId;
    @Expose
    @SerializedName("description")
    private String description;

    public MarketSegment(int marketSegmentId, String description) {
        this.marketSegmentId = marketSegmentId;
        this.description = description;
    }

    public int getMarketSegmentId() {
        return marketSegmentId;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads the int before the string, matching writeToParcel; reversing one side would misread
     * the Parcel data.
     */
    protected MarketSegment(Parcel in) {
        marketSegmentId = in.readInt();
        description = in.readString();
    }

    public static final Creator<MarketSegment> CREATOR = new Creator<MarketSegment>() {
        @Override
        public MarketSegment createFromParcel(Parcel in) {
            return new MarketSegment(in);
        }

        @Override
        public MarketSegment[] newArray(int size) {
            return new MarketSegment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(marketSegmentId);
        dest.writeString(description);
    }
}
