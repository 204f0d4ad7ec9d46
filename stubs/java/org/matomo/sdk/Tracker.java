// Stand-in for the Matomo Android SDK's Tracker: keeps each event it is handed, in order, and
// writes it to the log instead of sending it to an analytics server.
package org.matomo.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "MatomoTracker";

    // Parameters added to every event that does not set them itself (e.g. the user id)
    public final TrackMe defaultTrackMe = new TrackMe();
    // Every event tracked so far, oldest first
    public final List<TrackMe> events = new ArrayList<>();
    private final SharedPreferences preferences;

    public Tracker(Context context) {
        preferences = context.getSharedPreferences("org.matomo.sdk.tracker", Context.MODE_PRIVATE);
    }

    /**
     * The tracker's own preferences (user id and the like).
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Fills in the default parameters, keeps the event and logs it.
     */
    public synchronized void track(TrackMe trackMe) {
        for (Map.Entry<QueryParams, String> param : defaultTrackMe.params.entrySet()) {
            if (!trackMe.params.containsKey(param.getKey())) {
                trackMe.set(param.getKey(), param.getValue());
            }
        }
        events.add(trackMe);
        Log.i(TAG, "event " + events.size() + ": " + trackMe);
    }
}
