/*
 * Decides the expiring-soon and new tags by comparing an offer's end or start date, parsed by
 * Utils.parseDateTime, with the current time. An empty or null date gives false without parsing.
 */
package com.talletor.offers;

import android.text.TextUtils;

import com.talletor.utility.Utils;

import java.util.Date;

/**
 * Date rules for the offer tags. Dates are ISO date-times as the offers service sends them.
 */
public class OfferUtils {

    /**
     * Days before its end in which an offer counts as expiring soon, and days after its start in
     * which it counts as new.
     */
    private static final long TAG_DAYS = 7;

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * True when the offer has not ended yet and ends within TAG_DAYS.
     */
    public static boolean isExpiringSoon(String endDate) {
        if (TextUtils.isEmpty(endDate)) return false;
        long left = Utils.parseDateTime(endDate).getTime() - new Date().getTime();
        // Example: an end three days ahead leaves 259,200,000 ms, inside the 604,800,000 ms
        // window, so true; an end already past gives a negative value and false.
        return left >= 0 && left <= TAG_DAYS * DAY_MILLIS;
    }

    /**
     * True when the offer started within the last TAG_DAYS.
     */
    public static boolean isNewOffer(String startDate) {
        if (TextUtils.isEmpty(startDate)) return false;
        long since = new Date().getTime() - Utils.parseDateTime(startDate).getTime();
        return since >= 0 && since <= TAG_DAYS * DAY_MILLIS;
    }
}
