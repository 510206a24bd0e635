/*
 * Registration quota counts (maximum, active and remaining) held as ints and passed between
 * components as a Parcelable.
 */
package com.calrilix.android.register.model.rest;

import android.os.Parcel;
import android.os.Parcelable;

public class MaxRegistrationsResponse implements Parcelable {
    public int maximumRegistrations;
    public int activeRegistrations;
    public int remainingRegistrations;

    /**
     * Stores the three counts as given; nothing checks that remaining equals maximum minus active.
     */
    public MaxRegistrationsResponse(int maximumRegistrations, int activeRegistrations, int remainingRegistrations) {
        this.maximumRegistrations = maximumRegistrations;
        this.activeRegistrations = activeRegistrations;
        this.remainingRegistrations = remainingRegistrations;
    }

    /**
     * Reads three ints in write order; for (10, 4, 6) writeToParcel writes 10, 4, 6, and swapping
     * two reads here would silently swap those counts.
     */
    protected MaxRegistrationsResponse(Parcel in) {
        maximumRegistrations = in.readInt();
        activeRegistrations = in.readInt();
        remainingRegistrations = in.readInt();
    }

    /**
     * Android rebuilds instances through this static CREATOR field.
     */
    public static final Creator<MaxRegistrationsResponse> CREATOR = new Creator<MaxRegistrationsResponse>() {
        @Override
        public MaxRegistrationsResponse createFromParcel(Parcel in) {
            return new MaxRegistrationsResponse(in);
        }

        @Override
        public MaxRegistrationsResponse[] newArray(int size) {
            return new MaxRegistrationsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maximumRegistrations);
        dest.writeInt(activeRegistrations);
        dest.writeInt(remainingRegistrations);
    }
}
