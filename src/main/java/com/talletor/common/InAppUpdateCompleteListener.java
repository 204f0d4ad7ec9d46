package com.talletor.common;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Handles the fetched AppUpdateInfo. When task.f() is false nothing changes, so the banner keeps
 * the hidden state set by InAppUpdate's constructor.
 */
class InAppUpdateCompleteListener implements OnCompleteListener<AppUpdateInfo> {
    public final InAppUpdate update;

    public InAppUpdateCompleteListener(InAppUpdate update) {
        this.update = update;
    }

    @Override
    public final void d(Task<AppUpdateInfo> task) {
        if (task.f()) {
            update.appUpdateInfo = task.e();
            if (update.appUpdateInfo.a == 2) {
                // There is an update available.
                update.view.setVisibility(View.VISIBLE);
                // update.appUpdateManager must be assigned before this task completes, because it
                // is called here without a null check.
                update.appUpdateManager.c(update.installStateListener);
            } else if (update.appUpdateInfo.a == 3) {
                // There is a download in progress
                update.appUpdateManager.c(update.installStateListener);
                // Install status of the running update.
                if (update.appUpdateInfo.b == 11) {
                    //DOWNLOADED = Download is complete and ready to be installed.
                    InAppUpdate.showUpdateDownloaded(update);
                } else if (update.appUpdateInfo.b == 2) {
                    //DOWNLOADING = Indicates that the download is in progress.
                    InAppUpdate.showDownloading(update);
                }
                // The banner is shown for value 3 whatever b is. If b is neither 11 nor 2, the
                // views keep their initial button layout.
                update.view.setVisibility(View.VISIBLE);
            } else {
                // Any other value of a hides the banner.
                update.view.setVisibility(View.GONE);
            }
        }
    }
}
