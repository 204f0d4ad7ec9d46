// Stand-in for the Matomo Android SDK's MatomoApplication: an Application that owns the app's
// one Tracker.
package org.matomo.sdk.extra;

import android.app.Application;

import org.matomo.sdk.Tracker;

public class MatomoApplication extends Application {

    private Tracker tracker;

    /**
     * The app's tracker, made on first use.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker(this);
        }
        return tracker;
    }
}
