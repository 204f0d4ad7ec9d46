/*
 * Taps rows on the compare-buy, compare-stay, hotel, movie, partner and goal adapters under
 * Robolectric and checks what each tap causes. The effect may be a listener callback, a changed
 * selection, a removed item, a fragment placed in a container, or an activity started. Fixtures
 * come from JSON through list. Screens are attached with add, and top runs pending fragment
 * transactions before reading a container's fragment. The row helper, also used by other tests,
 * lays an adapter out in a real RecyclerView so view holders are bound and their click listeners
 * attached, then returns one row view to click.
 */
package app.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.indbrewardz.R;
import com.talletor.comparebuy.activities.CompareAndBuyActivity;
import com.talletor.comparebuy.adapters.ProductListAdapter;
import com.talletor.comparebuy.fragments.ProductDetailFragment;
import com.talletor.comparebuy.fragments.ProductListFragment;
import com.talletor.comparebuy.models.SalesProductModel;
import com.talletor.comparestay.adapter.AddRoomAdapter;
import com.talletor.comparestay.adapter.HotelDestinationListAdapter;
import com.talletor.comparestay.adapter.HotelListAdapter;
import com.talletor.comparestay.adapter.RoomTypeAdapter;
import com.talletor.comparestay.fragment.HotelsListFragment;
import com.talletor.hotel.activity.HotelActivity;
import com.talletor.hotel.fragment.HotelDetailFragment;
import com.talletor.hotel.model.HotelDestinationResponseModel;
import com.talletor.hotel.model.Hotels;
import com.talletor.movie.activities.MovieHomeActivity;
import com.talletor.movie.adapters.MovieDateListAdapter;
import com.talletor.movie.adapters.MovieListAdapter;
import com.talletor.movie.adapters.MovieRegionListAdapter;
import com.talletor.movie.adapters.MovieTimingAdapter;
import com.talletor.movie.adapters.MovieVenueListAdapter;
import com.talletor.movie.fragments.MovieDetailFragment;
import com.talletor.movie.fragments.MovieHomeFragment;
import com.talletor.movie.fragments.MovieListFragment;
import com.talletor.movie.fragments.MovieShowTimeListFragment;
import com.talletor.movie.models.DateModel;
import com.talletor.movie.models.MovieRegionListModel;
import com.talletor.movie.models.TimeModel;
import com.talletor.partners.activities.PartnersActivity;
import com.talletor.partners.adapters.PartnersListAdapter;
import com.talletor.partners.adapters.StoreListAdapter;
import com.talletor.partners.fragments.PartnerDetailFragment;
import com.talletor.partners.fragments.PartnersListFragment;
import com.talletor.partners.models.PartnerListModel;
import com.talletor.partners.models.Store;
import com.talletor.rpgoals.adapter.MileStoneProductAdapter;
import com.talletor.rpgoals.models.MileStoneProductModel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A row tap on each module adapter runs its AdapterClickListener action, grouped by module.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterClickListenerTest {

    /**
     * Shared by list(); Gson's lenient reading lets the single-quoted fixtures parse.
     */
    static final Gson GSON = new Gson();

    /** The hotel list screen, recording the hotel the row tap reports. */
    public static class HotelList extends com.talletor.hotel.fragment.HotelsListFragment {
        /**
         * Null until a row tap; afterwards it holds name and id joined by a slash, as Sea View/h5
         * below.
         */
        String selected;

        @Override
        public void onHotelSelected(String hotelName, String hotelId) {
            selected = hotelName + "/" + hotelId;
        }
    }

    @Test
    public void compareBuyAndStayRows() {
        // 2: inside compare-and-buy the product's detail is added; elsewhere the screen starts
        List<SalesProductModel.Products> products = list("[{'id':'p7'}]", SalesProductModel.Products[].class);
        CompareAndBuyActivity buy = Robolectric.buildActivity(CompareAndBuyActivity.class).setup().get();
        // The list fragment sits in the activity's container, which is the case where the product
        // detail is added instead of a new screen started.
        ProductListFragment inBuy = add(buy, new ProductListFragment(), R.id.fragmentContainer);
        row(buy, new ProductListAdapter(products, inBuy), 0).performClick();
        // top runs the queued transaction first; without that the container would still hold the
        // list fragment.
        assertTrue(top(buy, R.id.fragmentContainer) instanceof ProductDetailFragment);
        assertEquals("p7", top(buy, R.id.fragmentContainer).requireArguments().getString("productId"));
        FragmentActivity stay = Robolectric.buildActivity(com.talletor.comparestay.activity.HotelActivity.class).setup().get();
        ProductListFragment elsewhere = new ProductListFragment();
        // Added with a tag but no container, so the fragment is hosted by the stay activity and
        // the tap starts CompareAndBuyActivity instead.
        stay.getSupportFragmentManager().beginTransaction().add(elsewhere, "list").commitNow();
        row(stay, new ProductListAdapter(products, elsewhere), 0).performClick();
        // getNextStartedActivity returns the intent the tap passed to startActivity, or null if
        // none was started.
        Intent started = shadowOf(stay).getNextStartedActivity();
        assertEquals(CompareAndBuyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p7", started.getStringExtra("productId"));

        // 3: a room is removed after its listener hears of it
        List<Integer> removed = new ArrayList<>();
        // A mutable copy is needed because the adapter removes the tapped room, and a bare
        // Arrays.asList list is fixed-size and would throw on removal.
        List<String> rooms = new ArrayList<>(Arrays.asList("r1", "r2", "r3"));
        // The listener receives position 1, and the list then loses r2.
        row(stay, new AddRoomAdapter(rooms, removed::add), 1).performClick();
        assertEquals(Collections.singletonList(1), removed);
        assertEquals(Arrays.asList("r1", "r3"), rooms);
        // 4: the destination is handed on
        List<String> picked = new ArrayList<>();
        // The callback gets the name at the tapped position, so position 1 yields Pune.
        row(stay, new HotelDestinationListAdapter(Arrays.asList("Goa", "Pune"), picked::add), 1).performClick();
        assertEquals(Collections.singletonList("Pune"), picked);
        // 5: the hotel list shows the tapped hotel
        List<String> shown = new ArrayList<>();
        // Only showHotelDetail is replaced, and it records the id of the hotel it is given.
        HotelsListFragment hotels = new HotelsListFragment() {
            @Override
            public void showHotelDetail(com.talletor.comparestay.model.Hotels hotel) {
                shown.add(hotel.getHotel_id());
            }
        };
        // Two hotels parsed by id alone; tapping position 1 must pass h2, not h1.
        row(stay, new HotelListAdapter(list("[{'hotel_id':'h1'},{'hotel_id':'h2'}]",
                com.talletor.comparestay.model.Hotels[].class), hotels), 1).performClick();
        assertEquals(Collections.singletonList("h2"), shown);
        // 6: the room type is selected
        RoomTypeAdapter types = new RoomTypeAdapter(Arrays.asList("Deluxe", "Suite"));
        row(stay, types, 1).performClick();
        // The adapter's selectedPosition records the tapped row.
        assertEquals(1, types.selectedPosition);
    }

    @Test
    public void hotelRows() {
        // The hotel module repeats the room, destination and room-type cases with its own adapter
        // classes.
        HotelActivity activity = Robolectric.buildActivity(HotelActivity.class).setup().get();
        // 8 and 11: remove a room, select a room type
        List<Integer> removed = new ArrayList<>();
        List<String> rooms = new ArrayList<>(Arrays.asList("r1", "r2"));
        // Tapping the first room reports index 0 and leaves only r2.
        row(activity, new com.talletor.hotel.adapter.AddRoomAdapter(rooms, removed::add), 0).performClick();
        assertEquals(Collections.singletonList(0), removed);
        assertEquals(Collections.singletonList("r2"), rooms);
        com.talletor.hotel.adapter.RoomTypeAdapter types = new com.talletor.hotel.adapter.RoomTypeAdapter(Arrays.asList("Deluxe", "Suite"));
        row(activity, types, 1).performClick();
        assertEquals(1, types.selectedPosition);
        // 9: the destination goes to the LocationClickListener
        HotelDestinationResponseModel goa = new HotelDestinationResponseModel();
        List<HotelDestinationResponseModel> picked = new ArrayList<>();
        // The model object itself must reach the callback, so the list check compares the same
        // instance.
        row(activity, new com.talletor.hotel.adapter.HotelDestinationListAdapter(Collections.singletonList(goa), picked::add), 0).performClick();
        assertEquals(Collections.singletonList(goa), picked);

        // 10: the list hears of the hotel and its detail opens with the search state
        HotelList list = add(activity, new HotelList(), R.id.hotel_containerBase);
        // The search state is set before the tap because the checks below expect the detail's
        // arguments to carry these values.
        list.searchId = "s1";
        list.adultCount = 2;
        list.adultList = new ArrayList<>(Collections.singletonList(2));
        // Nested Basic_Info supplies the name that both the callback and the HOTEL_DETAIL argument
        // carry.
        row(activity, new com.talletor.hotel.adapter.HotelListAdapter(list("[{'hotel_id':'h5','Basic_Info':{'Hotel_Name':'Sea View'}}]",
                Hotels[].class), list), 0).performClick();
        assertEquals("Sea View/h5", list.selected);
        Fragment detail = top(activity, R.id.hotel_containerBase);
        assertTrue(detail instanceof HotelDetailFragment);
        // The arguments must hold the hotel id, the list's search id, adult count and adult list,
        // and the tapped Hotels model.
        Bundle args = detail.requireArguments();
        assertEquals("h5", args.getString("HOTEL_ID"));
        assertEquals("s1", args.getString("HOTEL_SEARCH_ID"));
        assertEquals(2, args.getInt("ADULT_COUNT"));
        assertEquals(list.adultList, args.getIntegerArrayList("ADULT_LIST"));
        // HOTEL_DETAIL is read back as a Parcelable and cast to Hotels to reach the nested name.
        assertEquals("Sea View", ((Hotels) args.getParcelable("HOTEL_DETAIL")).getBasic_Info().getHotel_Name());
    }

    @Test
    public void movieRows() {
        MovieHomeActivity movies = Robolectric.buildActivity(MovieHomeActivity.class).setup().get();
        // 15: a region clears the search box and opens its movies
        MovieHomeFragment home = add(movies, new MovieHomeFragment(), R.id.movieContainerBase);
        // A fresh EditText holding text, so clearing the field on a region tap can be seen.
        home.etSearchView = new EditText(movies);
        home.etSearchView.setText("Pu");
        row(movies, new MovieRegionListAdapter(list("[{'regionId':'r9','regionName':'Pune'}]",
                MovieRegionListModel[].class), home), 0).performClick();
        assertEquals("", home.etSearchView.getText().toString());
        // The cast fails if anything but the movie list is on top; its regionData must be the
        // tapped region.
        MovieListFragment movieList = (MovieListFragment) top(movies, R.id.movieContainerBase);
        assertEquals("r9", movieList.regionData.getRegionId());
        // 14: a movie opens its detail for the region
        Bundle film = new Bundle();
        film.putString("title", "Film");
        // Movie items are Bundles; the same list is set on the fragment and given to its adapter.
        movieList.movieList = Collections.singletonList(film);
        row(movies, new MovieListAdapter(movieList.movieList, movieList), 0).performClick();
        Fragment detail = top(movies, R.id.movieContainerBase);
        assertTrue(detail instanceof MovieDetailFragment);
        // The region chosen earlier travels with the detail, alongside the tapped movie as
        // movieData.
        assertEquals("r9", detail.requireArguments().getString("regionId"));
        assertEquals(film, detail.requireArguments().getParcelable("movieData"));

        // 13: a date shows its venues; a date with none shows none
        MovieShowTimeListFragment showTimes = add(movies, new MovieShowTimeListFragment(), R.id.movieContainerBase);
        // Venues are looked up by the tapped date's text, and only the second date has an entry.
        showTimes.venuesByDate = new HashMap<>();
        showTimes.venuesByDate.put("17 Dec", Collections.singletonList("Hall 2"));
        // The venue adapter starts with a different hall, so a change to its venues shows that the
        // date tap took effect.
        showTimes.venueListAdapter = new MovieVenueListAdapter(Collections.singletonList("Hall 1"), showTimes);
        MovieDateListAdapter dates = new MovieDateListAdapter(list("[{'date':'16 Dec'},{'date':'17 Dec'},{'date':'18 Dec'}]",
                DateModel[].class), showTimes);
        row(movies, dates, 1).performClick();
        // Position 1 is the second date, so its selection is recorded and the venues become that
        // date's single hall.
        assertEquals(1, dates.selectedPosition);
        assertEquals(Collections.singletonList("Hall 2"), showTimes.venueListAdapter.venues);
        row(movies, dates, 2).performClick();
        // The third date has no map entry, and the venues end up empty rather than keeping the
        // previous hall.
        assertTrue(showTimes.venueListAdapter.venues.isEmpty());

        // 16: a bookable time opens the ticket dialog: pick a type, add a ticket, done closes it
        MovieTimingAdapter timing = new MovieTimingAdapter(movies, list("[{'showTime':'10:00','area':[{'areaName':'Gold'},"
                + "{'areaName':'Silver'}]},{'showTime':'23:00','area':[]}]", TimeModel[].class), showTimes.venueListAdapter);
        // The tap must open ticketDialog on showTimes and fill its ticketTypeAdapter, which the
        // next lines use.
        row(movies, timing, 0).performClick();
        assertTrue(showTimes.ticketDialog.isShowing());
        row(movies, showTimes.ticketTypeAdapter, 1).performClick();
        // selectedTicketTypePosition is static, so it outlives the dialog until something resets
        // it.
        assertEquals(1, MovieShowTimeListFragment.selectedTicketTypePosition);
        // row binds the adapter afresh in a new list, so this passes only if binding marks the
        // stored position as selected.
        assertTrue(row(movies, showTimes.ticketTypeAdapter, 1).isSelected());
        showTimes.ivPlus.performClick();
        // A single plus tap must leave the count at 2.
        assertEquals("2", showTimes.tvTickets.getText().toString());
        showTimes.tvDone.performClick();
        assertFalse(showTimes.ticketDialog.isShowing());
        // a new dialog starts with no type picked; a time with no ticket types only warns
        row(movies, timing, 0).performClick();
        // -1 stands for no ticket type picked.
        assertEquals(-1, MovieShowTimeListFragment.selectedTicketTypePosition);
        // Cancel closes this dialog, so the isShowing check below reflects only the time with no
        // areas.
        showTimes.tvCancel.performClick();
        // Position 1 is the time whose area list is empty.
        row(movies, timing, 1).performClick();
        assertFalse(showTimes.ticketDialog.isShowing());
        // ShadowToast reports the text of the most recent toast, which must be the invalid-time
        // message.
        assertEquals(movies.getString(R.string.error_invalid_time), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partnerStoreAndGoalRows() {
        // 18: within the partners screen the partner's detail is added
        PartnersActivity partners = Robolectric.buildActivity(PartnersActivity.class).setup().get();
        // The list is in the partners container, the case where the partner's detail fragment is
        // added there.
        PartnersListFragment list = add(partners, new PartnersListFragment(), R.id.fragmentContainer);
        row(partners, new PartnersListAdapter(list("[{'partnerName':'Cafe'}]", PartnerListModel[].class), list), 0).performClick();
        Fragment detail = top(partners, R.id.fragmentContainer);
        assertTrue(detail instanceof PartnerDetailFragment);
        // The partnerDetails argument is compared through its string form, which must read as the
        // partner's name.
        assertEquals("Cafe", String.valueOf(detail.requireArguments().getParcelable("partnerDetails")));
        // 19: a store opens the dialer on its first number
        row(partners, new StoreListAdapter(partners, list("[{'details':{'contactNumbers':{'number1':'5550101'}}}]",
                Store[].class)), 0).performClick();
        Intent dial = shadowOf(partners).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number must arrive as a tel: URI in the intent's data.
        assertEquals("tel:5550101", dial.getDataString());

        // other codes: a milestone product opens; its button adds it as a goal
        List<String> calls = new ArrayList<>();
        // A dynamic proxy implements the listener and logs each call as method name and first
        // argument; it returns null, which suits only methods with no primitive result.
        MileStoneProductAdapter.MileStoneListener goals = (MileStoneProductAdapter.MileStoneListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MileStoneProductAdapter.MileStoneListener.class},
                (proxy, method, args) -> {
                    // args[0] is read without a check, so every listener method reached here takes
                    // at least one argument.
                    calls.add(method.getName() + ":" + args[0]);
                    return null;
                });
        // One goal fixture with id g3; its row is kept so both the row and its add button can be
        // clicked.
        View goalRow = row(partners, new MileStoneProductAdapter(partners, list("[{'id':'g3','name':'Watch'}]",
                MileStoneProductModel[].class), goals), 0);
        goalRow.performClick();
        ((MileStoneProductAdapter.ProductsViewHolder) ((RecyclerView) goalRow.getParent()).getChildViewHolder(goalRow))
                .btnAddGoal.performClick();
        // The row tap and the button must report the same id, and in that order.
        assertEquals(Arrays.asList("onProductSelected:g3", "onAddGoal:g3"), calls);
    }

    /** Parses a JSON array of models, as the server's answer would give them. */
    static <T> List<T> list(String json, Class<T[]> type) {
        // Wrapped in an ArrayList so adapters that remove items can do so.
        return new ArrayList<>(Arrays.asList(GSON.fromJson(json, type)));
    }

    /** Shows the fragment in the activity's container at once. */
    static <F extends Fragment> F add(FragmentActivity activity, F fragment, int containerId) {
        // commitNow attaches the fragment before returning, so fields set on it afterwards land on
        // a fragment that is already running.
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitNow();
        return fragment;
    }

    /** The fragment on top of the container once pending transactions ran. */
    static Fragment top(FragmentActivity activity, int containerId) {
        // Listeners may commit transactions asynchronously; idling the main looper runs them, so
        // the container reports its newest fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** Lays the adapter out in a list, as its screen would, and gives the row at position. */
    public static View row(Activity activity, RecyclerView.Adapter<?> adapter, int position) {
        // A new RecyclerView on every call, so each call binds fresh view holders from the
        // adapter's current data.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Exact 480 by 2000 sizes let the layout manager bind rows; without measure and layout the
        // list holds no view holders and the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Rows beyond the 2000-pixel height may not be bound, and the few-row fixtures used here
        // stay well within it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
