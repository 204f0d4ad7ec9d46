/*
 * Hands out header maps for backend calls, each a new HashMap whose only entry is ModuleId set to
 * one fixed module id. Every public getter goes through getHeadersForModule, so no map is shared
 * between calls, and a caller adding its own headers changes only its own copy. Several getters
 * are aliases: generateHeaders gives the default set, which uses the same id as getMemberHeaders,
 * and getHeaders gives the merchandise set.
 */
package com.talletor.common;

import java.util.HashMap;

/**
 * Builds the header sets each backend module expects. Every set names its module in the
 * "ModuleId" header; callers may add to the returned map.
 */
public class ModuleHeaderGenerator {

    /**
     * Module ids kept as constants; MODULE_MEMBER backs both the default and the member headers,
     * while the remaining modules pass their literal ids straight to getHeadersForModule.
     */
    private static final String MODULE_MEMBER = "94a6ff9c-bdfa-11e7-8376-00155d0a0867";
    private static final String MODULE_MERCHANDISE = "825362de-db45-11e7-960e-00155dc90735";
    private static final String MODULE_GIFT_CARD = "3a0d3ee2-e422-11e8-9b38-00155dc9974a";
    private static final String MODULE_OFFERS = "a3a6b4c5-b031-11e8-8b08-00155dc9974a";

    // A fresh map holding only the given module id.
    private static HashMap<String, String> getHeadersForModule(String moduleId) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ModuleId", moduleId);
        return headers;
    }

    /**
     * Headers of calls that belong to no particular module (tokens, payments): the member module.
     */
    public static HashMap<String, String> getDefaultHeaders() {
        return getHeadersForModule(MODULE_MEMBER);
    }

    /**
     * Same result as getDefaultHeaders: a fresh map holding the member module id.
     */
    public static HashMap<String, String> generateHeaders() {
        return getDefaultHeaders();
    }

    public static HashMap<String, String> getMemberHeaders() {
        return getHeadersForModule(MODULE_MEMBER);
    }

    public static HashMap<String, String> getMerchandiseHeaders() {
        return getHeadersForModule(MODULE_MERCHANDISE);
    }

    /**
     * Despite its general name, this returns the merchandise headers.
     */
    public static HashMap<String, String> getHeaders() {
        return getMerchandiseHeaders();
    }

    public static HashMap<String, String> getGiftCardHeaders() {
        return getHeadersForModule(MODULE_GIFT_CARD);
    }

    public static HashMap<String, String> getOffersHeaders() {
        return getHeadersForModule(MODULE_OFFERS);
    }

    public static HashMap<String, String> getRechargeHeaders() {
        return getHeadersForModule("99aff46f-bdfa-11e7-8376-00155d0a0867");
    }

    public static HashMap<String, String> getMovieHeaders() {
        return getHeadersForModule("ac8469c0-d430-11e7-960e-00155dc90735");
    }

    public static HashMap<String, String> getBusHeaders() {
        return getHeadersForModule("df7691da-282f-11e8-931f-00155dc905b9");
    }

    public static HashMap<String, String> getFlightHeaders() {
        return getHeadersForModule("ba28f740-da29-11e7-960e-00155dc90735");
    }

    public static HashMap<String, String> getHotelHeaders() {
        return getHeadersForModule("e1427d3b-db3f-11e7-960e-00155dc90735");
    }
}
