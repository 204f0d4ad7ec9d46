/*
 * Sorts copies of small model lists with SortComparator under each mode number. It then compares
 * the resulting order, read through a key such as a name, departure time or fare, to the expected
 * one. The sorted helper copies, sorts and maps items to keys. reversed builds the opposite
 * expectation from a shared list without changing it. Fixtures are parsed with Gson and fill only
 * the fields each mode compares.
 */
package app.bus.sort;

import static org.junit.Assert.assertEquals;

import com.google.firebase.inappmessaging.CommonTypesProto;
import com.google.gson.Gson;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.talletor.bus.model.BusModel;
import com.talletor.bus.model.BusNameModel;
import com.talletor.common.model.StaticContentResponseModel;
import com.talletor.comparefly.model.CompareFlightFilteredStopsModel;
import com.talletor.comparefly.model.CompareFlightNamesModel;
import com.talletor.comparefly.model.CompareSolution;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;

/**
 * Each SortComparator mode orders a small list as its comment says.
 */
public class SortComparatorTest {

    /**
     * One Gson instance parses every fixture; its lenient reading accepts the single quotes in the
     * JSON strings.
     */
    static final Gson GSON = new Gson();

    @Test
    public void crashlyticsFilesAndCampaigns() {
        // The two event0000000001 names share their first fifteen characters, and the z one comes
        // first in input; descending whole names instead give 2_a, 1_z, 1_a.
        List<File> files = Arrays.asList(new File("event0000000002_a"), new File("event0000000001_z"), new File("event0000000001_a"));
        // 0: only the 15-character head counts, so equal heads keep their order
        assertEquals(Arrays.asList("event0000000001_z", "event0000000001_a", "event0000000002_a"), sorted(files, 0, File::getName));
        // 1: whole names, descending
        assertEquals(Arrays.asList("event0000000002_a", "event0000000001_z", "event0000000001_a"), sorted(files, 1, File::getName));
        // 2: test campaigns first, then by priority value
        List<CampaignProto.ThickContent> campaigns = Arrays.asList(campaign(false, 1), campaign(true, 5), campaign(false, 0));
        // The key joins the test flag and the priority, as in true5; the test campaign leads
        // despite its higher priority, and the other two follow with 0 before 1.
        assertEquals(Arrays.asList("true5", "false0", "false1"), sorted(campaigns, 2, c -> "" + c.getIsTestCampaign() + c.getPriority().getValue()));
    }

    @Test
    public void busesAndOperators() {
        // Three buses: 09:30 for 05:10 at 700, 21:00 for 08:00 at 450, and 06:15 for 06:30 at 900,
        // using the first base fare.
        List<BusModel> buses = Arrays.asList(GSON.fromJson("[{'departureTime':'09:30','duration':'05:10','busStatus':{'baseFares':[700]}},"
                + "{'departureTime':'21:00','duration':'08:00','busStatus':{'baseFares':[450]}},"
                + "{'departureTime':'06:15','duration':'06:30','busStatus':{'baseFares':[900]}}]", BusModel[].class));
        // each bus is named by its departure
        List<String> latestFirst = Arrays.asList("21:00", "09:30", "06:15");
        List<String> earliestFirst = Arrays.asList("06:15", "09:30", "21:00");
        // Longest first follows durations 08:00, 06:30, 05:10; dearest first follows fares 900,
        // 700, 450.
        List<String> longestFirst = Arrays.asList("21:00", "06:15", "09:30");
        List<String> dearestFirst = Arrays.asList("06:15", "09:30", "21:00");
        // Indexed by mode minus 3: modes 3 and 9 expect latest departure first, 4 earliest, 5
        // longest, 6 shortest, 7 and 10 dearest, and 8 cheapest.
        List<List<String>> expected = Arrays.asList(latestFirst, earliestFirst, longestFirst, reversed(longestFirst),
                dearestFirst, reversed(dearestFirst), latestFirst, dearestFirst);
        for (int mode = 3; mode <= 10; mode++) {
            assertEquals("mode " + mode, expected.get(mode - 3), sorted(buses, mode, BusModel::getDepartureTime));
        }
        // 11: operator names ascending
        List<BusNameModel> names = Arrays.asList(GSON.fromJson("[{'mCompanyName':'Zed'},{'mCompanyName':'Alpha'}]", BusNameModel[].class));
        assertEquals(Arrays.asList("Alpha", "Zed"), sorted(names, 11, BusNameModel::getmCompanyName));
    }

    @Test
    public void bannersAndFlights() {
        // 12-14: banners by weight, lightest first
        List<StaticContentResponseModel.Banners> banners = Arrays.asList(GSON.fromJson("[{'url':'b','weight':5},{'url':'a','weight':2}]",
                StaticContentResponseModel.Banners[].class));
        for (int mode = 12; mode <= 14; mode++) {
            // Weights 2 and 5 put a before b in all three modes, although b comes first in input.
            assertEquals(Arrays.asList("a", "b"), sorted(banners, mode, StaticContentResponseModel.Banners::getUrl));
        }
        // 15-16: flight names; 17: stop headings
        List<CompareFlightNamesModel> flightNames = Arrays.asList(GSON.fromJson("[{'mFlightName':'Zed Air'},{'mFlightName':'Alpha Air'}]",
                CompareFlightNamesModel[].class));
        assertEquals(Arrays.asList("Alpha Air", "Zed Air"), sorted(flightNames, 15, CompareFlightNamesModel::getmFlightName));
        assertEquals(Arrays.asList("Alpha Air", "Zed Air"), sorted(flightNames, 16, CompareFlightNamesModel::getmFlightName));
        List<CompareFlightFilteredStopsModel> stops = Arrays.asList(GSON.fromJson("[{'heading':'1 stop'},{'heading':'0 stops'}]",
                CompareFlightFilteredStopsModel[].class));
        // The headings compare as text, so "0 stops" precedes "1 stop"; input has them the other
        // way round.
        assertEquals(Arrays.asList("0 stops", "1 stop"), sorted(stops, 17, CompareFlightFilteredStopsModel::getHeading));

        // solutions: the cheap one leaves late, the dear one early
        List<CompareSolution> solutions = Arrays.asList(GSON.fromJson(
                "[{'fares':[{'fareSummary':{'totalFare':5200}}],'flights':[{'segments':[{'departureDateTime':'2026-12-20T18:00'}]}]},"
                + "{'fares':[{'fareSummary':{'totalFare':3100}}],'flights':[{'segments':[{'departureDateTime':'2026-12-20T21:00'}]}]},"
                + "{'fares':[{'fareSummary':{'totalFare':7400}}],'flights':[{'segments':[{'departureDateTime':'2026-12-20T06:00'}]}]}]",
                CompareSolution[].class));
        // Fares come back as Double from the first fare's summary: 3100 is the 21:00 flight, 5200
        // the 18:00 one and 7400 the 06:00 one.
        Function<CompareSolution, Double> fare = s -> s.getFares().get(0).getFareSummary().getTotalFare();
        List<Double> cheapestFirst = Arrays.asList(3100d, 5200d, 7400d);
        // Earliest departure first means 06:00, 18:00, 21:00, whose fares are 7400, 5200, 3100.
        List<Double> earliestFirst = Arrays.asList(7400d, 5200d, 3100d);
        for (int mode = 18; mode <= 30; mode++) {
            // Modes 18, 19 and 28 expect cheapest first; 23 and 27 latest departure first; 29 and
            // 30 dearest first; and 20 to 26 apart from 23 earliest departure first.
            List<Double> expected = mode == 18 || mode == 19 || mode == 28 ? cheapestFirst
                    : mode == 23 || mode == 27 ? reversed(earliestFirst)
                    : mode > 28 ? reversed(cheapestFirst) : earliestFirst;
            assertEquals("mode " + mode, expected, sorted(solutions, mode, fare));
        }
        // Mode -1, outside the listed numbers, is expected to put the dearest solution first.
        assertEquals(reversed(cheapestFirst), sorted(solutions, -1, fare));
    }

    @SuppressWarnings("unchecked")
    static <T, K> List<K> sorted(List<T> items, int mode, Function<T, K> key) {
        // Copying leaves the caller's list untouched, so each mode starts from the same input
        // order.
        List<T> list = new ArrayList<>(items);
        // List.sort is stable, so items the comparator calls equal keep their input order; mode 0
        // depends on this.
        list.sort(new SortComparator(mode));
        List<K> keys = new ArrayList<>();
        list.forEach(item -> keys.add(key.apply(item)));
        return keys;
    }

    /**
     * Works on a copy, so shared expectations such as longestFirst stay intact after being
     * reversed.
     */
    static <K> List<K> reversed(List<K> keys) {
        List<K> list = new ArrayList<>(keys);
        java.util.Collections.reverse(list);
        return list;
    }

    static CampaignProto.ThickContent campaign(boolean test, int priority) {
        // Builds a campaign from a test flag and a Priority holding the given value, the fields
        // mode 2 orders by.
        return new CampaignProto.ThickContent(test, new CommonTypesProto.Priority(priority));
    }
}
