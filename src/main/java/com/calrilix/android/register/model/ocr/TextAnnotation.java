/*
 * One detected text item: its locale, the recognized text as description, and its bounding
 * polygon.
 */
package com.calrilix.android.register.model.ocr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextAnnotation {
    @SerializedName("locale")
    @Expose
    public String locale;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("boundingPoly")
    @Expose
    public BoundingPoly boundingPoly;
}
