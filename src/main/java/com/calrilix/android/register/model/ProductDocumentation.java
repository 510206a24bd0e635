/*
 * Describes one product documentation file and carries it between components as a Parcel. The
 * Parcel form writes id first, then ten strings, and the Parcel constructor reads them back in the
 * same order. The static comparator sorts by category.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class ProductDocumentation implements Parcelable {
    /**
     * No constructor here sets categoryid or type; they get values only by direct assignment or
     * from a Parcel.
     */
    public String category, categoryid, cultureid, fileid, filesize, language, tsproductid, filedescription, type, wsapppublicaccess;
    public int id;

    /**
     * Leaves every string null and id at 0.
     */
    public ProductDocumentation() {
    }

    /**
     * Sets eight of the ten strings; categoryid, type and id keep their defaults.
     */
    public ProductDocumentation(String category, String cultureid, String fileid, String filesize, String language, String tsproductid, String filedescription, String wsapppublicaccess) {
        this.category = category;
        this.cultureid = cultureid;
        this.fileid = fileid;
        this.filesize = filesize;
        this.language = language;
        this.tsproductid = tsproductid;
        this.filedescription = filedescription;
        this.wsapppublicaccess = wsapppublicaccess;
    }

    /**
     * Reads the int id and then the strings in writeToParcel order; any new field must go at the
     * same position on both sides.
     */
    protected ProductDocumentation(Parcel in) {
        id = in.readInt();
        category = in.readString();
        categoryid = in.readString();
        cultureid = in.readString();
        fileid = in.readString();
        filesize = in.readString();
        language = in.readString();
        tsproductid = in.readString();
        filedescription = in.readString();
        type = in.readString();
        wsapppublicaccess = in.readString();
    }

    public static final Creator<ProductDocumentation> CREATOR = new Creator<ProductDocumentation>() {
        @Override
        public ProductDocumentation createFromParcel(Parcel in) {
            return new ProductDocumentation(in);
        }

        @Override
        public ProductDocumentation[] newArray(int size) {
            return new ProductDocumentation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(category);
        dest.writeString(categoryid);
        dest.writeString(cultureid);
        dest.writeString(fileid);
        dest.writeString(filesize);
        dest.writeString(language);
        dest.writeString(tsproductid);
        dest.writeString(filedescription);
        dest.writeString(type);
        dest.writeString(wsapppublicaccess);
    }
    /**
     * Sorts by category with case-sensitive String.compareTo, so uppercase initials come before
     * lowercase ones.
     */
    public static Comparator<ProductDocumentation> productDocumentationComparator = (s1, s2) -> s1.category.compareTo(s2.category);

}
