/*
 * Builds SplashScreenActivity with different intents and device states and checks where it goes. A
 * url extra is opened as a view intent. An installed root-manager package makes it toast and
 * finish. The fingerprint flag is cleared when the device cannot authenticate, and a timed-out
 * prompt finishes the splash. A push payload leads to sign-in, or for a signed-in member through
 * HomeActivity to the named screen. Every test starts from LocalBackend.start(), so the static
 * singletons begin cleared.
 */
package com.talletor.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.net.Uri;
import android.os.Looper;

import com.indbrewardz.R;
import com.talletor.common.Application;
import com.talletor.common.Preferences.CommonPreference;
import com.talletor.common.model.ApplicationDataModel;
import com.talletor.egiftcard.activities.GiftCardActivity;
import com.talletor.member.SessionManager;
import com.talletor.member.activities.MemberActivity;
import com.talletor.utility.ProgramSelectionDialog;

import backend.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The splash's gates and routes: the link extra, a rooted device, the fingerprint flag on a device
 * that can't authenticate, and a push payload.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
        // Taken after start(), so it is this test's application.
        app = Application.getInstance();
    }

    // Runs the splash with the intent until it leaves; the activity it started.
    private Intent nextAfterSplash(Intent intent) throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        // Waits out the splash's network calls and timers, and reads the started activity only
        // once it has finished.
        LocalBackend.await(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aUrlExtraOpensThatLink() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://offers.example/deal/7"));
        // Registers a handler for exactly this view intent, so the splash's launch of the link
        // resolves.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(app, SplashScreenActivity.class).putExtra("url", "https://offers.example/deal/7")).setup().get();
        // Read right after setup with no wait, so the link must already be opened during start-up.
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://offers.example/deal/7", opened.getDataString());
    }

    @Test
    public void aRootedDeviceGetsTheToastAndTheSplashCloses() {
        // a root manager installed: one of RootBeer's own probes
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        // Robolectric's package manager now reports this package as installed, which the root
        // check probes for.
        shadowOf(app.getPackageManager()).installPackage(magisk);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The toast and finish happen during setup itself, with no looper idle.
        assertEquals(app.getString(R.string.this_device_is_rooted), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theFingerprintFlagIsClearedWhenTheDeviceCantAuthenticate() {
        // A throwaway instance writes the flag, while reads go through the static getBoolean.
        new CommonPreference().putBoolean("is_fingerprint_enabled", true);
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        // With authentication unavailable, the splash must drop the flag and continue to the
        // first-start program dialog instead of prompting.
        biometrics.setCanAuthenticate(false);

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertFalse(CommonPreference.getBoolean("is_fingerprint_enabled"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgramSelectionDialog);
    }

    @Test
    public void theSplashClosesWhenTheScreenLockPromptTimesOut() {
        new CommonPreference().putBoolean("is_fingerprint_enabled", true);
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Idling lets the splash show its prompt, so there is a current session for the error to
        // reach.
        shadowOf(Looper.getMainLooper()).idle();
        // Delivers a timeout error to the prompt's callback, and the splash must finish on it.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT, "Timed out");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aPushPayloadOpensTheScreenItNames() throws Exception {
        // Marks the program dialog as already shown, so the splash goes straight to routing the
        // push.
        new CommonPreference().putBoolean("is_dialog_shown", true);
        Intent push = new Intent(app, SplashScreenActivity.class)
                .putExtra("click_action", "GiftCard").putExtra("category_id", "C7");
        // signed out: sign-in first, with the payload handed on
        Intent signIn = nextAfterSplash(push);
        assertEquals(MemberActivity.class.getName(), signIn.getComponent().getClassName());
        // Signed out, the payload reaches sign-in as a bundle extra named push_notification_data.
        assertEquals("C7", signIn.getBundleExtra("push_notification_data").getString("category_id"));

        ApplicationDataModel member = new ApplicationDataModel();
        member.logedin = true;
        SessionManager.getInstance().saveApplicationData(member);
        // The same push is sent again, now signed in: the splash starts HomeActivity, which is
        // built from that intent and must itself start the named screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextAfterSplash(push)).setup().get();
        Intent giftCards = shadowOf(home).getNextStartedActivity();
        assertEquals(GiftCardActivity.class.getName(), giftCards.getComponent().getClassName());
        // Here the category id arrives as a plain string extra, not inside the bundle used for
        // sign-in.
        assertEquals("C7", giftCards.getStringExtra("category_id"));
    }
}
