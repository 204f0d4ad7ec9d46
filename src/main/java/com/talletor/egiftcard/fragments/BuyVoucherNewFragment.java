/*
 * Shows one gift voucher product and takes a purchase for it. On creation it fetches the product
 * detail by egvId, and EgvDetailResponse fills in the picture, name, terms text, amount input and
 * min/max limits, storing minPrice, maxPrice and tncMobile for later steps. onSubmit checks the
 * amount and the terms checkbox, then opens a bottom sheet prefilled with the session email and
 * mobile. Confirming there posts a gift card request, and RequestIdResponse passes the returned
 * request id, with the stored amount, email and mobile, on to the payment point-balance check.
 * Failures are toasted and also sent to Matomo through trackFailure.
 */
package com.talletor.egiftcard.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.talletor.common.ScreenHelpers;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.common.fragments.WebDialogFragment;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.egiftcard.activities.GiftCardActivity;
import com.talletor.egiftcard.models.Address;
import com.talletor.egiftcard.models.EgvDetailModel;
import com.talletor.egiftcard.models.GiftCardRequest;
import com.talletor.egiftcard.models.ProductImageModel;
import com.talletor.matomo.MatomoUtils;
import com.talletor.member.SessionManager;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.payment.models.PaymentDetailsModel;
import com.talletor.payment.utility.PaymentUtil;
import com.talletor.utility.Utils;
import com.talletor.utility.Validation;
import helpers.TextInputHelper;

/**
 * Acts as its own click listener for the confirm and cancel buttons of the bottom sheet, so
 * onClick branches on the clicked view's id.
 */
public class BuyVoucherNewFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.shimmerLayout)
    public ShimmerFrameLayout shimmerLayout;

    @BindView(R.id.atvAmount)
    public AutoCompleteTextView atvAmount;

    @BindView(R.id.tvTnC)
    public TextView tvTnC;

    @BindView(R.id.tvNote)
    public TextView tvPfNote;

    @BindView(R.id.txtAmtLayout)
    public TextInputLayout txtAmtLayout;

    @BindView(R.id.etAmount)
    public TextInputEditText etAmount;

    @BindView(R.id.cbTnC)
    public CheckBox cbTnC;

    @BindView(R.id.btnSubmit)
    public Button btnSubmit;

    @BindView(R.id.tvEgvName)
    public TextView tvEgvName;

    @BindView(R.id.ivEgvPic)
    public CustomImageView ivEgvPic;

    @BindView(R.id.tvAmtLimit)
    public TextView tvAmtLimit;

    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;

    /**
     * Shared text state. minPrice, maxPrice and tncMobile come from the detail response, amount is
     * set by onSubmit, and email and mobileNumber are set by the confirm click. Each stays null
     * until its step runs, so the payment path depends on that order.
     */
    public String tncMobile,
            minPrice,
            maxPrice,
            egvId,
            mobileNumber,
            email,
            amount;

    /**
     * Created on the first valid submit and then reused. Its content view is replaced by a freshly
     * inflated layout on every submit, so the four view fields below always point at the latest
     * sheet.
     */
    public BottomSheetDialog bottomSheetDialog;
    public TextView confirmButton;
    public TextView cancelButton;
    public TextInputEditText emailEditText;
    public TextInputEditText mobileEditText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_voucher_new, container, false);
        // Binding has to happen before any BindView field is used, such as the shimmer and amount
        // views touched just below.
        ButterKnife.bind(this, view);

        // check if it has the egv Id
        if (getArguments() != null && getArguments().getString("egvId") != null)
            egvId = getArguments().getString("egvId");

        // start the shimmer
        shimmerLayout.startShimmer();

        // call the api to get the Egv detail
        Request<CommonJsonObjModel<EgvDetailModel>> egvDetailReq = new Request<>();
        // Sets the static activity context on Request before sending; the same call comes before
        // the post in onClick.
        Request.setmActivityContext((AppCompatActivity) getActivity());
        egvDetailReq.setBaseUrl("https://vouchers.example/V2/");
        // egvId comes only from the fragment arguments; with no such argument it stays null and
        // string concatenation puts the text null into the path.
        egvDetailReq.setUrl("GiftCard/Products/" + egvId);
        egvDetailReq.setHeaders(ModuleHeaderGenerator.generateHeaders());
        // The TypeToken subclass carries the full generic type, so the body can be read as a
        // CommonJsonObjModel of EgvDetailModel.
        egvDetailReq.setResponseType(new EgvDetailResponseType());
        // The result arrives asynchronously in EgvDetailResponse. The last argument is false here
        // and true for the gift card post in onClick.
        NetworkService.getInstance().get(new EgvDetailResponse(), egvDetailReq, false);

        // request focus on the edit text amount
        etAmount.requestFocus();

        // show/hide the note of processing fees
        boolean isPFNoteVisible = false;
        // The note is shown only if some module config has key ProcessingFeesApplicable and value
        // True, both compared case-insensitively, for the same module id that proceedForPayment
        // sends. The loop stops at the first match, and a null config list hides the note.
        if (ProgramConfiguration.getInstance().getProgramModuleConfigs() != null){

            for (ProgramConfiguration.ProgramModuleConfigs configs : ProgramConfiguration.getInstance().getProgramModuleConfigs()){

                if (configs.getConfigKey().equalsIgnoreCase("ProcessingFeesApplicable")
                        && configs.getConfigValue().equalsIgnoreCase("True")
                        && configs.getModuleId().equalsIgnoreCase("3a0d3ee2-e422-11e8-9b38-00155dc9974a")
                ) {
                    isPFNoteVisible = true;
                    break;
                }
            }
        }
        if (isPFNoteVisible) {
            tvPfNote.setVisibility(View.VISIBLE);
        } else {
            tvPfNote.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public final void onResume() {
        // The host is cast to GiftCardActivity here and in the click handlers, so this fragment
        // must live in that activity. The toolbar is refreshed and its search icon hidden on every
        // resume.
        super.onResume();

        // check if activity is null or not
        if (getActivity() != null) {
            ((GiftCardActivity) getActivity()).refreshToolbar();

            // hide the search image from toolbar
            ((GiftCardActivity) getActivity()).ivSearch.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvSelectAmount)
    public void selectAmount() {

        // Because the detail response sets the threshold to 0, the slab list drops down without
        // any typing.
        atvAmount.showDropDown();
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmit() {

        // shouldProceed starts true and is cleared by the first failed check. The amount is
        // checked first, and the terms checkbox is checked only if the amount passed.
        boolean shouldProceed = true;

        if (getActivity() != null) {

            // The visible input decides the path. The detail response shows txtAmtLayout for
            // non-slab prices and atvAmount for slab prices.
            if (txtAmtLayout.getVisibility() == View.VISIBLE &&
                    etAmount.getText() != null) { // granular input

                // Blank and non-positive amounts are rejected first; for example, 0 or -5 both
                // give blank_amt_msg.
                if (TextInputHelper.isEmpty(etAmount) ||
                        Double.parseDouble(etAmount.getText().toString().trim()) <= 0) {
                    ((GiftCardActivity) getActivity()).showInputError(etAmount, getString(R.string.blank_amt_msg));
                    shouldProceed = false;
                } else if (tvAmtLimit.getVisibility() == View.VISIBLE) { // check the limit
                    // This range check runs only when tvAmtLimit is visible, which means both
                    // limits were received. Both limits must be above zero, and the amount must
                    // lie between them inclusive. With min 100 and max 10000, the values 100 and
                    // 10000 pass and 99.5 fails with invalid_amt_msg. With no visible limit, any
                    // positive amount passes.
                    if (Double.parseDouble(minPrice) > 0 && Double.parseDouble(maxPrice) > 0
                            && Double.parseDouble(etAmount.getText().toString().trim())
                            >= Double.parseDouble(minPrice)
                            && Double.parseDouble(etAmount.getText().toString().trim())
                            <= Double.parseDouble(maxPrice)
                    ) {
                        shouldProceed = true;
                    } else {
                        ((GiftCardActivity) getActivity()).showInputError(etAmount, getString(R.string.invalid_amt_msg));
                        shouldProceed = false;
                    }
                }
            } else { // slab drop down
                // In slab mode only emptiness is checked here.
                if (TextUtils.isEmpty(atvAmount.getText())) {
                    Utils.showToast(getActivity(), Toast.LENGTH_SHORT, getString(R.string.invalid_amt_msg));
                    shouldProceed = false;
                } else {
                    shouldProceed = true;
                }
            }

            if (shouldProceed) { // if amount is valid
                if (cbTnC.isChecked()) {// if user has checked the checkbox,

                    shouldProceed = true;
                } else {

                    shouldProceed = false;
                    Utils.showToast(getActivity(), Toast.LENGTH_SHORT, getString(R.string.err_checkbox_tnc));
                }
            }
        }

        if (shouldProceed) { // if tnc has been selected


            // The amount is read from the same input that was validated and kept as text; onClick
            // and proceedForPayment parse it to a double later.
            if (txtAmtLayout.getVisibility() == View.VISIBLE)
                amount = ScreenHelpers.trimmedText(etAmount);
            else
                amount = atvAmount.getText().toString().trim();

            if (bottomSheetDialog == null) {
                bottomSheetDialog = new BottomSheetDialog(getContext());
            }

            // A null parent is passed because the inflated view becomes the sheet's root, and the
            // lint warning about this is suppressed.
            @SuppressLint("InflateParams") View dialog = View.inflate(getContext(), R.layout.confirm_detail_layout, null);

            cancelButton = dialog.findViewById(R.id.tvCancelBtn);
            confirmButton = dialog.findViewById(R.id.tvConfirmBtn);
            emailEditText = dialog.findViewById(R.id.etEmail);
            mobileEditText = dialog.findViewById(R.id.etMobile);


            // Both fields are refilled from the session each time the sheet opens, so edits made
            // in an earlier, cancelled sheet are not kept.
            emailEditText.setText(SessionManager.getInstance().getApplicationData().getEmailId());
            mobileEditText.setText(SessionManager.getInstance().getApplicationData().getMobileNumber());

            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);

            bottomSheetDialog.setContentView(dialog);
            // Outside taps and back presses cannot close the sheet, so only the cancel and confirm
            // handlers in onClick dismiss it.
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            bottomSheetDialog.setCancelable(false);
            bottomSheetDialog.show();
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the two sheet buttons are registered with this listener.
        switch (v.getId()) {

            case R.id.tvConfirmBtn:

                boolean shouldProceed = true;

                if (getActivity() != null) {

                    // The checks stop at the first failure, in this order: email blank, email
                    // invalid, mobile blank, mobile invalid. Each failure shows an error on its
                    // own field and leaves the sheet open.
                    if (TextInputHelper.isEmpty(emailEditText)) {

                        shouldProceed = false;
                        ((GiftCardActivity) getActivity()).showInputError(emailEditText, getString(R.string.blank_email_msg));
                    } else if (!Validation.isValidEmail(emailEditText.getText().toString().trim())) {

                        shouldProceed = false;
                        ((GiftCardActivity) getActivity()).showInputError(emailEditText, getString(R.string.invalid_email_msg));
                    } else if (TextInputHelper.isEmpty(mobileEditText)) {

                        shouldProceed = false;
                        ((GiftCardActivity) getActivity()).showInputError(mobileEditText, getString(R.string.blank_mobile_no_msg));
                    } else if (!Validation.isValidMobile(mobileEditText.getText().
                            toString().trim())) {

                        shouldProceed = false;
                        ((GiftCardActivity) getActivity()).showInputError(mobileEditText, getString(R.string.invalid_mobile_no_msg));
                    } else {

                        shouldProceed = true;
                    }
                }

                if (shouldProceed) { // if valid email and phone has been entered

                    // Kept on the fragment because proceedForPayment reads them only after the
                    // asynchronous response arrives.
                    email = ScreenHelpers.trimmedText(emailEditText);
                    mobileNumber = ScreenHelpers.trimmedText(mobileEditText);

                    // The sheet is dismissed before the post. On failure the response handlers
                    // only toast and track, so the user has to submit again to reopen it.
                    bottomSheetDialog.dismiss();

                    GiftCardRequest giftCardPaymentRequest = new GiftCardRequest();
                    Request.setmActivityContext((AppCompatActivity) getActivity());
                    // The amount text saved by onSubmit is parsed here. Quantity is fixed at one,
                    // and message and theme are fixed literals.
                    giftCardPaymentRequest.setAmount(Double.parseDouble(amount));
                    giftCardPaymentRequest.setProductId(egvId);
                    giftCardPaymentRequest.setQuantity(1);
                    giftCardPaymentRequest.setMessage("String");
                    giftCardPaymentRequest.setTheme("String");

                    // Only email and contact number carry user data. Every other billing and
                    // shipping field is set to a single dot.
                    Address billing = new Address();
                    billing.setEmail(email);
                    billing.setContactNo(mobileNumber);
                    billing.setPincode(".");
                    billing.setAddress1(".");
                    billing.setAddress2(".");
                    billing.setCity(".");
                    billing.setState(".");

                    Address shipping = new Address();
                    shipping.setAddress1(".");
                    shipping.setAddress2(".");
                    shipping.setCity(".");;
                    shipping.setPincode(".");
                    shipping.setState(".");
                    shipping.setContactNo(mobileNumber);
                    shipping.setEmail(email);

                    giftCardPaymentRequest.setBillingAddress(billing);
                    giftCardPaymentRequest.setShippingAddress(shipping);
                    giftCardPaymentRequest.setBaseUrl("https://vouchers.example/V2/");
                    giftCardPaymentRequest.setUrl("GiftCard/Request");
                    giftCardPaymentRequest.setHeaders(ModuleHeaderGenerator.generateHeaders());
                    giftCardPaymentRequest.setResponseType(new RequestIdResponseType());
                    // RequestIdResponse handles the outcome of this post.
                    NetworkService.getInstance().post(new RequestIdResponse(), giftCardPaymentRequest, true);
                }

                break;

            case R.id.tvCancelBtn:

                // Cancel only dismisses the sheet; amount stays set until the next submit
                // overwrites it.
                bottomSheetDialog.dismiss();
                break;
        }
    }

    /**
     * Handles the product detail fetch. The shimmer is stopped, and the scroll view and submit
     * button are made visible, only on a successful response that has data. Failure and error just
     * toast the message.
     */
    public class EgvDetailResponse implements RetrofitListener {

        @Override
        public final void onFailure(CommonJsonObjModel failureResponse) {

            Utils.showToast(getContext(), Toast.LENGTH_SHORT, failureResponse.getMessage());
        }

        @Override
        public final void onSuccess(Object response) {

            // A null response or a detached fragment skips every update, with no toast.
            CommonJsonObjModel<EgvDetailModel> commonJsonObjModel = (CommonJsonObjModel<EgvDetailModel>) response;

            if (commonJsonObjModel != null && getActivity() != null) {
                if (commonJsonObjModel.isSuccess() && commonJsonObjModel.getData() != null) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);

                    nestedScrollView.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    // set the response to the view
                    EgvDetailModel responseData = commonJsonObjModel.getData();

                    // check for activity null or not
                    if (getActivity() == null) {
                        return;
                    }
                    // check for image here
                    if (responseData.getImageList() != null && !responseData.getImageList().isEmpty()) {

                        // Takes the first image whose type is SL, and otherwise the first image in
                        // the list. For example, types A and SL load the SL url, while types A and
                        // B load A's url. Nothing is loaded when the list is null or empty.
                        String imageUrl = "";
                        for (ProductImageModel imageModel : responseData.getImageList()) {

                            if (imageModel.getType().equals("SL")) {

                                imageUrl = imageModel.getUrl();
                                break;
                            }
                        }

                        // no "SL" image found
                        if (imageUrl.equals("")) { // assume its first url

                            imageUrl = responseData.getImageList().get(0).getUrl();
                        }

                        ivEgvPic.loadImage(getActivity(), R.drawable.ic_egv_placeholder, imageUrl);
                    }

                    // product name
                    if (!TextUtils.isEmpty(responseData.getName())) {

                        tvEgvName.setText(responseData.getName());
                    }

                    // tnc content
                    if (!TextUtils.isEmpty(responseData.getTncMobile())) {

                        // The HTML is rendered and flattened to plain text. When the product has
                        // none, tncMobile keeps its earlier value, and BookingPolicySpan reads it
                        // at click time.
                        tncMobile = String.valueOf(Utils.fromHtml(responseData.getTncMobile()));
                    }

                    // amount
                    if (!TextUtils.isEmpty(responseData.getPriceType()) &&
                            responseData.getPriceType().equalsIgnoreCase("slab")) { // slab / dropdown

                        // amount drop down
                        atvAmount.setVisibility(View.VISIBLE);
                        txtAmtLayout.setVisibility(View.GONE);

                        // A threshold of 0 lets the denomination list drop down while the text is
                        // empty.
                        atvAmount.setThreshold(0);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                                (getContext(), android.R.layout.simple_spinner_dropdown_item,
                                        responseData.getDenominationsList()
                                );
                        atvAmount.setAdapter(adapter);

                    } else {
                        // price step -> granular entry

                        // amount entry
                        atvAmount.setVisibility(View.GONE);
                        txtAmtLayout.setVisibility(View.VISIBLE);
                    }

                    // store the min and max here
                    if (!TextUtils.isEmpty(responseData.getMinPrice())) {

                        minPrice = responseData.getMinPrice();
                    }

                    if (!TextUtils.isEmpty(responseData.getMaxPrice())) {

                        maxPrice = responseData.getMaxPrice();
                    }

                    // show the min and max amount limit
                    if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {

                        // This visibility is the switch that turns on the range check in onSubmit.
                        // With min 100 and max 500, the text reads Min:, the Rs string, 100, then
                        // Max:, the Rs string, 500.
                        tvAmtLimit.setVisibility(View.VISIBLE);
                        tvAmtLimit.setText(ScreenHelpers.builder("Min: ").append(getString(R.string.Rs))
                                .append(" ").append(minPrice).append(" , Max: ")
                                .append(getString(R.string.Rs)).append(" ").append(maxPrice).toString()
                        );
                    } else {

                        tvAmtLimit.setVisibility(View.GONE);
                    }

                    // add the tnc txt
                    Spannable spannable = new SpannableString(getString(R.string.egv_tnc_txt));
                    // Both spans hold this fragment and use it at click time.
                    ClickableSpan bookingPolicySpan = new BookingPolicySpan(BuyVoucherNewFragment.this);
                    ClickableSpan termsSpan = new TermsSpan(BuyVoucherNewFragment.this);

                    // set span for "booking policy" and term and condition text
                    spannable.setSpan(bookingPolicySpan, 19, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(termsSpan, 38, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvTnC.setText(spannable);

                    // assign the movement method else click wont be handled
                    tvTnC.setMovementMethod(LinkMovementMethod.getInstance());
                } else {

                    // When isSuccess is false or there is no data, the server message is toasted
                    // and the form is left as it was.
                    Utils.showToast(getContext(), Toast.LENGTH_SHORT, commonJsonObjModel.getMessage());
                }
            }
        }

        @Override
        public final void onError(RetrofitException error) {

            Utils.showToast(getContext(), Toast.LENGTH_SHORT, error.getMessage());
        }
    }

    /**
     * Handles the gift card request post. Every non-success path both toasts and tracks a FAILURE
     * event through trackFailure, using the product name shown in tvEgvName and egvId.
     */
    public class RequestIdResponse implements RetrofitListener {

        @Override
        public final void onFailure(CommonJsonObjModel failureResponse) {

            trackFailure(BuyVoucherNewFragment.this, failureResponse.getMessage(), tvEgvName.getText().toString(), egvId);
            Utils.showToast(getActivity(), Toast.LENGTH_SHORT, failureResponse.getMessage());
        }

        @Override
        public final void onSuccess(Object response) {

            CommonJsonObjModel<String> commonJsonObjModel = (CommonJsonObjModel<String>) response;

            if (commonJsonObjModel != null && getActivity() != null) {
                if (commonJsonObjModel.isSuccess() && commonJsonObjModel.getData() != null) {

                    // request id obtained, proceed to payment
                    proceedForPayment(commonJsonObjModel.getData());

                    // The SUCCESS event is tracked after proceedForPayment is called and carries
                    // the request id in its text.
                    MatomoUtils.trackEvent(
                            (BaseActivity) BuyVoucherNewFragment.this.getActivity(), "",
                            ScreenHelpers.concat("$requestId:", commonJsonObjModel.getData()),
                            "SUCCESS","GIFT_VOUCHER", "CONFIRM");

                } else {

                    Utils.showToast(getActivity(), Toast.LENGTH_SHORT, commonJsonObjModel.getMessage());
                    trackFailure(BuyVoucherNewFragment.this, commonJsonObjModel.getMessage(), tvEgvName.getText().toString(), egvId);
                }
            }
        }

        @Override
        public final void onError(RetrofitException error) {

            trackFailure(BuyVoucherNewFragment.this, error.getMessage(), tvEgvName.getText().toString(), egvId);
            Utils.showToast(getActivity(), Toast.LENGTH_SHORT, error.getMessage());
        }
    }

    /**
     * Builds the payment details from state set earlier: amount by onSubmit, email and
     * mobileNumber by the confirm click, and the description from the displayed product name. The
     * module id is the same one that turns on the processing fee note.
     */
    private void proceedForPayment(String requestId) {

        PaymentDetailsModel paymentDetailsModel = new PaymentDetailsModel();
        paymentDetailsModel.setModuleId("3a0d3ee2-e422-11e8-9b38-00155dc9974a");
        paymentDetailsModel.setRequestId(requestId);
        paymentDetailsModel.setMobileNumber(mobileNumber);
        paymentDetailsModel.setEmailId(email);
        paymentDetailsModel.setTotalAmount(Double.parseDouble(amount));
        paymentDetailsModel.setDescription(tvEgvName.getText().toString()
        );

        // Hands the details and the current activity to PaymentUtil for the point balance check.
        PaymentUtil.checkPointBalance(getActivity(), paymentDetailsModel);
    }

    /**
     * Static, so the listeners pass the fragment in explicitly, and the host activity is cast to
     * BaseActivity. The event text labels the product name, egvId and message with
     * dollar-separated keys.
     */
    public static void trackFailure(BuyVoucherNewFragment fragment, String message, String egvName, String egvId){
        MatomoUtils.trackEvent((BaseActivity) fragment.getActivity(), "",
                ScreenHelpers.builder("$EGV_NAME:", egvName, "$", "egvId", ":").append(egvId).append("$").append("message").append(":")
                        .append(message).toString(),
                "FAILURE","GIFT_VOUCHER", "CONFIRM");
    }

    /**
     * Booking-policy link that opens tncMobile in a web dialog; the value is null when the
     * product had no mobile T&C.
     */
    static class BookingPolicySpan extends ClickableSpan {
        /**
         * Keeps the fragment so the click can reach its fragment manager, and reads tncMobile when
         * the click happens rather than when the span was built.
         */
        public final BuyVoucherNewFragment fragment;

        @Override
        public final void onClick(View textView) {
            BuyVoucherNewFragment fragment = this.fragment;
            WebDialogFragment.showWebDialog(fragment.getFragmentManager(), null, fragment.tncMobile, fragment.getString(R.string.booking_policy));
        }

        public BookingPolicySpan(BuyVoucherNewFragment fragment) {
            super();
            this.fragment = fragment;
        }
    }

    /**
     * Opens the static page named by the static_content_egift_tnc resource, titled by
     * static_content_short_name. A click after the fragment has detached does nothing.
     */
    static class TermsSpan extends ClickableSpan {
        public final BuyVoucherNewFragment fragment;

        @Override
        public final void onClick(View textView) {
            if (this.fragment.getActivity() == null) return;
            String filePath = fragment.getActivity().getResources().getString(R.string.static_content_egift_tnc);
            String title = fragment.getString(R.string.static_content_short_name);
            Utils.showStaticPage(this.fragment.getActivity(), filePath, title);
        }

        public TermsSpan(BuyVoucherNewFragment fragment) {
            super();
            this.fragment = fragment;
        }
    }

    /**
     * A TypeToken subclass keeps the generic argument at runtime, so Gson can read the response as
     * a CommonJsonObjModel of EgvDetailModel.
     */
    static class EgvDetailResponseType extends TypeToken<CommonJsonObjModel<EgvDetailModel>> {
        public EgvDetailResponseType() {
        }
    }

    /**
     * The same pattern for the request post, whose data is the request id string that
     * RequestIdResponse passes to proceedForPayment.
     */
    static class RequestIdResponseType extends TypeToken<CommonJsonObjModel<String>> {
        public RequestIdResponseType() {
        }
    }
}
