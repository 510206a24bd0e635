package com.calrilix.android.register.model.ocr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A detection asked for, such as "TEXT_DETECTION".
 */
public class Feature {
    public Feature(String type) {
        this.type = type;
    }

    @SerializedName("type")
    @Expose
    public String type;
}
