/*
 * Drives an in-app update banner built around a LinearLayout. The constructor hides the banner and
 * wires its three buttons, and the banner then switches between a button layout and a downloading
 * layout as the install state changes. The caller must assign appUpdateManager, and appUpdateInfo
 * must hold a fetched result, before any button is tapped, because onClick uses both directly.
 * InAppUpdateCompleteListener fills appUpdateInfo, reveals the banner and registers
 * installStateListener, and it shares the two static show methods with that listener.
 */
package com.talletor.common;

import android.content.Context;
import android.content.IntentSender;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.customviews.CustomTextView;

public class InAppUpdate implements View.OnClickListener {

    public CustomTextView downloadButton, installNowButton, laterButton, downloadingInfoText, downloadingText;
    public Context context;
    public LinearLayout downloadingView, buttonsView;
    /**
     * Root of the banner; the Later button only hides it, without calling the update manager.
     */
    public LinearLayout view;
    public AppUpdateManager appUpdateManager;
    public AppUpdateInfo appUpdateInfo;

    public InAppUpdate(LinearLayout view, FragmentActivity baseActivity) {
        this.view = view;
        this.context = baseActivity;
        // The banner stays hidden until an update is known to exist, so a failed or pending check
        // shows nothing.
        view.setVisibility(View.GONE);
        downloadingView = view.findViewById(R.id.ll_downloading_view);
        buttonsView = view.findViewById(R.id.ll_buttons);
        downloadingText = view.findViewById(R.id.text_downloading);
        downloadButton = view.findViewById(R.id.btn_download);
        installNowButton = view.findViewById(R.id.btn_install_now);
        laterButton = view.findViewById(R.id.btn_later);
        downloadingInfoText = view.findViewById(R.id.text_downloading_info);
        // This app name plus update info text is set again when a download fails or is cancelled.
        downloadingInfoText.setText(
                context.getResources().getString(R.string.app_name)
                        + " " + context.getResources().getString(R.string.app_update_info));
        downloadButton.setOnClickListener(this);
        installNowButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);

    }

    // Updates the view as the install state changes and unregisters itself once INSTALLED.
    public InstallStateUpdatedListener installStateListener = state -> {
        // DOWNLOADING and DOWNLOADED switch the banner between its downloading and downloaded
        // layouts, and a FAILED or CANCELED download brings the buttons back. Any other state
        // except INSTALLED leaves the views unchanged.
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            // Inside the lambda, this is the enclosing InAppUpdate, not the listener, so the
            // static helpers receive the banner's views; this.installStateListener below likewise
            // reads the field that holds this same lambda.
            showDownloading(this);
        } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloaded(this);
        } else if (state.installStatus() == InstallStatus.FAILED || state.installStatus() == InstallStatus.CANCELED) {
            buttonsView.setVisibility(View.VISIBLE);
            downloadingView.setVisibility(View.GONE);
            downloadingInfoText.setText(context.getResources().getString(R.string.app_name)
                    + " " + context.getResources().getString(R.string.app_update_info));
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            if (appUpdateManager != null)
                appUpdateManager.unregisterListener(this.installStateListener);
        }
    };

    /**
     * Replaces Download with Install now, which sends the next tap to completeUpdate.
     */
    public static void showUpdateDownloaded(InAppUpdate inAppUpdate) {
        inAppUpdate.downloadButton.setVisibility(View.GONE);
        inAppUpdate.installNowButton.setVisibility(View.VISIBLE);
        inAppUpdate.buttonsView.setVisibility(View.VISIBLE);
        inAppUpdate.downloadingView.setVisibility(View.GONE);
        inAppUpdate.downloadingInfoText.setText(
                inAppUpdate.context.getResources().getString(R.string.update_downloaded));
    }

    /**
     * Hides all buttons while downloading, so neither Download nor Later can be tapped until the
     * state moves on.
     */
    public static void showDownloading(InAppUpdate inAppUpdate) {
        inAppUpdate.buttonsView.setVisibility(View.GONE);
        inAppUpdate.downloadingView.setVisibility(View.VISIBLE);
        inAppUpdate.downloadingInfoText.setText(
                inAppUpdate.context.getResources().getString(R.string.download_in_progress));
        inAppUpdate.downloadingText.setText(
                inAppUpdate.context.getResources().getString(R.string.txt_downloading));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_download:
                // The context must be a BaseActivity or the cast throws; 101 is the request code
                // passed with the flow, and a SendIntentException leaves the banner as it was.
                try {
                    // Flexible flow: the download runs in the background while the banner shows its
                    // progress, then "Install now" completes it.
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, AppUpdateType.FLEXIBLE,
                            ((BaseActivity)context), 101);
                } catch (IntentSender.SendIntentException e) {
                }
                break;
            case R.id.btn_install_now:
                // Installs the downloaded update; this button is visible only after
                // showUpdateDownloaded.
                appUpdateManager.completeUpdate();
                break;
            case R.id.btn_later:
                view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
