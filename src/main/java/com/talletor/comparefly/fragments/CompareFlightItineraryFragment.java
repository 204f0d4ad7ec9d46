/*
 * Shows a created itinerary as four text blocks read entirely from the fragment's argument bundle:
 * the journey and dates, the flights with booking class and fare basis code per direction, the
 * traveller counts with cabin class, and the total fare. The bundle is stored as the fragment's
 * arguments so a recreated fragment, built through the empty constructor, finds the same values in
 * onCreateView.
 */
package com.talletor.comparefly.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.indbrewardz.R;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.comparefly.model.CompareFareSummary;

/**
 * The created itinerary: the journey, its flights, the travellers and the fare to pay.
 */
public class CompareFlightItineraryFragment extends BaseFragment {

    /**
     * Replaced by getArguments in onCreateView, so it always matches the bundle the fragment
     * manager holds.
     */
    public Bundle arguments;

    /**
     * The framework recreates fragments through this public empty constructor, relying on the
     * stored arguments.
     */
    public CompareFlightItineraryFragment() {
    }

    /** The inputs are kept as the fragment's arguments, so a restored fragment reads them again. */
    public CompareFlightItineraryFragment(Bundle extras) {
        this.arguments = extras;
        setArguments(extras);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_compare_itinerary, container, false);
        // Must run before any read; the fragment has to be created with a bundle, or every read
        // below fails on a null arguments.
        arguments = getArguments();
        TextView tvJourney = root.findViewById(R.id.tvJourney);
        TextView tvFlights = root.findViewById(R.id.tvFlights);
        TextView tvTravellers = root.findViewById(R.id.tvTravellers);
        TextView tvTotalFare = root.findViewById(R.id.tvTotalFare);

        // Bundle.getString returns null for a missing key, which string concatenation writes as
        // the text "null".
        String journey = arguments.getString("originCity") + " - " + arguments.getString("destinationCity")
                + "\n" + arguments.getString("departureDate");
        // A return date adds itself after the departure date, e.g. "10 Mar - 15 Mar".
        if (arguments.getString("returnDate") != null) {
            journey += " - " + arguments.getString("returnDate");
        }
        tvJourney.setText(journey);

        // Fare basis and booking class of each direction next to its airline.
        String flights = arguments.getString("departure_flight_name") + " (" + arguments.getString("booking_fly_in")
                + ", " + arguments.getString("fly_in_basic_code") + ") " + arguments.getString("origin_format_time");
        // A second flight line appears only when an arrival flight name was passed, i.e. for a
        // two-way itinerary.
        if (arguments.getString("arrival_flight_name") != null) {
            flights += "\n" + arguments.getString("arrival_flight_name") + " (" + arguments.getString("booking_fly_out")
                    + ", " + arguments.getString("fly_out_basic_code") + ") " + arguments.getString("destination_format_time");
        }
        tvFlights.setText(flights);

        // isInternational only chooses the format string; missing counts read as 0 from getInt.
        tvTravellers.setText(getString(arguments.getBoolean("isInternational") ? R.string.txt_travellers_international
                : R.string.txt_travellers, arguments.getInt("mAdultTravellers"), arguments.getInt("mChildTravellers"),
                arguments.getInt("mInfantTravellers"), arguments.getString("mFlightClass")));

        // Without a fare summary the total view keeps whatever the layout gives it.
        CompareFareSummary fareSummary = arguments.getParcelable("FareSummary");
        if (fareSummary != null) {
            // A total of 4520.5 is passed as is to txt_rs_amount, which decides how it is printed.
            tvTotalFare.setText(getString(R.string.txt_rs_amount, fareSummary.getTotalFare()));
        }
        return root;
    }
}
