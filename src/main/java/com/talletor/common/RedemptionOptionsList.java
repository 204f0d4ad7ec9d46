/*
 * Builds the list of redemption options shown in a RecyclerView and provides static openers that
 * route to each option's screen. The constructor stores its inputs, then builds the list from a
 * resource array chosen by showHome. It attaches either the home adapter, or the categories
 * adapter with a vertical divider, and hands both the supplied OnClickRedemptionOption.
 * buildRedemptionList turns each array entry into a RedemptionModel through getRedemptionModel,
 * keeping array order and skipping entries it does not recognise. The static openers need only a
 * Context and check the login state before starting anything.
 */
package com.talletor.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.bus.activity.BusActivity;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.adapters.CategoriesRedemptionListAdapter;
import com.talletor.common.adapters.HomeRedemptionListAdapter;
import com.talletor.common.apimanagers.StaticContentApiManager;
import com.talletor.common.fragments.WebDialogFragment;
import com.talletor.common.interfaces.OnClickRedemptionOption;
import com.talletor.common.model.RedemptionModel;
import com.talletor.common.model.StaticContentResponseModel;
import com.talletor.egiftcard.activities.GiftCardActivity;
import com.talletor.flights.activity.FlightActivity;
import com.talletor.hotel.activity.HotelActivity;
import com.talletor.member.activities.MemberActivity;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.recharge.activity.RechargeBaseActivity;
import com.talletor.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class RedemptionOptionsList {

    /**
     * Used for string lookups in getRedemptionModel and for reading the resource array; it is the
     * FragmentActivity given to the constructor.
     */
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Chooses both the resource array and the adapter; it is assigned before buildRedemptionList
     * runs because that method reads it.
     */
    public boolean showHome;
    /**
     * Handed unchanged to whichever adapter the constructor builds.
     */
    public OnClickRedemptionOption clickListener;

    public RedemptionOptionsList(FragmentActivity context,
                                  RecyclerView recyclerView,
                                  boolean showHome,
                                  OnClickRedemptionOption clickListener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.showHome = showHome;
        this.clickListener = clickListener;
        // The home layout gets HomeRedemptionListAdapter with no divider; otherwise the categories
        // adapter is used and a vertical divider is added between rows.
        if (showHome) {
            this.recyclerView.setAdapter(new HomeRedemptionListAdapter(context, buildRedemptionList(), this.clickListener));
        } else {
            this.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            this.recyclerView.setAdapter(new CategoriesRedemptionListAdapter(this.context, buildRedemptionList(), this.clickListener));
        }
    }

    /**
     * Maps a string resource id from the title arrays to a new model holding that id as its title,
     * an icon and a description string; any id without a case, including the -1 default from
     * buildRedemptionList, returns null.
     */
    public final RedemptionModel getRedemptionModel(int key) {
        switch (key) {
            // Some entries share resources: cc_bill_pay and cashback use the same description, as
            // do view_more_home and green_fund, and mobile reuses the recharge icon.
            case R.string.cc_bill_pay:
                return new RedemptionModel(R.string.cc_bill_pay, R.drawable.ic_bill_pay,
                        context.getString(R.string.redeem_description_cc_bill_payment));
            case R.string.hotel:
                return new RedemptionModel(R.string.hotel, R.drawable.ic_hotel,
                        context.getString(R.string.redeem_description_hotel));
            case R.string.compare_and_buy:
                return new RedemptionModel(R.string.compare_and_buy, R.drawable.ic_compare_and_buy,
                        context.getString(R.string.compare_buy_title));
            case R.string.recharge:
                return new RedemptionModel(R.string.recharge, R.drawable.ic_recharge,
                        context.getString(R.string.redeem_description_recharge));
            case R.string.shopping:
                return new RedemptionModel(R.string.shopping, R.drawable.ic_shopping,
                        context.getString(R.string.redeem_description_shopping));
            case R.string.mobile:
                return new RedemptionModel(R.string.mobile, R.drawable.ic_recharge,
                        context.getString(R.string.redeem_description_mobile));
            case R.string.reward_goal:
                return new RedemptionModel(R.string.reward_goal, R.drawable.ic_rp_goals,
                        context.getString(R.string.set_your_milestone));
            case R.string.movie:
                return new RedemptionModel(R.string.movie, R.drawable.ic_movies,
                        context.getString(R.string.redeem_description_movie));
            case R.string.dth:
                return new RedemptionModel(R.string.dth, R.drawable.ic_dth,
                        context.getString(R.string.redeem_description_dth));
            case R.string.text_offers:
                return new RedemptionModel(R.string.text_offers, R.drawable.ic_offers,
                        context.getString(R.string.redeem_description_offers));
            case R.string.flight:
                return new RedemptionModel(R.string.flight, R.drawable.ic_flight,
                        context.getString(R.string.redeem_description_flight));
            case R.string.bus:
                return new RedemptionModel(R.string.bus, R.drawable.ic_bus,
                        context.getString(R.string.redeem_description_bus));
            case R.string.view_more_home:
                return new RedemptionModel(R.string.view_more_home, R.drawable.redemption_view_more,
                        context.getString(R.string.redeem_points_for_green_fund));
            case R.string.green_fund:
                return new RedemptionModel(R.string.green_fund, R.drawable.ic_green_fund,
                        context.getString(R.string.redeem_points_for_green_fund));
            case R.string.text_bill_pay:
                return new RedemptionModel(R.string.text_bill_pay, R.drawable.ic_bill_pay,
                        context.getString(R.string.redeem_description_bill_payment));
            case R.string.gift_card:
                return new RedemptionModel(R.string.gift_card, R.drawable.ic_egv_home_placeholder,
                        context.getString(R.string.redeem_description_gift_card));
            case R.string.cashback:
                return new RedemptionModel(R.string.cashback, R.drawable.ic_cashback,
                        context.getString(R.string.redeem_description_cc_bill_payment));

        }
        // A null return tells buildRedemptionList to drop the entry.
        return null;
    }

    public final ArrayList<RedemptionModel> buildRedemptionList() {
        ArrayList<RedemptionModel> redemptionOption = new ArrayList<>();
        // The array is read as resource ids, so its entries must reference string resources for
        // getRedemptionModel to match them.
        TypedArray typedArray = context.getResources().obtainTypedArray(
                showHome ? R.array.redemption_title : R.array.categories_title);
        // For example, entries hotel, a non-resource item and bus give -1 for the middle one, so
        // the result is [hotel, bus] in that order; an empty array gives an empty list.
        for (int i = 0; i < typedArray.length(); i++) {
            if (getRedemptionModel(typedArray.getResourceId(i, -1)) != null) {
                // getRedemptionModel is called a second time here, so the model added is a new
                // instance built after the null test.
                redemptionOption.add(getRedemptionModel(typedArray.getResourceId(i, -1)));
            }
        }
        // recycle hands the TypedArray back to the system and it must not be read afterwards,
        // which is why the loop finishes first.
        typedArray.recycle();
        return redemptionOption;
    }

    /**
     * Each opener starts its screen only when Utils.isLoggedIn() is true. Bus, flight and hotel
     * otherwise use Utils.openMemberActivity, while the rest pass MemberActivity.class to
     * ScreenHelpers.startActivity.
     */
    public static void openBusScreen(Context context) {
        if (Utils.isLoggedIn())
            ScreenHelpers.startActivity(context, BusActivity.class);
        else
            Utils.openMemberActivity(context);
    }

    public static void openFlightScreen(Context context) {
        if (Utils.isLoggedIn()) {
            ScreenHelpers.startActivity(context, FlightActivity.class);
        } else {
            Utils.openMemberActivity(context);
        }
    }

    public static void openGiftCardScreen(Context context) {
        if (Utils.isLoggedIn()) {
            ScreenHelpers.startActivity(context, GiftCardActivity.class);
        } else {
            ScreenHelpers.startActivity(context, MemberActivity.class);
        }
    }

    public static void openHotelScreen(Context context) {
        if (Utils.isLoggedIn()) {
            ScreenHelpers.startActivity(context, HotelActivity.class);
        } else {
            Utils.openMemberActivity(context);
        }
    }

    public static void openMerchandiseScreen(Context context) {
        if (Utils.isLoggedIn()) {
            ScreenHelpers.startActivity(context, MerchandiseActivity.class);
        } else {
            ScreenHelpers.startActivity(context, MemberActivity.class);
        }
    }

    public static void openDthRecharge(Context context) {
        if (Utils.isLoggedIn()) {
            // Both recharge screens start RechargeBaseActivity; only the FragmentName extra
            // differs, with dth here and mobile in openMobileRecharge.
            context.startActivity(new Intent(context, RechargeBaseActivity.class)
                    .putExtra("FragmentName", "dth"));
        } else {
            ScreenHelpers.startActivity(context, MemberActivity.class);
        }
    }

    public static void openMobileRecharge(Context context) {
        if (Utils.isLoggedIn()) {
            context.startActivity(new Intent(context, RechargeBaseActivity.class)
                    .putExtra("FragmentName", "mobile"));
        } else {
            ScreenHelpers.startActivity(context, MemberActivity.class);
        }
    }

    public static void openMovieBooking(Context context) {
        if (Utils.isLoggedIn()) {
            // When the user is logged in, movie booking opens no activity; it fetches static
            // content using three string resources and shows the result in a dialog.
            new StaticContentApiManager().fetchContent(context,
                    context.getString(R.string.static_content_short_name),
                    context.getString(R.string.static_content_movie_booking),
                    context.getResources().getString(R.string.static_content_type_page),
                    true,
                    new StaticContentApiManager.StaticContentListener() {
                        @Override
                        public void onContentReceived(List<StaticContentResponseModel> staticContents) {
                            // Only the first item is used, as the body and title of the web
                            // dialog, and an empty result shows nothing; the context must be a
                            // BaseActivity for the fragment manager cast.
                            if (!staticContents.isEmpty()) {
                                WebDialogFragment.showWebDialog(((BaseActivity) context).getSupportFragmentManager(),
                                        null, staticContents.get(0).getDescription(), staticContents.get(0).getTitle());
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // A failed fetch shows a generic short toast; the message passed to
                            // the callback is not displayed.
                            Utils.showToast(context, Toast.LENGTH_SHORT,
                                    context.getString(R.string.txt_something_went_wrong));
                        }
                    });
        } else {
            // When logged out, no fetch is made.
            ScreenHelpers.startActivity(context, MemberActivity.class);
        }
    }
}
