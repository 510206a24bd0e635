/*
 * One response entry; textAnnotations stays null when the JSON has no such key.
 */
package com.calrilix.android.register.model.ocr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {
    @SerializedName("textAnnotations")
    @Expose
    public List<TextAnnotation> textAnnotations = null;
}
