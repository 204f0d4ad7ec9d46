package app.scanner;

import android.content.DialogInterface;

import com.journeyapps.barcodescanner.CaptureManager;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final CaptureManager captureManager;

    public FinishOnClickListener(CaptureManager captureManager) {
        this.captureManager = captureManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every button, whatever its index i, ends the same way as a cancel.
        this.captureManager.a.finish();
    }
}
