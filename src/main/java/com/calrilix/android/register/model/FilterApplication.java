/*
 * Pairs a field name with a display label. Both are private, are set only by a constructor and are
 * read through getters. The two strings are parceled in fieldName, viewLabel order so the Parcel
 * constructor restores them unchanged. The static comparator sorts by label.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class FilterApplication implements Parcelable {

    private String fieldName;
    private String viewLabel;

    public FilterApplication(String fieldName, String viewLabel) {
        this.fieldName = fieldName;
        this.viewLabel = viewLabel;
    }

    /**
     * Must read in the same order writeToParcel writes; fieldName comes first.
     */
    protected FilterApplication(Parcel in) {
        fieldName = in.readString();
        viewLabel = in.readString();
    }

    public static final Creator<FilterApplication> CREATOR = new Creator<FilterApplication>() {
        @Override
        public FilterApplication createFromParcel(Parcel in) {
            return new FilterApplication(in);
        }

        @Override
        public FilterApplication[] newArray(int size) {
            return new FilterApplication[size];
        }
    };

    public String getFieldName() {
        return fieldName;
    }

    public String getViewLabel() {
        return viewLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldName);
        dest.writeString(viewLabel);
    }

    /**
     * Orders by viewLabel with case-sensitive String.compareTo; "Zone" sorts before "area" because
     * 'Z' (90) is below 'a' (97).
     */
    public static Comparator<FilterApplication> searchFilterComparator = (s1, s2) ->
            s1.viewLabel.compareTo(s2.viewLabel);

}
