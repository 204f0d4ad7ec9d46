/*
 * Binds every review row to the same title-and-detail layout, choosing what to write from the
 * row's view type. Each CompareFlightReviewModel row carries only the fields its type needs, and
 * onBindViewHolder reads just those. The detail line is hidden whenever a type yields no text, so
 * headers, rows without baggage or fare data and unknown types show a title alone. segmentTimes
 * builds the multi-line time list used by the outbound and return headers.
 */
package com.talletor.comparefly.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.comparefly.model.CompareBaggageAllowance;
import com.talletor.comparefly.model.CompareFareSummary;
import com.talletor.comparefly.model.CompareFlightReviewModel;
import com.talletor.comparefly.model.CompareSegment;

import java.util.ArrayList;

/**
 * Rows of the flight review: headers, flight summaries, segments, baggage, layovers and the fare,
 * each told apart by its view type.
 */
public class CompareReviewFlightAdapter extends RecyclerView.Adapter<CompareReviewFlightAdapter.ReviewHolder> {

    /**
     * Used only to read string resources while binding.
     */
    public AppCompatActivity activity;
    /**
     * Rows in display order; read on every bind, so changes need a notify call to show.
     */
    public ArrayList<CompareFlightReviewModel> reviewItems;

    public CompareReviewFlightAdapter(AppCompatActivity activity, ArrayList<CompareFlightReviewModel> reviewItems) {
        this.activity = activity;
        this.reviewItems = reviewItems;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the row, and RecyclerView keeps holders of different
        // types apart for recycling.
        return reviewItems.get(position).getmViewType();
    }

    @NonNull
    @Override
    public ReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All types share one layout, so the type only decides what gets written into it.
        return new ReviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_flight, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewHolder holder, int position) {
        CompareFlightReviewModel item = reviewItems.get(position);
        String title;
        // Starts empty so types that set no detail end up hidden by the visibility check below.
        String detail = "";
        switch (item.getmViewType()) {
            case 0:
                // Type 0 row, for example "Delhi (DEL) - Mumbai (BOM)", with travellers, fare
                // category, stops and travel time formatted into the detail.
                title = item.getmOriginCity() + " (" + item.getmOriginCityCode() + ") - " + item.getmDestinationCity()
                        + " (" + item.getmDestinationCityCode() + ")";
                detail = activity.getString(R.string.txt_review_flight_summary, item.getmTotalTravellers(),
                        item.getmFareCategory(), item.getmTotalStops(), item.getmTotalTravelTime());
                break;
            case 1: {
                // A segment row shows only its first segment and needs at least one; get(0) throws
                // on an empty list.
                CompareSegment segment = item.getmSegments().get(0);
                title = segment.getAirlineName() + " " + segment.getAirline() + "-" + segment.getFlightNumber()
                        + " | " + item.getmFlightClass();
                detail = segment.getDepartureAirport() + " T" + segment.getDepartureTerminal() + " " + segment.getDepartureDateTime()
                        + " - " + segment.getArrivalAirport() + " T" + segment.getArrivalTerminal() + " " + segment.getArrivalDateTime();
                // Duration is appended only when present, so a missing one leaves no trailing
                // separator.
                if (segment.getDuration() != null) {
                    detail += " | " + segment.getDuration();
                }
                break;
            }
            case 2: {
                title = activity.getString(R.string.txt_baggage);
                CompareBaggageAllowance baggage = item.getmBaggageAllowance();
                // Without baggage data the detail stays empty and is hidden.
                if (baggage != null) {
                    detail = activity.getString(R.string.txt_baggage_detail, baggage.getCheckInBaggage(), baggage.getCabinBaggage());
                }
                break;
            }
            case 3:
                title = activity.getString(R.string.txt_layover_at, item.getmLayoverAirport());
                // The duration may be null; the visibility check below treats null like empty.
                detail = item.getmLayoverDuration();
                break;
            case 4: {
                title = activity.getString(R.string.txt_fare);
                CompareFareSummary fare = item.getmFareSummary();
                // Without a fare summary only the title is shown.
                if (fare != null) {
                    detail = activity.getString(R.string.txt_fare_detail, fare.getBaseFare(), fare.getTaxes(),
                            fare.getDiscount(), fare.getTotalFare());
                }
                break;
            }
            // Return and outbound headers list the times of every segment gathered on the row.
            case 6:
                title = activity.getString(R.string.txt_return);
                detail = segmentTimes(item);
                break;
            case 7:
                title = activity.getString(R.string.txt_departure);
                detail = segmentTimes(item);
                break;
            // Type 5 and any unknown type land here: the generic flight title and no detail.
            default:
                title = activity.getString(R.string.flight);
        }
        holder.tvTitle.setText(title);
        holder.tvDetail.setText(detail);
        // Set on every bind because holders are recycled; a row without detail would otherwise
        // keep a previous row's visibility.
        holder.tvDetail.setVisibility(detail == null || detail.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Departure and arrival times of a header's segments, one pair a line.
     */
    public final String segmentTimes(CompareFlightReviewModel item) {
        // Lines are joined with a newline only between entries, so two segments give "10:00 -
        // 12:00\n14:00 - 16:00" with no trailing break; no segments give an empty string, which
        // hides the detail.
        StringBuilder times = new StringBuilder();
        for (CompareSegment segment : item.getmSegments()) {
            if (times.length() > 0) {
                times.append("\n");
            }
            times.append(segment.getDepartureDateTime()).append(" - ").append(segment.getArrivalDateTime());
        }
        return times.toString();
    }

    @Override
    public int getItemCount() {
        return reviewItems.size();
    }

    public static class ReviewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvDetail;

        public ReviewHolder(View itemView) {
            super(itemView);
            // Both lookups run once per holder instead of on every bind.
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDetail = itemView.findViewById(R.id.tvDetail);
        }
    }
}
