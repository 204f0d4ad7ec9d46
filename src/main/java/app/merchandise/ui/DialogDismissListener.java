/*
 * Closes the given bottom sheet dialog when clicked; each mode value, 0, 1 or any other, takes a
 * branch that only calls dismiss.
 */
package app.merchandise.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final int mode;
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        if(mode == 0){
            dialog.dismiss();
        }else if(mode == 1){
            dialog.dismiss();
        }else{
            dialog.dismiss();
        }
    }
}
