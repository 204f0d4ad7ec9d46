/*
 * Saves the install referrer string in Matomo's preferences under referrer.extras, logs it, then
 * finishes the broadcast's pending result.
 */
package app.referrer;

import android.content.BroadcastReceiver;
import android.content.Context;

import org.matomo.sdk.Matomo;
import org.matomo.sdk.extra.InstallReferrerReceiver;

import timber.log.Timber;

public final class ReferrerExtrasStorer implements Runnable {
    public final Context context;
    public final String referrer;
    public final BroadcastReceiver.PendingResult pendingResult;

    public ReferrerExtrasStorer(Context context, String referrer, BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.referrer = referrer;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        Matomo.getInstance(this.context.getApplicationContext()).preferences.edit().putString("referrer.extras", this.referrer).apply();
        Timber.tag(InstallReferrerReceiver.TAG).d("Stored Google Play referrer extras: %s", new Object[]{this.referrer});
        // finish comes last, so the asynchronous broadcast stays open until the write is queued;
        // apply only queues the write to disk.
        this.pendingResult.finish();
    }
}
