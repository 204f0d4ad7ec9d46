/*
 * Holds the product list response; each nested Products entry carries only an id, which the list
 * adapter shows as a row's text.
 */
package com.talletor.comparebuy.models;

/**
 * Compare-and-buy product list response.
 */
public class SalesProductModel {

    /**
     * One product of the list.
     */
    public static class Products {

        /**
         * Filled from the response; the list row shows it as its text.
         */
        private String id;

        public String getId() {
            return id;
        }
    }
}
