/*
 * Builds each module's entry screen and checks that it is declared in the manifest, stays open and
 * has a content view. It then drives the recharge screen's operator and region fields. Both fields
 * open a bottom sheet kept in the static RechargeUtils.bottomSheetDialog, and the tests read their
 * title, list, pick and close through that field.
 */
package com.talletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.bus.activity.BusActivity;
import com.talletor.comparebuy.activities.CompareAndBuyActivity;
import com.talletor.flights.activity.FlightActivity;
import com.talletor.movie.activities.MovieHomeActivity;
import com.talletor.partners.activities.PartnersActivity;
import com.talletor.recharge.RechargeUtils;
import com.talletor.recharge.activity.RechargeBaseActivity;
import com.talletor.rpgoals.activity.RPGoalsActivity;

import java.util.Arrays;

import app.clicks.AdapterClickListenerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The screens of the modules the app starts are registered and open; the recharge screen's
 * operator and region sheets list their entries, hand on the pick and close.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleScreensTest {

    @Test
    public void moduleActivitiesOpen() throws Exception {
        // Two classes named HotelActivity come from different packages, hence the fully qualified
        // names.
        for (Class<? extends Activity> screen : Arrays.asList(BusActivity.class, FlightActivity.class,
                com.talletor.hotel.activity.HotelActivity.class, com.talletor.comparestay.activity.HotelActivity.class,
                MovieHomeActivity.class, CompareAndBuyActivity.class, PartnersActivity.class,
                RechargeBaseActivity.class, RPGoalsActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // getActivityInfo throws NameNotFoundException when the screen is not declared for the
            // package, which fails the test.
            activity.getPackageManager().getActivityInfo(new ComponentName(activity, screen), 0);
            // The simple name is the failure message, so a screen that finished itself during
            // setup is named.
            assertFalse(screen.getSimpleName(), activity.isFinishing());
            assertNotNull(activity.findViewById(android.R.id.content));
        }
    }

    @Test
    public void rechargeOperatorSheet() {
        RechargeBaseActivity recharge = Robolectric.buildActivity(RechargeBaseActivity.class).setup().get();
        // Tapping the field creates the sheet and stores it in the static field that the asserts
        // read.
        TextView operator = recharge.findViewById(R.id.tvOperator);
        operator.performClick();
        assertTrue(RechargeUtils.bottomSheetDialog.isShowing());
        TextView title = RechargeUtils.bottomSheetDialog.findViewById(R.id.tvTitle);
        assertEquals(recharge.getString(R.string.select_operator), title.getText().toString());
        RecyclerView.Adapter<?> operators = ((RecyclerView) RechargeUtils.bottomSheetDialog.findViewById(R.id.recyclerViewOperatorList)).getAdapter();
        // Three operators are listed, and the second row is expected to be Operator B.
        assertEquals(3, operators.getItemCount());
        // a pick fills the field and closes the sheet
        AdapterClickListenerTest.row(recharge, operators, 1).performClick();
        assertEquals("Operator B", operator.getText().toString());
        assertFalse(RechargeUtils.bottomSheetDialog.isShowing());
        // the close icon closes it without a pick
        operator.performClick();
        RechargeUtils.bottomSheetDialog.findViewById(R.id.ivClose).performClick();
        // The main looper is idled so anything the close icon posted has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RechargeUtils.bottomSheetDialog.isShowing());
        // The text is unchanged because closing hands on no pick.
        assertEquals("Operator B", operator.getText().toString());
    }

    @Test
    public void rechargeRegionSheet() {
        RechargeBaseActivity recharge = Robolectric.buildActivity(RechargeBaseActivity.class).setup().get();
        TextView region = recharge.findViewById(R.id.tvRegion);
        region.performClick();
        // The same static field now holds the region sheet, told apart from the operator sheet by
        // its title.
        TextView title = RechargeUtils.bottomSheetDialog.findViewById(R.id.tvTitle);
        assertEquals(recharge.getString(R.string.select_region), title.getText().toString());
        RecyclerView.Adapter<?> regions = ((RecyclerView) RechargeUtils.bottomSheetDialog.findViewById(R.id.recyclerViewOperatorList)).getAdapter();
        // Four regions are listed under the same list id as the operators, and the third row is
        // expected to be Karnataka.
        assertEquals(4, regions.getItemCount());
        AdapterClickListenerTest.row(recharge, regions, 2).performClick();
        assertEquals("Karnataka", region.getText().toString());
        assertFalse(RechargeUtils.bottomSheetDialog.isShowing());
    }
}
