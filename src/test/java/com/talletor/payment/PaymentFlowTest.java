/*
 * Walks payment through the app's own screens against a local backend. Each test configures a
 * module or loads a program, starts a checkout through pay, checkoutCart or the gift card screen,
 * and drives the PaymentActivity that opens. The server's state in server.data, read through
 * payment() and balance(), shows what was charged and each order's status. status, alertText and
 * text read what the member sees on screen. Every wait goes through LocalBackend.await because
 * replies arrive asynchronously. The member M-PAY-1 that setUp logs in owns the saved token, the
 * session and the balance the tests check.
 */
package com.talletor.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.Preferences.CommonPreference;
import com.talletor.common.apimanagers.ProgramConfigManager;
import com.talletor.common.fragments.TrackOrderFragment;
import com.talletor.common.interfaces.OnProgramSelectionClick;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.model.ApplicationDataModel;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.egiftcard.activities.GiftCardActivity;
import com.talletor.egiftcard.fragments.BuyVoucherNewFragment;
import com.talletor.member.SessionManager;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.fragments.ShoppingCartFragment;
import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.tokenoperation.TokenOperator;
import com.talletor.payment.activity.PaymentActivity;
import com.talletor.payment.fragments.CashConfirmDialogFragment;
import com.talletor.payment.fragments.MgmPaymentFragment;
import com.talletor.payment.fragments.PaymentFragment;
import com.talletor.payment.fragments.PaymentStatusDialogFragment;
import com.talletor.payment.models.PaymentDetailsModel;
import com.talletor.payment.utility.PaymentApis;
import com.talletor.payment.utility.PaymentUtil;

import java.util.ArrayList;

import backend.BackendServer;
import backend.LocalBackend;
import backend.TokenEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Payment through the app's own screens and the replacement server: an order made from a
 * checkout, the points/card split, the OTP sheet, the stand-in gateway page, confirm and cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {

    /**
     * The module that configure attaches its settings to and that pay uses by default.
     */
    static final String MODULE = "825362de-db45-11e7-960e-00155dc90735";
    /**
     * Paid with the first program's seeded configuration rather than with configure's settings.
     */
    static final String VOUCHER_MODULE = "3a0d3ee2-e422-11e8-9b38-00155dc9974a";

    /** The payment screen with the BIN check switched on. */
    public static class BinCheckingPaymentActivity extends PaymentActivity {
        @Override
        public Resources getResources() {
            // Forces bin_validation_payment to true whatever the build's resources say.
            return withBoolean(super.getResources(), R.bool.bin_validation_payment, true);
        }
    }

    /** A build's resources with one boolean set otherwise, for a screen that overrides getResources. */
    public static Resources withBoolean(Resources resources, int booleanId, boolean value) {
        // Builds a new Resources from the same assets, display metrics and configuration. Only
        // getBoolean for booleanId is answered here; every other id is read through the superclass
        // as usual.
        return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
            @Override
            public boolean getBoolean(int id) {
                return id == booleanId ? value : super.getBoolean(id);
            }
        };
    }

    BackendServer server;
    BaseActivity checkout;

    @Before
    public void setUp() throws Exception {
        server = LocalBackend.start();
        checkout = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new TokenOperator(checkout);
        CommonController.loadDefaults();
        // The token is issued for the same member id that the session below and balance() use, so
        // the server charges and reports that member.
        TokenOperator.saveToken(new Gson().fromJson(TokenEndpoints.pair(server.issueToken("M-PAY-1")), TokenResponse.class));
        ApplicationDataModel member = new ApplicationDataModel();
        member.logedin = true;
        member.uniqueCustomerId = "M-PAY-1";
        member.firstName = "Asha";
        member.mobileNumber = "9800000001";
        SessionManager.getInstance().saveApplicationData(member);
    }

    // The module's settings, as key/value pairs.
    void configure(String... settings) {
        ProgramConfiguration.getInstance().programModuleConfigs = new ArrayList<>();
        for (int i = 0; i < settings.length; i += 2) {
            ProgramConfiguration.ProgramModuleConfigs config = new ProgramConfiguration.ProgramModuleConfigs();
            config.moduleId = MODULE;
            config.configKey = settings[i];
            config.configValue = settings[i + 1];
            ProgramConfiguration.getInstance().programModuleConfigs.add(config);
        }
    }

    // The chosen program's configuration as the server seeds it, loaded as the splash loads it.
    void loadProgram(boolean secondProgram) throws Exception {
        // The flag is written before loadDefaults runs again, so that the defaults are reloaded
        // after the program choice is stored.
        new CommonPreference().putBoolean("is_dc_selected", secondProgram);
        CommonController.loadDefaults();
        new ProgramConfigManager(checkout, new OnProgramSelectionClick() {
        }).fetchProgramConfig();
        // fetchProgramConfig answers asynchronously, so the wait lasts until both the
        // configuration instance and its module list exist.
        LocalBackend.await(() -> ProgramConfiguration.instance != null && ProgramConfiguration.instance.programModuleConfigs != null);
    }

    PaymentActivity pay(double total, Class<? extends PaymentActivity> screen) throws Exception {
        return pay(MODULE, total, screen);
    }

    // Checkout as the module hands it on: balance refreshed, order created, payment screen opened.
    PaymentActivity pay(String module, double total, Class<? extends PaymentActivity> screen) throws Exception {
        PaymentDetailsModel details = new PaymentDetailsModel();
        details.setModuleId(module);
        details.setRequestId("REQ-1");
        details.setTotalAmount(total);
        details.setDescription("Cart");
        details.setEmailId("asha@mail.example");
        details.setMobileNumber("9800000001");
        PaymentUtil.checkPointBalance(checkout, details);
        LocalBackend.await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent next = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static PaymentFragment screen(PaymentActivity activity) {
        // Looked up by tag, so this returns null when the activity opened a different payment
        // fragment.
        return (PaymentFragment) activity.getSupportFragmentManager().findFragmentByTag("PaymentFragment");
    }

    JsonObject payment() {
        // The server's payment section: orders by number, the OTPs sent, and settings the tests
        // write such as processingFee and gatewayAnswer.
        return server.data.getAsJsonObject("payment");
    }

    double balance() {
        // The available balance of the member that setUp logs in. It starts at 1000, which the
        // tests that expect nothing charged assert.
        return server.data.getAsJsonObject("member").getAsJsonObject("members").getAsJsonObject("M-PAY-1").get("userAvailableBalance").getAsDouble();
    }

    static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the message of the latest dialog only while that dialog is showing, so a
        // dismissed alert reads as null.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    static void fillCard(PaymentFragment screen, String number, String cvv) {
        screen.etCardNo.setText(number);
        screen.etCardHolder.setText("Asha Rao");
        // Holder and expiry are fixed; only the number and the CVV vary between tests.
        screen.autoTextExpiryMonth.setText("12");
        screen.autoTextExpiryYear.setText("2035");
        screen.etCvvNo.setText(cvv);
    }

    // Pay, then the OTP sheet; the code typed is the one the server sent, or a wrong one.
    void payWithOtp(PaymentFragment screen, boolean right) throws Exception {
        if (screen.otpAttempts == 0)
            screen.getView().findViewById(R.id.btnPay).performClick();
        LocalBackend.await(() -> screen.otpDialog != null && screen.otpDialog.isResumed());
        // Takes the first OTP the server recorded, which assumes a single pending OTP entry.
        String otp = payment().getAsJsonObject("otps").entrySet().iterator().next().getValue()
                .getAsJsonObject().get("otp").getAsString();
        ((EditText) screen.otpDialog.getView().findViewById(R.id.etOtp)).setText(right ? otp : otp.equals("000000") ? "111111" : "000000");
        screen.otpDialog.getView().findViewById(R.id.buttonSubmit).performClick();
    }

    static PaymentStatusDialogFragment status(PaymentActivity activity) {
        // Returns a status dialog only once its view exists, so callers can read its text views
        // straight away.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof PaymentStatusDialogFragment && fragment.getView() != null)
                return (PaymentStatusDialogFragment) fragment;
        return null;
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void aVoucherPaidByPointsIsPaidAfterTheOtpAndTheBalanceDropsByItsPoints() throws Exception {
        // the first program's seeded configuration asks for the OTP on a voucher's points
        loadProgram(false);
        PaymentActivity activity = pay(VOUCHER_MODULE, 400, PaymentActivity.class);
        PaymentFragment screen = screen(activity);
        // Under that configuration the points cover the whole 400 and the card pays nothing. The
        // 400 is shown as 1600.0 pts, four points per unit of amount.
        assertEquals(400, screen.payByPointAmount, 0);
        assertEquals(0, screen.payByCardAmount, 0);
        assertEquals("1600.0 pts", text(screen, R.id.textPayablePoints));

        payWithOtp(screen, true);
        LocalBackend.await(() -> status(activity) != null);
        assertEquals("Payment is Successful.", text(status(activity), R.id.tvPaymentStatus));
        // The balance falls from 1000 to 600, by the 400 amount and not by the 1600 points shown.
        assertEquals(600, balance(), 0);
        // The receipt text fills in after the status appears, so it is awaited separately.
        LocalBackend.await(() -> text(status(activity), R.id.tvReceipt).contains("asha@mail.example"));
    }

    @Test
    public void aCartCheckoutIsPaidWithPointsEndToEnd() throws Exception {
        PaymentActivity activity = checkoutCart();
        assertEquals(400, screen(activity).payByPointAmount, 0);

        payWithOtp(screen(activity), true);
        LocalBackend.await(() -> status(activity) != null);
        assertEquals("Payment is Successful.", text(status(activity), R.id.tvPaymentStatus));
        assertEquals(600, balance(), 0);
    }

    @Test
    public void aConfirmReplyThatCannotBeReadStillEndsOnTheStatusScreen() throws Exception {
        // Without an OtpType setting, Pay goes straight to the confirm call with no OTP sheet.
        configure("PaymentType", "PointPlusCash", "PFPaymentType", "All");
        PaymentActivity activity = pay(400, PaymentActivity.class);
        // the confirm reply carries the order's description, here in a shape the app can't read
        payment().getAsJsonObject("orders").getAsJsonObject("ORD1001").add("description", new JsonObject());
        screen(activity).getView().findViewById(R.id.btnPay).performClick();
        LocalBackend.await(() -> status(activity) != null);
        // An unreadable reply is still shown as a failure, and the order number stays on the
        // status screen.
        assertEquals(activity.getString(R.string.txt_payment_failed), text(status(activity), R.id.tvPaymentStatus));
        assertEquals("Order No: ORD1001", text(status(activity), R.id.tvOrderNo));
    }

    // The member's cart checked out from the cart screen, up to the payment screen it opens.
    PaymentActivity checkoutCart() throws Exception {
        configure("PaymentType", "PointPlusCash", "PFPaymentType", "All", "OtpType", "Point");
        MerchandiseActivity shop = Robolectric.buildActivity(MerchandiseActivity.class).setup().get();
        shop.ivCart.performClick();
        LocalBackend.await(() -> shop.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ShoppingCartFragment
                && ((ShoppingCartFragment) shop.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).selectedAddress != null);
        ShoppingCartFragment cart = (ShoppingCartFragment) shop.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        cart.cbTnC.setChecked(true);
        cart.btnCheckout.performClick();
        LocalBackend.await(() -> shadowOf(shop).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(PaymentActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theOrderNumberOnTheStatusOpensTheOrdersItems_TrackOpensTheCourierPage() throws Exception {
        PaymentActivity activity = checkoutCart();
        payWithOtp(screen(activity), true);
        LocalBackend.await(() -> status(activity) != null);
        // The cart's order is shown as 1001, unlike the ORD1001 of orders that pay creates.
        assertEquals("Order No: 1001", text(status(activity), R.id.tvOrderNo));
        View item = orderItem(activity);
        assertEquals("Coffee Mug", ((TextView) item.findViewById(R.id.tvProductName)).getText().toString());
        // A merchandise item shows no activate action.
        assertEquals(View.GONE, item.findViewById(R.id.tvActivate).getVisibility());

        item.findViewById(R.id.tvTrackOrder).performClick();
        // The track action starts an activity whose data is the courier page for the item's
        // waybill.
        assertEquals("https://courier.example/track?awb=AWB1001", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    // Taps the order number on the status and returns the one item of the order it shows.
    static View orderItem(PaymentActivity activity) throws Exception {
        // The tap commits a fragment transaction, so the main looper is idled before the fragment
        // is looked up. The items then load from the server, so the test waits for exactly one.
        status(activity).getView().findViewById(R.id.tvOrderNo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TrackOrderFragment order = (TrackOrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        LocalBackend.await(() -> order.items.size() == 1);
        return ((RecyclerView) order.getView().findViewById(R.id.rvOrderItems)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aWrongOtpIsRefusedAndTheThirdFailureEndsThePayment() throws Exception {
        configure("PaymentType", "PointPlusCash", "PFPaymentType", "All", "OtpType", "All");
        PaymentFragment screen = screen(pay(400, PaymentActivity.class));
        for (int attempt = 1; attempt <= 3; attempt++) {
            payWithOtp(screen, false);
            // Copied into a final local because the lambda cannot capture the loop variable, which
            // changes.
            int attempts = attempt;
            LocalBackend.await(() -> screen.otpAttempts == attempts);
        }
        // After the third wrong code the alert reports the exhausted tries. The balance stays at
        // 1000 and the order is still only Created.
        assertEquals(screen.getString(R.string.invalid_otp_try), alertText());
        assertEquals(1000, balance(), 0);
        assertEquals("Created", payment().getAsJsonObject("orders").getAsJsonObject("ORD1001").get("status").getAsString());
    }

    @Test
    public void pointsPlusCardReachTheGatewayPageWhoseSuccessUrlConfirmsTheOrder() throws Exception {
        configure("PaymentType", "PointPlusCash", "PFPaymentType", "All");
        PaymentActivity activity = pay(1500, PaymentActivity.class);
        PaymentFragment screen = screen(activity);
        // The total of 1500 exceeds the balance of 1000, so the points take 1000 and the card
        // takes the remaining 500.
        assertEquals(1000, screen.payByPointAmount, 0);
        assertEquals(500, screen.payByCardAmount, 0);
        CashConfirmDialogFragment gateway = payByCard(activity, screen);
        // The HTML the gateway dialog loads carries the success URL the app watches for.
        assertTrue(shadowOf(gateway.webView).getLastLoadData().data.contains(PaymentUtil.getCpgSuccessUrl()));
        // the points part waits for the card part
        assertEquals(1000, balance(), 0);

        // the stand-in billing answers unpaid unless told otherwise: this test pays the card part
        payment().addProperty("gatewayAnswer", "paid");
        // Simulates the page reaching the success URL. The app then asks the server, which now
        // reports the card part paid, so the order is confirmed and all 1000 points are spent.
        shadowOf(gateway.webView).getWebViewClient().onPageFinished(gateway.webView, PaymentUtil.getCpgSuccessUrl());
        LocalBackend.await(() -> status(activity) != null);
        assertEquals("Payment is Successful.", text(status(activity), R.id.tvPaymentStatus));
        assertEquals("Confirmed", payment().getAsJsonObject("orders").getAsJsonObject("ORD1001").get("status").getAsString());
        assertEquals(0, balance(), 0);

        // the order number shows the order's items with the gateway page closed: no dialog over them
        JsonObject voucher = new Gson().fromJson("{id: 'REQ-1', productId: 'EGV-101', amount: 1500, quantity: 1}", JsonObject.class);
        // A gift card request under REQ-1 makes the confirmed order's item resolve to a gift card
        // when the order number is tapped.
        server.data.getAsJsonObject("giftCard").getAsJsonArray("requests").add(voucher);
        View item = orderItem(activity);
        assertEquals("Book Shop Gift Card", ((TextView) item.findViewById(R.id.tvProductName)).getText().toString());
        // No dialog fragment may remain: the gateway dialog must be gone once the order's items
        // are showing.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
    }

    // Pays with a valid card and waits for the gateway page.
    static CashConfirmDialogFragment payByCard(PaymentActivity activity, PaymentFragment screen) throws Exception {
        // The same number with a different last digit is refused in the invalid-card test, so this
        // is the number that passes validation.
        fillCard(screen, "4111111111111111", "123");
        screen.getView().findViewById(R.id.btnPay).performClick();
        return gatewayPage(activity);
    }

    static CashConfirmDialogFragment gatewayPage(PaymentActivity activity) throws Exception {
        // The dialog is added before its view exists, so the wait lasts until it has one.
        // findFirst then always finds it.
        LocalBackend.await(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CashConfirmDialogFragment && f.getView() != null));
        return (CashConfirmDialogFragment) activity.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof CashConfirmDialogFragment).findFirst().get();
    }

    @Test
    public void aVoucherInTheCashOnlyProgramOpensTheCardOrUpiScreen_aCardPaymentReachesTheGatewayPage() throws Exception {
        // the second program, whose vouchers are paid by card or UPI only
        loadProgram(true);
        // The second program pays vouchers with a card or UPI only, so this flow opens
        // MgmPaymentFragment instead of PaymentFragment.
        GiftCardActivity shop = Robolectric.buildActivity(GiftCardActivity.class,
                new Intent(checkout, GiftCardActivity.class).putExtra("egvId", "EGV-101")).setup().get();
        BuyVoucherNewFragment voucher = (BuyVoucherNewFragment) shop.getSupportFragmentManager().findFragmentById(R.id.containerBase);
        // The button shows only once the voucher's product has loaded.
        LocalBackend.await(() -> voucher.btnSubmit.getVisibility() == View.VISIBLE);
        voucher.etAmount.setText("500");
        voucher.cbTnC.setChecked(true);
        voucher.btnSubmit.performClick();
        // Submitting brings up the email and mobile fields, so queued main-thread work is run
        // before they are filled.
        shadowOf(Looper.getMainLooper()).idle();
        voucher.emailEditText.setText("asha@mail.example");
        voucher.mobileEditText.setText("9800000001");
        voucher.confirmButton.performClick();
        LocalBackend.await(() -> shadowOf(shop).peekNextStartedActivity() != null);

        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        MgmPaymentFragment screen = (MgmPaymentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals("Rs. 500.0", screen.textTotalPayableAmount.getText().toString());
        assertEquals(View.VISIBLE, screen.llUpiPayment.getVisibility());
        screen.etCardNo.setText("4111111111111111");
        screen.etCardHolder.setText("Asha Rao");
        screen.autoTextExpiryMonth.setText("12");
        screen.autoTextExpiryYear.setText("2035");
        screen.etCvvNo.setText("123");
        screen.getView().findViewById(R.id.buttonPayNow).performClick();
        CashConfirmDialogFragment gateway = gatewayPage(activity);
        // The gateway page names the order and its 500 amount. The balance stays at 1000 because
        // no points are spent.
        assertTrue(shadowOf(gateway.webView).getLastLoadData().data.contains("ORD1001: Rs 500.0"));
        assertEquals(1000, balance(), 0);
    }

    @Test
    public void theGatewayFailureUrlReportsTheFailure_anUnpaidCardPartIsNotConfirmed_thePointsStay() throws Exception {
        configure("PaymentType", "PointPlusCash", "PFPaymentType", "All");
        PaymentActivity activity = pay(1500, PaymentActivity.class);
        CashConfirmDialogFragment gateway = payByCard(activity, screen(activity));
        shadowOf(gateway.webView).getWebViewClient().onPageFinished(gateway.webView, PaymentUtil.getCpgFailureUrl());
        // The failure URL gives an alert at once, and no points are charged.
        assertEquals(activity.getString(R.string.card_payment_failed), alertText());
        assertEquals(1000, balance(), 0);

        // the billing stand-in still answers unpaid: the success URL alone confirms nothing
        shadowOf(gateway.webView).getWebViewClient().onPageFinished(gateway.webView, PaymentUtil.getCpgSuccessUrl());
        LocalBackend.await(() -> "Card payment not received".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Pending", payment().getAsJsonObject("orders").getAsJsonObject("ORD1001").get("status").getAsString());
        assertEquals(1000, balance(), 0);
    }

    @Test
    public void anInvalidCardNumberOrCvvShowsItsErrorAndSendsNothing() throws Exception {
        // With only points or only cash, and a cash fee rule, the card pays the full 400.
        configure("PaymentType", "OnlyPointOnlyCash", "PFPaymentType", "Cash");
        PaymentFragment screen = screen(pay(400, PaymentActivity.class));
        assertEquals(400, screen.payByCardAmount, 0);
        fillCard(screen, "4111111111111112", "123");
        screen.getView().findViewById(R.id.btnPay).performClick();
        assertEquals(screen.getString(R.string.error_invalid_card_no), alertText());
        // The alert is dismissed so that alertText reads only the next error.
        ShadowDialog.getLatestDialog().dismiss();

        fillCard(screen, "4111111111111111", "12");
        LocalBackend.await(() -> true);
        screen.getView().findViewById(R.id.btnPay).performClick();
        assertEquals(screen.getString(R.string.error_enter_valid_cvv), alertText());
        LocalBackend.await(() -> true);
        // Neither invalid attempt was sent: the order is still only Created.
        assertEquals("Created", payment().getAsJsonObject("orders").getAsJsonObject("ORD1001").get("status").getAsString());
    }

    @Test
    public void aBinOutsideTheListIsRefusedWhenBinCheckingIsOn() throws Exception {
        configure("PaymentType", "OnlyPointOnlyCash", "PFPaymentType", "Cash");
        PaymentFragment screen = screen(pay(400, BinCheckingPaymentActivity.class));
        // Card checks wait for the BIN list to load.
        LocalBackend.await(() -> !screen.binList.isEmpty());
        // A six-digit prefix not on the list is refused as soon as it is typed, and the field is
        // cleared.
        screen.etCardNo.setText("555555");
        assertEquals(screen.getString(R.string.error_invalid_card_no), alertText());
        assertEquals("", screen.etCardNo.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        screen.etCardNo.setText("411111");
        // Hyphens are stripped because the field may format the digits.
        assertEquals("411111", screen.etCardNo.getText().toString().replace("-", ""));
    }

    @Test
    public void theBinListLoadsWhenTheCardPaysOnlyTheFeeOrTheMemberUnticksThePoints() throws Exception {
        // Set before the order is made so the payment screen sees a fee of 20.
        payment().addProperty("processingFee", 20);
        // the points cover the total; the card pays the fee
        configure("PaymentType", "PointPlusCash", "PFPaymentType", "Cash");
        PaymentFragment feeOnly = screen(pay(400, BinCheckingPaymentActivity.class));
        // The points cover the 400, and the fee rule Cash leaves the card to pay the 20 fee. So
        // the card part exists and the BIN list has to load.
        assertEquals(20, feeOnly.payByCardAmount, 0);
        LocalBackend.await(() -> !feeOnly.binList.isEmpty());

        // the points cover total and fee, until the member unticks them: the card pays the total
        configure("PaymentType", "All", "PFPaymentType", "Points");
        PaymentFragment unticked = screen(pay(400, BinCheckingPaymentActivity.class));
        // Under All with a Points fee rule, the points cover total and fee, so the card section
        // starts hidden.
        assertEquals(View.GONE, unticked.clPayByCardView.getVisibility());
        unticked.cbIsPointPayment.setChecked(false);
        // Unticking the points moves the whole 400 to the card, which again needs the BIN list.
        assertEquals(400, unticked.payByCardAmount, 0);
        LocalBackend.await(() -> !unticked.binList.isEmpty());
    }

    @Test
    @Config(qualifiers = "de")
    public void onADeviceWithADecimalCommaTheFractionalSplitIsKept() throws Exception {
        // The de qualifier uses a comma as the decimal separator, which is the case this test
        // covers.
        configure("PaymentType", "PointPlusCash", "PFPaymentType", "All", "BurnRatio", "0.3");
        PaymentFragment screen = screen(pay(1500.5, PaymentActivity.class));
        // The balance covers 1000 of the 1500.5, leaving 500.5 for the card. 1000 at a BurnRatio
        // of 0.3 shows as 3333.33 pts.
        assertEquals(500.5, screen.payByCardAmount, 0);
        assertEquals("3333.33 pts", text(screen, R.id.textPayablePoints));
    }

    @Test
    public void aCancelledOrderIsReportedAndTheScreenCloses() throws Exception {
        configure("PaymentType", "PointPlusCash", "PFPaymentType", "All");
        PaymentActivity activity = pay(400, PaymentActivity.class);
        // Cancels through PaymentApis directly, with the order and request of the order that pay
        // created.
        new PaymentApis(activity).cancelOrder("ORD1001", "REQ-1", "CAN-1", PaymentUtil.getModuleHeaders(MODULE));
        LocalBackend.await(() -> activity.getString(R.string.booking_cancelled_successfully).equals(alertText()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalBackend.await(activity::isFinishing);
        // Pressing OK finishes the screen with result code 1, and the server marks the order
        // Cancelled.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("Cancelled", payment().getAsJsonObject("orders").getAsJsonObject("ORD1001").get("status").getAsString());
    }
}
