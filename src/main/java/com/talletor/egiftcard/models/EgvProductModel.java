/*
 * Holds one catalogue entry as Gson deserializes it, keyed by the same JSON names as its fields;
 * with getters only, every value stays null until a reply fills it.
 */
package com.talletor.egiftcard.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A gift-card product in the catalogue list: its id, name, category and images.
 */
public class EgvProductModel {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The category id is a plain string, so grouping products by it needs an exact string match.
     */
    @Expose
    @SerializedName("categoryId")
    private String categoryId;
    @Expose
    @SerializedName("imageList")
    private List<ProductImageModel> imageList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<ProductImageModel> getImageList() {
        return imageList;
    }
}
