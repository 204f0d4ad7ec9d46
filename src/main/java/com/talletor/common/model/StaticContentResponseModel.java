/*
 * Holds one static content reply, read through getters: title and description for a page, or
 * moduleName and banners for a banner set.
 */
package com.talletor.common.model;

import java.util.ArrayList;

/**
 * A static page (title and HTML description) or a module's banner set.
 */
public class StaticContentResponseModel {

    public String title;
    public String description;
    public String moduleName;
    /**
     * Null when the reply carries no banners, as for a page.
     */
    public ArrayList<Banners> banners;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getModuleName() {
        return moduleName;
    }

    public ArrayList<Banners> getBanners() {
        return banners;
    }

    /**
     * One banner: its image url, its sort weight and the push-style action a tap runs.
     */
    public static class Banners {

        public String url;
        /**
         * An int that is 0 when not set.
         */
        public int weight;
        public String actionKey;
        public String actionValue;

        public String getUrl() {
            return url;
        }

        public int getWeight() {
            return weight;
        }

        public String getActionKey() {
            return actionKey;
        }

        public String getActionValue() {
            return actionValue;
        }
    }
}
