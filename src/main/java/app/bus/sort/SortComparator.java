/*
 * Sorts objects of many unrelated types with one Comparator, where the int mode passed at
 * construction picks the ordering: crash report files (0–1), in-app messaging campaigns (2), buses
 * (3–10), bus company names (11), banners (12–14), flight names and stop headings (15–17) and
 * flight solutions (18–28 and default). compare casts both arguments to the type that its mode
 * expects, so a list of any other type throws ClassCastException. Descending orders come from
 * comparing rhs against lhs. Every mode outside 0–28, negatives included, falls to the default
 * branch.
 */
package app.bus.sort;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.talletor.bus.model.BusModel;
import com.talletor.bus.model.BusNameModel;
import com.talletor.common.model.StaticContentResponseModel;
import com.talletor.comparefly.model.CompareFlightFilteredStopsModel;
import com.talletor.comparefly.model.CompareFlightNamesModel;
import com.talletor.comparefly.model.CompareSegment;
import com.talletor.comparefly.model.CompareSolution;

import java.io.File;
import java.util.Comparator;

// Sort orders used across the app, selected by mode
public final class SortComparator implements Comparator {

    /**
     * Fixed for the life of the comparator. No value is rejected, and an unknown one selects the
     * default ordering.
     */
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Each case returns directly, so no case runs into the next, except the grouped banner
        // modes 12–14.
        switch (mode) {
            case 0:
                String f1 = ((File) lhs).getName();
                String f2 = ((File) rhs).getName();
                // Only the first EVENT_NAME_LENGTH characters of each file name are compared. A
                // shorter name throws StringIndexOutOfBoundsException.
                int length = CrashlyticsReportPersistence.EVENT_NAME_LENGTH;
                return f1.substring(0, length).compareTo(f2.substring(0, length));
            // Full file names, descending: with names "a" and "b", "b".compareTo("a") is positive,
            // so "b" sorts first.
            case 1:
                return ((File) rhs).getName().compareTo(((File) lhs).getName());
            case 2:
                // Test campaigns come first. Ties, including both test campaigns, fall back to
                // ascending priority.
                return ((CampaignProto.ThickContent) lhs).getIsTestCampaign()
                        && !((CampaignProto.ThickContent) rhs).getIsTestCampaign() ? -1
                        : (((CampaignProto.ThickContent) rhs).getIsTestCampaign() && !((CampaignProto.ThickContent) lhs).getIsTestCampaign()) ? 1
                        : Integer.compare(((CampaignProto.ThickContent) lhs).getPriority().getValue(),
                                ((CampaignProto.ThickContent) rhs).getPriority().getValue());
            // Latest departure first, by the natural order of whatever type getDepartureTime
            // returns; mode 9 orders the same way.
            case 3:
                return ((BusModel) rhs).getDepartureTime().
                        compareTo(((BusModel) lhs).getDepartureTime());
            // Earliest departure first.
            case 4:
                return ((BusModel) lhs).getDepartureTime().
                        compareTo(((BusModel) rhs).getDepartureTime());
            // Longest duration first; mode 6 below is the reverse.
            case 5:
                return ((BusModel) rhs).getDuration().
                        compareTo(((BusModel) lhs).getDuration());
            case 6:
                return ((BusModel) lhs).getDuration().
                        compareTo(((BusModel) rhs).getDuration());
            case 7:
                // Fare modes compare only the first base fare, and an empty fare list throws
                // IndexOutOfBoundsException. Modes 7 and 10 sort highest first; 8 sorts lowest
                // first.
                return Double.compare(((BusModel) rhs).
                                getBusStatus().getBaseFares().get(0),
                        ((BusModel) lhs).getBusStatus().
                                getBaseFares().get(0));
            case 8:
                return Double.compare(((BusModel) lhs).
                                getBusStatus().getBaseFares().get(0),
                        ((BusModel) rhs).getBusStatus().
                                getBaseFares().get(0));
            case 9:
                return ((BusModel) rhs).getDepartureTime().
                        compareTo(((BusModel) lhs).getDepartureTime());
            case 10:
                return Double.compare(((BusModel) rhs).
                                getBusStatus().getBaseFares().get(0),
                        ((BusModel) lhs).getBusStatus().
                                getBaseFares().get(0));
            // Ascending by company name.
            case 11:
                return ((BusNameModel) lhs).getmCompanyName().
                        compareTo(((BusNameModel) rhs).getmCompanyName());
            case 12:
            case 13:
            case 14:
                // Modes 12, 13 and 14 order the primary, secondary and tertiary offer banners.
                // This sorts ascending by weight. For example, weights 2 and 5 give -3, so 2 sorts
                // first.
                return ((StaticContentResponseModel.Banners) lhs)
                    .getWeight() -
                        ((StaticContentResponseModel.Banners) rhs)
                                .getWeight();
            // Modes 15 and 16 order the same way, ascending by flight name.
            case 15:
                return ((CompareFlightNamesModel) lhs).getmFlightName().
                        compareTo(((CompareFlightNamesModel) rhs).
                                getmFlightName());
            case 16:
                return ((CompareFlightNamesModel) lhs).getmFlightName().
                        compareTo(((CompareFlightNamesModel) rhs).
                                getmFlightName());
            // Ascending by heading.
            case 17:
                return ((CompareFlightFilteredStopsModel) lhs).getHeading().
                        compareTo(((CompareFlightFilteredStopsModel) rhs).
                                getHeading());
            // Modes 18, 19 and 28 sort lowest total fare first, using only the first fare of each
            // solution. An empty fare list throws IndexOutOfBoundsException, and Double.compare
            // puts NaN after every number.
            case 18:
                return Double.compare(((CompareSolution) lhs).getFares().
                                        get(0).getFareSummary().getTotalFare(),
                        ((CompareSolution) rhs).getFares().get(0).
                                getFareSummary().getTotalFare());
            case 19:
                return Double.compare(((CompareSolution) lhs).getFares().
                                get(0).getFareSummary().getTotalFare(),
                        ((CompareSolution) rhs).getFares().get(0).
                                getFareSummary().getTotalFare());
            // Modes 20, 21, 22, 24, 25 and 26 sort the earliest departure first, using only the
            // first segment of the first flight. Modes 23 and 27 swap the arguments to sort latest
            // first. An empty flight or segment list throws IndexOutOfBoundsException.
            case 20:
                return ((CompareSegment) ((CompareSolution) lhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime().compareTo(((CompareSegment) ((CompareSolution) rhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime());
            case 21:
                return ((CompareSegment) ((CompareSolution) lhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime().compareTo(((CompareSegment) ((CompareSolution) rhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime());
            case 22:
                return ((CompareSegment) ((CompareSolution) lhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime().compareTo(((CompareSegment) ((CompareSolution) rhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime());
            case 23:
                return ((CompareSegment) ((CompareSolution) rhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime().compareTo(((CompareSegment) ((CompareSolution) lhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime());
            case 24:
                return ((CompareSegment) ((CompareSolution) lhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime().compareTo(((CompareSegment) ((CompareSolution) rhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime());
            case 25:
                return ((CompareSegment) ((CompareSolution) lhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime().compareTo(((CompareSegment) ((CompareSolution) rhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime());
            case 26:
                return ((CompareSegment) ((CompareSolution) lhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime().compareTo(((CompareSegment) ((CompareSolution) rhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime());
            case 27:
                return ((CompareSegment) ((CompareSolution) rhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime().compareTo(((CompareSegment) ((CompareSolution) lhs).getFlights().get(0).
                        getSegments().get(0)).getDepartureDateTime());
            case 28:
                return Double.compare(((CompareSolution) lhs).getFares().
                                get(0).getFareSummary().getTotalFare(),
                        ((CompareSolution) rhs).getFares().get(0).getFareSummary().
                                getTotalFare());

            // Highest total fare first, again from the first fare only. For example, totals 100.0
            // and 250.0 put 250.0 ahead.
            default:
                return Double.compare(((CompareSolution) rhs).getFares().get(0).
                                getFareSummary().getTotalFare(),
                        ((CompareSolution) lhs).getFares().get(0).
                                getFareSummary().getTotalFare());
        }
    }
}
