/*
 * Holds one gift-card product's detail as Gson reads it from a reply, each JSON key matching its
 * field name. Only @Expose fields take part when Gson is built to require that annotation. With
 * getters only, every value comes from deserialization and stays null when the reply leaves it
 * out.
 */
package com.talletor.egiftcard.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A gift-card product as the voucher screen shows it. priceType "slab" means the amount is picked
 * from denominationsList; otherwise any amount from minPrice to maxPrice is taken.
 */
public class EgvDetailModel {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("imageList")
    private List<ProductImageModel> imageList;
    @Expose
    @SerializedName("tncMobile")
    private String tncMobile;
    @Expose
    @SerializedName("priceType")
    private String priceType;
    @Expose
    @SerializedName("denominationsList")
    private List<String> denominationsList;
    /**
     * Both price bounds stay strings as the JSON sends them, so a caller must parse them before
     * checking whether an amount falls between minPrice and maxPrice.
     */
    @Expose
    @SerializedName("minPrice")
    private String minPrice;
    @Expose
    @SerializedName("maxPrice")
    private String maxPrice;

    public String getName() {
        return name;
    }

    public List<ProductImageModel> getImageList() {
        return imageList;
    }

    /**
     * Terms and conditions as HTML.
     */
    public String getTncMobile() {
        return tncMobile;
    }

    public String getPriceType() {
        return priceType;
    }

    public List<String> getDenominationsList() {
        return denominationsList;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }
}
