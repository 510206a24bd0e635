/*
 * Holds one application record that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and lets it be passed between Android components as a Parcelable. writeToParcel
 * writes the int id first and then the nineteen strings in a fixed sequence. The Parcel
 * constructor reads them back in that same sequence, so the two lists must always be changed
 * together. CREATOR is how the framework rebuilds instances from a parcel.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CalrilixApplication implements Parcelable {

    @SerializedName("ApplicationId")
    public String ApplicationId;
    @SerializedName("BrandName")
    public String BrandName;
    @SerializedName("BrandId")
    public String BrandId;
    @SerializedName("EngineTypeDescription")
    public String EngineTypeDescription;
    @SerializedName("EngineTypeDisplayValue")
    public String EngineTypeDisplayValue;
    @SerializedName("EngineTypeId")
    public String EngineTypeId;
    @SerializedName("FirstModelYear")
    public String FirstModelYear;
    @SerializedName("FuelTypeDescription")
    public String FuelTypeDescription;
    @SerializedName("FuelTypeEngineTypeCombination")
    public String FuelTypeEngineTypeCombination;
    @SerializedName("FuelTypeId")
    public String FuelTypeId;
    @SerializedName("LastModelYear")
    public String LastModelYear;
    @SerializedName("MarketSegmentDescription")
    public String MarketSegmentDescription;
    @SerializedName("MarketSegmentId")
    public String MarketSegmentId;
    @SerializedName("ModelEgNummer")
    public String ModelEgNummer;
    @SerializedName("ModelType")
    public String ModelType;
    @SerializedName("ModelTypeNr")
    public String ModelTypeNr;
    @SerializedName("ProductGroup")
    public String ProductGroup;
    /**
     * The JSON key "Thermo_ModelId" differs from the field name, so the annotation, not the field
     * name, decides which key Gson maps here.
     */
    @SerializedName("Thermo_ModelId")
    public String ThermoModelId;
    @SerializedName("TsProductId")
    public String TsProductId;
    public int id;

    /**
     * Leaves every string null and id 0; Gson can build the object through this constructor before
     * it sets fields.
     */
    public CalrilixApplication() {
    }

    /**
     * Parcel data carries no field names, so these reads must follow writeToParcel exactly;
     * swapping two string lines silently moves values between fields, and a mismatched int or
     * string read shifts every later field.
     */
    protected CalrilixApplication(Parcel in) {
        id = in.readInt();
        ApplicationId = in.readString();
        BrandName = in.readString();
        BrandId = in.readString();
        EngineTypeDescription = in.readString();
        EngineTypeDisplayValue = in.readString();
        EngineTypeId = in.readString();
        FirstModelYear = in.readString();
        FuelTypeDescription = in.readString();
        FuelTypeEngineTypeCombination = in.readString();
        FuelTypeId = in.readString();
        LastModelYear = in.readString();
        MarketSegmentDescription = in.readString();
        MarketSegmentId = in.readString();
        ModelEgNummer = in.readString();
        ModelType = in.readString();
        ModelTypeNr = in.readString();
        ProductGroup = in.readString();
        ThermoModelId = in.readString();
        TsProductId = in.readString();
    }

    /**
     * A null string is written as null and read back as null, so fields missing from the JSON
     * survive the round trip; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(ApplicationId);
        dest.writeString(BrandName);
        dest.writeString(BrandId);
        dest.writeString(EngineTypeDescription);
        dest.writeString(EngineTypeDisplayValue);
        dest.writeString(EngineTypeId);
        dest.writeString(FirstModelYear);
        dest.writeString(FuelTypeDescription);
        dest.writeString(FuelTypeEngineTypeCombination);
        dest.writeString(FuelTypeId);
        dest.writeString(LastModelYear);
        dest.writeString(MarketSegmentDescription);
        dest.writeString(MarketSegmentId);
        dest.writeString(ModelEgNummer);
        dest.writeString(ModelType);
        dest.writeString(ModelTypeNr);
        dest.writeString(ProductGroup);
        dest.writeString(ThermoModelId);
        dest.writeString(TsProductId);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this static field by name to recreate instances; newArray supplies typed
     * arrays for parcelled lists.
     */
    public static final Creator<CalrilixApplication> CREATOR = new Creator<CalrilixApplication>() {
        @Override
        public CalrilixApplication createFromParcel(Parcel in) {
            return new CalrilixApplication(in);
        }

        @Override
        public CalrilixApplication[] newArray(int size) {
            return new CalrilixApplication[size];
        }
    };
}
