/*
 * The process-wide Application, built on MatomoApplication. It publishes itself through a static
 * field and starts Firebase once with options from the settings. instance is set only in onCreate,
 * so getInstance returns null for code that runs earlier.
 */
package com.talletor.common;

import com.google.firebase.FirebaseApp;

import org.matomo.sdk.extra.MatomoApplication;

/**
 * The app's Application. It keeps itself as the app-wide context for code that has none at hand.
 */
public class Application extends MatomoApplication {

    public static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, so the Firebase setup and all later code can reach
        // getInstance.
        instance = this;
        // Firebase starts once per process with the project from the settings (the FCM token in
        // sign-in needs it).
        if (FirebaseApp.getApps(this).isEmpty())
            FirebaseApp.initializeApp(this, CommonController.getFirebaseOptions());
    }
}
