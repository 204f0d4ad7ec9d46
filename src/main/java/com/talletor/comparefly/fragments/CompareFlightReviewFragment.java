/*
 * Shows the review step of a flight comparison booking and, on request, creates an itinerary from
 * it. onCreateView copies the chosen routes, fare summary, provider and search values from the
 * fragment arguments into public fields. onActivityCreated then flattens the routes into one list
 * of CompareFlightReviewModel rows, each tagged with a view type, and hands that list to
 * CompareReviewFlightAdapter. Clicking the add-traveller button posts an itinerary request built
 * from the same fields. ItineraryResponseListener uses the repricing result to decide whether to
 * ask the user, apply the new fare and open CompareFlightItineraryFragment. onResume and onDestroy
 * report the booking step through CompareFlyUtils.navigateToStep.
 */
package com.talletor.comparefly.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.customviews.CustomButton;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.comparefly.adapters.CompareReviewFlightAdapter;
import com.talletor.comparefly.model.CompareBaggageAllowance;
import com.talletor.comparefly.model.CompareFareSummary;
import com.talletor.comparefly.model.CompareFlight;
import com.talletor.comparefly.model.CompareFlightReviewModel;
import com.talletor.comparefly.model.CompareFlightSearchRequestModel;
import com.talletor.comparefly.model.CompareProviderDetails;
import com.talletor.comparefly.model.CompareReviewFlightRequestModel;
import com.talletor.comparefly.model.CompareReviewFlightResponseModel;
import com.talletor.comparefly.model.CompareReviewRespFare;
import com.talletor.comparefly.model.CompareReviewRouteModel;
import com.talletor.comparefly.model.CompareSegment;
import com.talletor.comparefly.model.CompareStopDetail;
import com.talletor.comparefly.utils.CompareFlyUtils;
import com.talletor.member.SessionManager;
import com.talletor.member.activities.MemberActivity;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;

import java.text.ParseException;
import java.util.ArrayList;

import app.bus.FragmentClickListener;

/**
 * The fields are public and are filled from the arguments in onCreateView. onActivityCreated,
 * buildSearchRequest and openItinerary all read them later, so they must be set before any of
 * those run.
 */
public class CompareFlightReviewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreateView. onClick compares the clicked view against this
     * reference, so it must stay the instance that received the click listener.
     */
    @BindView(R.id.btn_add_traveller)
    public CustomButton mBtnAddTravellerDetail;
    /**
     * Gets a vertical LinearLayoutManager in onCreateView and its adapter in onActivityCreated,
     * which runs later, so the list fills only after both have run.
     */
    @BindView(R.id.recFlights)
    public RecyclerView mRecFlights;

    /**
     * Taken from getActivity() in onCreateView and used for toasts, dialogs, the adapter and step
     * navigation, so it is null until the view has been created.
     */
    public AppCompatActivity activity;
    /**
     * Only its code goes into the itinerary request, and it must be non-null when the button is
     * clicked.
     */
    public CompareProviderDetails providerDetails;

    public String destinationCity;
    public String noOfAdults;
    public String departureDate;
    public String returnDate;
    public String originCity;
    /**
     * Holds the fare basis code of the first pricing entry in route 0's first fare break-up.
     * flyOutBasicCode gets route 1's equivalent and stays null when there is only one route.
     * openItinerary passes both on.
     */
    public String flyInBasicCode;
    public String flyOutBasicCode;
    /**
     * Airline name of the first segment of the last flight classed as outbound. arrivalFlightName
     * likewise holds the last flight classed as return, and stays null when no flight is classed
     * as return.
     */
    public String departureFlightName;
    public String arrivalFlightName;
    /**
     * The three traveller counts are summed for the traveller label, and sent separately in the
     * search request and in the next screen's bundle.
     */
    public int adultTravellers;
    public String flightClass;
    public int childTravellers;
    public int infantTravellers;
    public String destinationCityCode;
    public String originCityCode;
    public String bookingFlyIn;
    public String bookingFlyOut;
    public String cabinType;
    /**
     * These raw times are converted to ISO date-times in buildSearchRequest and forwarded
     * unchanged to the itinerary screen.
     */
    public String originFormatTime;
    public String destinationFormatTime;
    public boolean isInternational;

    /**
     * The same object the arguments yielded. applyFareSummary overwrites six of its fields in
     * place after repricing, and openItinerary forwards this object, so the next screen receives
     * the repriced values.
     */
    public CompareFareSummary fareSummary;
    /**
     * Scratch rows that are reassigned while onActivityCreated builds the list and carry no state
     * between calls. The header objects are created once per build, so every return header added
     * to the list is the same instance, and likewise every outbound header.
     */
    public CompareFlightReviewModel baggageItem, flightItem, layoverItem,
            segmentItem, firstLayoverItem, headerItem, returnHeaderItem, outboundHeaderItem;

    /**
     * Scratch segment copies: each row gets a fresh CompareSegment holding only the fields copied
     * into it.
     */
    public CompareSegment segmentTemp, stopSegment;

    /**
     * searchBundle is rebuilt on every openFlightStep call, and arguments keeps the bundle passed
     * to the constructor.
     */
    public Bundle searchBundle, arguments;

    public CompareFlightReviewFragment() {
    }

    /**
     * This bundle is the only source of the screen's inputs. onCreateView reads every value from
     * it, so it must be non-null by then; kept as the fragment's arguments, a restored fragment
     * reads it again.
     */
    public CompareFlightReviewFragment(Bundle extras){
        this.arguments = extras;
        setArguments(extras);
    }

    /**
     * Replaced in onCreateView by the list from the arguments, which may be null.
     * onActivityCreated reads route 0 from it, and onClick sends the whole list back in the
     * request.
     */
    public ArrayList<CompareReviewFlightRequestModel.CompareRoutesRequestModel> routes = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_review_flight, container, false);
        activity = (AppCompatActivity) getActivity();

        // Must run before the layout manager and click listener are set on the bound views below,
        // which are null until bound.
        ButterKnife.bind(this, root);

        // Every key is read with no null check on the bundle itself, so the fragment must be
        // created with non-null arguments. A missing string key comes back null, a missing int 0
        // and a missing boolean false.
        Bundle extras = getArguments();

        routes.clear();
        // The list from the bundle replaces the field outright. A null here makes
        // onActivityCreated fail when it reads route 0.
        routes = extras.getParcelableArrayList("RouteArrayList");
        fareSummary = extras.getParcelable("FareSummary");
        providerDetails = extras.getParcelable("provider_details");
        flightClass = extras.getString("mFlightClass");
        adultTravellers = extras.getInt("mAdultTravellers");
        childTravellers = extras.getInt("mChildTravellers");
        infantTravellers = extras.getInt("mInfantTravellers");
        originCity = extras.getString("originCity");
        destinationCity = extras.getString("destinationCity");
        isInternational = extras.getBoolean("isInternational");
        departureDate = extras.getString("departureDate");
        returnDate = extras.getString("returnDate");
        noOfAdults = extras.getString("noOfAdults");
        extras.getString("request_id");
        bookingFlyIn = extras.getString("booking_fly_in");
        bookingFlyOut = extras.getString("booking_fly_out");
        cabinType = extras.getString("cabin_type");
        originCityCode = extras.getString("origin_city_code");
        destinationCityCode = extras.getString("destination_city_code");
        originFormatTime = extras.getString("origin_format_time");
        destinationFormatTime = extras.getString("destination_format_time");

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecFlights.setLayoutManager(layoutManager);

        // The button gets a FragmentClickListener built with this fragment and 3, not the fragment
        // itself. onClick below recognises the button by reference.
        mBtnAddTravellerDetail.setOnClickListener(new FragmentClickListener(this, 3));

        return root;
    }

    /**
     * Runs after onCreateView, so the argument fields and the bound views are ready. Rows are
     * built in display order. Each flight gets a header and a summary row. Each segment then gets
     * a segment row and a baggage row, plus alternating layover and leg rows when it has stop
     * details. A single fare row ends the list.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These local copies only shorten the reads in the loops; routes refers to the same list,
        // so the list is not copied.
        RecyclerView rec = mRecFlights;
        AppCompatActivity activity = this.activity;
        ArrayList<CompareReviewFlightRequestModel.CompareRoutesRequestModel> routes = this.routes;

        // Route 1 exists only for two-route searches, and its fare basis code fills
        // flyOutBasicCode. The chain assumes a fare with at least one break-up entry.
        if (routes != null && routes.size() > 1
                && routes.get(1).getFare().getFareBreakUp().get(0).getPricingInfoList() != null
                && routes.get(1).getFare().getFareBreakUp().get(0).getPricingInfoList().size() > 0) {
            flyOutBasicCode = routes.get(1).getFare().getFareBreakUp().get(0)
                    .getPricingInfoList().get(0).getFareBasisCode();
        }
        // Route 0 is read without a size check, so at least one route with a fare and a break-up
        // entry is required.
        if (routes.get(0).getFare().getFareBreakUp().get(0).getPricingInfoList() != null
                && routes.get(0).getFare().getFareBreakUp().get(0).getPricingInfoList().size() > 0) {
            flyInBasicCode = routes.get(0).getFare().getFareBreakUp().get(0)
                    .getPricingInfoList().get(0).getFareBasisCode();
        }
        ArrayList<CompareFlightReviewModel> reviewItems = new ArrayList<>();
        reviewItems.clear();
        headerItem = new CompareFlightReviewModel();
        returnHeaderItem = new CompareFlightReviewModel();
        outboundHeaderItem = new CompareFlightReviewModel();
        headerItem.setmViewType(5);
        for (int route = 0; route < routes.size(); route++) {
            // Each element of this raw list is cast to CompareFlight below. A route whose flights
            // list is null adds no rows.
            ArrayList flightsList = routes
                    .get(route)
                    .getFlights();
            if (flightsList != null) {
                for (int flight = 0; flight < flightsList.size(); flight++) {
                    flightItem = new CompareFlightReviewModel();
                    CompareFlight compareFlight = (CompareFlight) flightsList.get(flight);
                    // Example: 2 adults, 1 child and 0 infants give 3 and the label "3
                    // Travellers". A total of 1 or 0 uses the singular form.
                    int totalTravellers = adultTravellers + childTravellers + infantTravellers;
                    if (totalTravellers > 1) {
                        flightItem.setmTotalTravellers(totalTravellers + " Travellers");
                    } else {
                        flightItem.setmTotalTravellers(totalTravellers + " Traveller");
                    }
                    flightItem.setmFareCategory(routes
                            .get(route)
                            .getFareCategory());
                    flightItem.setmViewType(0);
                    flightItem.setmTotalStops(compareFlight
                            .getStops()
                            .toString());
                    flightItem.setmFareSummary(fareSummary);

                    try {
                        // Total time runs from the first segment's departure to the last segment's
                        // arrival, so ground time between segments is included. Both strings are
                        // parsed with CompareFlyUtils.dateFormat. If either fails, the time is
                        // left blank and the build continues.
                        String travelTime = CompareFlyUtils.calculateDuration(
                                CompareFlyUtils.dateFormat.parse(
                                        ((CompareFlight) flightsList
                                                .get(flight))
                                                .getSegments()
                                                .get(0)
                                                .getDepartureDateTime()
                                ),
                                CompareFlyUtils.dateFormat.parse(
                                        ((CompareFlight) flightsList
                                                .get(flight))
                                                .getSegments()
                                                .get(((CompareFlight) flightsList
                                                        .get(flight))
                                                        .getSegments().size() - 1)
                                                .getArrivalDateTime()
                                ));
                        flightItem.setmTotalTravelTime(travelTime);
                    } catch (ParseException p) {
                        flightItem.setmTotalTravelTime("");
                    }

                    // The origin fields come from the first segment and the destination fields
                    // below from the last, so a connecting flight is shown end to end.
                    flightItem.setmOriginCity(compareFlight
                            .getSegments()
                            .get(0)
                            .getDepartureAirportName());
                    flightItem.setmOriginCityCode(compareFlight
                            .getSegments()
                            .get(0)
                            .getDepartureAirport());
                    flightItem.setmDestinationCity(compareFlight
                            .getSegments()
                            .get(compareFlight
                                    .getSegments().size() - 1)
                            .getArrivalAirportName());
                    flightItem.setmDestinationCityCode(compareFlight
                            .getSegments()
                            .get(compareFlight
                                    .getSegments().size() - 1)
                            .getArrivalAirport());

                    //adding header when return or depart flight item added

                    if (route == 1 || flight > 0) {
                        // A flight counts as return when it is in route 1 or is not the first
                        // flight of its route. Example: route 0 holding flights 0 and 1 gives
                        // outbound then return, and two routes with one flight each give the same.
                        // Either way a header row comes before the flight summary.
                        returnHeaderItem.setmViewType(6);
                        flightItem.setReturnFlight(true);
                        arrivalFlightName = compareFlight
                                .getSegments()
                                .get(0)
                                .getAirlineName();
                        // Only departure and arrival times are copied for the header, with one
                        // fresh CompareSegment per segment, all passed to the shared return header
                        // object.
                        for(int i=0; i<compareFlight.getSegments().size();i++){
                            CompareSegment segment = compareFlight
                                    .getSegments()
                                    .get(i);
                            segmentTemp = new CompareSegment();
                            segmentTemp.setDepartureDateTime(segment.getDepartureDateTime());
                            segmentTemp.setArrivalDateTime(segment.getArrivalDateTime());
                            returnHeaderItem.setmSegments(segmentTemp);
                        }
                        // The same returnHeaderItem instance is added once per return flight, so
                        // repeated return headers in the list are one object.
                        reviewItems.add(returnHeaderItem);
                    } else {
                        // Mirrors the return branch, using view type 7, the outbound header object
                        // and departureFlightName.
                        outboundHeaderItem.setmViewType(7);
                        flightItem.setReturnFlight(false);
                        departureFlightName = compareFlight
                                .getSegments()
                                .get(0)
                                .getAirlineName();
                        for(int i=0; i<compareFlight.getSegments().size();i++){
                            CompareSegment segment = compareFlight
                                    .getSegments()
                                    .get(i);
                            segmentTemp = new CompareSegment();
                            segmentTemp.setDepartureDateTime(segment.getDepartureDateTime());
                            segmentTemp.setArrivalDateTime(segment.getArrivalDateTime());
                            outboundHeaderItem.setmSegments(segmentTemp);
                        }
                        reviewItems.add(outboundHeaderItem);
                    }
                    //adding flight header in the list
                    reviewItems.add(flightItem);
                    // Each segment adds a segment row, then a baggage row, then its stop rows.
                    for (int i = 0; i < compareFlight.getSegments().size(); i++) {
                        CompareSegment segment = compareFlight
                                .getSegments()
                                .get(i);
                        segmentTemp = new CompareSegment();
                        // Kept before the stop loop because the leg after the final stop ends at
                        // this segment's own arrival airport and time.
                        String FinalSegmentArrivalAirport  = segment.getArrivalAirport();
                        String FinalSegmentArrivalDateTime = segment.getArrivalDateTime();
                        segmentItem = new CompareFlightReviewModel();
                        segmentItem.setmFlightClass(flightClass);
                        segmentItem.setmViewType(1);

                        // Only these fields are copied to the row's segment; baggage and stop
                        // details stay on the source segment.
                        segmentTemp.setDepartureAirport(segment.getDepartureAirport());
                        segmentTemp.setDepartureTerminal(segment.getDepartureTerminal());
                        segmentTemp.setArrivalAirport(segment.getArrivalAirport());
                        segmentTemp.setDuration(segment.getDuration());
                        segmentTemp.setArrivalTerminal(segment.getArrivalTerminal());
                        segmentTemp.setDepartureDateTime(segment.getDepartureDateTime());
                        segmentTemp.setArrivalDateTime(segment.getArrivalDateTime());
                        segmentTemp.setAirlineName(segment.getAirlineName());
                        segmentTemp.setFlightNumber(segment.getFlightNumber());
                        segmentTemp.setAirline(segment.getAirline());
                        segmentTemp.setOperatingAirline(segment.getOperatingAirline());

                        segmentItem.setmSegments(segmentTemp);
                        reviewItems.add(segmentItem);

                        //adding baggage details
                        baggageItem = new CompareFlightReviewModel();
                        // With allowance data the baggage row carries the first allowance. Without
                        // it, the same view type is used but the row carries the copied segment
                        // instead.
                        if (segment.getBaggageAllowance() != null) {
                            CompareBaggageAllowance baggageAllowance = segment.getBaggageAllowance().get(0);
                            baggageItem.setmViewType(2);
                            baggageItem.setmBaggageAllowance(baggageAllowance);
                            reviewItems.add(baggageItem);
                        } else {
                            baggageItem.setmViewType(2);
                            baggageItem.setmSegments(segmentTemp);
                            reviewItems.add(baggageItem);
                        }

                        //adding layover details in the list
                        if (segment.getStopDetails() != null && segment.getStopDetails().size() > 0) {
                            for (int j = 0; j < segment.getStopDetails().size(); j++) {
                                // Only the first stop gets its layover row here. Later stops get
                                // theirs as the next stop of the previous pass, so no stop's
                                // layover is added twice.
                                if (j == 0) {
                                    firstLayoverItem = new CompareFlightReviewModel();
                                    firstLayoverItem.setmViewType(3);
                                    // Layover time runs from arrival at the stop to departure from
                                    // it. On a parse failure the row has no duration but is still
                                    // added.
                                    try {
                                        String timeDiffDesc = CompareFlyUtils
                                                .calculateDuration(CompareFlyUtils.dateFormat
                                                                .parse(segment
                                                                        .getStopDetails()
                                                                        .get(j)
                                                                        .getArrivalDateTime()),
                                                        CompareFlyUtils.dateFormat
                                                                .parse(segment
                                                                        .getStopDetails()
                                                                        .get(j)
                                                                        .getDepartureDateTime())
                                                );
                                        firstLayoverItem.setmLayoverDuration(timeDiffDesc);
                                    } catch (ParseException p) {
                                    }
                                    firstLayoverItem.setmLayoverAirport(segment
                                            .getStopDetails()
                                            .get(j)
                                            .getLayoverAirport());
                                    reviewItems.add(firstLayoverItem);
                                }
                                // Each leg starts from stop j, taking that stop's departure time
                                // and airport. Flight identity and terminals are copied from the
                                // whole segment.
                                segmentItem = new CompareFlightReviewModel();
                                stopSegment = new CompareSegment();
                                stopSegment.setDepartureDateTime(segment
                                        .getStopDetails()
                                        .get(j)
                                        .getDepartureDateTime());
                                stopSegment.setDepartureAirport(segment
                                        .getStopDetails()
                                        .get(j)
                                        .getLayoverAirport());
                                stopSegment.setOperatingAirline(segment
                                        .getOperatingAirline());

                                stopSegment.setDepartureTerminal(segment.getDepartureTerminal());
                                stopSegment.setArrivalTerminal(segment.getArrivalTerminal());
                                stopSegment.setAirlineName(segment.getAirlineName());
                                stopSegment.setFlightNumber(segment.getFlightNumber());
                                stopSegment.setAirline(segment.getAirline());
                                stopSegment.setOperatingAirline(segment.getOperatingAirline());

                                //checking for multiple layovers on same segment
                                int nextJ = j + 1;
                                // A leg ends at the next stop when there is one, and otherwise at
                                // the segment's own arrival saved before the loop.
                                if (nextJ < segment.getStopDetails().size()) {
                                    stopSegment.setArrivalAirport(segment
                                            .getStopDetails()
                                            .get(nextJ)
                                            .getLayoverAirport());
                                    stopSegment.setArrivalDateTime(segment
                                            .getStopDetails()
                                            .get(nextJ)
                                            .getArrivalDateTime());
                                } else if (j == segment.getStopDetails().size() - 1) {
                                    stopSegment.setArrivalAirport(FinalSegmentArrivalAirport);
                                    stopSegment.setArrivalDateTime(FinalSegmentArrivalDateTime);
                                } else {
                                    int nextFlight = i + 1;
                                    if (nextFlight < compareFlight.getSegments().size()) {
                                        stopSegment.setArrivalAirport(compareFlight
                                                .getSegments()
                                                .get(nextFlight)
                                                .getDepartureAirport());
                                        stopSegment.setArrivalDateTime(compareFlight
                                                .getSegments()
                                                .get(nextFlight)
                                                .getDepartureDateTime());
                                    } else {
                                        stopSegment.setArrivalAirport(FinalSegmentArrivalAirport);
                                        stopSegment.setArrivalDateTime(FinalSegmentArrivalDateTime);
                                    }
                                }

                                segmentItem.setmFlightClass(flightClass);
                                segmentItem.setmViewType(1);
                                segmentItem.setmSegments(stopSegment);
                                reviewItems.add(segmentItem);

                                // The layover after leg j belongs to stop j+1 when that stop
                                // exists. After the last stop it becomes the connection to the
                                // next segment: it sits at this segment's arrival airport and is
                                // timed from this segment's arrival to the next segment's
                                // departure. After the last stop of the last segment, no layover
                                // row is added.
                                layoverItem = new CompareFlightReviewModel();
                                layoverItem.setmViewType(3);
                                if (nextJ < segment.getStopDetails().size()) {
                                    try {
                                        String timeDiffDesc = CompareFlyUtils.calculateDuration(CompareFlyUtils.dateFormat
                                                        .parse(segment
                                                                .getStopDetails()
                                                                .get(nextJ)
                                                                .getArrivalDateTime()),
                                                CompareFlyUtils.dateFormat
                                                        .parse(segment
                                                                .getStopDetails()
                                                                .get(nextJ)
                                                                .getDepartureDateTime())
                                        );
                                        layoverItem.setmLayoverDuration(timeDiffDesc);
                                    } catch (ParseException p) {
                                    }
                                    layoverItem.setmLayoverAirport(segment
                                            .getStopDetails()
                                            .get(nextJ)
                                            .getLayoverAirport());

                                    reviewItems.add(layoverItem);
                                } else {
                                    // This connection row is built only inside the stop loop, so a
                                    // segment without stop details gets no connection layover
                                    // before the next segment.
                                    int nextFlight = i + 1;
                                    if (nextFlight < compareFlight.getSegments().size()) {
                                        try {
                                            String timeDiffDesc = CompareFlyUtils
                                                    .calculateDuration(CompareFlyUtils.dateFormat
                                                                    .parse(FinalSegmentArrivalDateTime),
                                                            CompareFlyUtils.dateFormat
                                                                    .parse(((CompareFlight) flightsList
                                                                            .get(flight))
                                                                            .getSegments()
                                                                            .get(nextFlight)
                                                                            .getDepartureDateTime())
                                                    );
                                            layoverItem.setmLayoverDuration(timeDiffDesc);
                                        } catch (ParseException p) {
                                        }
                                        layoverItem.setmLayoverAirport(segment.getArrivalAirport());

                                        reviewItems.add(layoverItem);
                                    }
                                }
                            }

                            for (CompareStopDetail details : segment.getStopDetails()) {
                                layoverItem = new CompareFlightReviewModel();
                                layoverItem.setmViewType(3);
                                try {
                                    String timeDiffDesc = CompareFlyUtils
                                            .calculateDuration(CompareFlyUtils.dateFormat
                                                            .parse(details
                                                                    .getArrivalDateTime()),
                                                    CompareFlyUtils.dateFormat.parse(details
                                                            .getDepartureDateTime()));
                                    layoverItem.setmLayoverDuration(timeDiffDesc);
                                } catch (ParseException p) {
                                }
                                layoverItem.setmLayoverAirport(details.getLayoverAirport());
                            }
                        }
                    }
                }
            }
        }

        //adding fare summary total price in FareSummary
        CompareFlightReviewModel fareItem = new CompareFlightReviewModel();
        // The fare row always ends the list after every route, even when no flight rows were
        // added.
        fareItem.setmFareSummary(fareSummary);
        fareItem.setmViewType(4);
        reviewItems.add(fareItem);

        // The adapter gets the activity copy taken in onCreateView.
        CompareReviewFlightAdapter reviewFlightAdapter = new CompareReviewFlightAdapter(activity, reviewItems);
        rec.setAdapter(reviewFlightAdapter);
    }

    /**
     * Only the add-traveller button is handled. A logged-in user triggers the itinerary request.
     * Otherwise the member screen opens and nothing is sent.
     */
    @Override
    public void onClick(View v) {
        if (v == mBtnAddTravellerDetail) {

            if (SessionManager.getInstance().getApplicationData().isLogedin()) {

                //creating request object for itinerary API
                try {
                    CompareReviewFlightRequestModel reviewFlightRequestModel = new CompareReviewFlightRequestModel();
                    // The routes read from the arguments are sent back as they are, together with
                    // a search request rebuilt from the fragment's fields.
                    reviewFlightRequestModel.setRoutes(routes);
                    reviewFlightRequestModel.setSearchParameters(buildSearchRequest()); //parameters from search API
                    reviewFlightRequestModel.setBaseUrl("https://api.example/V2/");
                    reviewFlightRequestModel.setUrl("air/Itinerary/Create");
                    // providerDetails must be non-null here, or the exception is caught below and
                    // the request is never posted.
                    reviewFlightRequestModel.setProviderDetailsCode(providerDetails.getCode());

                    reviewFlightRequestModel.setHeaders(ModuleHeaderGenerator.generateHeaders());
                    // The anonymous TypeToken subclass keeps the generic type, so the reply can be
                    // read as a CommonJsonObjModel of CompareReviewFlightResponseModel; onSuccess
                    // casts getData() on that basis.
                    reviewFlightRequestModel.setResponseType(new TypeToken<CommonJsonObjModel<CompareReviewFlightResponseModel>>() {
                    });

                    // The reply arrives through a new ItineraryResponseListener, an inner class
                    // that reads and updates this fragment's fields.
                    NetworkService.getInstance().post(new ItineraryResponseListener(), reviewFlightRequestModel, true);

                } catch (Exception e) {
                    // request failures are ignored
                }

            } else {
                // Login happens in MemberActivity, and this screen does not resend the request
                // afterwards.
                Intent in = new Intent(getActivity(), MemberActivity.class);
                startActivity(in);
            }
        }
    }

    /**
     * Rebuilds the search request from the fields alone. Request id, request number and the
     * airline filter are sent empty, and stops is fixed at 3. The local returnDate holds the ISO
     * destination time and hides the field of the same name.
     */
    public final CompareFlightSearchRequestModel buildSearchRequest() {
        //adding date
        String onWardDate = Utils.toIsoDateTime(originFormatTime);
        String returnDate = Utils.toIsoDateTime(destinationFormatTime);

        CompareFlightSearchRequestModel request = new CompareFlightSearchRequestModel();
        request.setRequestId("");
        request.setRequestNo("");
        request.setOrigin(originCityCode);
        request.setDestination(destinationCityCode);
        request.setAdultPax(adultTravellers);
        request.setChildPax(childTravellers);
        request.setInfantPax(infantTravellers);
        request.setCabinType(cabinType);
        request.setOnwardDate(onWardDate);
        request.setReturnDate(returnDate);
        request.setAirlines("");
        request.setStops(3);

        return request;
    }

    //converting response data to fare summary to pass to itinerary screen
    public final void applyFareSummary(CompareReviewFlightResponseModel responseModel) {

        // Copies base fare, discount, markup, taxes, total fare and total miles from the first
        // response route into the fareSummary object, changing it in place; later routes are
        // ignored. A null or empty route list changes nothing. fareSummary must be non-null
        // whenever there is a summary to copy.
        ArrayList<CompareReviewRouteModel> responseRoutes = responseModel.getRoutes();
        if (responseRoutes != null && responseRoutes.size() > 0) {

            CompareReviewRespFare respFare = responseRoutes.get(0).getFare();
            // A first route with no fare shows the no-fare toast. A fare without a summary changes
            // nothing and shows nothing.
            if (responseRoutes.get(0).getFare() != null) {
                if (respFare != null && respFare.getFareSummary() != null) {
                    fareSummary.setBaseFare(respFare.getFareSummary().getBaseFare());
                    fareSummary.setDiscount(respFare.getFareSummary().getDiscount());
                    fareSummary.setMarkup(respFare.getFareSummary().getMarkup());
                    fareSummary.setTaxes(respFare.getFareSummary().getTaxes());
                    fareSummary.setTotalFare(respFare.getFareSummary().getTotalFare());
                    fareSummary.setTotalMiles(respFare.getFareSummary().getTotalMiles());
                }
            } else Utils.showToast(activity, Toast.LENGTH_SHORT, getString(R.string.txt_no_fare));
        }
    }

    //handling create itinerary response
    public class ItineraryResponseListener implements RetrofitListener, DialogInterface.OnClickListener {

        /**
         * A failure reply gets no handling, so the screen stays as it was.
         */
        @Override
        public void onFailure(CommonJsonObjModel objModel) {
        }

        /**
         * Every branch requires getActivity() to be non-null, so a reply that arrives after the
         * fragment left its activity is dropped.
         */
        @Override
        public void onSuccess(Object object) {
            CommonJsonObjModel responseModel = (CommonJsonObjModel) object;
            AlertDialog.Builder builder;

            if (getActivity() != null) {
                if (responseModel != null && responseModel.isSuccess()) {
                    if (responseModel.getData() != null) {
                        CompareReviewFlightResponseModel flightResponseModel = (CompareReviewFlightResponseModel) responseModel.getData();

                        if (flightResponseModel != null) {
                            // A repriced result compares the search total with the new itinerary
                            // total. A drop asks for an OK, a rise offers proceed or redo search,
                            // and equal totals proceed without asking.
                            if (flightResponseModel.isRepriced()) {
                                double searchPriceTotal = flightResponseModel.getSearchPrice();
                                double itineraryPriceTotal = ((CompareReviewFlightResponseModel) responseModel.getData()).getItineraryPrice();
                                builder = new AlertDialog.Builder(getActivity());

                                if (searchPriceTotal > itineraryPriceTotal) {
                                    // Both totals are formatted to two decimals, so 4500.5 becomes
                                    // "4500.50", with string resources around them.
                                    builder.setMessage(getString(R.string.txt_congrats_price) + String.format("%.2f", searchPriceTotal) + "' to 'Rs. " + String.format("%.2f", itineraryPriceTotal) + getString(R.string.txt_grab_seat));
                                    // Only the OK button applies the new fare and opens the
                                    // itinerary; cancelling the dialog leaves both undone.
                                    builder.setPositiveButton(getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            applyFareSummary(flightResponseModel);
                                            openItinerary(flightResponseModel);
                                        }
                                    });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();

                                } else if (searchPriceTotal < itineraryPriceTotal) {
                                    // Here the totals are concatenated without formatting, so
                                    // 4500.5 appears as "4500.5".
                                    builder.setMessage(getString(R.string.txt_no_price_change) + searchPriceTotal + "' to 'Rs. " + itineraryPriceTotal + "'.\n" + getString(R.string.txt_book_price));
                                    builder.setPositiveButton(getString(R.string.txt_proceed), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            applyFareSummary(flightResponseModel);
                                            openItinerary(flightResponseModel);
                                        }
                                    });
                                    // Redo search calls BaseActivity.popFragment(1), and only
                                    // while getFragmentManager() is non-null.
                                    builder.setNegativeButton(getString(R.string.txt_redo_search), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (getFragmentManager() != null) {
                                                ((BaseActivity) getActivity()).popFragment(1);
                                            }

                                        }
                                    });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();

                                } else {
                                    // Reached when neither total is greater. The equality check
                                    // excludes the case where either total is NaN, which then does
                                    // nothing.
                                    if (searchPriceTotal == itineraryPriceTotal) {
                                        //no price changed from search response so checking for routes object is null or not
                                        if (((CompareReviewFlightResponseModel) responseModel.getData()).getRoutes() == null) {
                                            // With no routes, the server message appears in an
                                            // alert whose button is this listener, which only
                                            // dismisses it.
                                            Utils.showAlertDialog(activity, responseModel.getMessage(), this);
                                        } else {
                                            // the total is unchanged: the repriced fare is taken
                                            // and the itinerary opens without asking
                                            applyFareSummary(flightResponseModel);
                                            openItinerary(flightResponseModel);
                                        }
                                    }
                                }
                            } else {

                                // Without repricing the fare summary is not updated, so the
                                // itinerary opens with the fare from the arguments.
                                if (flightResponseModel.getRoutes() == null) {
                                    Utils.showAlertDialog(activity, responseModel.getMessage(), this);
                                } else {
                                    openItinerary(flightResponseModel);
                                }
                            }
                        } else {
                            Utils.showToast(activity, Toast.LENGTH_SHORT, responseModel.getMessage());
                        }

                    } else {
                        Utils.showToast(activity, Toast.LENGTH_SHORT, responseModel.getMessage());

                    }
                } else {

                    Utils.showToast(activity, Toast.LENGTH_SHORT, responseModel.getMessage());

                }
            }
        }

        @Override
        public void onError(RetrofitException error) {
            // Network-level errors show the exception's own text in a toast.
            Utils.showToast(activity, Toast.LENGTH_SHORT, error.toString());

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Serves as the button listener of the alerts above and only closes the dialog.
            dialog.dismiss();
        }
    }

    public final void openItinerary(CompareReviewFlightResponseModel reviewFlightResponseModel) {
        // Repeats the routes check, so callers coming from the dialogs also get a toast instead of
        // a bundle built from a response without routes.
        if (reviewFlightResponseModel.getRoutes() == null) {
            Utils.showToast(activity, Toast.LENGTH_SHORT, getString(R.string.txt_unable_create_itinerary));
        } else {
            // The next screen gets the search values, the flight names and fare basis codes worked
            // out in onActivityCreated, the whole response and the possibly updated fare summary.
            // The routes list itself is not passed on.
            Bundle createItineraryResponse = new Bundle();
            createItineraryResponse.putString("originCity", originCity);
            createItineraryResponse.putString("destinationCity", destinationCity);
            createItineraryResponse.putString("departure_flight_name", departureFlightName);
            createItineraryResponse.putString("departureDate", departureDate);
            createItineraryResponse.putString("returnDate", returnDate);
            createItineraryResponse.putString("noOfAdults", noOfAdults);
            createItineraryResponse.putBoolean("isInternational", isInternational);
            createItineraryResponse.putString("arrival_flight_name", arrivalFlightName);
            createItineraryResponse.putParcelable("review_flight_response", reviewFlightResponseModel);
            createItineraryResponse.putParcelable("FareSummary", fareSummary);
            createItineraryResponse.putInt("mAdultTravellers", adultTravellers);
            createItineraryResponse.putInt("mChildTravellers", childTravellers);
            createItineraryResponse.putInt("mInfantTravellers", infantTravellers);
            createItineraryResponse.putString("mFlightClass", flightClass);
            createItineraryResponse.putString("booking_fly_in", bookingFlyIn);
            createItineraryResponse.putString("booking_fly_out", bookingFlyOut);
            createItineraryResponse.putString("fly_in_basic_code", flyInBasicCode);
            createItineraryResponse.putString("fly_out_basic_code", flyOutBasicCode);
            createItineraryResponse.putString("origin_format_time", originFormatTime);
            createItineraryResponse.putString("destination_format_time", destinationFormatTime);

            // The new fragment is added into flight_containerBase with a TRUE flag through
            // BaseActivity.addFragment, so getActivity() must be a BaseActivity.
            CompareFlightItineraryFragment fragment = new CompareFlightItineraryFragment(createItineraryResponse);
            ((BaseActivity) getActivity())
                    .addFragment(fragment, R.id.flight_containerBase, Boolean.TRUE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reports step 4 with 3 steps done and the review title.
        // onDestroy reports step 3 with 1 done and an empty title.
        openFlightStep(4, 3, getString(R.string.txt_review_flight));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the view is gone and still uses the activity field saved in onCreateView.
        openFlightStep(3, 1, "");
    }

    public final void openFlightStep(final int step, final int doneSteps, String title) {
        // Builds a fresh searchBundle from the five search values on each call and passes it, with
        // the step numbers and title, to navigateToStep. activity is the field set in
        // onCreateView, so it is null if the view was never created.
        AppCompatActivity activity = this.activity;
        searchBundle = new Bundle();
        searchBundle.putString("departureDate",departureDate);
        searchBundle.putString("returnDate",returnDate);
        searchBundle.putString("originCity",originCity);
        searchBundle.putString("destinationCity",destinationCity);
        searchBundle.putString("noOfAdults",noOfAdults);
        CompareFlyUtils.navigateToStep(activity, step, searchBundle, doneSteps, title);
    }
}
