/*
 * One prediction: a probability double with a tag id and tag name, made Parcelable so MLResponse
 * can carry a list of them.
 */
package com.calrilix.android.register.model.rest;

import android.os.Parcel;
import android.os.Parcelable;

public class Predictions implements Parcelable {
    public double probability;
    public String tagId;
    public String tagName;

    /**
     * The double is read first, then the two strings; writeToParcel must keep this exact order or
     * later fields read the wrong bytes.
     */
    protected Predictions(Parcel in) {
        probability = in.readDouble();
        tagId = in.readString();
        tagName = in.readString();
    }

    public static final Creator<Predictions> CREATOR = new Creator<Predictions>() {
        @Override
        public Predictions createFromParcel(Parcel in) {
            return new Predictions(in);
        }

        @Override
        public Predictions[] newArray(int size) {
            return new Predictions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(probability);
        dest.writeString(tagId);
        dest.writeString(tagName);
    }
}
