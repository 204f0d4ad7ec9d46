/*
 * Gson target for the categories reply, whose pageData holds one ElitePageData per category.
 * ElitePageData is Serializable so a whole list can go into a fragment's arguments, and its
 * banners are an ArrayList of Serializable BannerImageModel for the same reason.
 */
package com.talletor.eliteoffers.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The offer categories, each with its SKU (the filter of its offer list), name and banners.
 */
public class EliteOfferCategoriesResponse {

    @Expose
    private List<ElitePageData> pageData;

    public List<ElitePageData> getPageData() {
        return pageData;
    }

    public static class ElitePageData implements Serializable {
        @Expose
        private String sku;
        @Expose
        private String name;
        @Expose
        private ArrayList<BannerImageModel> banners;

        public String getSku() {
            return sku;
        }

        public String getName() {
            return name;
        }

        public ArrayList<BannerImageModel> getBanners() {
            return banners;
        }
    }
}
