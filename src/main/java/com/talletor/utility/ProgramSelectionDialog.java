/*
 * A program-choice dialog built on the given Activity. Tapping the credit or the debit entry
 * reports 0 or 1 to the listener and leaves the dialog open, so closing it after a pick is the
 * listener's job. The close icon is hidden unless showClose is true; when it is shown, it
 * dismisses the dialog and then reports onProgramSelectionDismissed.
 */
package com.talletor.utility;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.indbrewardz.R;

/**
 * Lets the user choose the program: position 0 is the credit-card program, 1 the debit-card one.
 * With showClose the user may also close it without choosing.
 */
public class ProgramSelectionDialog extends Dialog {

    public final ProgramSelectionListener listener;

    public interface ProgramSelectionListener {
        void onProgramSelected(int position);

        /**
         * Told when the dialog closes without a choice being handled.
         */
        default void onProgramSelectionDismissed() {
        }
    }

    public ProgramSelectionDialog(Activity activity, ProgramSelectionListener listener, boolean showClose) {
        super(activity);
        this.listener = listener;
        setContentView(R.layout.dialog_program_selection);
        findViewById(R.id.tvProgramCredit).setOnClickListener(v -> listener.onProgramSelected(0));
        findViewById(R.id.tvProgramDebit).setOnClickListener(v -> listener.onProgramSelected(1));
        View imgClose = findViewById(R.id.imgClose);
        imgClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
        imgClose.setOnClickListener(v -> {
            // Within this class, only the close icon reports a dismissal; a back press or an
            // outside tap that cancels the dialog is not reported here.
            dismiss();
            listener.onProgramSelectionDismissed();
        });
    }
}
