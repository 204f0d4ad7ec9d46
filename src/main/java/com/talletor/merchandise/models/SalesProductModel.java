/*
 * Gson target for one page of products plus the nested Products type used by the list, detail and
 * cart code. Nothing here has a setter, so the values stay as parsed.
 */
package com.talletor.merchandise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of products. A next page index of 0 means there is no further page.
 */
public class SalesProductModel {

    @Expose
    @SerializedName("products")
    private List<Products> products;
    /**
     * A primitive int, so a missing key also reads as 0, the same as having no further page.
     */
    @Expose
    @SerializedName("nextPageIndex")
    private int nextPageIndex;

    public List<Products> getProducts() {
        return products;
    }

    public int getNextPageIndex() {
        return nextPageIndex;
    }

    /**
     * A product with its prices. Images come as a list of image lists.
     */
    public static class Products {

        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * Nested lists: the screens take images.get(0).get(0), the first image of the first list,
         * after checking that both are non-empty.
         */
        @Expose
        @SerializedName("images")
        private List<List<Images>> images;
        /**
         * Prices are doubles and a missing key becomes 0.0; the list and detail screens show
         * offerPrice.
         */
        @Expose
        @SerializedName("price")
        private double price;
        @Expose
        @SerializedName("offerPrice")
        private double offerPrice;
        @Expose
        @SerializedName("maxRetailPrice")
        private double maxRetailPrice;
        @Expose
        @SerializedName("netShippingPrice")
        private double netShippingPrice;
        /**
         * Taken as sent; nothing here derives it from the other prices.
         */
        @Expose
        @SerializedName("finalPrice")
        private double finalPrice;
        @Expose
        @SerializedName("discount")
        private double discount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<List<Images>> getImages() {
            return images;
        }

        public double getPrice() {
            return price;
        }

        public double getOfferPrice() {
            return offerPrice;
        }

        public double getMaxRetailPrice() {
            return maxRetailPrice;
        }

        public double getNetShippingPrice() {
            return netShippingPrice;
        }

        public double getFinalPrice() {
            return finalPrice;
        }

        public double getDiscount() {
            return discount;
        }
    }
}
