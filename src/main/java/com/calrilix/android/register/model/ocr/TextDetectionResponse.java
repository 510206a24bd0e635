/*
 * Top-level reply holding a list of Response entries under responses, null when absent.
 */
package com.calrilix.android.register.model.ocr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextDetectionResponse {
    @SerializedName("responses")
    @Expose
    public List<Response> responses = null;
}
