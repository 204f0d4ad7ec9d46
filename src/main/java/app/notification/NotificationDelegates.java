/*
 * Thin static helpers over Android calls added in API level 29. They bind a service with an
 * Executor for its callbacks, and set the app's notification delegate to Google Play services or
 * clear it.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class NotificationDelegates {

    public static boolean bindServiceCompat(
            int flags,
            Context context,
            Intent service,
            ServiceConnection conn,
            Executor executor
    ) {
        // The platform method takes flags before the executor and the connection, which is a
        // different order from this helper's parameters.
        return context.bindService(service, flags, executor, conn);
    }

    public static void clearNotificationDelegate(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }

    public static void useGmsNotificationDelegate(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

}
