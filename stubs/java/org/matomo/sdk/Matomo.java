// Stand-in for the Matomo Android SDK's Matomo: the per-app instance holding the SDK's preferences.
package org.matomo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class Matomo {

    private static Matomo instance;

    // The SDK's base preferences (install referrer and the like)
    public final SharedPreferences preferences;

    private Matomo(Context context) {
        preferences = context.getSharedPreferences("org.matomo.sdk", Context.MODE_PRIVATE);
    }

    /**
     * The one instance for this app.
     */
    public static synchronized Matomo getInstance(Context context) {
        if (instance == null) {
            instance = new Matomo(context.getApplicationContext());
        }
        return instance;
    }
}
