/*
 * Request body whose requests list starts empty, so callers can add Request entries before
 * serialization.
 */
package com.calrilix.android.register.model.ocr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TextDetectionRequest {
    @SerializedName("requests")
    @Expose
    public List<Request> requests = new ArrayList<>();

    public TextDetectionRequest() {
    }
}
