/*
 * Single process-wide token store over a private SharedPreferences file. init creates it once and
 * getInstance returns it, so getInstance gives null until init has run.
 */
package com.talletor.networking.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the tokens: member_token, refresh_token and guest_token.
 */
public class NetworkPreference {

    public static NetworkPreference instance;
    public SharedPreferences preferences;

    public NetworkPreference(Context context) {
        // Uses the application context, so the store never keeps a reference to the activity or
        // service passed in.
        preferences = context.getApplicationContext().getSharedPreferences("network_preference", Context.MODE_PRIVATE);
    }

    /**
     * Opens the token store; later calls keep the first one.
     */
    public static void init(Context context) {
        if (instance == null)
            instance = new NetworkPreference(context);
    }

    public static NetworkPreference getInstance() {
        return instance;
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
