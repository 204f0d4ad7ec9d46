/*
 * Sends an install-referrer broadcast to a receiver registered at runtime. The receiver hands the
 * referrer extra and its goAsync() result to ReferrerExtrasStorer. The test then checks that the
 * value is stored under referrer.extras in Matomo's preferences.
 */
package app.referrer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.matomo.sdk.Matomo;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerExtrasStorerTest {

    private static final String ACTION = "com.android.vending.INSTALL_REFERRER";

    @Test
    public void storesTheReferrerInTheMatomoPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        // A receiver is needed because goAsync() has a pending result only inside onReceive during
        // a real delivery.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                new ReferrerExtrasStorer(context, intent.getStringExtra("referrer"), goAsync()).run();
            }
        }, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);

        // setPackage addresses the broadcast to this app, so it reaches a receiver registered as
        // not exported.
        app.sendBroadcast(new Intent(ACTION).putExtra("referrer", "utm_source=store").setPackage(app.getPackageName()));
        // Robolectric delivers broadcasts through the main looper, so nothing reaches onReceive
        // until it idles.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("utm_source=store", Matomo.getInstance(app).preferences.getString("referrer.extras", null));
    }
}
