// Stand-in for the Matomo Android SDK's TrackHelper: builds tracking calls and hands them to a
// Tracker.
package org.matomo.sdk.extra;

import org.matomo.sdk.QueryParams;
import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

public class TrackHelper {

    /**
     * One event: category and action, with an optional path and name.
     */
    public static class EventBuilder {
        private final String category;
        private final String action;
        public String path;
        public String name;

        public EventBuilder(TrackHelper trackHelper, String category, String action) {
            this.category = category;
            this.action = action;
        }

        // Hands the event to the tracker
        public void with(Tracker tracker) {
            TrackMe trackMe = new TrackMe()
                    .set(QueryParams.EVENT_CATEGORY, category)
                    .set(QueryParams.EVENT_ACTION, action);
            if (path != null) {
                trackMe.set(QueryParams.URL_PATH, path);
            }
            if (name != null) {
                trackMe.set(QueryParams.EVENT_NAME, name);
            }
            tracker.track(trackMe);
        }
    }
}
