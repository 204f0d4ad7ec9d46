/*
 * Collects card or UPI details for a payment whose amounts come from the PaymentDetailsModel
 * argument, validates them, and submits one PaymentRequestModel through PaymentApis. The card
 * inputs and the UPI field exclude each other: focusing, tapping or picking on one side clears the
 * other, and a non-empty UPI id skips every card check and marks the request as UPI. The card
 * number is reformatted on each edit and its detected type is kept for the request. The response
 * ends in an alert leading home, the 3-D Secure dialog, or the failed-payment status screen.
 */
package com.talletor.payment.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.google.android.material.textfield.TextInputEditText;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.customviews.CustomEditText;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.common.model.TransactionDetailsModel;
import com.talletor.member.SessionManager;
import com.talletor.networking.ApiResponseListener;
import com.talletor.networking.encryptoperation.Aes256Algorithm;
import com.talletor.payment.models.PaymentDetailsModel;
import com.talletor.payment.models.PaymentRequestModel;
import com.talletor.payment.models.PaymentResponseModel;
import com.talletor.payment.utility.PaymentApis;
import com.talletor.payment.utility.PaymentUtil;
import com.talletor.utility.Utils;
import com.talletor.utility.Validation;

import java.util.regex.Pattern;

import helpers.TextInputHelper;

public class MgmPaymentFragment extends BaseFragment {

    @BindView(R.id.autoTextExpiryMonth)
    public AutoCompleteTextView autoTextExpiryMonth;
    @BindView(R.id.autoTextExpiryYear)
    public AutoCompleteTextView autoTextExpiryYear;
    @BindView(R.id.textPayableAmount)
    public CustomTextView textPayableAmount;
    @BindView(R.id.textProcessingFee)
    public CustomTextView textProcessingFee;
    @BindView(R.id.textTotalPayableAmount)
    public CustomTextView textTotalPayableAmount;
    @BindView(R.id.etCardNo)
    public TextInputEditText etCardNo;
    @BindView(R.id.etCardHolder)
    public TextInputEditText etCardHolder;
    @BindView(R.id.etCvvNo)
    public TextInputEditText etCvvNo;
    @BindView(R.id.et_upi_id)
    public CustomEditText etUpiId;
    @BindView(R.id.ll_upi_payment)
    public LinearLayout llUpiPayment;
    /**
     * Read once in onCreate; it supplies the shown amounts, the ids in the request and the ids
     * passed to the status and 3-D Secure screens.
     */
    public PaymentDetailsModel paymentDetails;
    /**
     * Null until the card number field first changes; whatever it holds at submit time is sent as
     * the card type.
     */
    public String cardType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created with arguments holding this model: a missing bundle makes
        // this line throw, and a missing entry leaves the field null for onCreateView to
        // dereference.
        paymentDetails = getArguments().getParcelable("PaymentDetailsModel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mgm_payment, container, false);
        ButterKnife.bind(this, rootView);
        textPayableAmount.setText(getString(R.string.Rs) + " " + paymentDetails.getTotalAmount());
        textProcessingFee.setText(getString(R.string.Rs) + " " + paymentDetails.getProcessingFee());
        // The parentheses make the two amounts add before string concatenation; without them both
        // would be appended as text. With amount 500 and fee 10 the total shows Rs 510, the same
        // sum later sent as the card amount.
        textTotalPayableAmount.setText(getString(R.string.Rs) + " " +
                (paymentDetails.getTotalAmount() + paymentDetails.getProcessingFee()));

        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.simple_spinner_item, PaymentUtil.getMonths());
        autoTextExpiryMonth.setAdapter(monthAdapter);

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.simple_spinner_item, PaymentUtil.getExpiryYears());
        autoTextExpiryYear.setAdapter(yearAdapter);

        // The first matching payment module config decides whether UPI is offered
        boolean isUPIApplicable = false;
        // With no config list, or no entry matching both the module id and key, UPI stays hidden.
        if (ProgramConfiguration.getInstance().getProgramModuleConfigs() != null) {
            for (ProgramConfiguration.ProgramModuleConfigs modules : ProgramConfiguration.getInstance().getProgramModuleConfigs()) {
                if (modules.getModuleId().equalsIgnoreCase("94a6ff9c-bdfa-11e7-8376-00155d0a0867")
                        && modules.getConfigKey().equalsIgnoreCase("IsUPIApplicable")) {
                    if (modules.getConfigValue().equalsIgnoreCase("True")) {
                        isUPIApplicable = true;
                    }
                    // The loop stops at the first matching entry even when its value is not True,
                    // case ignored, so a later duplicate cannot switch UPI on.
                    break;
                }
            }
        }
        if (isUPIApplicable) {
            llUpiPayment.setVisibility(View.VISIBLE);
        } else {
            llUpiPayment.setVisibility(View.GONE);
        }
        return rootView;
    }

    @OnTextChanged(value = R.id.etCardNo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {

        if (!Validation.isCardNumberFormatted(s)) {
            // replace fires this listener again; the repetition stops only once the rebuilt text
            // passes isCardNumberFormatted.
            s.replace(0, s.length(), Validation.formatCardNumber(Validation.getCardDigits(s)));
        }
        // The type is recomputed on every edit, whether or not the text was reformatted.
        cardType = PaymentUtil.updateCardTypeIcon(getActivity(), etCardNo);
    }

    @OnFocusChange({R.id.etCardNo, R.id.etCardHolder, R.id.etCvvNo})
    public void clearUpiId(boolean hasFocus) {
        // Only gaining focus clears the UPI id; losing focus does nothing.
        if (hasFocus) {
            etUpiId.setText("");
        }
    }

    @OnFocusChange(R.id.et_upi_id)
    public void onClickUpiId(boolean hasFocus) {
        if (hasFocus) {
            // Choosing UPI wipes all five card inputs, so a UPI request carries empty card
            // strings.
            etCardNo.setText("");
            etCvvNo.setText("");
            etCardHolder.setText("");
            autoTextExpiryMonth.setText("");
            autoTextExpiryYear.setText("");
        }
    }

    @OnClick({R.id.buttonPayNow})
    public void onClickPayButton() {
        Utils.hideKeyboard(getActivity());
        boolean isValid;
        // A UPI id takes priority: only its shape is checked. The pattern needs at least one
        // character on each side of an @, so "name@bank" passes and "@bank" fails.
        if (!etUpiId.getText().toString().isEmpty()) {
            isValid = Pattern.compile("^(.+)@(.+)$", Pattern.CASE_INSENSITIVE)
                    .matcher(etUpiId.getText().toString()).find();
            if (!isValid)
                Utils.showAlertDialog(getActivity(), getString(R.string.error_invalid_upi_id), null);
        } else if (etCardNo.getText().toString().isEmpty()) {
            isValid = false;
            Utils.showAlertDialog(getActivity(), getString(R.string.error_empty_card_no), null);
        } else if ((TextInputHelper.getTextLength(etCardNo) < 16)
                || (TextInputHelper.getTextLength(etCardNo) > 16 && TextInputHelper.getTextLength(etCardNo) < 19)
                || (!Validation.isValidCardNumber(etCardNo.getText().toString()
                .replace("-", "").trim()))) {
            isValid = false;
            Utils.showAlertDialog(getActivity(), getString(R.string.error_invalid_card_no), null);
        } else if (etCardHolder.getText().toString().isEmpty()) {
            isValid = false;
            Utils.showAlertDialog(getActivity(), getString(R.string.error_card_holder), null);
            etCardHolder.requestFocus();
        } else if (TextUtils.isEmpty(autoTextExpiryMonth.getText().toString())) {
            isValid = false;
            Utils.showAlertDialog(getActivity(), getString(R.string.error_select_expiry_month), null);
            autoTextExpiryMonth.requestFocus();
        } else if (TextUtils.isEmpty(autoTextExpiryYear.getText().toString())) {
            isValid = false;
            Utils.showAlertDialog(getActivity(), getString(R.string.error_select_expiry_year), null);
            autoTextExpiryYear.requestFocus();
        } else if (TextInputHelper.getTextLength(etCvvNo) != 3) {
            isValid = false;
            Utils.showAlertDialog(getActivity(), getString(R.string.error_enter_valid_cvv), null);
            etCvvNo.requestFocus();
        } else {
            isValid = true;
        }

        if (isValid) {
            PaymentApis paymentApis = new PaymentApis(getActivity());
            PaymentRequestModel requestModel = new PaymentRequestModel();
            requestModel.setOrderId(paymentDetails.getOrderId());
            requestModel.setRequestId(paymentDetails.getRequestId());
            // The same URL is also sent as the card data's cash payment response URL.
            requestModel.setOriginUrl("https://payments.example/V2/Request");
            requestModel.setOTP("");
            requestModel.setOTPReferenceId("");
            requestModel.setPayByPointAmount(0.0);
            // The whole total, processing fee included, goes on the card; points pay nothing.
            requestModel.setPayByCardAmount(paymentDetails.getTotalAmount()
                    + paymentDetails.getProcessingFee());
            requestModel.setMemberId(SessionManager.getInstance().getApplicationData().getUniqueCustomerId());
            requestModel.setRedemptionType("");

            PaymentRequestModel.CardInfo cardData = new PaymentRequestModel.CardInfo();
            cardData.setCardCompany("");
            cardData.setCardHolderName(etCardHolder.getText().toString().trim());
            cardData.setCVV(etCvvNo.getText().toString());
            cardData.setCardType(cardType);
            cardData.setExpiryMonth(autoTextExpiryMonth.getText().toString());
            cardData.setExpiryYear(autoTextExpiryYear.getText().toString());
            cardData.setCashPaymentResponseUrl("https://payments.example/V2/Request");

            try {
                // The number is sent without dashes, encrypted with the shared key. If encryption
                // throws, the card number stays unset and the request is still submitted.
                cardData.setCardNumber(Aes256Algorithm.encrypt(
                        etCardNo.getText().toString().replace("-", ""), CommonController.encryptionKey));
            } catch (Exception ignored) {
            }
            // Set on both paths; for a card payment this is the empty string.
            cardData.setUpiId(etUpiId.getText().toString());
            requestModel.setCardData(cardData);
            requestModel.setProcessingFeeAmount(paymentDetails.getProcessingFee());
            // The payment type is set only for UPI; card requests keep the model's default.
            if (!TextUtils.isEmpty(etUpiId.getText().toString())) {
                requestModel.setPGPaymentType("UPI");
            }
            paymentApis.submitPayment(requestModel, paymentDetails.getModuleId(),
                    new ApiResponseListener<PaymentResponseModel>() {
                        @Override
                        public void onApiSuccess(PaymentResponseModel response) {

                            // Statuses are compared ignoring case; any status other than SUCCESS
                            // or HOLDED gets no response on screen.
                            if (response.getPaymentStatus().equalsIgnoreCase("SUCCESS")) {
                                Utils.showAlertDialog(getActivity(),
                                        "Payment is Successful.",
                                        (dialog, which) -> Utils.openHomeActivity(getActivity()));
                            } else if (response.getPaymentStatus().equalsIgnoreCase("HOLDED")) {
                                // A held payment needing 3-D Secure opens the gateway dialog;
                                // otherwise the user is told it is pending and sent home.
                                if (response.is3DSecureRequired()) {
                                    loadValidationUrl(response);
                                } else {
                                    Utils.showAlertDialog(getActivity(),
                                            "Transaction is processing. You will get status shortly.",
                                            (dialog, which) -> Utils.openHomeActivity(getActivity()));
                                }
                            }
                        }

                        @Override
                        public void onApiError(int statusCode, String message) {

                            // Codes 422, -1 and 503 lead to the failed-payment status screen; any
                            // other code shows the returned message in an alert.
                            if (statusCode == 422) {
                                startTransactionFailActivity();
                            } else {
                                if (statusCode == -1 || statusCode == 503)
                                    startTransactionFailActivity();
                                else
                                    Utils.showAlertDialog(getActivity(), message, null);
                            }
                        }
                    });
        }
    }

    /**
     * Opens the gateway's 3-D Secure page for a held payment; reaching its success URL confirms
     * the payment and the order.
     */
    public final void loadValidationUrl(PaymentResponseModel response) {
        Bundle bundle = new Bundle();
        // These keys must match the ones CashConfirmDialogFragment reads in onCreate.
        bundle.putString("moduleId", paymentDetails.getModuleId());
        bundle.putString("orderId", paymentDetails.getOrderId());
        bundle.putString("htmlForm", response.getHtmlForm());
        bundle.putString("token", response.getToken());
        CashConfirmDialogFragment fragment = new CashConfirmDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(getParentFragmentManager(), "");
    }

    /**
     * Shows the failed transaction on the payment status screen, which leads home.
     */
    public final void startTransactionFailActivity() {
        // An empty TransactionDetailsModel is passed, carrying no details of the failed attempt.
        PaymentUtil.showPaymentStatus(getActivity(), paymentDetails.getModuleId(),
                paymentDetails.getOrderId(), new TransactionDetailsModel());
    }

    @OnClick(R.id.autoTextExpiryMonth)
    public void onClickSelectMonth() {
        Utils.hideKeyboard(getActivity());
        // Picking an expiry month counts as choosing the card path, so the UPI id is cleared as
        // card focus does.
        autoTextExpiryMonth.showDropDown();
        etUpiId.setText("");
    }

    @OnClick(R.id.autoTextExpiryYear)
    public void onClickSelectYear() {
        Utils.hideKeyboard(getActivity());
        // Same as for the month: the list opens and the UPI id is cleared.
        autoTextExpiryYear.showDropDown();
        etUpiId.setText("");
    }

    @OnTouch(R.id.et_upi_id)
    public void onClickClearUpiText(MotionEvent event) {
        // Every touch event, not only the release, focuses the field and shows the keyboard, so
        // focusing here also wipes the card inputs.
        etUpiId.setFocusableInTouchMode(true);
        etUpiId.requestFocus();
        Utils.showKeyboard(etUpiId, getActivity());
        // A tap on the end drawable clears the field
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 of getCompoundDrawables is the right-hand drawable. A release at or past its
            // left edge (both in the field's own coordinates) counts as a tap on it.
            if (event.getX() >= (etUpiId.getWidth() - etUpiId.getCompoundDrawables()[2]
                    .getBounds().width())) {
                etUpiId.setText("");
            }
        }
    }
}
