/*
 * Describes one form entry whose enabled state, form id, name, order and URL Gson reads from JSON,
 * plus id, isFilled and uri, which have no annotation and are set through the full constructor or
 * setters. The class is a Parcelable: writeToParcel writes all eight values in one fixed order,
 * and the Parcel constructor reads them back in that order.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CalrilixForm implements Parcelable {
    /**
     * Kept as an int, as the JSON gives it; nothing in this class interprets its values.
     */
    @SerializedName("enabled")
    private int enabled;
    @SerializedName("formIoId")
    private String formIoId;
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * The JSON key "order" is stored here, and the four-argument constructor's order parameter
     * lands here too.
     */
    @SerializedName("order")
    private int orderForm;
    /**
     * The JSON key "url" maps to this capitalised field, which getUrl and setUrl read and write.
     */
    @SerializedName("url")
    private String Url;
    private boolean isFilled;
    private String uri;

    public CalrilixForm() {
    }

    public CalrilixForm(int enabled, String formIoId, String id, String name, int orderForm, String url, boolean isFilled, String uri) {
        this.enabled = enabled;
        this.formIoId = formIoId;
        this.id = id;
        this.name = name;
        this.orderForm = orderForm;
        Url = url;
        this.isFilled = isFilled;
        this.uri = uri;
    }

    /**
     * Sets only four fields; formIoId, id and uri stay null and isFilled stays false.
     */
    public CalrilixForm(int enabled, String name, int order, String url) {
        this.enabled = enabled;
        this.name = name;
        this.orderForm = order;
        this.Url = url;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getFormIoId() {
        return formIoId;
    }

    public void setFormIoId(String formIoId) {
        this.formIoId = formIoId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderForm() {
        return orderForm;
    }

    public void setOrderForm(int orderForm) {
        this.orderForm = orderForm;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public boolean isFilled() {
        return isFilled;
    }

    public void setFilled(boolean filled) {
        isFilled = filled;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Must match writeToParcel value for value; isFilled is decoded as true for any nonzero byte.
     */
    protected CalrilixForm(Parcel in) {
        enabled = in.readInt();
        formIoId = in.readString();
        id = in.readString();
        name = in.readString();
        orderForm = in.readInt();
        Url = in.readString();
        isFilled = in.readByte() != 0;
        uri = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enabled);
        dest.writeString(formIoId);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(orderForm);
        dest.writeString(Url);
        // The boolean travels as one byte: true writes 1 and false writes 0, which the reader
        // turns back into true and false.
        dest.writeByte((byte) (isFilled ? 1 : 0));
        dest.writeString(uri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CalrilixForm> CREATOR = new Creator<CalrilixForm>() {
        @Override
        public CalrilixForm createFromParcel(Parcel in) {
            return new CalrilixForm(in);
        }

        @Override
        public CalrilixForm[] newArray(int size) {
            return new CalrilixForm[size];
        }
    };
}
