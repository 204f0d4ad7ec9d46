/*
 * Sends analytics events to the Matomo tracker held by the application and builds the user-related
 * values attached to them. The two track methods take the Tracker from the activity's application,
 * which must be a MatomoApplication, and fill an EventBuilder from their arguments; trackEvent
 * also stamps a hashed user id and prefixes the category with the point balance label.
 * getHashedUserId and getPointBalanceLabel read the logged-in session and fall back to empty
 * strings otherwise, and getCategoryFromId maps service provider ids to category names.
 */
package com.talletor.matomo;

import com.talletor.common.ScreenHelpers;
import android.util.Base64;

import com.talletor.common.activity.BaseActivity;
import com.talletor.member.SessionManager;
import com.talletor.utility.Utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.matomo.sdk.QueryParams;
import org.matomo.sdk.Tracker;
import org.matomo.sdk.extra.MatomoApplication;
import org.matomo.sdk.extra.TrackHelper;

public class MatomoUtils {

    public static void trackEvent(BaseActivity baseActivity, String price,
                                  String categoryName, String action, String eventName,
                                  String dimName) {

        Tracker tracker = ((MatomoApplication)baseActivity.getApplication()).getTracker();
        String hashedUserId = getHashedUserId();
        // The hashed id goes into this tracker's default query params and is saved under
        // tracker.userid in its preferences; when logged out, both get an empty string.
        tracker.defaultTrackMe.set(QueryParams.USER_ID, hashedUserId);
        tracker.getPreferences().edit().putString("tracker.userid",
                hashedUserId).apply();

        // the point balance label (with the optional suffix) is used as the event category
        if (categoryName.isEmpty()) {
            // With no categoryName the category is the label alone, for example
            // "$pointBalance:1200" for a member with 1200 points, or an empty string when logged
            // out.
            TrackHelper trackHelper = new TrackHelper();
            TrackHelper.EventBuilder eventBuilder =
                    new TrackHelper.EventBuilder(trackHelper, getPointBalanceLabel(), action);
            eventBuilder.name = ScreenHelpers.concat(dimName, "$", price);
            eventBuilder.path = eventName;
            eventBuilder.with(tracker);
        } else {
            TrackHelper trackHelper = new TrackHelper();
            TrackHelper.EventBuilder eventBuilder =
                    new TrackHelper.EventBuilder(trackHelper, getPointBalanceLabel() + categoryName, action);
            eventBuilder.path = eventName;
            eventBuilder.name = ScreenHelpers.concat(dimName, "$", price);
            eventBuilder.with(tracker);
        }
    }

    /**
     * Unlike trackEvent, sets no user id and uses actionName as the category and eventName as the
     * action, with the path fixed to USER.
     */
    public static void trackUserEvent(BaseActivity baseActivity, String price,
                                      String actionName, String eventName,
                                      String dimName) {

        Tracker tracker = ((MatomoApplication)baseActivity.getApplication()).getTracker();
        TrackHelper trackHelper = new TrackHelper();
        TrackHelper.EventBuilder eventBuilder = new TrackHelper.EventBuilder(trackHelper, actionName, eventName);
        eventBuilder.name = ScreenHelpers.concat(dimName, "$", price);
        eventBuilder.path = "USER";
        eventBuilder.with(tracker);
    }

    // SHA-256 hash of the unique customer id, Base64 encoded
    public static String getHashedUserId() {
        // Stays empty when no one is logged in or SHA-256 is unavailable.
        String hashedUserId = "";
        if (Utils.isLoggedIn()) {
            try {
                String uniqueCustomerId = SessionManager.getInstance()
                        .getApplicationData().getUniqueCustomerId();
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                // The id is encoded as US-ASCII before hashing, which turns non-ASCII characters
                // into '?'; changing the charset changes the hashes for such ids.
                byte[] utf8 = uniqueCustomerId.getBytes(Charset.forName("US-ASCII"));
                // NO_WRAP keeps the Base64 result on one line without a trailing newline.
                hashedUserId = Base64.encodeToString(md.digest(utf8), Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return hashedUserId;
    }

    public static String getPointBalanceLabel() {
        String labelString = "";
        if (Utils.isLoggedIn())
            labelString = "$pointBalance:" +
                    SessionManager.getInstance().getApplicationData().getAvailablePoints();
        return labelString;
    }

    /**
     * Two ids map to RECHARGE; any unknown id returns null, and a null argument throws
     * NullPointerException from the string switch.
     */
    public static String getCategoryFromId(String serviceProvider) {
        switch (serviceProvider) {
            case "e1427d3b-db3f-11e7-960e-00155dc90735":
                return "HOTEL";
            case "211b1a96-17e3-11e9-ba4d-00155dc955da":
                return "DONATION";
            case "a3a6b4c5-b031-11e8-8b08-00155dc9974a":
                return "OFFERS";
            case "f5bd690b-d9cd-11e7-960e-00155dc90735":
            case "99aff46f-bdfa-11e7-8376-00155d0a0867":
                return "RECHARGE";
            case "3a0d3ee2-e422-11e8-9b38-00155dc9974a":
                return "GIFT_VOUCHER";
            case "ac8469c0-d430-11e7-960e-00155dc90735":
                return "MOVIE";
            case "53d0ad6e-2f5c-11e9-9b37-00155d360e1e":
                return "BILL_PAYMENT";
            case "df7691da-282f-11e8-931f-00155dc905b9":
                return "BUS";
            case "a875d9e5-f928-11e8-83a3-00155dc997a9":
                return "JPMILES";
            case "ba28f740-da29-11e7-960e-00155dc90735":
                return "FLIGHT";
            case "825362de-db45-11e7-960e-00155dc90735":
                return "MERCHANDISE";
            default:
                return null;

        }
    }
}
