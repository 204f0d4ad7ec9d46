/*
 * Runs ProxyNotificationSetup twice on the Robolectric application. Enabled, it must make the GMS
 * package the notification delegate, set the initialized flag in the messaging preferences and
 * complete the task. Disabled, it must clear the delegate again.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProxyNotificationSetupTest {

    @Test
    public void setsThenClearsTheGmsDelegateAndCompletes() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();

        // run() is called directly on the test thread, so the asserts read whatever it does
        // synchronously with no looper idle.
        new ProxyNotificationSetup(app, true, done).run();
        assertEquals("com.google.android.gms", manager.getNotificationDelegate());
        assertTrue(app.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                .getBoolean("proxy_notification_initialized", false));
        assertTrue(done.getTask().isComplete());

        // A fresh completion source is used because the first is already complete, and setting a
        // result twice on a TaskCompletionSource throws.
        new ProxyNotificationSetup(app, false, new TaskCompletionSource<>()).run();
        assertNull(manager.getNotificationDelegate());
    }
}
