/*
 * Holds one documentation file entry linked to an application and a product, and moves it between
 * Android components as a Parcel. Four constructors fill different subsets of the string fields
 * and leave the rest null. The Parcel constructor reads the twelve strings in the same order
 * writeToParcel writes them, from applicationid to tsproductid. The static comparator sorts lists
 * of entries by category.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class ApplicationDocumentation implements Parcelable {
    public int id;
    public String applicationid;
    public String category;
    public String cultureid;
    public String filedescription;
    public String fileid;
    public String filesize;
    public String filetypeid;
    public String kitpartnumber;
    public String kitpartnumbernoindex;
    public String name;
    public String productdescription;
    public String tsproductid;

    /**
     * Leaves every string null and id at 0; the explicit null assignments repeat the Java
     * defaults.
     */
    public ApplicationDocumentation() {

        applicationid = null;
        category = null;
        cultureid = null;
        filedescription = null;
        fileid = null;
        filesize = null;
        filetypeid = null;
        kitpartnumber = null;
        kitpartnumbernoindex = null;
        name = null;
        productdescription = null;
        tsproductid = null;
    }
    /**
     * Stores the given text in filedescription only; every other string stays null and id stays 0.
     */
    public ApplicationDocumentation(String filterItem){
        this.filedescription = filterItem;
    }
    /**
     * Sets just the product and application identifiers, in that argument order; the other ten
     * strings stay null.
     */
    public ApplicationDocumentation(String tsproductid, String applicationid) {
        this.tsproductid = tsproductid;
        this.applicationid = applicationid;
    }

    /**
     * Sets every field but id.
     */
    public ApplicationDocumentation(String applicationid, String category, String cultureid, String filedescription, String fileid, String filesize, String filetypeid, String kitpartnumber, String kitpartnumbernoindex, String name, String productdescription, String tsproductid) {
        this.applicationid = applicationid;
        this.category = category;
        this.cultureid = cultureid;
        this.filedescription = filedescription;
        this.fileid = fileid;
        this.filesize = filesize;
        this.filetypeid = filetypeid;
        this.kitpartnumber = kitpartnumber;
        this.kitpartnumbernoindex = kitpartnumbernoindex;
        this.name = name;
        this.productdescription = productdescription;
        this.tsproductid = tsproductid;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value into the wrong field.
     */
    protected ApplicationDocumentation(Parcel in) {
        applicationid = in.readString();
        category = in.readString();
        cultureid = in.readString();
        filedescription = in.readString();
        fileid = in.readString();
        filesize = in.readString();
        filetypeid = in.readString();
        kitpartnumber = in.readString();
        kitpartnumbernoindex = in.readString();
        name = in.readString();
        productdescription = in.readString();
        tsproductid = in.readString();
    }

    /**
     * Android finds this static field by name and uses it to rebuild entries or allocate typed
     * arrays when unparcelling.
     */
    public static final Creator<ApplicationDocumentation> CREATOR = new Creator<ApplicationDocumentation>() {
        @Override
        public ApplicationDocumentation createFromParcel(Parcel in) {
            return new ApplicationDocumentation(in);
        }

        @Override
        public ApplicationDocumentation[] newArray(int size) {
            return new ApplicationDocumentation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses String.compareTo, so the order is case-sensitive by char value: "Manual" sorts before
     * "datasheet" because 'M' (77) is below 'd' (100).
     */
    public static Comparator<ApplicationDocumentation> applicationComparator = (s1, s2) -> s1.category.compareTo(s2.category);

    /**
     * Write order must match the Parcel constructor; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applicationid);
        dest.writeString(category);
        dest.writeString(cultureid);
        dest.writeString(filedescription);
        dest.writeString(fileid);
        dest.writeString(filesize);
        dest.writeString(filetypeid);
        dest.writeString(kitpartnumber);
        dest.writeString(kitpartnumbernoindex);
        dest.writeString(name);
        dest.writeString(productdescription);
        dest.writeString(tsproductid);
    }
}
