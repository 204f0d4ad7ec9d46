/*
 * Starts CompareFlyActivity with the extras of one chosen flight solution and checks the review
 * rows, the add-traveller flow and restoring state after recreation. ONE_WAY and RETURN are lists
 * of routes in single-quoted JSON. Each route has a fare summary and flights made of segments
 * built by segment, and open turns them into CompareRoutesRequestModel objects. open can also sign
 * member M1 in. When add-traveller is tapped, the server's entry in data.flight.prices, keyed by
 * the flight numbers joined with a slash, decides what happens. Removing an entry makes the flight
 * unavailable. A different total asks about the change. A matching total opens the itinerary
 * directly. The review rows are read by binding the adapter's positions directly.
 */
package com.talletor.comparefly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.model.ApplicationDataModel;
import com.talletor.comparefly.activity.CompareFlyActivity;
import com.talletor.comparefly.adapters.CompareReviewFlightAdapter;
import com.talletor.comparefly.fragments.CompareFlightItineraryFragment;
import com.talletor.comparefly.fragments.CompareFlightReviewFragment;
import com.talletor.comparefly.model.CompareFareSummary;
import com.talletor.comparefly.model.CompareProviderDetails;
import com.talletor.comparefly.model.CompareReviewFlightRequestModel.CompareRoutesRequestModel;
import com.talletor.member.SessionManager;
import com.talletor.member.activities.MemberActivity;
import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.request.Request;
import com.talletor.networking.tokenoperation.TokenOperator;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.LocalBackend;
import backend.TokenEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The flight review (CompareFlightReviewFragment in CompareFlyActivity): its rows, and the
 * add-traveller button creating the itinerary on the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class CompareFlightReviewTest {

    // Delhi to Goa: 6E-201 with a technical stop at Indore, then 6E-305 from Mumbai.
    static final String ONE_WAY = "[{'fareCategory':'Saver','fare':{'fareSummary':{'baseFare':4500,'taxes':620,"
            + "'totalFare':5120},'fareBreakUp':[{'pricingInfoList':[{'fareBasisCode':'S0IP'}]}]},'flights':[{'stops':1,"
            + "'segments':[" + segment("6E", "201", "DEL", "Delhi", "BOM", null, "01T06:00", "01T09:30", "15 Kg",
            "[{'layoverAirport':'IDR','arrivalDateTime':'2026-03-01T07:30:00','departureDateTime':'2026-03-01T08:10:00'}]")
            + "," + segment("6E", "305", "BOM", null, "GOI", "Goa", "01T11:00", "01T12:15", "7 Kg", null) + "]}]}]";
    // Delhi to Mumbai and back: AI-865 direct, AI-866 with stops at Nagpur and Bhopal.
    static final String RETURN = "[{'fareCategory':'Flexi','fare':{'fareSummary':{'baseFare':4000,'taxes':900,"
            + "'totalFare':4900},'fareBreakUp':[{}]},'flights':[{'stops':0,'segments':["
            + segment("AI", "865", "DEL", "Delhi", "BOM", "Mumbai", "01T08:00", "01T10:10", "25 Kg", null)
            + "]}]},{'fareCategory':'Flexi','fare':{'fareSummary':{'baseFare':4000,'taxes':900,'totalFare':4900},"
            + "'fareBreakUp':[{}]},'flights':[{'stops':2,'segments':["
            + segment("AI", "866", "BOM", "Mumbai", "DEL", "Delhi", "05T18:00", "05T23:00", null,
            "[{'layoverAirport':'NAG','arrivalDateTime':'2026-03-05T19:30:00','departureDateTime':'2026-03-05T20:00:00'},"
                    + "{'layoverAirport':'BHO','arrivalDateTime':'2026-03-05T21:00:00','departureDateTime':'2026-03-05T21:45:00'}]")
            + "]}]}]";

    /**
     * Kept so tests can change the server's flight prices between calls; each later request sees
     * the changed data.
     */
    private BackendServer server;

    /**
     * Builds one segment in single-quoted JSON. departs and arrives complete a fixed
     * year-and-month prefix with the day and time, and ':00' seconds are appended. Every segment
     * gets terminals 1 and 2 and a cabin allowance of 7 Kg, which is why every row shows T1 and
     * T2.
     */
    static String segment(String airline, String number, String from, String fromName, String to, String toName,
                          String departs, String arrives, String checkIn, String stops) {
        // A null checkIn or stops is written unquoted, so it becomes a JSON null. A null airport
        // name sits inside quotes and becomes the text null.
        return "{'airline':'" + airline + "','flightNumber':'" + number + "','airlineName':'" + airline + " Air',"
                + "'departureTerminal':'1','arrivalTerminal':'2','departureAirport':'" + from + "','departureAirportName':'" + fromName + "','arrivalAirport':'" + to
                + "','arrivalAirportName':'" + toName + "','departureDateTime':'2026-03-" + departs + ":00',"
                + "'arrivalDateTime':'2026-03-" + arrives + ":00','baggageAllowance':"
                + (checkIn == null ? null : "[{'checkInBaggage':'" + checkIn + "','cabinBaggage':'7 Kg'}]")
                + ",'stopDetails':" + stops + "}";
    }

    @Before
    public void setUp() throws Exception {
        server = LocalBackend.start();
    }

    // The compare-fly screen started with a chosen solution's extras, as a member when signedIn.
    private CompareFlyActivity open(String routes, double searchedFare, boolean signedIn) {
        Gson gson = new Gson();
        // The single quotes are swapped for double quotes before Gson parses the routes.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CompareFlyActivity.class)
                .putParcelableArrayListExtra("RouteArrayList", gson.fromJson(routes.replace('\'', '"'),
                        new TypeToken<ArrayList<CompareRoutesRequestModel>>() {
                        }.getType()))
                .putExtra("FareSummary", gson.fromJson("{\"totalFare\":" + searchedFare + "}", CompareFareSummary.class))
                .putExtra("provider_details", gson.fromJson("{\"code\":\"P1\"}", CompareProviderDetails.class))
                .putExtra("mFlightClass", "Economy").putExtra("mAdultTravellers", 2)
                .putExtra("originCity", "Delhi").putExtra("destinationCity", "Goa")
                .putExtra("departureDate", "01 Mar 26").putExtra("origin_format_time", "01 Mar 26")
                .putExtra("origin_city_code", "DEL").putExtra("destination_city_code", "GOI");
        CompareFlyActivity activity = Robolectric.buildActivity(CompareFlyActivity.class, intent).setup().get();
        // The session setup runs after the activity is built: the TokenOperator is constructed and
        // discarded, the defaults are loaded, and the activity becomes the context for Request.
        new TokenOperator(activity);
        CommonController.loadDefaults();
        Request.setmActivityContext(activity);
        if (signedIn) {
            TokenOperator.saveToken(gson.fromJson(TokenEndpoints.pair(server.issueToken("M1")), TokenResponse.class));
            ApplicationDataModel member = new ApplicationDataModel();
            member.setLogedin(true);
            // The getInstance result is discarded; the call only comes before the static
            // saveApplicationData.
            SessionManager.getInstance();
            SessionManager.saveApplicationData(member);
        }
        return activity;
    }

    // Each review row as the adapter shows it: "title: detail".
    private static List<String> rows(CompareFlyActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recFlights);
        CompareReviewFlightAdapter adapter = (CompareReviewFlightAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder of its own view type, directly on the
            // adapter rather than through layout, so every row is read whatever the screen size.
            CompareReviewFlightAdapter.ReviewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.tvTitle.getText() + ": " + holder.tvDetail.getText());
        }
        return rows;
    }

    private static Fragment shown(CompareFlyActivity activity) {
        // The review and itinerary fragments are both shown in flight_containerBase, so this
        // returns whichever step is current.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flight_containerBase);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void oneWayAndReturnSolutionsShowTheirSegmentsBaggageAndLayovers() {
        // Worked through ONE_WAY: the journey runs from 06:00 to 12:15, which gives 6h 15m. The
        // IDR stop lasts from 07:30 to 08:10, giving 0h 40m. The gap between 6E-201 arriving at
        // 09:30 and 6E-305 leaving at 11:00 is a 1h 30m layover at BOM. The segment with a stop is
        // listed whole first, followed by its baggage row, then the layover and a leg from IDR
        // starting at the stop's departure time.
        assertEquals(String.join("\n",
                "Departure: 2026-03-01T06:00:00 - 2026-03-01T09:30:00\n2026-03-01T11:00:00 - 2026-03-01T12:15:00",
                "Delhi (DEL) - Goa (GOI): 2 Travellers | Saver | 1 stop(s) | 6h 15m",
                "6E Air 6E-201 | Economy: DEL T1 2026-03-01T06:00:00 - BOM T2 2026-03-01T09:30:00",
                "Baggage: Check-in 15 Kg | Cabin 7 Kg",
                "Layover at IDR: 0h 40m",
                "6E Air 6E-201 | Economy: IDR T1 2026-03-01T08:10:00 - BOM T2 2026-03-01T09:30:00",
                "Layover at BOM: 1h 30m",
                "6E Air 6E-305 | Economy: BOM T1 2026-03-01T11:00:00 - GOI T2 2026-03-01T12:15:00",
                "Baggage: Check-in 7 Kg | Cabin 7 Kg",
                "Fare: Base fare Rs. 0.00 | Taxes Rs. 0.00 | Discount Rs. 0.00 | Total Rs. 5120.00"),
                String.join("\n", rows(open(ONE_WAY, 5120, false))));
        // the return flight has no baggage data: its baggage row stays empty
        assertEquals(String.join("\n",
                "Departure: 2026-03-01T08:00:00 - 2026-03-01T10:10:00",
                "Delhi (DEL) - Mumbai (BOM): 2 Travellers | Flexi | 0 stop(s) | 2h 10m",
                "AI Air AI-865 | Economy: DEL T1 2026-03-01T08:00:00 - BOM T2 2026-03-01T10:10:00",
                "Baggage: Check-in 25 Kg | Cabin 7 Kg",
                "Return: 2026-03-05T18:00:00 - 2026-03-05T23:00:00",
                "Mumbai (BOM) - Delhi (DEL): 2 Travellers | Flexi | 2 stop(s) | 5h 0m",
                "AI Air AI-866 | Economy: BOM T1 2026-03-05T18:00:00 - DEL T2 2026-03-05T23:00:00",
                "Baggage: ",
                "Layover at NAG: 0h 30m",
                "AI Air AI-866 | Economy: NAG T1 2026-03-05T20:00:00 - BHO T2 2026-03-05T21:00:00",
                "Layover at BHO: 0h 45m",
                "AI Air AI-866 | Economy: BHO T1 2026-03-05T21:45:00 - DEL T2 2026-03-05T23:00:00",
                "Fare: Base fare Rs. 0.00 | Taxes Rs. 0.00 | Discount Rs. 0.00 | Total Rs. 9800.00"),
                String.join("\n", rows(open(RETURN, 9800, false))));
    }

    @Test
    public void addTravellerCreatesTheItineraryAndOpensIt() throws Exception {
        CompareFlyActivity activity = open(ONE_WAY, 5120, true);
        // The review is shown as the fourth step.
        assertEquals("Step 4: Review Flight", activity.tvStepTitle.getText().toString());
        // As a signed-in member, tapping add-traveller sends the solution to the server instead of
        // asking the user to sign in.
        activity.findViewById(R.id.btn_add_traveller).performClick();
        LocalBackend.await(() -> shown(activity) instanceof CompareFlightItineraryFragment);
        // The journey text is built from the originCity, destinationCity and departureDate extras
        // set in open.
        assertEquals("Delhi - Goa\n01 Mar 26", text(shown(activity), R.id.tvJourney));
        assertEquals("Rs. 5120.00", text(shown(activity), R.id.tvTotalFare));
    }

    @Test
    public void aRepricedAnswerShowsThePriceChangeWithTheNewPrice() throws Exception {
        CompareFlyActivity activity = open(RETURN, 9800, true);
        activity.findViewById(R.id.btn_add_traveller).performClick();
        // The server's price for the return pair is lower than the searched 9800, so a dialog
        // reports the drop before the itinerary opens.
        LocalBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Good news! The fare has dropped from 'Rs. 9800.00' to 'Rs. 9450.00'. Grab your seat now!",
                shadowOf(dialog).getMessage().toString());
        // Accepting the new price opens the itinerary, which shows the server's fare and not the
        // searched one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalBackend.await(() -> shown(activity) instanceof CompareFlightItineraryFragment);
        assertEquals("Rs. 9450.00", text(shown(activity), R.id.tvTotalFare));

        // other taxes at the same total: repriced, no change to ask about, the itinerary opens
        JsonObject quote = new JsonObject();
        quote.addProperty("totalFare", 5120.0);
        quote.addProperty("taxes", 700.0);
        // The same total with different taxes: no dialog is shown, but the server's taxes still
        // reach the FareSummary argument of the itinerary, as the check on 700.0 below shows.
        server.data.getAsJsonObject("flight").getAsJsonObject("prices").add("6E-201/6E-305", quote);
        CompareFlyActivity same = open(ONE_WAY, 5120, true);
        same.findViewById(R.id.btn_add_traveller).performClick();
        LocalBackend.await(() -> shown(same) instanceof CompareFlightItineraryFragment);
        assertEquals("Rs. 5120.00", text(shown(same), R.id.tvTotalFare));
        CompareFareSummary fare = ((CompareFlightItineraryFragment) shown(same)).arguments.getParcelable("FareSummary");
        assertEquals(700.0, fare.getTaxes(), 0);

        // the itinerary is restored with its inputs when the activity is recreated from its state
        Bundle state = new Bundle();
        // The saved state, together with the same intent, lets setup(state) rebuild the itinerary
        // step with its total.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(same, state);
        CompareFlyActivity restored = Robolectric.buildActivity(CompareFlyActivity.class, same.getIntent()).setup(state).get();
        assertEquals("Rs. 5120.00", text(shown(restored), R.id.tvTotalFare));
    }

    @Test
    public void theReviewIsRestoredWhenTheActivityIsRecreated() {
        CompareFlyActivity first = open(ONE_WAY, 5120, false);
        // recreate destroys and rebuilds the activity, and the rebuilt one must still show the
        // review with identical rows.
        CompareFlyActivity recreated = Robolectric.buildActivity(CompareFlyActivity.class, first.getIntent())
                .setup().recreate().get();
        assertTrue(shown(recreated) instanceof CompareFlightReviewFragment);
        assertEquals(rows(first), rows(recreated));
    }

    @Test
    public void aDearerFareAsksBeforeBooking_aGuestOrAGoneFlightCreatesNone() throws Exception {
        CompareFlyActivity guest = open(ONE_WAY, 5120, false);
        // A guest tapping add-traveller is sent to the member sign-in screen, and no request is
        // made.
        guest.findViewById(R.id.btn_add_traveller).performClick();
        assertEquals(MemberActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // Without a price for this pair the server treats the flight as gone: a toast appears and
        // the review stays.
        server.data.getAsJsonObject("flight").getAsJsonObject("prices").remove("6E-201/6E-305");
        CompareFlyActivity gone = open(ONE_WAY, 5120, true);
        gone.findViewById(R.id.btn_add_traveller).performClick();
        LocalBackend.await(() -> "This flight is no longer available".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(gone) instanceof CompareFlightReviewFragment);

        // Here the price is a bare number rather than an object like quote above; the test relies
        // on the server reading either form.
        server.data.getAsJsonObject("flight").getAsJsonObject("prices").addProperty("AI-865/AI-866", 10100.5);
        CompareFlyActivity dearer = open(RETURN, 9800, true);
        dearer.findViewById(R.id.btn_add_traveller).performClick();
        LocalBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Unlike the drop message, this one shows the fares as plain doubles, 9800.0 and 10100.5.
        assertEquals("The fare has gone up from 'Rs. 9800.0' to 'Rs. 10100.5'.\nDo you want to book at the new price?",
                shadowOf(dialog).getMessage().toString());
        assertEquals("Search Again", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalBackend.await(() -> shown(dearer) instanceof CompareFlightItineraryFragment);
        // After accepting, the itinerary shows the higher fare formatted with two decimals.
        assertEquals("Rs. 10100.50", text(shown(dearer), R.id.tvTotalFare));
    }
}
