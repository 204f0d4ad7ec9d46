/*
 * Holds one image path; the product screens load the path of the first entry with Glide.
 */
package com.talletor.merchandise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product image.
 */
public class Images {

    @Expose
    @SerializedName("path")
    private String path;

    public String getPath() {
        return path;
    }
}
