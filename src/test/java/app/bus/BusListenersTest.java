/*
 * Checks under Robolectric that clicks reach the right fragment. Each bus and flight screen's root
 * view, once clicked, must call that same fragment's onClick, and FragmentClickListener must route
 * modes 6 to 8 and 10 to the member and offers screens. Anonymous subclasses replace onClick or
 * refresh with a recorder that appends the fragment to a shared list, so comparing lists shows
 * each fragment was hit once and in order. Row taps on the point adapters go through
 * AdapterClickListenerTest.row, which lays the adapter out in a real RecyclerView.
 */
package app.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talletor.bus.activity.BusActivity;
import com.talletor.bus.adapter.BoardingPointAdapter;
import com.talletor.bus.adapter.DroppingPointAdapter;
import com.talletor.bus.fragment.BusDetailListFragment;
import com.talletor.bus.fragment.BusFilterFragment;
import com.talletor.bus.fragment.BusHomeFragment;
import com.talletor.bus.fragment.BusPassengerDetailsFragment;
import com.talletor.bus.fragment.BusReviewFragment;
import com.talletor.bus.fragment.BusSeatSelectionFragment;
import com.talletor.flights.fragment.FlightReviewFragment;
import com.talletor.member.fragments.CreatePasswordFragment;
import com.talletor.member.fragments.ForgotPasswordFragment;
import com.talletor.member.fragments.ForgotUserIdFragment;
import com.talletor.offers.fragments.OffersHomeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.clicks.AdapterClickListenerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bus and flight screens' views hand their clicks to the screen through the listener that
 * names it; the boarding and dropping point rows select the tapped point.
 */
@RunWith(RobolectricTestRunner.class)
public class BusListenersTest {

    @Test
    public void screensGetTheirOwnClicks() {
        // A set-up BusActivity supplies the context for inflating the screens and for the offers
        // dialog.
        Activity activity = Robolectric.buildActivity(BusActivity.class).setup().get();
        List<Fragment> clicked = new ArrayList<>();
        List<Fragment> screens = Arrays.asList(
                new BusHomeFragment() { public void onClick(View v) { clicked.add(this); } },
                new BusDetailListFragment() { public void onClick(View v) { clicked.add(this); } },
                new BusFilterFragment() { public void onClick(View v) { clicked.add(this); } },
                new BusReviewFragment() { public void onClick(View v) { clicked.add(this); } },
                new BusPassengerDetailsFragment() { public void onClick(View v) { clicked.add(this); } },
                new BusSeatSelectionFragment() { public void onClick(View v) { clicked.add(this); } },
                new FlightReviewFragment() { public void onClick(View v) { clicked.add(this); } });
        for (Fragment screen : screens) {
            // onCreateView runs directly with no container or saved state; the assertion below
            // passes only if clicking the returned root reaches the fragment's onClick.
            screen.onCreateView(LayoutInflater.from(activity), null, null).performClick();
        }
        // List equality means exactly one click per screen, in the order of the screens list; a
        // missed or doubled click shows up here.
        assertEquals(screens, clicked);

        // modes 6-8 go to the member screens that bind them
        clicked.clear();
        List<Fragment> member = Arrays.asList(
                new CreatePasswordFragment() { public void onClick(View v) { clicked.add(this); } },
                new ForgotPasswordFragment() { public void onClick(View v) { clicked.add(this); } },
                new ForgotUserIdFragment() { public void onClick(View v) { clicked.add(this); } });
        for (int i = 0; i < member.size(); i++) {
            // Indexes 0, 1 and 2 give modes 6, 7 and 8, matching create-password, forgot-password
            // and forgot-user-id in that order; the view is null, so these modes have to cope
            // without it.
            new FragmentClickListener(member.get(i), 6 + i).onClick(null);
        }
        assertEquals(member, clicked);
        // mode 10: the offers retry closes its dialog and fetches again
        clicked.clear();
        OffersHomeFragment offers = new OffersHomeFragment() { public void refresh() { clicked.add(this); } };
        // The dialog is shown and the flag is set beforehand, so the assertion below proves the
        // listener undid both.
        offers.dialog = new Dialog(activity);
        offers.dialog.show();
        offers.isDialogShown = true;
        new FragmentClickListener(offers, 10).onClick(null);
        assertFalse(offers.dialog.isShowing() || offers.isDialogShown);
        // refresh ran exactly once, and on this fragment.
        assertEquals(Arrays.asList(offers), clicked);
    }

    @Test
    public void boardingAndDroppingRowsSelectTheTappedPoint() {
        Activity activity = Robolectric.buildActivity(BusActivity.class).setup().get();
        BoardingPointAdapter boarding = new BoardingPointAdapter(Arrays.asList("Depot", "Station"));
        // Position 1 is the second of two points, so selectedPosition must move to it.
        AdapterClickListenerTest.row(activity, boarding, 1).performClick();
        assertEquals(1, boarding.selectedPosition);
        DroppingPointAdapter dropping = new DroppingPointAdapter(Arrays.asList("Market", "Airport", "Beach"));
        // Position 2 is the last of three rows, so the tap also covers the end of the list.
        AdapterClickListenerTest.row(activity, dropping, 2).performClick();
        assertEquals(2, dropping.selectedPosition);
    }
}
