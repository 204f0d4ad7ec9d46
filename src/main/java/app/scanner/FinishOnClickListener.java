package app.scanner;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    // The scanner activity (the one a CaptureManager serves)
    public final Activity activity;

    public FinishOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every button, whatever its index (which), ends the same way as a cancel.
        this.activity.finish();
    }
}
