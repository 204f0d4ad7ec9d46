/*
 * Shows a switch bound to the "is_fingerprint_enabled" preference, starting from the stored value.
 * Turning it on is accepted only if BiometricManager reports that weak biometrics or the device
 * credential can authenticate. Otherwise the switch is reset and a toast asks the user to set up a
 * screen lock.
 */
package com.talletor.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;

import com.indbrewardz.R;
import com.talletor.common.Preferences.CommonPreference;
import com.talletor.utility.Utils;

/**
 * Turns the app lock on or off: with it on, the splash asks for the device's biometrics or screen
 * lock before the app opens (is_fingerprint_enabled).
 */
public class FingerprintLockFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fingerprint_lock, container, false);
        CommonPreference preference = new CommonPreference();
        SwitchCompat switchScreenLock = view.findViewById(R.id.switchScreenLock);
        // Set before the listener is attached, so loading the stored state writes nothing back.
        switchScreenLock.setChecked(CommonPreference.getBoolean("is_fingerprint_enabled"));
        switchScreenLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The lock can only be turned on when the device can authenticate the way the splash
            // asks for.
            if (isChecked && BiometricManager.from(requireContext()).canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_WEAK
                            | BiometricManager.Authenticators.DEVICE_CREDENTIAL) != BiometricManager.BIOMETRIC_SUCCESS) {
                // This re-enters the listener with isChecked false, which stores false, so a
                // refused attempt leaves the preference off.
                buttonView.setChecked(false);
                Utils.showToast(getActivity(), Toast.LENGTH_LONG,
                        getString(R.string.txt_setup_screen_lock));
                return;
            }
            preference.putBoolean("is_fingerprint_enabled", isChecked);
        });
        return view;
    }
}
