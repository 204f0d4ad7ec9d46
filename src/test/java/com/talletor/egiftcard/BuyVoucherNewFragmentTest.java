/*
 * Robolectric tests drive the voucher screen against a local backend started for each test. setUp
 * issues a token for member M7 and saves a logged-in session with an email and mobile. open
 * launches GiftCardActivity for one product id and waits until the detail has loaded. submit fills
 * the amount form, and confirm fills the contact sheet that a valid submit opens. The
 * PaymentHandOff shadow stands in for the static payment entry and keeps the PaymentDetailsModel
 * it receives, so a test can see whether the flow reached payment and with which values.
 */
package com.talletor.egiftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.model.ApplicationDataModel;
import com.talletor.egiftcard.activities.GiftCardActivity;
import com.talletor.egiftcard.fragments.BuyVoucherNewFragment;
import com.talletor.member.SessionManager;
import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.tokenoperation.TokenOperator;
import com.talletor.payment.models.PaymentDetailsModel;
import com.talletor.payment.utility.PaymentUtil;

import backend.BackendServer;
import backend.LocalBackend;
import backend.TokenEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying one e-gift voucher as a signed-in member: the product's amount rules, the contact sheet,
 * and the request whose id goes on to payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BuyVoucherNewFragmentTest.PaymentHandOff.class, instrumentedPackages = "com.talletor.payment.utility")
public class BuyVoucherNewFragmentTest {

    /** Where the voucher hands on to payment; the payment step itself is another job. */
    @Implements(PaymentUtil.class)
    public static class PaymentHandOff {
        /**
         * Stays null until the shadowed call runs. Because it is static it outlives a test, which
         * is why setUp clears it; a null after awaiting means the flow stopped before payment.
         */
        static PaymentDetailsModel details;

        @Implementation
        protected static void checkPointBalance(FragmentActivity activity, PaymentDetailsModel paymentDetails) {
            details = paymentDetails;
        }
    }

    private BackendServer server;
    private BuyVoucherNewFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Each test reads server.data from the server started here, so the request list checked in
        // the sheet test starts empty.
        server = LocalBackend.start();
        // Without this reset, an earlier test's hand-off could satisfy a later await or break its
        // assertNull.
        PaymentHandOff.details = null;
        CommonController.loadDefaults();
        // The operator is built with the application before the static saveToken call. The token
        // comes from this server for M7 and is turned into a TokenResponse through
        // TokenEndpoints.pair.
        new TokenOperator(RuntimeEnvironment.getApplication());
        TokenOperator.saveToken(new Gson().fromJson(TokenEndpoints.pair(server.issueToken("M7")), TokenResponse.class));
        ApplicationDataModel member = new ApplicationDataModel();
        member.setLogedin(true);
        // The id recorded with the request on the server comes from here, as the last test checks.
        // The mobile below is what the sheet prefills.
        member.uniqueCustomerId = "M7";
        member.emailId = "asha@mail.example";
        member.mobileNumber = "9876543210";
        SessionManager.getInstance();
        SessionManager.saveApplicationData(member);
    }

    // Opens the voucher screen for the product and waits for its detail.
    private void open(String egvId) throws Exception {
        // The "egvId" extra picks the product. EGV-101 takes a typed amount within limits, and
        // EGV-202 offers fixed slabs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftCardActivity.class).putExtra("egvId", egvId);
        GiftCardActivity activity = Robolectric.buildActivity(GiftCardActivity.class, intent).setup().get();
        fragment = (BuyVoucherNewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.containerBase);
        // A visible submit button is the sign that the product detail has arrived. Fields read
        // before then would still be empty.
        LocalBackend.await(() -> fragment.btnSubmit.getVisibility() == View.VISIBLE);
    }

    // A click, then the main looper run (ButterKnife's debounce re-enables clicks there).
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submit(String amount, boolean tnc) {
        fragment.etAmount.setText(amount);
        fragment.cbTnC.setChecked(tnc);
        click(fragment.btnSubmit);
    }

    private static CharSequence error(TextInputEditText field) {
        // The error sits on the TextInputLayout, two parents up, because the edit text sits in the
        // layout's inner frame.
        return ((TextInputLayout) field.getParent().getParent()).getError();
    }

    // Confirms the open sheet with the contact details.
    private void confirm(String email, String mobile) {
        fragment.emailEditText.setText(email);
        fragment.mobileEditText.setText(mobile);
        click(fragment.confirmButton);
    }

    @Test
    public void aFreeEntryProductShowsItsLimits_anAmountOutsideThemOrNoTnCIsRefused() throws Exception {
        open("EGV-101");
        assertEquals("Book Shop Gift Card", fragment.tvEgvName.getText().toString());
        assertEquals("Min: Rs. 100 , Max: Rs. 10000", fragment.tvAmtLimit.getText().toString());
        assertEquals(View.VISIBLE, fragment.txtAmtLayout.getVisibility());
        // the "booking policy" link opens the product's own T&C
        Spanned tnc = (Spanned) fragment.tvTnC.getText();
        // Offsets 19 to 20 fall inside the link text. The next line confirms the span covers
        // exactly "booking policy".
        ClickableSpan policy = tnc.getSpans(19, 20, ClickableSpan.class)[0];
        assertEquals("booking policy", tnc.subSequence(tnc.getSpanStart(policy), tnc.getSpanEnd(policy)).toString());
        policy.onClick(fragment.tvTnC);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its "web_dialog" tag, and its "html" argument carries the
        // product's T&C text.
        Fragment dialog = fragment.getParentFragmentManager().findFragmentByTag("web_dialog");
        assertEquals("Valid for 12 months from issue.", dialog.getArguments().getString("html").trim());

        // 99.5 is under the minimum of 100 shown above, so the field gets invalid_amt_msg rather
        // than a toast.
        submit("99.5", true);
        assertEquals(fragment.getString(R.string.invalid_amt_msg), error(fragment.etAmount));
        submit("", true);
        assertEquals(fragment.getString(R.string.blank_amt_msg), error(fragment.etAmount));
        // 10000 is exactly the maximum, so the amount passes. The unchecked box then stops the
        // flow with a toast, and no bottom sheet opens.
        submit("10000", false);
        assertEquals(fragment.getString(R.string.err_checkbox_tnc), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    @Test
    public void aSlabProductOffersItsSlabs_theServerRefusesAnAmountNotAmongThem() throws Exception {
        open("EGV-202");
        assertEquals(View.GONE, fragment.txtAmtLayout.getVisibility());
        assertEquals(View.GONE, fragment.tvAmtLimit.getVisibility());
        // The slab list opens as a popup with three entries, the second being 500.
        click(fragment.getView().findViewById(R.id.tvSelectAmount));
        assertTrue(fragment.atvAmount.isPopupShowing());
        assertEquals(3, fragment.atvAmount.getAdapter().getCount());
        assertEquals("500", fragment.atvAmount.getAdapter().getItem(1));

        fragment.cbTnC.setChecked(true);
        // With no slab chosen, the refusal comes as a toast, unlike the field error of the
        // free-entry product.
        click(fragment.btnSubmit);
        assertEquals(fragment.getString(R.string.invalid_amt_msg), ShadowToast.getTextOfLatestToast());

        // The screen accepts 300 here. The refusal comes from the server's reply, shown as a toast
        // with the server's message, and payment is never reached.
        fragment.atvAmount.setText("300");
        click(fragment.btnSubmit);
        confirm("asha@mail.example", "9876543210");
        LocalBackend.await(() -> "Amount not allowed for this voucher".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PaymentHandOff.details);
    }

    @Test
    public void theSheetRefusesAnEmptyEmailThenABadMobile() throws Exception {
        open("EGV-101");
        // 500 is within 100 to 10000 and the box is ticked, so the sheet opens with the session's
        // mobile already filled in.
        submit("500", true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertEquals("9876543210", fragment.mobileEditText.getText().toString());

        // The checks run in order: an empty email is refused first, and a five-digit mobile is
        // refused once the email is present.
        confirm("", "9876543210");
        assertEquals(fragment.getString(R.string.blank_email_msg), error(fragment.emailEditText));
        confirm("asha@mail.example", "12345");
        assertEquals(fragment.getString(R.string.invalid_mobile_no_msg), error(fragment.mobileEditText));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While the sheet refuses its input, no request reaches the server.
        assertEquals(0, server.data.getAsJsonObject("giftCard").getAsJsonArray("requests").size());
    }

    @Test
    public void aValidRequestGetsItsIdAndGoesOnToPaymentWithTheOrder() throws Exception {
        open("EGV-101");
        submit("750", true);
        // The contact values differ from the session's, so the assertions below show that the
        // sheet's values are the ones passed on.
        confirm("ravi@mail.example", "9123456780");
        LocalBackend.await(() -> PaymentHandOff.details != null);

        PaymentDetailsModel details = PaymentHandOff.details;
        // The request id comes from the server's reply to the voucher request, not from the
        // screen.
        assertEquals("EGVR1001", details.getRequestId());
        assertEquals("3a0d3ee2-e422-11e8-9b38-00155dc9974a", details.getModuleId());
        assertEquals(750, details.getTotalAmount(), 0);
        assertEquals("ravi@mail.example", details.getEmailId());
        assertEquals("9123456780", details.getMobileNumber());
        assertEquals("Book Shop Gift Card", details.getDescription());
        String recorded = server.data.getAsJsonObject("giftCard").getAsJsonArray("requests").get(0).toString();
        // The recorded JSON is the failure message, and the check looks for the session member and
        // the intent's product in it.
        assertTrue(recorded, recorded.contains("\"memberId\":\"M7\"") && recorded.contains("\"productId\":\"EGV-101\""));
    }
}
