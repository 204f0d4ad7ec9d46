/*
 * Stateless helpers for the compare-fly screens: one shared timestamp format, a duration label
 * built from whole minutes, and a builder that turns search extras into the step-bar summary of
 * CompareFlyActivity.
 */
package com.talletor.comparefly.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talletor.comparefly.activity.CompareFlyActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers and the step bar of the compare-fly screens.
 */
public class CompareFlyUtils {

    /**
     * Form of the flight times the search returns, e.g. "2024-03-01T06:45:00".
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    /**
     * Time from one moment to another as hours and minutes, e.g. "2h 35m".
     */
    public static String calculateDuration(Date from, Date to) {
        // Counts whole minutes only: 9,330,000 ms is 155.5 minutes and truncates to 155. When to
        // is before from, the result is negative.
        long minutes = (to.getTime() - from.getTime()) / 60000;
        // 155 minutes gives 2 and 35, so "2h 35m". A negative span makes both parts negative: -90
        // gives "-1h -30m".
        return (minutes / 60) + "h " + (minutes % 60) + "m";
    }

    /**
     * Moves the host's step bar to step, with doneSteps steps done, the title of the screen and the
     * search summary from searchBundle.
     */
    public static void navigateToStep(AppCompatActivity activity, int step, Bundle searchBundle, int doneSteps, String title) {
        // Any other host is left untouched, so the call does nothing.
        if (activity instanceof CompareFlyActivity) {
            // A missing origin, destination or date becomes empty text. "Delhi", "Goa" and "01
            // Mar" give "Delhi - Goa | 01 Mar".
            String summary = searchBundle.getString("originCity", "") + " - " + searchBundle.getString("destinationCity", "")
                    + " | " + searchBundle.getString("departureDate", "");
            // The return date and the adult count are appended only when present. With "05 Mar"
            // and "2" the summary ends "01 Mar - 05 Mar | 2".
            if (searchBundle.getString("returnDate") != null) {
                summary += " - " + searchBundle.getString("returnDate");
            }
            if (searchBundle.getString("noOfAdults") != null) {
                summary += " | " + searchBundle.getString("noOfAdults");
            }
            ((CompareFlyActivity) activity).showStep(step, doneSteps, title, summary);
        }
    }
}
