/*
 * Closes the scanner activity when its dialog is cancelled, for example by the back key.
 */
package app.scanner;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    // The scanner activity (the one a CaptureManager serves)
    public final Activity activity;

    public FinishOnCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
