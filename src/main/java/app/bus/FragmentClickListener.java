/*
 * One click listener serves several screens: the mode picks which fragment type the stored
 * fragment is cast to and what a click does. The fragment and mode are fixed at construction, so
 * the caller must pair each mode with its matching fragment class. Otherwise the cast throws
 * ClassCastException on the first click.
 */
package app.bus;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.talletor.bus.fragment.BusPassengerDetailsFragment;
import com.talletor.bus.fragment.BusSeatSelectionFragment;
import com.talletor.common.fragments.DownTimeDialogFragment;
import com.talletor.comparefly.fragments.CompareFlightReviewFragment;
import com.talletor.eliteoffers.fragements.EliteOfferHomeFragment;
import com.talletor.flights.fragment.FlightReviewFragment;
import com.talletor.member.fragments.CreatePasswordFragment;
import com.talletor.member.fragments.ForgotPasswordFragment;
import com.talletor.member.fragments.ForgotUserIdFragment;
import com.talletor.member.fragments.ResetPasswordFragment;
import com.talletor.offers.fragments.OffersHomeFragment;

public final class FragmentClickListener implements View.OnClickListener
{
    public final Fragment fragment;
    public FragmentClickListener(Fragment frag,int mode){
        this.mode = mode;
        fragment = frag;
    }
    @Override
    public final void onClick(View view){

        // Modes 0, 1, 3 and 5 to 9 forward the view to that fragment's own onClick. Modes 2, 4 and
        // the default act on fragment state and ignore the view.
        switch (mode) {
            case 0:
              ((BusPassengerDetailsFragment)fragment).onClick(view);break;
            case 1:
              ((BusSeatSelectionFragment)fragment).onClick(view);break;
            case 2:
                // Mode 2 ends the whole process with exit code 0, but only while the downtime
                // fragment is showing a dialog; otherwise the click does nothing.
                DownTimeDialogFragment dialog = (DownTimeDialogFragment)fragment;
                if (dialog.getDialog() != null) {System.exit(0);}
                break;
            case 3:
                ((CompareFlightReviewFragment)fragment).onClick(view);break;
            case 4:
                // Mode 4 always dismisses the permission dialog, then asks for location only when
                // no nearby offers are loaded yet.
                final EliteOfferHomeFragment eliteOfferHomeFragment = (EliteOfferHomeFragment)fragment;
                eliteOfferHomeFragment.getPermissionDialog().dismiss();
                if (eliteOfferHomeFragment.getNearByOffers().isEmpty())
                    eliteOfferHomeFragment.requestLocation();break;
            case 5:
                ((FlightReviewFragment)fragment).onClick(view);break;
            case 6:
                ((CreatePasswordFragment)fragment).onClick(view);break;
            case 7:
                ((ForgotPasswordFragment)fragment).onClick(view);break;
            case 8:
                ((ForgotUserIdFragment)fragment).onClick(view);break;
            case 9:
                ((ResetPasswordFragment)fragment).onClick(view);break;
            default:
                // Any mode above 9, or a negative one, dismisses the offers dialog, clears
                // isDialogShown so the dialog can be shown again, and refreshes the screen.
                final OffersHomeFragment offersHomeFragment = (OffersHomeFragment)fragment;
                offersHomeFragment.dialog.dismiss();
                offersHomeFragment.isDialogShown = false;
                offersHomeFragment.refresh();
        }
    }

    public final int mode;
}
