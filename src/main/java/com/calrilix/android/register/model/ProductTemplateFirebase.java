/*
 * Holds the same twelve product strings as ProductTemplate under differently capitalized names,
 * such as ProductGroup, productID and Remark. It has no id, viewType or comparators. It travels as
 * a Parcel whose twelve strings are written and read in one matching order, starting with
 * ProductGroup.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductTemplateFirebase implements Parcelable {
    public String ProductGroup;
    public String productID;
    public String productGroupID;
    public String partNumber;
    public String productName;
    public String productNumber;
    public String Remark;
    public String commReportID;
    public String deeplinkScheme;
    public String deeplinkRoute;
    public String deeplinkFallbackAndroid;
    public String appnamePrompt;

    /**
     * Leaves all twelve strings null; the explicit assignments repeat the defaults.
     */
    public ProductTemplateFirebase() {

        ProductGroup = null;
        productID = null;
        productGroupID = null;
        partNumber = null;
        productName = null;
        productNumber = null;
        Remark = null;
        commReportID = null;
        deeplinkScheme = null;
        deeplinkRoute = null;
        deeplinkFallbackAndroid = null;
        appnamePrompt = null;
    }

    /**
     * Reads in writeToParcel order; moving one read would shift every later value into the wrong
     * field.
     */
    protected ProductTemplateFirebase(Parcel in) {
        ProductGroup = in.readString();
        productID = in.readString();
        productGroupID = in.readString();
        partNumber = in.readString();
        productName = in.readString();
        productNumber = in.readString();
        Remark = in.readString();
        commReportID = in.readString();
        deeplinkScheme = in.readString();
        deeplinkRoute = in.readString();
        deeplinkFallbackAndroid = in.readString();
        appnamePrompt = in.readString();
    }

    /**
     * The arguments run group, product id, group id, part number, name, number, remark.
     * commReportID, the deep link fields and appnamePrompt stay null.
     */
    public ProductTemplateFirebase(String productGroup, String productID, String productGroupID, String partNumber, String productName, String productNumber, String Remark) {
        this.ProductGroup = productGroup;
        this.productID = productID;
        this.productGroupID = productGroupID;
        this.partNumber = partNumber;
        this.productName = productName;
        this.productNumber = productNumber;
        this.Remark = Remark;
    }

    /**
     * This constructor starts with partNumber, unlike the seven-argument one. All arguments are
     * Strings, so mixing up the two orders compiles but fills the wrong fields. productNumber,
     * Remark and the later fields stay null.
     */
    public ProductTemplateFirebase(String partNumber, String productID, String productGroup, String productGroupID, String productName) {
        this.partNumber = partNumber;
        this.productID = productID;
        this.ProductGroup = productGroup;
        this.productGroupID = productGroupID;
        this.productName = productName;
    }

    public static final Creator<ProductTemplateFirebase> CREATOR = new Creator<ProductTemplateFirebase>() {
        @Override
        public ProductTemplateFirebase createFromParcel(Parcel in) {
            return new ProductTemplateFirebase(in);
        }

        @Override
        public ProductTemplateFirebase[] newArray(int size) {
            return new ProductTemplateFirebase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in the same order as the Parcel constructor; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProductGroup);
        dest.writeString(productID);
        dest.writeString(productGroupID);
        dest.writeString(partNumber);
        dest.writeString(productName);
        dest.writeString(productNumber);
        dest.writeString(Remark);
        dest.writeString(commReportID);
        dest.writeString(deeplinkScheme);
        dest.writeString(deeplinkRoute);
        dest.writeString(deeplinkFallbackAndroid);
        dest.writeString(appnamePrompt);
    }
}
