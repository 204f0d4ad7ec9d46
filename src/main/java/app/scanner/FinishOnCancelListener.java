package app.scanner;

import android.content.DialogInterface;

import com.journeyapps.barcodescanner.CaptureManager;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    public final CaptureManager captureManager;

    public FinishOnCancelListener(CaptureManager captureManager) {
        this.captureManager = captureManager;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog, for example with back, finishes just like pressing a button.
        this.captureManager.a.finish();
    }
}
