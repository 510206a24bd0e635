package com.calrilix.android.register.model.ocr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One image to annotate and the features asked for; features starts as an empty list.
 */
public class Request {
    @SerializedName("image")
    @Expose
    public Image image;

    @SerializedName("features")
    @Expose
    public List<Feature> features = new ArrayList<>();

    public Request() {
    }
}
