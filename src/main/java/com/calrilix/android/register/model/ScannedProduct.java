/*
 * Holds one scanned product's number, serial, name, id, group, report id and deep-link details,
 * set through constructors or setters and passed between Android components as a Parcelable. Of
 * its three constructors, the first sets all eleven strings, the second sets seven and leaves the
 * deep-link and prompt fields null, and the last sets only id. writeToParcel and the Parcel
 * constructor share one fixed order: id first, then the eleven strings. No JSON annotations appear
 * here.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScannedProduct implements Parcelable {
    
    /**
     * Public as well as reachable through getId and setId; neither string constructor sets it, so
     * it stays 0 unless assigned, and it is the first value parceled.
     */
    public int id;

    private String productNumber;
    private String serialNumber;
    private String productName;
    private String productId;
    private String productGroup;
    private String productGroupID;
    private String commReportID;
    private String deeplinkScheme;
    private String deeplinkRoute;
    private String deeplinkFallbackAndroid;
    private String appnamePrompt;

    /**
     * All eleven parameters are String, so the compiler cannot catch two arguments given in the
     * wrong position; each one is stored in the field of the same name.
     */
    public ScannedProduct(String productNumber, String serialNumber, String productName, String productId, String productGroup, String productGroupID, String commReportID, String deeplinkScheme, String deeplinkRoute, String deeplinkFallbackAndroid, String appnamePrompt) {
        this.productNumber = productNumber;
        this.serialNumber = serialNumber;
        this.productName = productName;
        this.productId = productId;
        this.productGroup = productGroup;
        this.productGroupID = productGroupID;
        this.commReportID = commReportID;
        this.deeplinkScheme = deeplinkScheme;
        this.deeplinkRoute = deeplinkRoute;
        this.deeplinkFallbackAndroid = deeplinkFallbackAndroid;
        this.appnamePrompt = appnamePrompt;
    }

    /**
     * Only id is set; every string stays null, which writeString accepts and readString returns as
     * null.
     */
    public ScannedProduct(int id) {
        this.id = id;
    }

    /**
     * Leaves deeplinkScheme, deeplinkRoute, deeplinkFallbackAndroid and appnamePrompt null and id
     * at 0, so a parcel round trip keeps those nulls.
     */
    public ScannedProduct(String productNumber, String serialNumber, String productName, String productId, String productGroup, String productGroupID, String commReportID) {
        this.productNumber = productNumber;
        this.serialNumber = serialNumber;
        this.productName = productName;
        this.productId = productId;
        this.productGroup = productGroup;
        this.productGroupID = productGroupID;
        this.commReportID = commReportID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public String getProductGroupID() {
        return productGroupID;
    }

    public void setProductGroupID(String productGroupID) {
        this.productGroupID = productGroupID;
    }

    public String getCommReportID() {
        return commReportID;
    }

    public void setCommReportID(String commReportID) {
        this.commReportID = commReportID;
    }

    public String getDeeplinkScheme() {
        return deeplinkScheme;
    }

    public void setDeeplinkScheme(String deeplinkScheme) {
        this.deeplinkScheme = deeplinkScheme;
    }

    public String getDeeplinkRoute() {
        return deeplinkRoute;
    }

    public void setDeeplinkRoute(String deeplinkRoute) {
        this.deeplinkRoute = deeplinkRoute;
    }

    public String getDeeplinkFallbackAndroid() {
        return deeplinkFallbackAndroid;
    }

    public void setDeeplinkFallbackAndroid(String deeplinkFallbackAndroid) {
        this.deeplinkFallbackAndroid = deeplinkFallbackAndroid;
    }

    public String getAppnamePrompt() {
        return appnamePrompt;
    }

    public void setAppnamePrompt(String appnamePrompt) {
        this.appnamePrompt = appnamePrompt;
    }

    /**
     * Parcel data carries no field names, so these reads must follow writeToParcel exactly: the
     * int id first, then the strings from productNumber through appnamePrompt; a swapped line
     * silently moves values between fields.
     */
    protected ScannedProduct(Parcel in) {
        id = in.readInt();
        productNumber = in.readString();
        serialNumber = in.readString();
        productName = in.readString();
        productId = in.readString();
        productGroup = in.readString();
        productGroupID = in.readString();
        commReportID = in.readString();
        deeplinkScheme = in.readString();
        deeplinkRoute = in.readString();
        deeplinkFallbackAndroid = in.readString();
        appnamePrompt = in.readString();
    }

    /**
     * Adding a field means adding a write here and a read at the same position in the Parcel
     * constructor; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(productNumber);
        dest.writeString(serialNumber);
        dest.writeString(productName);
        dest.writeString(productId);
        dest.writeString(productGroup);
        dest.writeString(productGroupID);
        dest.writeString(commReportID);
        dest.writeString(deeplinkScheme);
        dest.writeString(deeplinkRoute);
        dest.writeString(deeplinkFallbackAndroid);
        dest.writeString(appnamePrompt);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this static field by name to recreate instances from a parcel; newArray
     * supplies typed arrays for parcelled lists.
     */
    public static final Creator<ScannedProduct> CREATOR = new Creator<ScannedProduct>() {
        @Override
        public ScannedProduct createFromParcel(Parcel in) {
            return new ScannedProduct(in);
        }

        @Override
        public ScannedProduct[] newArray(int size) {
            return new ScannedProduct[size];
        }
    };
}
