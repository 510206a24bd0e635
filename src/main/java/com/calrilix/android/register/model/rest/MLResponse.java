/*
 * Prediction result with id, project, iteration and created as strings, plus a list of
 * Predictions, passed between Android components as a Parcelable.
 */
package com.calrilix.android.register.model.rest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MLResponse implements Parcelable {
    public String id;
    public String project;
    public String iteration;
    public String created;
    public List<Predictions> predictions;

    /**
     * Only constructor; it reads the four strings and then the list, in the same order
     * writeToParcel uses.
     */
    protected MLResponse(Parcel in) {
        id = in.readString();
        project = in.readString();
        iteration = in.readString();
        created = in.readString();
        // Each element is rebuilt through Predictions.CREATOR; a list written as null reads back
        // as null.
        predictions = in.createTypedArrayList(Predictions.CREATOR);
    }

    public static final Creator<MLResponse> CREATOR = new Creator<MLResponse>() {
        @Override
        public MLResponse createFromParcel(Parcel in) {
            return new MLResponse(in);
        }

        @Override
        public MLResponse[] newArray(int size) {
            return new MLResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(project);
        dest.writeString(iteration);
        dest.writeString(created);
        dest.writeTypedList(predictions);
    }
}
