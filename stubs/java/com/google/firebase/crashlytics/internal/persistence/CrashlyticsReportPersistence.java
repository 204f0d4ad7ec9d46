// Stand-in for Crashlytics' CrashlyticsReportPersistence: the length of the sortable head of an
// event file's name.
package com.google.firebase.crashlytics.internal.persistence;

public final class CrashlyticsReportPersistence {

    // "event" followed by a ten-digit sequence number
    public static final int EVENT_NAME_LENGTH = "event".length() + 10;

    private CrashlyticsReportPersistence() {
    }
}
