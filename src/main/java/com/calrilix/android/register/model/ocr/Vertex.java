/*
 * One integer x, y corner of a bounding polygon, read from JSON by Gson.
 */
package com.calrilix.android.register.model.ocr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vertex {
    @SerializedName("x")
    @Expose
    public int x;
    @SerializedName("y")
    @Expose
    public int y;
}
