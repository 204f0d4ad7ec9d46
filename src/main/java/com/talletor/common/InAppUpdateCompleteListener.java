package com.talletor.common;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Handles the fetched AppUpdateInfo. When the task did not succeed nothing changes, so the banner
 * keeps the hidden state set by InAppUpdate's constructor.
 */
class InAppUpdateCompleteListener implements OnCompleteListener<AppUpdateInfo> {
    public final InAppUpdate update;

    public InAppUpdateCompleteListener(InAppUpdate update) {
        this.update = update;
    }

    @Override
    public final void onComplete(Task<AppUpdateInfo> task) {
        if (task.isSuccessful()) {
            update.appUpdateInfo = task.getResult();
            if (update.appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // There is an update available.
                update.view.setVisibility(View.VISIBLE);
                // update.appUpdateManager must be assigned before this task completes, because it
                // is called here without a null check.
                update.appUpdateManager.registerListener(update.installStateListener);
            } else if (update.appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // There is a download in progress
                update.appUpdateManager.registerListener(update.installStateListener);
                // Install status of the running update.
                if (update.appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    //DOWNLOADED = Download is complete and ready to be installed.
                    InAppUpdate.showUpdateDownloaded(update);
                } else if (update.appUpdateInfo.installStatus() == InstallStatus.DOWNLOADING) {
                    //DOWNLOADING = Indicates that the download is in progress.
                    InAppUpdate.showDownloading(update);
                }
                // The banner is shown for an update in progress whatever the install status is.
                // Unless it is DOWNLOADED or DOWNLOADING, the views keep their first button layout.
                update.view.setVisibility(View.VISIBLE);
            } else {
                // Any other availability hides the banner.
                update.view.setVisibility(View.GONE);
            }
        }
    }
}
