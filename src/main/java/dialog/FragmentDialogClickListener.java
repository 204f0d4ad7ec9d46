/*
 * Dialog button listener that holds a fragment and a mode number. onClick switches on mode. Only
 * mode 0 has an action: it dismisses the dialog and hides the near-by offers view of the
 * EliteOfferHomeFragment. Any other mode does nothing. The which argument is ignored, so every
 * button wired to this listener acts the same way.
 */
package dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talletor.eliteoffers.fragements.EliteOfferHomeFragment;

/**
 * Button listener of a dialog shown by a fragment. Mode selects the fragment type and what the
 * button does; the fragment passed in must match its mode.
 */
public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {

    public final Fragment fragment;
    public final int mode;

    public FragmentDialogClickListener(Fragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // "OK" on the location rationale: the user keeps location off, so the near-by
                // section is left out.
                dialog.dismiss();
                ((EliteOfferHomeFragment) fragment).viewNearByOffersList.setVisibility(View.GONE);
                break;
        }
    }
}
