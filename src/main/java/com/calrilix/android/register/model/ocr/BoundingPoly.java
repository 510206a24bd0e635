/*
 * Gson model for a text region's outline, given as a list of vertices.
 */
package com.calrilix.android.register.model.ocr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoundingPoly {
    @SerializedName("vertices")
    @Expose
    public List<Vertex> vertices = null;
}
