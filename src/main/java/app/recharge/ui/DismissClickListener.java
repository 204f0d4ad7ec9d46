/*
 * Reads the static dialog field when clicked, so it closes whichever sheet RechargeUtils holds at
 * that moment.
 */
package app.recharge.ui;

import android.view.View;

import com.talletor.recharge.RechargeUtils;

/**
 * Dismisses the shared recharge dialog.
 */
public final class DismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        RechargeUtils.bottomSheetDialog.dismiss();
    }
}
