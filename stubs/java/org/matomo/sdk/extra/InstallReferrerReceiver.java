// Stand-in for the Matomo Android SDK's InstallReferrerReceiver: only the log tag it stores the
// Play install referrer under.
package org.matomo.sdk.extra;

public class InstallReferrerReceiver {

    public static final String TAG = "MatomoInstallReferrer";
}
