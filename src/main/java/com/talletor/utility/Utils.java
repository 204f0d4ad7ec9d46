/*
 * Static helpers used across the app's screens: date parsing and formatting, conversion between
 * points and amounts at the program's redemption rate, toasts and dialogs, and routing from push
 * payloads, offers and channel ids to the matching activity. Static fields carry state between
 * calls. The last toast is kept so each new one cancels it. The calendar selection is read by
 * showCalendarDialog through configureCalendarSelection and rewritten by
 * CalendarDateSelectedListener on every tap. Many helpers cast the given Context to an Activity
 * type, so they need an activity rather than an application context.
 */
package com.talletor.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import com.talletor.common.ScreenHelpers;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import callbacks.DateSetCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.indbrewardz.R;
import com.talletor.bus.activity.BusActivity;
import com.talletor.common.Application;
import com.talletor.common.CommonController;
import com.talletor.common.Preferences.CommonPreference;
import com.talletor.common.RedemptionOptionsList;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.activity.HomeActivity;
import com.talletor.common.activity.SplashScreenActivity;
import com.talletor.common.apimanagers.BinValidationApi;
import com.talletor.common.apimanagers.StaticContentApiManager;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.fragments.ConfirmationDialogFragment;
import com.talletor.common.fragments.WebDialogFragment;
import com.talletor.common.interfaces.RangeDatePickListener;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.comparebuy.activities.CompareAndBuyActivity;
import com.talletor.comparefly.activity.CompareFlyActivity;
import com.talletor.comparestay.activity.HotelActivity;
import com.talletor.egiftcard.activities.GiftCardActivity;
import com.talletor.flights.activity.FlightActivity;
import com.talletor.matomo.MatomoUtils;
import com.talletor.member.SessionManager;
import com.talletor.member.activities.MemberActivity;
import com.talletor.member.interfaces.DatePickerListener;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.commonapi.CartProductPresenter;
import com.talletor.merchandise.models.CartProduct;
import com.talletor.movie.activities.MovieHomeActivity;
import com.talletor.offers.activities.OffersActivity;
import com.talletor.offers.fragments.AffiliateBottomSheetDialogFragment;
import com.talletor.offers.fragments.OffersDetailFragment;
import com.talletor.recharge.activity.RechargeBaseActivity;
import com.talletor.rpgoals.activity.RPGoalsActivity;
import com.squareup.timessquare.CalendarPickerView;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Utils {
    /**
     * The toast shown last. showToast cancels it before showing a new one, so messages replace
     * each other instead of queueing.
     */
    public static Toast toast;
    /**
     * Calendar selection shared by the dialogs opened through showCalendarDialog. The texts use
     * dd-MM-yyyy, and endDateText stays empty for a single date.
     */
    public static String startDateText = "";
    public static String endDateText = "";
    /**
     * Empty, one date, or the two ends of a range. configureCalendarSelection preselects these
     * when a dialog opens.
     */
    public static ArrayList<Date> selectedDates = new ArrayList<>();
    public static Date startDate = null;
    public static Date endDate = null;

    /**
     * Preference store that setDcSelected writes to.
     */
    public static CommonPreference preference = new CommonPreference();

    /**
     * Returns the whole days from the later of startDate and today up to endDate, and a negative
     * count when endDate comes first. Only the text before any 'T' is used, so ISO date-times and
     * plain yyyy-MM-dd dates both work and times are ignored. Example: with today on the 10th, a
     * start on the 12th and an end on the 15th give 3. A start on the 8th counts from today and
     * gives 5.
     */
    public static int daysBetween(String startDate, String endDate) {
        String[] startDates = startDate.split("T");
        String[] endDates = endDate.split("T");
        startDate = startDates[0];
        endDate = endDates[0];


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date sDate = null, eDate = null, todayDate = null;
        try {
            sDate = sdf.parse(startDate);
            eDate = sdf.parse(endDate);
            // Formatting and then parsing today drops the time of day, so today compares as
            // midnight, like the parsed dates.
            todayDate = sdf.parse(sdf.format(new Date()));
        } catch (ParseException ignored) {
        }

        // Counts from the start date, or from today once the start date has passed
        if (sDate.after(todayDate)) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            Calendar sCalendar = Calendar.getInstance();
            Calendar eCalendar = Calendar.getInstance();
            // clear() zeroes every field first, so the set() below leaves the hours, minutes and
            // milliseconds at zero and only the calendar day counts.
            sCalendar.clear();
            eCalendar.clear();

            sCalendar.set(year, month, day);

            calendar = Calendar.getInstance();
            calendar.setTime(eDate);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            eCalendar.set(year, month, day);

            long milliSecondsDiff = eCalendar.getTimeInMillis() - sCalendar.getTimeInMillis();

            // One day is 86,400,000 ms. The span is rounded: across a daylight-saving change it is
            // an hour off whole days, so 71 hours gives 2.958 and returns 3.
            float daysDiff = (float) milliSecondsDiff / DateUtils.DAY_IN_MILLIS;

            return Math.round(daysDiff);

        } else {

            // Same calculation as the branch above, with today as the start.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(todayDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            Calendar sCalendar = Calendar.getInstance();
            Calendar eCalendar = Calendar.getInstance();
            sCalendar.clear();
            eCalendar.clear();

            sCalendar.set(year, month, day);

            calendar = Calendar.getInstance();
            calendar.setTime(eDate);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            eCalendar.set(year, month, day);

            long milliSecondsDiff = eCalendar.getTimeInMillis() - sCalendar.getTimeInMillis();

            float daysDiff = (float) milliSecondsDiff / DateUtils.DAY_IN_MILLIS;

            return Math.round(daysDiff);
        }
    }

    /**
     * Divides the amount by the redemption point rate and truncates to two decimals: 100 at a rate
     * of 0.3 gives 333.333… and returns 333.33. If formatting or parsing fails, the result is 0.
     */
    public static double convertToPoints(double amount) {
        double points = 0;
        try {
            double rawPoints = amount / ProgramConfiguration.getInstance().getRedemptionPointRate();
            DecimalFormat decimalFormat = new DecimalFormat(".##");
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            // The pattern writes no digit before the point for values under 1, so 0.5 becomes
            // ".5", which still parses. A comma decimal separator from the locale is swapped for a
            // point so that parseDouble accepts the text.
            points = Double.parseDouble(decimalFormat.format(rawPoints).replace(",", "."));
        } catch (Exception ignored) {
        }
        return points;
    }


    /**
     * Divides and truncates to two decimals in the same way. DOWN rounds toward zero, so 10 / 3
     * gives 3.33 and -10 / 3 gives -3.33. Returns 0 if the formatted text fails to parse.
     */
    public static double divideRoundedDown(double first, double second) {
        double result = first / second;
        try {
            DecimalFormat decimalFormat = new DecimalFormat(".##");
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            result = Double.parseDouble(decimalFormat.format(result).replace(",", "."));
            return result;
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Returns the first non-empty BurnRatio config value whose module id matches moduleId; both
     * the key and the id are compared without case. Otherwise it falls back to the redemption
     * point rate, or to the default_point_rate string resource when that rate is 0 or negative. A
     * config value that is not a number throws NumberFormatException.
     */
    public static double getBurnRatio(String moduleId) {
        if (ProgramConfiguration.getInstance().getProgramModuleConfigs() != null)
            for (ProgramConfiguration.ProgramModuleConfigs configs : ProgramConfiguration.getInstance().getProgramModuleConfigs()) {
                if (configs.getConfigKey().equalsIgnoreCase("BurnRatio") && configs.getModuleId().equalsIgnoreCase(moduleId)) {
                    if (!TextUtils.isEmpty(configs.getConfigValue()))
                        return Double.parseDouble(configs.getConfigValue().trim());
                }
            }

        if (ProgramConfiguration.getInstance().getRedemptionPointRate() <= 0)
            return Double.parseDouble(Application.getInstance().getResources().getString(R.string.default_point_rate));
        else
            return ProgramConfiguration.getInstance().getRedemptionPointRate();

    }

    /**
     * Shows nothing for a null context or an empty message. Any duration other than LENGTH_SHORT
     * is shown as LENGTH_LONG.
     */
    public static void showToast(Context context, int duration, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            if (toast != null)
                toast.cancel();
            if (duration == Toast.LENGTH_SHORT) {
                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            }
            toast.show();
        }
    }


    public static boolean isLoggedIn() {
        return SessionManager.getInstance().getApplicationData().isLogedin();
    }

    /**
     * Calls onResume on the fragment added last to the support fragment manager. The manager must
     * hold at least one fragment.
     */
    public static void resumeLastFragment(AppCompatActivity activity) {
        if (activity == null) return;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        fragments.get(fragments.size() - 1).onResume();
    }

    /**
     * Restarts at sign-in when logged out and the pre_login flag is set, and at the home screen
     * otherwise. NEW_TASK with CLEAR_TASK removes every earlier screen from the back stack.
     */
    public static void navigateToLandingPage(android.app.Activity activity) {

        if (!Utils.isLoggedIn() &&
                activity.getResources().getBoolean(R.bool.pre_login)) {
            Intent intent = new Intent(activity, MemberActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Writes at most two decimals, drops trailing zeros and rounds half-even: 3.456 gives "3.46"
     * and 3.0 gives "3". The result is then passed through String.format as the format string.
     */
    public static String formatTwoDecimals(double value) {
        return String.format(new DecimalFormat("##.##").format(value));
    }

    public static double getAvailableBalance() {
        return SessionManager.getInstance().getApplicationData().getUserAvailableBalance();
    }

    /**
     * offer_type is added only when non-empty, so callers pass "" for no type rather than null.
     */
    public static void openOffer(android.app.Activity activity, String offerId, String offerTitle, String offerType) {
        Intent intent = new Intent(activity, OffersActivity.class);
        intent.putExtra("offer_id", offerId);
        intent.putExtra("offer_title", offerTitle);

        if (!offerType.isEmpty()) intent.putExtra("offer_type", offerType);

        activity.startActivity(intent);

    }

    /**
     * Leaves the splash screen for the push target and forwards extras under
     * push_notification_data. When logged out, MemberActivity opens in two cases: pre_login is
     * set, or the extras carry actionKey or click_action. Otherwise HomeActivity opens, including
     * when logged out without pre_login and without those keys. Each branch clears the task and
     * finishes the splash screen.
     */
    public static void handleSplashPushNotification(SplashScreenActivity activity, Bundle extras) {
        if (!Utils.isLoggedIn()
                && !activity.getResources().getBoolean(R.bool.pre_login)
                && extras != null && (extras.getString("actionKey") != null || extras.getString("click_action") != null)) {
            Intent intent = new Intent(activity, MemberActivity.class);
            intent.putExtra("push_notification_data", extras);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else if (!Utils.isLoggedIn() &&
                activity.getResources().getBoolean(R.bool.pre_login)) {
            Intent intent = new Intent(activity, MemberActivity.class);
            intent.putExtra("push_notification_data", extras);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("push_notification_data", extras);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();

        }
    }

    /**
     * Routes a push payload to a screen. A payload with a non-null actionKey is dispatched on its
     * upper-cased value, mostly with actionValue as the target id; other payloads fall back to
     * click_action, matched without case. Several actionKey targets need a login and send
     * logged-out users to MemberActivity. Screens from optional modules are loaded by class name
     * and skipped when absent. Several branches cast the context to Activity or AppCompatActivity.
     */
    public static void handlePushAction(Context context, Bundle bundle) {


        if (bundle.containsKey("actionKey") && bundle.getString("actionKey") != null) {
            String actionKey = bundle.getString("actionKey");
            // A key that matches no case does nothing.
            switch (actionKey.toUpperCase()) {
                case "POPUP":
                    // POPUP shows actionValue in a plain OK dialog; with the null listener, OK
                    // only closes it.
                    Utils.showAlertDialog(
                            context,
                            bundle.getString("actionValue"),
                            null);
                    break;
                case "OFFER":
                    if (Utils.isLoggedIn()) {
                        ScreenHelpers.startActivity(context, OffersActivity.class);
                    } else {
                        Utils.openMemberActivity(context);
                    }
                    break;
                case "OFFER_PRODUCT":
                    // The brand name defaults to "Offer" and the offer type to "", which openOffer
                    // treats as no type.
                    String offerId = bundle.getString("actionValue");
                    String brandName = bundle.getString("offerBrandName", "Offer");
                    String offerType = bundle.getString("offerType", "");
                    Utils.openOffer((Activity) context, offerId, brandName, offerType);
                    break;
                case "CASHBACK":
                    if (Utils.isLoggedIn()) {
                        try {
                            // Loaded by name, so this compiles without the class. If the class is
                            // missing at run time, nothing opens and the user stays where they
                            // are.
                            context.startActivity(new Intent(context, Class.forName("com.talletor.cashback.activity.CashbackActivity")));
                        } catch (ClassNotFoundException ignored) {
                        }
                    } else {
                        Utils.openMemberActivity(context);
                    }
                    break;
                case "CCBILL":
                    if (Utils.isLoggedIn()) {
                        try {
                            context.startActivity(new Intent(context, Class.forName("com.talletor.ccbillpayment.activity.CCBillPaymentActivity")));
                        } catch (ClassNotFoundException ignored) {
                        }
                    } else {
                        Utils.openMemberActivity(context);
                    }
                    break;
                case "GREENFUND":
                    if (Utils.isLoggedIn()) {
                        try {
                            context.startActivity(new Intent(context, Class.forName("com.talletor.geenpoint.GreenPointBaseActivity")));
                        } catch (ClassNotFoundException ignored) {
                        }
                    } else {
                        Utils.openMemberActivity(context);
                    }
                    break;
                // These targets open through RedemptionOptionsList with no login check here.
                case "FLIGHT":
                    RedemptionOptionsList.openFlightScreen(context);
                    break;
                case "DTH":
                    RedemptionOptionsList.openDthRecharge(context);
                    break;
                case "MOBILE":
                    RedemptionOptionsList.openMobileRecharge(context);
                    break;
                case "MOVIE":
                    RedemptionOptionsList.openMovieBooking(context);
                    break;
                case "BUS":
                    RedemptionOptionsList.openBusScreen(context);
                    break;
                case "GIFTCARD":
                    RedemptionOptionsList.openGiftCardScreen(context);
                    break;
                case "GC_PRODUCT":
                    // Opens the gift card screen on the product in actionValue, passed as egvId.
                    // The context must be an Activity.
                    Activity mActivity = (android.app.Activity) context;
                    String productId = bundle.getString("actionValue");
                    Intent giftIntent = new Intent(mActivity, GiftCardActivity.class);
                    giftIntent.putExtra("egvId", productId);
                    mActivity.startActivity(giftIntent);
                    break;
                case "HOTEL":
                    RedemptionOptionsList.openHotelScreen(context);
                    break;
                case "COMPAREANDBUY":
                    if (Utils.isLoggedIn()) {
                        ScreenHelpers.startActivity(context, CompareAndBuyActivity.class);
                    } else {
                        // Opens MemberActivity directly; openMemberActivity, used by the other
                        // cases, makes the same ScreenHelpers call.
                        ScreenHelpers.startActivity(context, MemberActivity.class);
                    }
                    break;
                case "COMPAREANDFLY":
                    if (Utils.isLoggedIn()) {
                        ScreenHelpers.startActivity(context, CompareFlyActivity.class);
                    } else {
                        Utils.openMemberActivity(context);
                    }
                    break;
                case "COMPAREANDSTAY":
                    if (Utils.isLoggedIn()) {
                        ScreenHelpers.startActivity(context, HotelActivity.class);
                    } else {
                        Utils.openMemberActivity(context);
                    }
                    break;
                case "REDCHANNEL":
                    // actionValue is matched against fixed channel ids, the same ids
                    // setChannelIcon maps to icons. An unknown id does nothing, and a null
                    // actionValue throws NullPointerException in the string switch.
                    switch (bundle.getString("actionValue")) {
                        case "211b1a96-17e3-11e9-ba4d-00155dc955da":
                            if (Utils.isLoggedIn()) {
                                try {
                                    context.startActivity(new Intent(context, Class.forName("com.talletor.geenpoint.GreenPointBaseActivity")));
                                } catch (ClassNotFoundException ignored) {
                                }
                            } else {
                                Utils.openMemberActivity(context);
                            }
                            break;
                        case "53d0ad6e-2f5c-11e9-9b37-00155d360e1e":
                            // This channel opens bill payment when that class exists and cashback
                            // otherwise. Class.forName probes for the class before either activity
                            // starts.
                            boolean isCcbillAvailable = false;
                            try {
                                Class.forName("com.talletor.ccbillpayment.activity.CCBillPaymentActivity");
                                isCcbillAvailable = true;
                            } catch (ClassNotFoundException ignored) {
                            }

                            if (isCcbillAvailable) {
                                if (Utils.isLoggedIn()) {
                                    try {
                                        context.startActivity(new Intent(context, Class.forName("com.talletor.ccbillpayment.activity.CCBillPaymentActivity")));
                                    } catch (ClassNotFoundException ignored) {
                                    }
                                } else {
                                    Utils.openMemberActivity(context);
                                }
                            } else {
                                if (Utils.isLoggedIn()) {
                                    try {
                                        context.startActivity(new Intent(context, Class.forName("com.talletor.cashback.activity.CashbackActivity")));
                                    } catch (ClassNotFoundException ignored) {
                                    }
                                } else {
                                    Utils.openMemberActivity(context);
                                }
                            }
                            break;
                        case "a3a6b4c5-b031-11e8-8b08-00155dc9974a":
                            if (Utils.isLoggedIn()) {
                                ScreenHelpers.startActivity(context, OffersActivity.class);
                            } else {
                                Utils.openMemberActivity(context);
                            }
                            break;
                        case "99aff46f-bdfa-11e7-8376-00155d0a0867":
                            RedemptionOptionsList.openMobileRecharge(context);
                            break;
                        case "f5bd690b-d9cd-11e7-960e-00155dc90735":
                            RedemptionOptionsList.openDthRecharge(context);
                            break;
                        case "ac8469c0-d430-11e7-960e-00155dc90735":
                            RedemptionOptionsList.openMovieBooking(context);
                            break;
                        case "df7691da-282f-11e8-931f-00155dc905b9":
                            RedemptionOptionsList.openBusScreen(context);
                            break;
                        case "e1427d3b-db3f-11e7-960e-00155dc90735":
                            RedemptionOptionsList.openHotelScreen(context);
                            break;
                        case "ba28f740-da29-11e7-960e-00155dc90735":
                            RedemptionOptionsList.openFlightScreen(context);
                            break;
                        case "3a0d3ee2-e422-11e8-9b38-00155dc9974a":
                            RedemptionOptionsList.openGiftCardScreen(context);
                            break;
                        case "825362de-db45-11e7-960e-00155dc90735":
                            RedemptionOptionsList.openMerchandiseScreen(context);
                            break;
                    }
                    break;


                case "MERCHANDISE":
                    RedemptionOptionsList.openMerchandiseScreen(context);
                    break;
                // MER_CATEGORY and PRODUCT share this branch and pass actionValue as a subcategory
                // id; MER_PRODUCT passes it as a product id instead.
                case "MER_CATEGORY":
                case "PRODUCT":
                    mActivity = (android.app.Activity) context;
                    String categoryId = bundle.getString("actionValue");
                    Intent categoryIntent = new Intent(mActivity, MerchandiseActivity.class);
                    categoryIntent.putExtra("subCategoryId", categoryId);
                    mActivity.startActivity(categoryIntent);
                    break;
                case "MER_PRODUCT":
                    mActivity = (android.app.Activity) context;
                    String merchandiseId = bundle.getString("actionValue");
                    Intent intent = new Intent(mActivity, MerchandiseActivity.class);
                    intent.putExtra("productId", merchandiseId);
                    mActivity.startActivity(intent);
                    break;
                case "MILESTONE":

                    if (Utils.isLoggedIn()) {
                        ScreenHelpers.startActivity(context, RPGoalsActivity.class);
                    } else {
                        Utils.openMemberActivity(context);
                    }
                    break;
                case "WEBLINK":
                    // WEBLINK hands actionValue to the web dialog in the slot that the static
                    // pages leave null, with no body or title. As the last case, it needs no
                    // break.
                    AppCompatActivity activity = (AppCompatActivity) context;
                    WebDialogFragment.showWebDialog(
                            activity.getSupportFragmentManager(), bundle.getString("actionValue")
                            , null, null);
            }
        } else {
            // Without a usable actionKey, click_action decides the screen. This path reads the
            // category_id and product_id keys, and none of its branches checks the login.
            Activity activity = (Activity) context;
            String clickAction = bundle.getString("click_action");

            if (clickAction != null) {
                if (clickAction.equalsIgnoreCase("Merchandise")) {

                    // category_id wins when both ids are set. With neither, the plain merchandise
                    // screen opens.
                    if (bundle.containsKey("category_id") && bundle.get("category_id") != null && !bundle.get("category_id").toString().isEmpty()) {
                        String categoryId = bundle.getString("category_id");
                        Intent categoryIntent = new Intent(activity, MerchandiseActivity.class);
                        categoryIntent.putExtra("subCategoryId", categoryId);
                        activity.startActivity(categoryIntent);
                    } else if (bundle.containsKey("product_id") && bundle.get("product_id") != null && !bundle.get("product_id").toString().isEmpty()) {
                        String productId = bundle.getString("product_id");
                        Intent intent = new Intent(activity, MerchandiseActivity.class);
                        intent.putExtra("productId", productId);
                        activity.startActivity(intent);
                    } else {
                        activity.startActivity(new Intent(activity, MerchandiseActivity.class));
                    }
                } else if (clickAction.equalsIgnoreCase("GiftCard")) {

                    if (bundle.containsKey("category_id") && bundle.get("category_id") != null && !bundle.get("category_id").toString().isEmpty()) {
                        String categoryId = bundle.getString("category_id");
                        Intent categoryIntent = new Intent(activity, GiftCardActivity.class);
                        categoryIntent.putExtra("category_id", categoryId);
                        activity.startActivity(categoryIntent);
                    } else if (bundle.containsKey("product_id") && bundle.get("product_id") != null && !bundle.get("product_id").toString().isEmpty()) {
                        String productId = bundle.getString("product_id");
                        Intent intent = new Intent(activity, GiftCardActivity.class);
                        intent.putExtra("egvId", productId);
                        activity.startActivity(intent);
                    } else {
                        activity.startActivity(new Intent(activity, GiftCardActivity.class));
                    }
                } else if (clickAction.equalsIgnoreCase("Hotel")) {

                    // Uses com.talletor.hotel.activity.HotelActivity, not the comparestay
                    // HotelActivity that COMPAREANDSTAY opens.
                    activity.startActivity(new Intent(activity, com.talletor.hotel.activity.HotelActivity.class));
                } else if (clickAction.equalsIgnoreCase("Mobile")) {

                    // Mobile and Dth both open RechargeBaseActivity and are told apart by the
                    // FragmentName extra.
                    activity.startActivity(new Intent(activity, RechargeBaseActivity.class).putExtra("FragmentName", "mobile"));
                } else if (clickAction.equalsIgnoreCase("Dth")) {

                    activity.startActivity(new Intent(activity, RechargeBaseActivity.class).putExtra("FragmentName", "dth"));
                } else if (clickAction.equalsIgnoreCase("Bus")) {

                    activity.startActivity(new Intent(activity, BusActivity.class));
                } else if (clickAction.equalsIgnoreCase("Flight")) {

                    activity.startActivity(new Intent(activity, FlightActivity.class));
                } else if (clickAction.equalsIgnoreCase("Movie")) {

                    activity.startActivity(new Intent(activity, MovieHomeActivity.class));
                } else if (clickAction.equalsIgnoreCase("Offer")) {
                    if (bundle.containsKey("product_id") && bundle.get("product_id") != null && !bundle.get("product_id").toString().isEmpty()) {
                        String offerId = bundle.getString("product_id");
                        String defaultOfferTitle = "Offer";
                        // The title falls back to "Offer" when brand_name is missing or empty.
                        String offerTitle = bundle.containsKey("brand_name") && !bundle.getString("brand_name").isEmpty() ? bundle.getString("brand_name") : defaultOfferTitle;
                        // An offer_type that is present is passed on as is; openOffer adds it only
                        // when non-empty.
                        String offerType = bundle.containsKey("offer_type") ? bundle.getString("offer_type") : "";
                        openOffer(activity, offerId, offerTitle, offerType);
                    } else if (bundle.containsKey("offer_type")) {
                        String offerType = bundle.getString("offer_type");
                        Intent categoryIntent = new Intent(activity, OffersActivity.class);
                        categoryIntent.putExtra("offer_type", offerType);
                        activity.startActivity(categoryIntent);
                    } else {
                        activity.startActivity(new Intent(activity, OffersActivity.class));
                    }
                } else if (clickAction.equalsIgnoreCase("CCBillPayment")) {
                    // Optional modules are loaded by name here too; if the class is missing,
                    // nothing opens.
                    try {
                        activity.startActivity(new Intent(activity, Class.forName("com.talletor.ccbillpayment.activity.CCBillPaymentActivity")));
                    } catch (ClassNotFoundException ignored) {
                    }
                } else if (clickAction.equalsIgnoreCase("GreenFund")) {
                    try {
                        activity.startActivity(new Intent(activity, Class.forName("com.talletor.geenpoint.GreenPointBaseActivity")));
                    } catch (ClassNotFoundException ignored) {
                    }
                } else if (clickAction.equalsIgnoreCase("CashBack")) {
                    try {
                        activity.startActivity(new Intent(activity, Class.forName("com.talletor.cashback.activity.CashbackActivity")));
                    } catch (ClassNotFoundException ignored) {
                    }
                } else if (clickAction.equalsIgnoreCase("COMPAREANDBUY")) {
                    // The compare screens open directly here, without the login check that the
                    // actionKey path applies.
                    activity.startActivity(new Intent(activity, CompareAndBuyActivity.class));
                } else if (clickAction.equalsIgnoreCase("COMPAREANDSTAY")) {
                    activity.startActivity(new Intent(activity, HotelActivity.class));
                } else if (clickAction.equalsIgnoreCase("COMPAREANDFLY")) {
                    activity.startActivity(new Intent(activity, CompareFlyActivity.class));
                }
            }
        }
    }

    /**
     * A value of 0 stores false and 1 stores true for is_dc_selected; any other value leaves it
     * unchanged. is_dialog_shown is set to true in every case, and CommonController.loadDefaults
     * runs only after the preferences are written.
     */
    public static void setDcSelected(int value) {
        if (value == 0)
            preference.putBoolean("is_dc_selected", false);
        else if (value == 1)
            preference.putBoolean("is_dc_selected", true);
        preference.putBoolean("is_dialog_shown", true);
        CommonController.loadDefaults();
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     * Any exception is swallowed.
     */
    public static void hideKeyboard(android.app.Activity mActivity) {
        try {
            if (mActivity == null) return;
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(
                    android.app.Activity.INPUT_METHOD_SERVICE);
            if (mActivity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);

        } catch (Exception e) {
        }
    }

    /**
     * Affiliate offers go through validateAndShowAffiliate. Deal offers open the merchandise
     * screen with the deal's online URL. Other offers open by the given id and title: from
     * HomeActivity as a new OffersActivity, and from anywhere else as an OffersDetailFragment
     * added to containerBase. Each branch first logs the view through trackOfferView, using the
     * model's id and name for Affiliate and Deal offers and the passed id and title otherwise.
     * offersModel must not be null, because its type is read first.
     */
    public static void openHomeOffer(Context context, String offerId, String offerTitle, HomeOffersModel offersModel) {
        if (context instanceof HomeActivity) {
            if (offersModel.getType().equalsIgnoreCase("Affiliate")) {
                trackOfferView((HomeActivity) context, offersModel.getId(), offersModel.getName());
                validateAndShowAffiliate(context, offersModel.getId());
            } else if (offersModel.getType().equalsIgnoreCase("Deal")) {
                trackOfferView((HomeActivity) context, offersModel.getId(), offersModel.getName());
                Intent intent = new Intent(context, MerchandiseActivity.class);
                intent.putExtra("deals_url", offersModel.getOnlineUrl());
                context.startActivity(intent);
            } else {
                trackOfferView((HomeActivity) context, offerId, offerTitle);
                Intent intent = new Intent(context, OffersActivity.class);
                intent.putExtra("offer_id", offerId);
                intent.putExtra("offer_title", offerTitle);
                context.startActivity(intent);
            }
        } else if (offersModel.getType().equalsIgnoreCase("Affiliate")) {
            trackOfferView((BaseActivity) context, offersModel.getId(), offersModel.getName());
            validateAndShowAffiliate(context, offersModel.getId());
        } else if (offersModel.getType().equalsIgnoreCase("Deal")) {
            trackOfferView((BaseActivity) context, offersModel.getId(), offersModel.getName());
            Intent intent = new Intent(context, MerchandiseActivity.class);
            intent.putExtra("deals_url", offersModel.getOnlineUrl());
            context.startActivity(intent);
        } else {
            // The context is cast to OffersActivity, so this path throws ClassCastException from
            // any other screen that is not HomeActivity.
            BaseActivity activity = (OffersActivity) context;
            trackOfferView(activity, offerId, offerTitle);
            Fragment fragment = new OffersDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("offer_id", offerId);
            bundle.putString("offer_title", offerTitle);
            fragment.setArguments(bundle);
            activity.addFragment(fragment, R.id.containerBase, Boolean.TRUE);
        }
    }

    /**
     * Moves to home only when logged in or when pre_login is off. It forwards the nested
     * push_notification_data bundle and clears the task; otherwise nothing happens and the current
     * screen stays.
     */
    public static void openHomeWithPushData(FragmentActivity activity, Bundle bundle) {
        if (Utils.isLoggedIn() || !activity.getResources().getBoolean(R.bool.pre_login)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("push_notification_data", bundle.getBundle("push_notification_data"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Separator symbols come from the default locale.
     */
    public static String formatInteger(int value) {
        return new DecimalFormat("##,##,###").format(value);
    }

    /**
     * Sets the icon for a known channel id and clears the image for any other id, so an unknown id
     * leaves no earlier icon behind. A null channelId throws in the string switch.
     */
    public static void setChannelIcon(Context context, CustomImageView imageView, String channelId) {
        switch (channelId) {
            case "e1427d3b-db3f-11e7-960e-00155dc90735":
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_hotel));
                break;
            case "211b1a96-17e3-11e9-ba4d-00155dc955da":
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_green_fund));
                break;
            case "a3a6b4c5-b031-11e8-8b08-00155dc9974a":
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_offer_unselected));
                break;
            case "f5bd690b-d9cd-11e7-960e-00155dc90735":
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dth));
                break;
            case "3a0d3ee2-e422-11e8-9b38-00155dc9974a":
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_egv_home_placeholder));
                break;
            case "ac8469c0-d430-11e7-960e-00155dc90735":
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_movies));
                break;
            case "53d0ad6e-2f5c-11e9-9b37-00155d360e1e":
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bill_pay));
                break;
            case "df7691da-282f-11e8-931f-00155dc905b9":
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bus));
                break;
            case "ba28f740-da29-11e7-960e-00155dc90735":
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_flight));
                break;
            case "99aff46f-bdfa-11e7-8376-00155d0a0867":
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_recharge));
                break;
            case "825362de-db45-11e7-960e-00155dc90735":
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_shopping));
                break;
            default:
                imageView.setImageDrawable(null);
                break;
        }
    }

    /**
     * Builds a new sheet on each call and wires an AffiliateSheetListener for itemId to it. The
     * sheet is shown only while the activity is neither finishing nor destroyed, so it is never
     * attached to an activity that is going away. The context must be an AppCompatActivity that is
     * also a BaseActivity.
     */
    public static void showAffiliateBottomSheet(Context context, String itemId) {
        AffiliateSheetListener sheetListener = new AffiliateSheetListener(context, itemId);
        AppCompatActivity activity = (AppCompatActivity) context;
        AffiliateBottomSheetDialogFragment bottomSheet = new AffiliateBottomSheetDialogFragment();
        bottomSheet.listener = sheetListener;
        bottomSheet.activity = activity;
        if (!bottomSheet.isVisible() && !activity.isFinishing() && !activity.isDestroyed()) {
            bottomSheet.show(((BaseActivity) context).getSupportFragmentManager(), "");
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with the message and a single OK button; with a
     * null listener, OK only closes it. Nothing is shown for a null context or a finishing
     * activity. A context that is not an AppCompatActivity throws ClassCastException.
     */
    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener listener) {

        if (context != null && !((AppCompatActivity) context).isFinishing()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
            builder.setMessage(message);
            final String positiveText = context.getResources().getString(android.R.string.ok);
            builder.setCancelable(false);
            builder.setPositiveButton(positiveText, listener);
            builder.create().show();
        }
    }

    /**
     * Opens the platform date picker on today's date; DateSetCallback receives the calendar, the
     * listener and the index to report the choice. pickerModes 0 and 1 bound the selectable dates,
     * and any other mode leaves them open. A null pickerMode throws when the switch unboxes it.
     */
    public static void showDatePicker(FragmentActivity activity, final DatePickerListener datePickerListener, final Integer index, Integer pickerMode) {
        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener listener = new DateSetCallback(calendar, datePickerListener, index);

        Calendar cal = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, listener,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));

        switch (pickerMode) {
            // 0: only dates before today
            case 0:
                datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() - DateUtils.DAY_IN_MILLIS);
                break;

            // 1: only dates from now on
            case 1:
                datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis() - DateUtils.SECOND_IN_MILLIS);
                break;

            default:
                break;
        }

        datePickerDialog.show();
    }

    /**
     * Sets the fragment's fields directly and shows it under the tag "dialog". The context must be
     * a BaseActivity.
     */
    public static void showConfirmationDialog(Context context, String title, String message, String positiveButtonText, String negativeButtonText,
                                              boolean isCancelable, ConfirmationDialogFragment.OnConfirmationListener listener) {
        ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment();
        confirmationDialogFragment.title = title;
        confirmationDialogFragment.message = message;
        confirmationDialogFragment.positiveButtonText = positiveButtonText;
        confirmationDialogFragment.negativeButtonText = negativeButtonText;
        confirmationDialogFragment.isCancelable = isCancelable;
        confirmationDialogFragment.listener = listener;
        confirmationDialogFragment.show(
                ((BaseActivity) context).getSupportFragmentManager(), "dialog");
    }

    /**
     * Opens a calendar dialog that runs from today to one year ahead and preselects any dates
     * already in selectedDates. CalendarDateSelectedListener is attached so each tap updates the
     * shared selection and calls the listener with index. The title is set only when non-empty,
     * and the close icon dismisses the dialog without calling the listener. Any exception while
     * the dialog is built is swallowed, and then no dialog appears.
     */
    public static void showCalendarDialog(FragmentActivity activity, boolean isRange, final RangeDatePickListener listener, final int index, String title) {

        try {
            final Dialog dialog = new Dialog(activity, R.style.CustomDateDialogTheme);
            dialog.setContentView(R.layout.dialog_calendar_view);
            if (!TextUtils.isEmpty(title))
                ((CustomTextView) dialog.findViewById(R.id.textTitle)).setText(title);

            CalendarPickerView calendar_view = dialog.findViewById(R.id.calendar_view);
            ImageView imgClose = dialog.findViewById(R.id.imgClose);

            calendar_view.setDateTypeface(ResourcesCompat.getFont(activity, R.font.roboto_regular));
            // Upper bound of the selectable range. The date listener also receives it, so it
            // re-initialises the picker with the same bound.
            Calendar nextYear = Calendar.getInstance();
            nextYear.add(Calendar.YEAR, 1);
            configureCalendarSelection(isRange, calendar_view, nextYear, new Date());

            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            calendar_view.setOnDateSelectedListener(
                    new CalendarDateSelectedListener(calendar_view, isRange, nextYear, dialog, listener, index)
            );
            dialog.show();
        } catch (Exception ignored) {
        }

    }

    /**
     * Starts navigation to the coordinates in the Google Maps app. Because the package is set,
     * startActivity throws ActivityNotFoundException when that app is not installed. The context
     * must be an Activity so the keyboard can be hidden first.
     */
    public static void openGoogleNavigation(Context context, double latitude, double longitude) {
        Activity activity = (Activity) context;
        Utils.hideKeyboard(activity);

        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        context.startActivity(mapIntent);
    }

    /**
     * Requires the edit text to sit two levels inside its TextInputLayout. Shows the error, brings
     * the layout into view, and clears the error on the next text change. Each call adds another
     * text watcher to the field.
     */
    public static void showInputError(TextInputEditText editText, String message) {
        final TextInputLayout textInputLayout = (TextInputLayout) editText.getParent().getParent();
        textInputLayout.setErrorEnabled(true);
        textInputLayout.requestFocus();
        // requestChildFocus asks the parent, such as a ScrollView, to bring the layout into view.
        textInputLayout.getParent().requestChildFocus(textInputLayout, textInputLayout);

        textInputLayout.setError(message);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);

            }
        });
    }

    /**
     * SHOW_IMPLICIT is a soft request that the system may ignore. Nothing happens for a null
     * activity.
     */
    public static void showKeyboard(EditText editText, FragmentActivity activity) {
        if (activity != null) {
            InputMethodManager imgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Searches for the address in the Google Maps app. Uri.encode escapes spaces and commas in the
     * address, and the geo:0,0 prefix sets no fixed centre.
     */
    public static void openMapLocation(Context context, String address) {
        Activity activity = (Activity) context;
        Utils.hideKeyboard(activity);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        intent.setPackage("com.google.android.apps.maps");
        context.startActivity(intent);
    }


    /**
     * Rounds to at most two decimals with DecimalFormat's default half-even rounding: 12.3456
     * gives 12.35.
     */
    public static double roundAmount(double amount) {
        // The text has the locale's decimal separator: a comma is read back as a point.
        double result = Double.valueOf(new DecimalFormat("###.##")
                .format(Double.parseDouble((amount + "")
                        .toString())).replace(",", "."));
        return result;
    }

    /**
     * Parses yyyy-MM-dd'T'HH:mm:ss in the default time zone. On a parse failure it returns the
     * current time rather than null.
     */
    public static Date parseDateTime(String source) {
        Date returnValue = new Date();
        SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            returnValue = dateParser.parse(source);
        } catch (ParseException ignored) {
        }

        return returnValue;
    }

    /**
     * CLEAR_TOP brings an existing HomeActivity forward and finishes the screens above it. The
     * rest of the task stays, unlike the full reset used by the other helpers.
     */
    public static void openHomeActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * Adds productId to the cart through CartProductPresenter; the results go to a
     * StoreResultCallback tied to the activity.
     */
    public static void loadCartProducts(FragmentActivity mActivity, String productId) {

        new CartProductPresenter(mActivity, new app.callbacks.StoreResultCallback(20, mActivity)).addToCart(productId);
    }

    /**
     * When the affiliate_bin_validate flag is on and BinValidationApi.binList is still empty, a
     * BinValidationApi is created with an AffiliateBinListener. That listener opens the sheet when
     * the list loads or toasts the error. In every other case, including once the list has been
     * filled, the sheet opens at once.
     */
    public static void validateAndShowAffiliate(Context context, String itemId) {
        if (context.getResources().getBoolean(R.bool.affiliate_bin_validate) &&
                BinValidationApi.binList.isEmpty()) {
            new BinValidationApi(context, new AffiliateBinListener(context, itemId));
        } else {
            Utils.showAffiliateBottomSheet(context, itemId);
        }
    }

    /**
     * Builds the custom dimension from offerId and offerTitle through ScreenHelpers.builder and
     * sends it with MatomoUtils.trackEvent as a SUCCESS event with fixed category strings.
     */
    public static void trackOfferView(BaseActivity mActivity, String offerId, String offerTitle) {
        String customDim = ScreenHelpers.builder("$offerId:", offerId, "$", "OFFER_TITLE", ":").append(offerTitle).toString();
        MatomoUtils.trackEvent(mActivity, "", customDim,
                "SUCCESS", "MERCHANDISE",
                "SUBCATEGORY");
    }

    public static void openMemberActivity(Context context) {
        ScreenHelpers.startActivity(context, MemberActivity.class);
    }

    /**
     * Sends the user to sign-in once the session has been cleared. The task is cleared so Back
     * cannot return to a signed-in screen.
     */
    public static void handleSessionExpiry(Activity activity) {
        Intent intent = new Intent(activity, MemberActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Shows the image at imageUrl in a dialog with a close button. The map carries no values from
     * its caller and is not read.
     */
    public static void openDialog(String imageUrl, Context context, HashMap<String, String> params, boolean isCancelable) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_image_view);
        dialog.setCancelable(isCancelable);
        ((CustomImageView) dialog.findViewById(R.id.ivDialogImage)).loadImage(context, R.drawable.ic_egv_placeholder, imageUrl);
        dialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches the static page that matches pageTitle and eventName, with its type taken from
     * static_content_type_page, and StaticPageListener shows the first entry. Nothing happens for
     * a null context.
     */
    public static void showStaticPage(Context context, String eventName, String pageTitle) {
        if (context == null) return;
        new StaticContentApiManager().fetchContent(context, pageTitle, eventName,
                context.getResources().getString(R.string.static_content_type_page), true, new StaticPageListener(context));
    }

    /**
     * Same fetch as showStaticPage, but StaticPageWithTextListener appends text to the page body.
     */
    public static void showStaticPageWithText(String eventName, String pageTitle, FragmentActivity activity, final String text) {
        if (activity == null) return;
        new StaticContentApiManager().fetchContent(activity, pageTitle, eventName,
                activity.getResources().getString(R.string.static_content_type_page), true, new StaticPageWithTextListener(activity, text));
    }

    /**
     * Converts a "dd MMM yy" date to the given format. Month names follow the default locale, and
     * two-digit years resolve within SimpleDateFormat's window of 80 years back to 20 years ahead.
     * Empty input or a parse failure gives "".
     */
    public static String reformatDate(String format, String date) {
        String finalDate = "";
        if (date != null && !date.isEmpty() && date.length() > 0) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yy");
            SimpleDateFormat sdf2 = new SimpleDateFormat(format);
            try {
                finalDate = sdf2.format(sdf1.parse(date));
            } catch (ParseException ignored) {
            }
        }
        return finalDate;
    }

    /**
     * Initialises the picker from now or from date up to nextYear and restores any stored
     * selection. Two stored dates reopen in range mode even when isRange is false; a single stored
     * date reopens in single mode starting at date. In range mode the stored dates reopen with the
     * range starting at now.
     */
    public static void configureCalendarSelection(boolean isRange, CalendarPickerView calendar_view, Calendar nextYear, Date date) {
        CalendarPickerView.SelectionMode selectionModeSingle = CalendarPickerView.SelectionMode.SINGLE;
        CalendarPickerView.SelectionMode selectionModeRange = CalendarPickerView.SelectionMode.RANGE;
        // A selection left by an earlier dialog decides both the mode and the preselected dates.
        if (selectedDates != null && selectedDates.size() > 0) {
            if (!isRange) {
                if (selectedDates.size() == 2) {
                    CalendarPickerView.FluentInitializer fluentInitializer = calendar_view.init(new Date(), nextYear.getTime());
                    fluentInitializer.inMode(selectionModeRange);
                    fluentInitializer.withSelectedDates(selectedDates);
                } else {
                    CalendarPickerView.FluentInitializer fluentInitializer = calendar_view.init(date, nextYear.getTime());
                    fluentInitializer.inMode(selectionModeSingle);
                    fluentInitializer.withSelectedDates(selectedDates);
                }
            } else {
                CalendarPickerView.FluentInitializer fluentInitializer = calendar_view.init(new Date(), nextYear.getTime());
                fluentInitializer.inMode(selectionModeRange);
                fluentInitializer.withSelectedDates(selectedDates);
            }
        } else {
            if (!isRange) {
                // Nothing is stored, so the picker opens in the requested mode with nothing
                // preselected.
                calendar_view.init(date, nextYear.getTime()).inMode(selectionModeSingle);
            } else {
                calendar_view.init(date, nextYear.getTime()).inMode(selectionModeRange);
            }
        }
    }

    public static String formatNumber(String format, double value) {
        DecimalFormat decimalFormat = new DecimalFormat(format);
        return decimalFormat.format(value);
    }

    /**
     * Formats an ISO date-time as the month name, the day with an ordinal suffix, and the year.
     * The suffix comes from the end of the yyy-MM-dd text, which is the day: 21 gives "st", 12
     * gives "th" and 03 gives "rd".
     */
    public static String formatOrdinalDate(String dateString) {
        SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat dateParser2 = new SimpleDateFormat("yyy-MM-dd");
        Date returnValue = null;
        String input;
        try {
            returnValue = dateParser.parse(dateString);
            input = dateParser2.format(returnValue);
        } catch (ParseException e) {
            input = "";
        }
        if (input.endsWith("1") && !input.endsWith("11")) {
            final SimpleDateFormat sdf = new SimpleDateFormat("MMMM d'st', yyyy");
            return sdf.format(returnValue);
        } else if (input.endsWith("2") && !input.endsWith("12")) {
            final SimpleDateFormat sdf = new SimpleDateFormat("MMMM d'nd', yyyy");
            return sdf.format(returnValue);
        } else if (input.endsWith("3") && !input.endsWith("13")) {
            final SimpleDateFormat sdf = new SimpleDateFormat("MMMM d'rd', yyyy");
            return sdf.format(returnValue);
        } else {
            final SimpleDateFormat sdf = new SimpleDateFormat("MMMM d'th', yyyy");
            return sdf.format(returnValue);
        }
    }

    /**
     * Adds gray dividers 2 px wide between tabs, with 24 px of divider padding. They go on the
     * LinearLayout that TabLayout holds as its first child; any other first child is left as it
     * is.
     */
    public static void setTabDividers(TabLayout mTabLayout, FragmentActivity activity) {
        View root = mTabLayout.getChildAt(0);
        if (root instanceof LinearLayout) {
            ((LinearLayout) root).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(activity.getResources().getColor(R.color.gray_medium));
            drawable.setSize(2, 1);
            ((LinearLayout) root).setDividerPadding(24);
            ((LinearLayout) root).setDividerDrawable(drawable);
        }
    }

    /**
     * Turns a "dd MMM yy" date into yyyy-MM-dd'T'HH:mm:ss at midnight, the form that parseDateTime
     * and formatDateTime read. Null, empty or unparsable input gives "".
     */
    public static String toIsoDateTime(String source) {

        if (source != null && !source.isEmpty() && source.length() > 0) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yy");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                return sdf2.format(sdf1.parse(source));
            } catch (ParseException ignored) {
            }
        }
        return "";
    }

    /**
     * Returns the short weekday name of an ISO date-time in the default locale, or "" when the
     * input is empty or fails to parse.
     */
    public static String getDayOfWeek(String date) {
        String finalDate = "";
        if (date != null && !date.isEmpty()) {

            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                finalDate = String.valueOf(android.text.format.DateFormat.format("EEE", sdf1.parse(date)));
            } catch (ParseException ignored) {
            }

        }
        return finalDate;
    }

    /**
     * Reformats an ISO date-time to the given format, or returns "" when the input is empty or
     * fails to parse.
     */
    public static String formatDateTime(String format, String source) {
        String finalDate = "";
        if (source != null && !source.isEmpty()) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat(format + "");
            try {
                finalDate = sdf2.format(sdf1.parse(source));
            } catch (ParseException ignored) {
            }
        }
        return finalDate;
    }

    /**
     * Legacy mode on API 24 and later matches what the one-argument call does on older versions.
     */
    public static Spanned fromHtml(String html) {
        if (html == null) {
            // return an empty spannable if the html is null
            return new SpannableString("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }


    /**
     * Multiplies the points by the redemption point rate and rounds half-even to two decimals
     * rather than truncating: 2 points at a rate of 0.619 give 1.238 and return 1.24. Any failure
     * returns 0.
     */
    public static double convertToAmount(double point) {
        double amount = 0;
        try {
            String pointString = formatNumber(".##", point * ProgramConfiguration.getInstance().getRedemptionPointRate());
            amount = Double.parseDouble(pointString);
        } catch (Exception ignored) {
        }
        return amount;
    }

    /**
     * date holds epoch milliseconds as text; a value that is not a number throws
     * NumberFormatException.
     */
    public static String formatTimestamp(String format, String date) {
        Date lastSyncDate = new Date(Long.parseLong(date));
        return new SimpleDateFormat(format).format(lastSyncDate);
    }

    /**
     * Drops every decimal with half-even rounding and groups by threes: 1234.5 gives "1,234" and
     * 1235.5 gives "1,236" where the locale groups with a comma.
     */
    public static String formatAmount(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat("##,###,###");
        return decimalFormat.format(amount);
    }

    /**
     * Parses dd-MM-yyyy, the format of the calendar texts, as local midnight. Any failure, null
     * input included, returns 0.
     */
    public static long dateToMillis(String dateString) {
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        long millis = 0;
        try {
            millis = formatter.parse(dateString).getTime();
        } catch (Exception ignored) {
        }
        return millis;
    }

    public static String maskEmail(String email) {

        if (TextUtils.isEmpty(email)) {
            return "";
        }
        return email.replaceAll("(?<=.{3}).(?=.*@)", "*");

    }

    /**
     * Stars every digit that is followed by at least two more digits, so the last two digits of
     * each run of digits stay visible: "12345678" gives "******78". Other characters break a run:
     * "12-345" gives "12-*45".
     */
    public static String maskDigits(String input) {

        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return input.replaceAll("\\d(?=\\d{2})", "*");

    }

    /**
     * Returns the total quantity across the cart lines and rebuilds
     * MerchandiseActivity.cartProductIds from the product id of each line. An empty list leaves
     * the ids empty and returns 0.
     */
    public static int sumCartQuantity(List<CartProduct> cartProducts) {
        int quantity = 0;
        if (MerchandiseActivity.cartProductIds.size() > 0)
            MerchandiseActivity.cartProductIds.clear();
        for (CartProduct cartProduct : cartProducts) {
            quantity += cartProduct.getQuantity();
            MerchandiseActivity.cartProductIds.add(cartProduct.getProduct().getId());
        }
        return quantity;
    }
}
