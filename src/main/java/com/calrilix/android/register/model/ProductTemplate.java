/*
 * Describes one product, with its part and product numbers, group, name, remark, report id and
 * deep link settings, plus an int viewType returned by getViewType. Five constructors fill
 * different subsets, and whatever they skip stays null or 0. The Parcel form writes viewType, then
 * id, then twelve strings, and the Parcel constructor reads them in that order. Two static
 * comparators sort by group or by name.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class ProductTemplate implements Parcelable {
    public String partnumber;
    public String productid;
    public String productname;
    public String productgroup;
    public String productGroupID;
    public String productnumber;
    public String remark;
    public String commReportID;
    public String deeplinkScheme;
    public String deeplinkRoute;
    public String deeplinkFallbackAndroid;
    public String appnamePrompt;
    public int id;
    /**
     * Set only by the int constructor or from a Parcel; every other constructor leaves it at 0.
     */
    public int viewType;

    public int getViewType() {
        return viewType;
    }

    /**
     * Sets only productgroup; every other string is null and both ints are 0.
     */
    public ProductTemplate(String productgroup) {
        this.productgroup = productgroup;
    }

    /**
     * Fills the seven core fields; commReportID, the three deep link fields and appnamePrompt stay
     * null.
     */
    public ProductTemplate(String partnumber, String productid, String productname, String productgroup, String productGroupID, String productnumber, String remark) {
        this.partnumber = partnumber;
        this.productid = productid;
        this.productname = productname;
        this.productgroup = productgroup;
        this.productGroupID = productGroupID;
        this.productnumber = productnumber;
        this.remark = remark;
    }

    /**
     * The argument order differs from the seven-argument constructor: part number, product id,
     * group, group id, then name. All of them are Strings, so the compiler cannot catch a swap.
     * productnumber and remark stay null.
     */
    public ProductTemplate(String partNumber, String productId, String productGroup, String productGroupID, String productName) {
        this.partnumber = partNumber;
        this.productid = productId;
        this.productgroup = productGroup;
        this.productGroupID = productGroupID;
        this.productname = productName;
    }
    /**
     * Sets only viewType; every string stays null.
     */
    public ProductTemplate(int viewType) {
        this.viewType = viewType;
    }
    /**
     * The explicit nulls repeat the defaults; viewType and id are 0.
     */
    public ProductTemplate() {

        partnumber = null;
        productid = null;
        productname = null;
        productgroup = null;
        productGroupID = null;
        productnumber = null;
        remark = null;
        commReportID = null;
        deeplinkScheme = null;
        deeplinkRoute = null;
        deeplinkFallbackAndroid = null;
        appnamePrompt = null;
    }

    /**
     * Reads viewType, then id, then the strings, matching writeToParcel exactly.
     */
    protected ProductTemplate(Parcel in) {
        viewType = in.readInt();
        id = in.readInt();
        partnumber = in.readString();
        productid = in.readString();
        productname = in.readString();
        productgroup = in.readString();
        productGroupID = in.readString();
        productnumber = in.readString();
        remark = in.readString();
        commReportID = in.readString();
        deeplinkScheme = in.readString();
        deeplinkRoute = in.readString();
        deeplinkFallbackAndroid = in.readString();
        appnamePrompt = in.readString();
    }

    /**
     * Fills all twelve strings but leaves id and viewType at 0.
     */
    public ProductTemplate(String partnumber, String productid, String productname, String productgroup, String productGroupID, String productnumber, String remark, String commReportID, String deeplinkScheme, String deeplinkRoute, String deeplinkFallbackAndroid, String appnamePrompt) {
        this.partnumber = partnumber;
        this.productid = productid;
        this.productname = productname;
        this.productgroup = productgroup;
        this.productGroupID = productGroupID;
        this.productnumber = productnumber;
        this.remark = remark;
        this.commReportID = commReportID;
        this.deeplinkScheme = deeplinkScheme;
        this.deeplinkRoute = deeplinkRoute;
        this.deeplinkFallbackAndroid = deeplinkFallbackAndroid;
        this.appnamePrompt = appnamePrompt;
    }

    public static final Creator<ProductTemplate> CREATOR = new Creator<ProductTemplate>() {
        @Override
        public ProductTemplate createFromParcel(Parcel in) {
            return new ProductTemplate(in);
        }

        @Override
        public ProductTemplate[] newArray(int size) {
            return new ProductTemplate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
        dest.writeInt(id);
        dest.writeString(partnumber);
        dest.writeString(productid);
        dest.writeString(productname);
        dest.writeString(productgroup);
        dest.writeString(productGroupID);
        dest.writeString(productnumber);
        dest.writeString(remark);
        dest.writeString(commReportID);
        dest.writeString(deeplinkScheme);
        dest.writeString(deeplinkRoute);
        dest.writeString(deeplinkFallbackAndroid);
        dest.writeString(appnamePrompt);
    }

    /**
     * Sorts by productgroup with case-sensitive String.compareTo; "Valves" comes before "pumps"
     * because 'V' (86) is below 'p' (112).
     */
    public static Comparator<ProductTemplate> productTemplateComparator = (s1, s2) -> s1.productgroup.compareTo(s2.productgroup);

    /**
     * Same comparison rules as above, applied to productname.
     */
    public static Comparator<ProductTemplate> productTemplateNameComparator = (s1, s2) -> s1.productname.compareTo(s2.productname);

}
