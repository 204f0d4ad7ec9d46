// Stand-in for the Matomo Android SDK's TrackHelper: builds tracking calls and hands them to a
// Tracker.
package org.matomo.sdk.extra;

import org.matomo.sdk.QueryParams;
import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

public class TrackHelper {

    /**
     * One event: category and action, with an optional path (d) and name (e).
     */
    public static class EventBuilder {
        private final String category;
        private final String action;
        public String d;
        public String e;

        public EventBuilder(TrackHelper trackHelper, String category, String action) {
            this.category = category;
            this.action = action;
        }

        // Hands the event to the tracker
        public void b(Tracker tracker) {
            TrackMe trackMe = new TrackMe()
                    .b(QueryParams.EVENT_CATEGORY, category)
                    .b(QueryParams.EVENT_ACTION, action);
            if (d != null) {
                trackMe.b(QueryParams.URL_PATH, d);
            }
            if (e != null) {
                trackMe.b(QueryParams.EVENT_NAME, e);
            }
            tracker.track(trackMe);
        }
    }
}
