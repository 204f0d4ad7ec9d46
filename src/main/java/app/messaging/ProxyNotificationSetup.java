/*
 * Records in the Firebase Messaging preferences that proxy notification setup has run, then sets
 * or clears Google Play services as the app's notification delegate. The work runs only when the
 * calling uid matches this app's uid. On every path the task source is completed in finally, so
 * anything waiting on its task is released even if a step throws.
 */
package app.messaging;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import app.notification.NotificationDelegates;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Marks proxy notification as initialized and sets or clears the GMS
 * notification delegate, but only when called from this app's own uid.
 */
public final class ProxyNotificationSetup implements Runnable {

    public final Context context;
    public final boolean useProxy;
    public final TaskCompletionSource completionSource;

    public ProxyNotificationSetup(Context context, boolean useProxy, TaskCompletionSource completionSource) {
        this.context = context;
        this.useProxy = useProxy;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        try {
            boolean isOwnUid = Binder.getCallingUid() == context.getApplicationInfo().uid;
            if (!isOwnUid) {
                // Caller is not this app: leave the settings untouched
                context.getPackageName();
                return;
            }

            final Context applicationContext = context.getApplicationContext();
            // Falls back to the given context when getApplicationContext returns null, so the
            // preference can still be written.
            final Context appContext = applicationContext != null ? applicationContext : context;
            // Reference to the Firebase SDK shared preference file.
            SharedPreferences sharedPref =
                    appContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
            sharedPref.edit().putBoolean("proxy_notification_initialized", true).apply();

            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);

            if (!useProxy) {
                // The delegate is cleared only when it is exactly Google Play services; a delegate
                // naming any other package is left in place.
                if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                    NotificationDelegates.clearNotificationDelegate(notificationManager);
                }
                return;
            }

            NotificationDelegates.useGmsNotificationDelegate(notificationManager);
        } finally {

            // trySetResult returns false instead of throwing when the task already has a result.
            completionSource.trySetResult(null);
        }
    }


}
