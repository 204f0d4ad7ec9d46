/*
 * Controls app start-up in a fixed order: an optional device-lock or biometric prompt, a
 * rooted-device check, then either opening a link from the launch extras or moving on to a
 * one-time program selection dialog, a token check and a program config fetch. Each step hands
 * control to the next through a callback. Prompt success calls launchNextScreen, and picking a
 * program calls checkTokenAndProceed. The extras field is filled in onCreate and read later by
 * these callbacks, so it must be set before any of them run.
 */
package com.talletor.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.Preferences.CommonPreference;
import com.talletor.common.apimanagers.ProgramConfigManager;
import com.talletor.common.interfaces.OnProgramSelectionClick;
import com.talletor.networking.request.Request;
import com.talletor.networking.tokenoperation.TokenManager;
import com.talletor.networking.tokenoperation.TokenOperator;
import com.talletor.utility.ProgramSelectionDialog;
import com.talletor.utility.Utils;
import com.scottyab.rootbeer.RootBeer;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class SplashScreenActivity extends BaseActivity implements ProgramSelectionDialog.ProgramSelectionListener, OnProgramSelectionClick {

    public ProgramSelectionDialog programDialog;
    /**
     * Stays null when the launching intent has no extras; launchNextScreen checks for null before
     * it reads the url.
     */
    public Bundle extras = null;
    public BiometricPrompt biometricPrompt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getIntent().getExtras() != null){
            extras = getIntent().getExtras();
        }
        CommonPreference preference = new CommonPreference();
        // The prompt appears only when the stored flag is on and the device can authenticate with
        // the same authenticator mask the prompt later allows. Otherwise the flag is written back
        // as false and start-up goes straight on.
        if (preference.getBoolean("is_fingerprint_enabled")) {
             if (BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK
                     | BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS) {
                 // The main executor makes the callbacks run on the UI thread, where finish and
                 // the next screen launch happen.
                 Executor executor = ContextCompat.getMainExecutor(this);
                 biometricPrompt = new BiometricPrompt(SplashScreenActivity.this,
                         executor, new BiometricPrompt.AuthenticationCallback() {
                     @Override
                     public void onAuthenticationError(int errorCode,
                                                       @NonNull CharSequence errString) {
                         super.onAuthenticationError(errorCode, errString);
                         // The prompt is over (a user cancel, lockout, timeout or hardware
                         // error) without success, so the splash closes.
                         finish();
                     }

                     @Override
                     public void onAuthenticationSucceeded(
                             @NonNull BiometricPrompt.AuthenticationResult result) {
                         super.onAuthenticationSucceeded(result);
                        launchNextScreen();
                     }

                     // One rejected fingerprint leaves the prompt open for another try, so nothing
                     // happens here; only success or a terminal error ends the wait.
                     @Override
                     public void onAuthenticationFailed() {
                         super.onAuthenticationFailed();
                     }
                 });
                 BiometricPrompt.PromptInfo.Builder promptBuilder =
                         new BiometricPrompt.PromptInfo.Builder();

                 promptBuilder.setTitle("Enter phone screen lock pattern, PIN, password or fingerprint");

                 promptBuilder.setDescription("Unlock " +
                         getString(R.string.app_name) + " app");
                 // Device credential is allowed along with weak biometrics, which is why no
                 // negative button is set: the AndroidX builder rejects a negative button when
                 // device credential is allowed.
                 promptBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK
                 | BiometricManager.Authenticators.DEVICE_CREDENTIAL);

                 BiometricPrompt.PromptInfo promptInfo = promptBuilder.build();
                 biometricPrompt.authenticate(promptInfo);
             } else {
                 preference.putBoolean("is_fingerprint_enabled",false);
                 launchNextScreen();
             }
        } else {
            preference.putBoolean("is_fingerprint_enabled",false);
            launchNextScreen();
        }
    }

    /**
     * When RootBeer finds the device rooted, the rooted-device toast is shown and the activity
     * finishes before any link, dialog or token work.
     */
    public final void launchNextScreen() {
        if (new RootBeer(SplashScreenActivity.this).isRooted()) {
            Utils.showToast(this, Toast.LENGTH_SHORT, getResources().getString(R.string.this_device_is_rooted));
            finish();
        } else {
            // A link is opened only when the url extra is present and non-empty and an installed
            // app resolves a VIEW intent for it. In that case this method does not reach the
            // program dialog, the token check or the config fetch.
            if (extras != null && extras.containsKey("url") &&
                    extras.getString("url") != null && !extras.getString("url").isEmpty()) {
                String url = extras.getString("url");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);  // There is an app to handle the intent
                } else {
                    showProgramSelectionOrContinue(); // No app available to open the url
                }
            } else {
                showProgramSelectionOrContinue();
            }
        }
    }

    public final void showProgramSelectionOrContinue() {
        CommonController.loadDefaults();
        CommonPreference preference=new CommonPreference();
        // The dialog is skipped when it was shown before or when the show_program_dialog integer
        // resource is anything but 1. For example, a value of 0 goes straight to the token check.
        if (preference.getBoolean("is_dialog_shown") ||
                getResources().getInteger(R.integer.show_program_dialog) != 1) { // Not to show dialog again
            checkTokenAndProceed();
        } else {
            // Cancel and outside-touch are turned off, so start-up continues only when a program
            // is picked and onProgramSelected runs.
            programDialog = new ProgramSelectionDialog(SplashScreenActivity.this, this, false);
            programDialog.show();
            programDialog.setCancelable(false);
            programDialog.setCanceledOnTouchOutside(false);
        }
    }

    public final void checkTokenAndProceed() {
        // The new instance is not kept; afterwards only the static getToken is read.
        new TokenOperator(this);
        // With no stored token, the token manager checks one first, and the config fetch waits for
        // its validated callback. With a token present, the same two calls run after a fixed 1000
        // ms delay on a Handler tied to the current thread's looper.
        if (TextUtils.isEmpty(TokenOperator.getToken())) {
            new TokenManager<>(SplashScreenActivity.this,
                    new Request<>(), new TokenManager.TokenValidityListener() {
                @Override
                public void onTokenValidated(HashMap<String, String> response) {
                    new ProgramConfigManager(SplashScreenActivity.this,
                            SplashScreenActivity.this).fetchProgramConfig();
                    Utils.handleSplashPushNotification(SplashScreenActivity.this, extras);
                }

            }).checkToken();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new ProgramConfigManager(SplashScreenActivity.this,
                            SplashScreenActivity.this).fetchProgramConfig();
                    Utils.handleSplashPushNotification(SplashScreenActivity.this, extras);
                }
            }, 1000);
        }
    }

    @Override
    public void onProgramSelected(int programPosition) {
        // The chosen position is stored before the dialog closes and the token check runs.
        Utils.setDcSelected(programPosition);
        programDialog.dismiss();
        checkTokenAndProceed();
    }

    @Override
    public void onProgramSelectionDismissed() {
    }
}
