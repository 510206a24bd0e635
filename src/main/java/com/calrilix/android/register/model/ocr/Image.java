/*
 * Carries image content under the JSON key content; the constructor stores the string unchanged.
 */
package com.calrilix.android.register.model.ocr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {
    public Image(String content) {
        this.content = content;
    }

    @SerializedName("content")
    @Expose
    public String content;
}
