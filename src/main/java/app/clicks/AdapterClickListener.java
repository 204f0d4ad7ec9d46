/*
 * Handles row clicks for many list adapters with one listener class: each instance stores a target
 * adapter, a row index and an action code. onClick switches on the code, casts the target to the
 * adapter type that code expects, and reads that adapter's list and listener fields directly. In
 * many cases the adapter's listener is also cast to a concrete fragment, whose fields and host
 * activity are then used for navigation or dialogs. The code, the target type and the listener
 * type must match, or the cast throws ClassCastException. Codes 0 to 19 each have a case, and
 * every other code falls to the default branch.
 */
package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.indbrewardz.R;
import com.talletor.common.DashboardFragment;
import com.talletor.common.activity.HomeActivity;
import com.talletor.common.adapters.FAQAdapter;
import com.talletor.common.adapters.ProductsListAdapter;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.comparebuy.activities.CompareAndBuyActivity;
import com.talletor.comparebuy.adapters.ProductListAdapter;
import com.talletor.comparebuy.fragments.ProductDetailFragment;
import com.talletor.comparebuy.fragments.ProductListFragment;
import com.talletor.comparestay.adapter.AddRoomAdapter;
import com.talletor.comparestay.adapter.HotelDestinationListAdapter;
import com.talletor.comparestay.adapter.HotelListAdapter;
import com.talletor.comparestay.adapter.RoomTypeAdapter;
import com.talletor.comparestay.fragment.HotelsListFragment;
import com.talletor.comparestay.interfacce.HotelSelectionClickListener;
import com.talletor.comparestay.model.Hotels;
import com.talletor.egiftcard.adapters.EVoucherListAdapter;
import com.talletor.hotel.activity.HotelActivity;
import com.talletor.hotel.fragment.HotelDetailFragment;
import com.talletor.member.activities.MemberActivity;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.adapters.SalesListAdapter;
import com.talletor.merchandise.models.SalesProductModel;
import com.talletor.movie.activities.MovieHomeActivity;
import com.talletor.movie.adapters.MovieDateListAdapter;
import com.talletor.movie.adapters.MovieListAdapter;
import com.talletor.movie.adapters.MovieRegionListAdapter;
import com.talletor.movie.adapters.MovieTimingAdapter;
import com.talletor.movie.adapters.MovieVenueListAdapter;
import com.talletor.movie.adapters.TicketTypeAdapter;
import com.talletor.movie.fragments.MovieDetailFragment;
import com.talletor.movie.fragments.MovieHomeFragment;
import com.talletor.movie.fragments.MovieListFragment;
import com.talletor.movie.fragments.MovieShowTimeListFragment;
import com.talletor.movie.interfaces.DateSelectionListener;
import com.talletor.movie.models.Area;
import com.talletor.movie.models.MovieRegionListModel;
import com.talletor.movie.models.TimeModel;
import com.talletor.offers.adapters.BannerInfiniteAdapter;
import com.talletor.partners.activities.PartnersActivity;
import com.talletor.partners.adapters.PartnersListAdapter;
import com.talletor.partners.adapters.StoreListAdapter;
import com.talletor.partners.fragments.PartnerDetailFragment;
import com.talletor.partners.fragments.PartnersListFragment;
import com.talletor.partners.models.PartnerListModel;
import com.talletor.rpgoals.adapter.MileStoneProductAdapter;
import com.talletor.utility.Utils;

import java.util.ArrayList;

public final class AdapterClickListener implements View.OnClickListener
{
    /**
     * Selects the switch branch in onClick and so also decides which adapter class the target is
     * cast to.
     */
    public final int action;
    /**
     * Typed as Object so one listener class can serve unrelated adapters; each case casts it to
     * the one class its code expects.
     */
    public final Object target;
    /**
     * Row index fixed when the listener is built; each case uses it to index the adapter's list as
     * that list stands at click time, so the index must still be in range then.
     */
    public final int position;
    /**
     * The argument order (target, position, action) differs from the field order, so call sites
     * must pass the action code last.
     */
    public AdapterClickListener(Object target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so only one branch runs per click, and the default branch
        // runs for any code outside 0 to 19.
        switch (this.action)
        {
            // FAQ accordion: at most one entry is kept open by closing the previously expanded
            // entry before toggling the clicked one; -1 in expandedPosition means none is open.
            case 0:
                FAQAdapter faqAdapter = (FAQAdapter) this.target;
                int faqPosition = this.position;
                int expandedPosition = faqAdapter.expandedPosition;
                // Example: entry 2 is open and entry 5 is clicked, so entry 2 is closed, entry 5
                // opens and expandedPosition becomes 5; clicking 5 again skips this step and only
                // toggles 5 closed, leaving expandedPosition at 5.
                if (expandedPosition != -1 && expandedPosition != faqPosition) {
                    faqAdapter.faqList.get(expandedPosition).setExpand(false);
                }
                faqAdapter.faqList.get(faqPosition).setExpand(!faqAdapter.faqList.get(faqPosition).isExpand());
                faqAdapter.expandedPosition = faqPosition;
                // A full refresh is used because two rows may change at once.
                faqAdapter.notifyDataSetChanged();
                return;
            // Dashboard product tap: a logged-in user goes to the merchandise screen for that
            // product; otherwise the member screen opens from the adapter's own context.
            case 1:
                ProductsListAdapter productsListAdapter = (ProductsListAdapter) this.target;
                int productPosition = this.position;
                if (Utils.isLoggedIn()) {
                    ProductsListAdapter.ItemClickListener listener = productsListAdapter.listener;
                    SalesProductModel.Products products = productsListAdapter.products.get(productPosition);
                    // The adapter's listener must be a DashboardFragment, whose activity builds
                    // the intent and whose startActivity launches it.
                    DashboardFragment dashboardFragment = (DashboardFragment) listener;
                    Intent intent = new Intent(dashboardFragment.getActivity(), MerchandiseActivity.class);
                    intent.putExtra("productId",products.getId());
                    dashboardFragment.startActivity(intent);
                } else {
                    Intent intentSalesLanding = new Intent(productsListAdapter.context,MemberActivity.class);
                    productsListAdapter.context.startActivity(intentSalesLanding);
                }
                return;
            // Compare-and-buy product tap; nothing happens when the fragment has no activity, for
            // example after it is detached.
            case 2:
                ProductListAdapter productListAdapter = ((ProductListAdapter) this.target);
                int compareProductPosition = this.position;
                ProductListAdapter.ItemClickListener itemClickListener = productListAdapter.listener;
                com.talletor.comparebuy.models.SalesProductModel.Products products = productListAdapter.products.get(compareProductPosition);
                Fragment productListFragment = (ProductListFragment) itemClickListener;
                if (productListFragment.getActivity() != null) {
                    // Inside CompareAndBuyActivity the detail fragment is added to the current
                    // container with true as the third argument; from any other host the activity
                    // is started instead, with the same productId key as an intent extra.
                    if (productListFragment.getActivity() instanceof CompareAndBuyActivity) {
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", products.getId());
                        Fragment  productDetailFragment = new ProductDetailFragment();
                        productDetailFragment.setArguments(bundle);
                        ((CompareAndBuyActivity) productListFragment.getActivity()).addFragment(productDetailFragment, R.id.fragmentContainer, true);
                    } else
                    {
                        Intent intent = new Intent(productListFragment.getActivity(), CompareAndBuyActivity.class);
                        intent.putExtra("productId", products.getId());
                        productListFragment.startActivity(intent);


                    }
                }

                return;
            // Room removal: the listener is told first, while the row still exists at that index,
            // and then the row is removed.
            case 3:
                AddRoomAdapter roomAdapter = (AddRoomAdapter) this.target;
                int roomPosition = this.position;
                roomAdapter.listener.onRoomRemoved(roomPosition);
                // remove(int) shifts every later row down by one, so listeners built for those
                // rows before the refresh still hold their old indices.
                roomAdapter.roomList.remove(roomPosition);
                roomAdapter.notifyDataSetChanged();
                return;
            case 4:
                // Passes the whole destination object, not just its index, to the listener.
                HotelDestinationListAdapter hotelDestinationListAdapter = (HotelDestinationListAdapter) this.target;
                int destinationPosition = this.position;

                hotelDestinationListAdapter.listener.onDestinationSelected(hotelDestinationListAdapter.destinations.get(destinationPosition));
                return;
            // Hotel tap in the comparestay package; the listener must be that package's
            // HotelsListFragment.
            case 5:
                com.talletor.comparestay.adapter.HotelListAdapter hotelListAdapter = (com.talletor.comparestay.adapter.HotelListAdapter) this.target;
                int hotelPosition = this.position;
                HotelSelectionClickListener hotelSelectionClickListener = hotelListAdapter.listener;
                Hotels hotels = hotelListAdapter.hotels.get(hotelPosition);
                hotelListAdapter.hotels.get(hotelPosition).getHotel_id();
                // Any exception from the cast or from showHotelDetail is caught and ignored, so
                // the click then has no visible effect.
                try {
                    ((HotelsListFragment) hotelSelectionClickListener).showHotelDetail(hotels);
                } catch (Exception e) {
                }
                return;
            case 6:
                // Selection is done by a static helper on RoomTypeAdapter that takes the adapter
                // and the row index.
                RoomTypeAdapter.selectRoomType((RoomTypeAdapter) this.target, this.position);
                return;
            case 7:
                // The adapter's context is cast to Activity so the soft keyboard can be hidden
                // before the voucher id goes to the listener.
                EVoucherListAdapter eVoucherListAdapter = (EVoucherListAdapter) this.target;
                int voucherPosition = this.position;
                Utils.hideKeyboard((Activity) eVoucherListAdapter.context);
                eVoucherListAdapter.listener.onEgvClicked(eVoucherListAdapter.vouchers.get(voucherPosition).getId());
                return;
            case 8:
                // Same remove-after-notify sequence as case 3, using the hotel package's
                // AddRoomAdapter.
                com.talletor.hotel.adapter.AddRoomAdapter hotelRoomAdapter = (com.talletor.hotel.adapter.AddRoomAdapter) this.target;
                int hotelRoomPosition = this.position;
                hotelRoomAdapter.listener.onRoomRemoved(hotelRoomPosition);
                hotelRoomAdapter.roomList.remove(hotelRoomPosition);
                hotelRoomAdapter.notifyDataSetChanged();
                return;
            case 9:
                // The listener receives the destination object itself through onLocationClick.
                com.talletor.hotel.adapter.HotelDestinationListAdapter hotelDestinationAdapter = (com.talletor.hotel.adapter.HotelDestinationListAdapter) this.target;
                int hotelDestinationPosition = this.position;
                hotelDestinationAdapter.listener.onLocationClick(hotelDestinationAdapter.destinations.get(hotelDestinationPosition));
                return;
            case 10:
                // Hotel tap in the hotel package: the list fragment is told about the selection,
                // then a detail fragment is built from the list fragment's search state.
                com.talletor.hotel.adapter.HotelListAdapter hotelsAdapter = (com.talletor.hotel.adapter.HotelListAdapter) this.target;
                int hotelItemPosition = this.position;
                com.talletor.hotel.interfacce.HotelSelectionClickListener hotelClickListener = hotelsAdapter.listener;
                com.talletor.hotel.model.Hotels selectedHotel = hotelsAdapter.hotels.get(hotelItemPosition);
                String hotel_id = hotelsAdapter.hotels.get(hotelItemPosition).getHotel_id();
                com.talletor.hotel.fragment.HotelsListFragment hotelsFragment = (com.talletor.hotel.fragment.HotelsListFragment) hotelClickListener;
                // Everything inside this try, including the cast of the host to HotelActivity, is
                // skipped silently if any exception is thrown.
                try {
                    hotelsFragment.onHotelSelected(selectedHotel.getBasic_Info().getHotel_Name(), hotel_id);
                    Fragment hotelDetailFragment = new HotelDetailFragment();
                    Bundle extras = new Bundle();
                    // The selected hotel is passed as a Parcelable, and the search id, dates,
                    // guest counts, location and per-room adult and child lists come from the list
                    // fragment's fields as they are at click time.
                    extras.putParcelable("HOTEL_DETAIL", selectedHotel);
                    extras.putString("HOTEL_SEARCH_ID", hotelsFragment.searchId);
                    extras.putString("CHECKIN_DATE", hotelsFragment.checkInDate);
                    extras.putString("CHECKOUT_DATE", hotelsFragment.checkOutDate);
                    extras.putString("HOTEL_ID", hotel_id);
                    extras.putInt("ADULT_COUNT", hotelsFragment.adultCount);
                    extras.putInt("CHILD_COUNT", hotelsFragment.childCount);
                    extras.putInt("ROOM_COUNT", hotelsFragment.roomCount);
                    extras.putString("DISPLAY_mDateList", hotelsFragment.displayDate);
                    extras.putString("LOCATION", hotelsFragment.location);
                    extras.putString("LOCATION_CODE", hotelsFragment.locationCode);
                    extras.putIntegerArrayList("ADULT_LIST", hotelsFragment.adultList);
                    extras.putParcelableArrayList("CHILDREN_LIST", hotelsFragment.childrenList);
                    hotelDetailFragment.setArguments(extras);
                    ((HotelActivity) hotelsFragment.getActivity()).addFragment(hotelDetailFragment, R.id.hotel_containerBase, true);
                } catch (Exception e) {
                }
                return;
            case 11:
                // Same static selection helper as case 6, but on the hotel package's
                // RoomTypeAdapter.
                com.talletor.hotel.adapter.RoomTypeAdapter.selectRoomType((com.talletor.hotel.adapter.RoomTypeAdapter) this.target, this.position);
                return;
            case 12:
                // Hands the whole product model to the listener, which opens the detail screen.
                SalesListAdapter salesListAdapter = (SalesListAdapter) this.target;
                int salesPosition = this.position;
                salesListAdapter.listener.openProductDetail(salesListAdapter.products.get(salesPosition));
                return;
            case 13:
                MovieDateListAdapter movieDateListAdapter = (MovieDateListAdapter) this.target;
                int datePosition = this.position;
                // The date highlight changes even when no venues exist for that date. In that case
                // the venue list is emptied.
                movieDateListAdapter.selectedPosition = datePosition;
                movieDateListAdapter.notifyDataSetChanged();
                DateSelectionListener dateSelectionListener = movieDateListAdapter.listener;
                // The date string is the key into the fragment's venuesByDate map, so it must
                // match the keys that map was filled with.
                String date = movieDateListAdapter.dates.get(datePosition).getDate();
                // The date adapter's listener must be MovieShowTimeListFragment, since its venue
                // adapter is updated directly here.
                MovieShowTimeListFragment movieShowTimeListFragment = (MovieShowTimeListFragment) dateSelectionListener;
                if (movieShowTimeListFragment.venuesByDate.containsKey(date)) {
                    MovieVenueListAdapter movieVenueListAdapter = movieShowTimeListFragment.venueListAdapter;
                    movieVenueListAdapter.venues = movieShowTimeListFragment.venuesByDate.get(date);
                    movieVenueListAdapter.notifyDataSetChanged();
                } else {
                    movieShowTimeListFragment.venueListAdapter.venues = new ArrayList();
                    movieShowTimeListFragment.venueListAdapter.notifyDataSetChanged();
                }
                return;
            case 14:
                // Movie tap; the adapter's listener must be a MovieListFragment hosted in
                // MovieHomeActivity.
                MovieListAdapter movieListAdapter = (MovieListAdapter) this.target;
                int moviePosition = this.position;
                MovieListFragment movieListFragment = (MovieListFragment) movieListAdapter.listener;
                if (movieListFragment.getActivity() != null) {
                    Bundle movieBundle = new Bundle();
                    // The movie is taken from the fragment's movieList, not from the adapter, and
                    // cast to Parcelable for the bundle.
                    movieBundle.putParcelable("movieData", (Parcelable) movieListFragment.movieList.get(moviePosition));
                    movieBundle.putString("regionId", movieListFragment.regionData.getRegionId());
                    Fragment movieDetailFragment = new MovieDetailFragment();
                    movieDetailFragment.setArguments(movieBundle);
                    ((MovieHomeActivity) movieListFragment.getActivity()).addFragment(movieDetailFragment, R.id.movieContainerBase, true);
                }
                return;
            case 15:
                // Region tap; the listener must be MovieHomeFragment hosted in MovieHomeActivity,
                // and nothing happens without an activity.
                MovieRegionListAdapter movieRegionListAdapter = (MovieRegionListAdapter) this.target;
                int regionPosition = this.position;
                MovieRegionListAdapter.RegionSelectionListener regionSelectionListener = movieRegionListAdapter.listener;
                MovieRegionListModel movieRegionListModel = movieRegionListAdapter.regions.get(regionPosition);
                MovieHomeFragment movieHomeFragment = (MovieHomeFragment) regionSelectionListener;
                if (movieHomeFragment.getActivity() != null) {
                    Utils.hideKeyboard(movieHomeFragment.getActivity());
                    // The search box is cleared before the region's movie list opens.
                    movieHomeFragment.etSearchView.setText("");
                    Bundle regionBundle = new Bundle();
                    // The region model is passed as "regionData", the same key case 14 later reads
                    // back through the list fragment's regionData field.
                    regionBundle.putParcelable("regionData", movieRegionListModel);
                    Fragment regionMoviesFragment = new MovieListFragment();
                    regionMoviesFragment.setArguments(regionBundle);
                    ((MovieHomeActivity) movieHomeFragment.getActivity()).addFragment(regionMoviesFragment, R.id.movieContainerBase, true);
                }
                return;
            case 16:
                // Showtime tap: a selectable time opens the ticket picker, and any other time
                // shows an error toast.
                MovieTimingAdapter movieTimingAdapter = (MovieTimingAdapter) this.target;
                int timePosition = this.position;
                if (movieTimingAdapter.isTimeSelectable(timePosition)) {
                    MovieTimingAdapter.OnTimeSelectedListener timeSelectedListener = movieTimingAdapter.listener;
                    TimeModel timeModel = movieTimingAdapter.timings.get(timePosition);
                    // The timing adapter's listener is a MovieVenueListAdapter, and that adapter's
                    // listener is the show-time fragment that owns the dialog state.
                    MovieVenueListAdapter venueListAdapter = (MovieVenueListAdapter) timeSelectedListener;
                    MovieShowTimeListFragment ticketFragment = (MovieShowTimeListFragment) venueListAdapter.listener;
                    ticketFragment.selectedTime = timeModel;
                    // The bottom sheet is created once per fragment and reused; only its content
                    // view is replaced on each later tap.
                    if (ticketFragment.ticketDialog == null && ticketFragment.getContext() != null) {
                        ticketFragment.ticketDialog = new BottomSheetDialog(ticketFragment.getContext());
                    }
                    // A fresh layout is inflated for each tap, so the fragment's view fields below
                    // always point at the views of the latest dialog.
                    View inflate = View.inflate(ticketFragment.getContext(), R.layout.dialog_ticket_select, null);
                    // ticketCount and selectedTicketTypePosition are static, so they are shared across all
                    // instances. They are reset for each new dialog: one ticket, and -1 meaning no
                    // ticket type chosen yet.
                    MovieShowTimeListFragment.ticketCount = 1;
                    MovieShowTimeListFragment.selectedTicketTypePosition = -1;
                    ticketFragment.tvDone = (TextView) inflate.findViewById(R.id.tvDone);
                    ticketFragment.tvCancel = (TextView) inflate.findViewById(R.id.tvCancel);
                    ticketFragment.ivPlus = (CustomImageView) inflate.findViewById(R.id.ivPlus);
                    ticketFragment.ivMinus = (CustomImageView) inflate.findViewById(R.id.ivMinus);
                    ticketFragment.tvTickets = (TextView) inflate.findViewById(R.id.tvTickets);
                    ticketFragment.rvTicketType = (RecyclerView) inflate.findViewById(R.id.rvTicketType);
                    // All four controls send their clicks to the fragment itself, which acts as
                    // their OnClickListener.
                    ticketFragment.tvDone.setOnClickListener(ticketFragment);
                    ticketFragment.tvCancel.setOnClickListener(ticketFragment);
                    ticketFragment.ivPlus.setOnClickListener(ticketFragment);
                    ticketFragment.ivMinus.setOnClickListener(ticketFragment);
                    // The ticket types offered are the areas of the chosen showtime.
                    ArrayList<Area> area = timeModel.getArea();
                    TicketTypeAdapter ticketTypeAdapter = new TicketTypeAdapter(ticketFragment.getActivity(), area);
                    ticketFragment.ticketTypeAdapter = ticketTypeAdapter;
                    ticketFragment.rvTicketType.setAdapter(ticketTypeAdapter);
                    ticketFragment.ticketDialog.setContentView(inflate);
                    // With both flags false, back presses and touches outside the sheet do not
                    // dismiss it.
                    ticketFragment.ticketDialog.setCanceledOnTouchOutside(false);
                    ticketFragment.ticketDialog.setCancelable(false);
                    ticketFragment.ticketDialog.show();
                } else
                {
                    // The toast text comes from the adapter's context, so that context must be
                    // set.
                    Context adapterContext = movieTimingAdapter.context;

                    Utils.showToast(adapterContext, Toast.LENGTH_SHORT, adapterContext.getString(R.string.error_invalid_time));
                }
                return;
            case 17:
                // Banner tap; banners with a null action key do nothing.
                BannerInfiniteAdapter bannerInfiniteAdapter = (BannerInfiniteAdapter) this.target;
                int bannerPosition = this.position;
                if ( bannerInfiniteAdapter.banners.get(bannerPosition).getActionKey() != null) {
                    Bundle bannerBundle = new Bundle();
                    bannerBundle.putString("actionKey",  bannerInfiniteAdapter.banners.get(bannerPosition).getActionKey());
                    // A null action value is replaced with an empty string, so the bundle passed
                    // to handlePushAction always holds a string for both keys.
                    bannerBundle.putString("actionValue",  bannerInfiniteAdapter.banners.get(bannerPosition).getActionValue() != null ?  bannerInfiniteAdapter.banners.get(bannerPosition).getActionValue() : "");
                    Utils.handlePushAction( bannerInfiniteAdapter.context, bannerBundle);
                }
                return;
            case 18:
                // Partner tap; a boolean resource decides between the store locator and the
                // partner detail screen.
                PartnersListAdapter partnersListAdapter = (PartnersListAdapter) this.target;
                int partnerPosition = this.position;
                PartnersListAdapter.OnPartnerSelect partnerSelectListener = partnersListAdapter.listener;
                PartnerListModel partnerListModel = partnersListAdapter.partners.get(partnerPosition);
                PartnersListFragment partnersListFragment = (PartnersListFragment) partnerSelectListener;
                if(partnersListFragment.getResources().getBoolean(R.bool.show_store_locator)){
                    // selectedPartner is set before openStoreLocator runs so the locator uses this
                    // partner.
                    partnersListFragment.selectedPartner = partnerListModel;
                    partnersListFragment.openStoreLocator();

                }else {
                    // Inside PartnersActivity the detail fragment is added in place, from
                    // HomeActivity PartnersActivity is started with the partner as an extra, and
                    // from any other host nothing happens.
                    if (partnersListFragment.getActivity() instanceof PartnersActivity) {
                        Fragment  partnerDetailFragment = new PartnerDetailFragment();
                        Bundle partnerBundle = new Bundle();
                        partnerBundle.putParcelable("partnerDetails", partnerListModel);
                        partnerDetailFragment.setArguments(partnerBundle);
                        ((PartnersActivity) partnersListFragment.getActivity()).addFragment(partnerDetailFragment, R.id.fragmentContainer, true);
                    } else if (partnersListFragment.getActivity() instanceof HomeActivity) {
                        Intent partnerIntent = new Intent(partnersListFragment.getActivity(), PartnersActivity.class);
                        partnerIntent.putExtra("partnerDetails", partnerListModel);
                        partnersListFragment.startActivity(partnerIntent);
                    }
                }
                return;
            case 19:
                StoreListAdapter storeListAdapter = (StoreListAdapter) this.target;
                // Only the store's first contact number is used.
                String number = storeListAdapter.stores.get(this.position).getDetails().getContactNumbers().getNumber1();
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + number));
                storeListAdapter.context.startActivity(dialIntent);
                return;
            default:
                // Any code not matched above is treated as a milestone product tap, so the target
                // must then be a MileStoneProductAdapter.
                MileStoneProductAdapter mileStoneProductAdapter = (MileStoneProductAdapter) this.target;
                // Only the product's id is passed to the listener.
                mileStoneProductAdapter.listener.onProductSelected(mileStoneProductAdapter.productList.get(this.position).getId());
        }
    }
}
