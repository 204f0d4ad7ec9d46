/*
 * A static store of keys and the program token and id, filled from settings.properties on the
 * classpath. loadDefaults must run before the fields are read. getKey runs it on demand for key,
 * and initTrackingKey fills only trackingKey. Every public loader reads the file again, so values
 * assigned to the fields elsewhere are overwritten by the next load.
 */
package com.talletor.common;

import com.google.firebase.FirebaseOptions;
import com.talletor.common.Preferences.CommonPreference;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the keys and the program identity every request needs. The values come from the
 * settings file shipped with the app (settings.properties); the program part follows the program
 * the user selected (is_dc_selected).
 */
public class CommonController {

    public static String signingKey;
    public static String key;
    public static String otpKey;
    public static String trackingKey;
    public static String encryptionKey;
    public static String apiToken;
    public static String programId;

    /**
     * Loads the keys and the selected program's token and id.
     */
    public static void loadDefaults() {
        Properties settings = readSettings();
        signingKey = settings.getProperty("signingKey");
        key = settings.getProperty("key");
        otpKey = settings.getProperty("otpKey");
        trackingKey = settings.getProperty("trackingKey");
        encryptionKey = settings.getProperty("encryptionKey");
        new CommonPreference();
        // If the saved flag is true, program1.apiToken and program1.programId are read; otherwise
        // the program0. entries are used.
        String program = CommonPreference.getBoolean("is_dc_selected") ? "program1." : "program0.";
        // Properties.getProperty returns null for a missing entry, so a file without the chosen
        // program's entries leaves apiToken or programId null.
        apiToken = settings.getProperty(program + "apiToken");
        programId = settings.getProperty(program + "programId");
    }

    // Loads the tracking key alone, for code that runs before loadDefaults.
    public static void initTrackingKey() {
        trackingKey = readSettings().getProperty("trackingKey");
    }

    // The field encryption key, loading the defaults first when they are not there yet.
    public static String getKey() {
        // Only a null key triggers the load, and that load also resets every other field from the
        // file.
        if (key == null) {
            loadDefaults();
        }
        return key;
    }

    /**
     * The local replacement server every base URL goes to (setting server.url, which a system
     * property of the same name overrides); empty for the real hosts.
     */
    public static String getServerUrl() {
        return System.getProperty("server.url", readSettings().getProperty("server.url", ""));
    }

    /**
     * The Firebase project's options, from the settings.
     */
    public static FirebaseOptions getFirebaseOptions() {
        Properties settings = readSettings();
        // Each option is read fresh from the file, and a missing entry passes null to the builder.
        return new FirebaseOptions.Builder()
                .setApplicationId(settings.getProperty("firebase.applicationId"))
                .setApiKey(settings.getProperty("firebase.apiKey"))
                .setProjectId(settings.getProperty("firebase.projectId"))
                .setGcmSenderId(settings.getProperty("firebase.gcmSenderId"))
                .build();
    }

    private static Properties readSettings() {
        Properties settings = new Properties();
        // Try-with-resources closes the stream even when load throws.
        try (InputStream in = CommonController.class.getResourceAsStream("/settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            // A read failure becomes an unchecked exception, so the loaders fail at once instead
            // of leaving fields unset.
            throw new IllegalStateException("settings.properties cannot be read", e);
        }
        return settings;
    }
}
