/*
 * Lets a member pay an order with loyalty points, a debit or credit card, or a mix of both, and
 * then submits the payment, with an OTP step when one is needed. onCreate reads the
 * PaymentDetailsModel. onCreateView picks the split between points and card from the payment type,
 * the processing-fee mode, the available balance and the fee, storing it in payByPointAmount and
 * payByCardAmount and showing or hiding the point and card sections. The points checkbox
 * recalculates that split. The Pay button checks the card fields, finds the OTP type for the
 * module, and then either submits at once or requests an OTP and shows a bottom sheet whose
 * callbacks (onOtpSubmitted, onClickResendOtp, onClickCancel) drive the rest. Two counters cap
 * resends and failed submissions by sending the user home.
 */
package com.talletor.payment.fragments;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.apimanagers.BinValidationApi;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.member.SessionManager;
import com.talletor.networking.encryptoperation.Aes256Algorithm;
import com.talletor.payment.interfaces.OtpInputDialogListener;
import com.talletor.payment.interfaces.OtpReferenceListener;
import com.talletor.payment.interfaces.PaymentFailureListener;
import com.talletor.payment.models.PaymentDetailsModel;
import com.talletor.payment.models.PaymentRequestModel;
import com.talletor.payment.utility.PaymentApis;
import com.talletor.payment.utility.PaymentUtil;
import com.talletor.utility.Utils;
import com.talletor.utility.Validation;

import helpers.TextInputHelper;

import java.util.ArrayList;

public class PaymentFragment extends BaseFragment implements OtpInputDialogListener {

   public static final int DEFAULT_VALUE = 0;

   /**
    * View Variables
    */
   @BindView(R.id.autoTextExpiryMonth)
   public AutoCompleteTextView autoTextExpiryMonth;

   @BindView(R.id.autoTextExpiryYear)
   public AutoCompleteTextView autoTextExpiryYear;

   @BindView(R.id.etCvvNo)
   public TextInputEditText etCvvNo;

   @BindView(R.id.etCardNo)
   public TextInputEditText etCardNo;

   @BindView(R.id.etCardHolder)
   public TextInputEditText etCardHolder;

   @BindView(R.id.textPayablePointAmount)
   public CustomTextView textPayablePointAmount;

   @BindView(R.id.textPayableCashAmount)
   public CustomTextView textPayableCashAmount;

   @BindView(R.id.textAvailablePoints)
   public CustomTextView textAvailablePoints;

   @BindView(R.id.txt_total_amount)
   public CustomTextView txtTotalAmount;

   @BindView(R.id.textPayablePoints)
   public CustomTextView textPayablePoints;

   @BindView(R.id.textTotalPayableAmount)
   public CustomTextView textTotalPayableAmount;

   @BindView(R.id.textProductAmount)
   public CustomTextView textProductAmount;

   @BindView(R.id.textProcessingFee)
   public CustomTextView textProcessingFee;

   @BindView(R.id.label_available_points)
   public CustomTextView labelAvailablePoints;

   @BindView(R.id.label_card_payment)
   public CustomTextView labelCardPayment;

   @BindView(R.id.clPayByPointView)
   public ConstraintLayout clPayByPointView;

   @BindView(R.id.clPayByCardView)
   public ConstraintLayout clPayByCardView;

   @BindView(R.id.textPayByPoint)
   public CustomTextView textPayByPoint;

   @BindView(R.id.cbIsPointPayment)
   public AppCompatCheckBox cbIsPointPayment;

   @BindView(R.id.viewSeparator)
   public View viewSeparator;

   /**
    * Read from the fragment arguments in onCreate; it supplies the order, request and module ids,
    * the base amount and the fee, so it must be set before onCreateView runs.
    */
   public PaymentDetailsModel paymentDetails;
   /**
    * Created in onActivityCreated and used only by the Pay button, OTP resend and submitPayment
    * paths.
    */
   public PaymentApis paymentApis;
   /**
    * paymentType selects the branch in onCreateView; in onCheckedChanged only "All" gets fee-aware
    * handling. otpType is worked out again on each Pay click.
    */
   public String paymentType, otpType;

   /**
    * totalAmount starts as the order amount, and onCreateView adds processingFee to it in most
    * branches, so whether it includes the fee depends on that branch. availablePoints is compared
    * directly with currency amounts. The two pay-by amounts are what submitPayment sends.
    */
   public double totalAmount, availablePoints, payByPointAmount, payByCardAmount, processingFee;
   /**
    * cardType is set as the card number is typed. paymentMode is compared with "Cash", "Points"
    * and "All". otp is stored by onOtpSubmitted.
    */
   public String cardType, paymentMode, otp;
   /**
    * Created lazily on the first OTP reference and then reused for resends and for reopening after
    * a failed submission.
    */
   public OtpBottomSheetDialogFragment otpDialog;
   /**
    * Set from each sendOtp response; the latest value replaces earlier ones and is sent with the
    * OTP.
    */
   public String otpReferenceId;
   /**
    * resendCount allows three resends before blocking; otpAttempts sends the user home on the
    * third failed submission.
    */
   public int resendCount = 0, otpAttempts = 0;
   /**
    * Six-digit card prefixes that are accepted when BIN validation is on; afterTextChanged rejects
    * any prefix not found here.
    */
   public ArrayList<String> binList = new ArrayList<>();

   /**
    * Requests the BIN list only when the feature flag is on and the list is still empty, so the
    * split methods can call this each time the card section appears. A load error closes the
    * screen through showErrorAndFinish.
    */
   public final void loadBinList() {
      if (getResources().getBoolean(R.bool.bin_validation_payment)
            && binList.isEmpty()) {
         new BinValidationApi(getActivity(), new BinValidationApi.BinListResponseListener() {
            @Override
            public void onBinListLoaded(ArrayList<String> list) {
               binList.addAll(list);
            }

            @Override
            public void onBinListError(String message) {
               showErrorAndFinish(message);
            }
         });
      }
   }

   /**
    * Builds the request from the fragment's current state. When no OTP step took place, otp and
    * otpReferenceId are null and are sent as empty strings.
    */
   public final void submitPayment() {
      PaymentRequestModel model = new PaymentRequestModel();
      model.setOrderId(paymentDetails.getOrderId());
      model.setRequestId(paymentDetails.getRequestId());
      model.setOriginUrl("https://payments.example/V2/Request");
      model.setOTP(otp == null ? "" : otp);
      model.setOTPReferenceId(otpReferenceId == null ? "" : otpReferenceId);
      model.setPayByPointAmount(payByPointAmount);
      model.setPayByCardAmount(payByCardAmount);
      model.setMemberId(SessionManager.getInstance().getApplicationData().getUniqueCustomerId());
      model.setRedemptionType("");
      PaymentRequestModel.CardInfo info = new PaymentRequestModel.CardInfo();
      // A points-only payment sends every card field as an empty string and sets no response URL
      // on the card info.
      if (payByCardAmount <= 0) {
         info.setCardCompany("");
         info.setCardHolderName("");
         info.setCardNumber("");
         info.setCVV("");
         info.setCardType("");
         info.setExpiryMonth("");
         info.setExpiryYear("");
      } else {
         info.setCardCompany("");
         info.setCardHolderName(etCardHolder.getText().toString().trim());
         info.setCVV(etCvvNo.getText().toString());
         info.setCardType(cardType);
         info.setExpiryMonth(autoTextExpiryMonth.getText().toString());
         info.setExpiryYear(autoTextExpiryYear.getText().toString());
         info.setCashPaymentResponseUrl("https://payments.example/V2/Request");
         try {
            // Encrypt the card number before sending it
            info.setCardNumber(Aes256Algorithm.encrypt(etCardNo.getText().toString().replace("-", ""), CommonController.encryptionKey));
         } catch (Exception ignored) {
         }
      }
      model.setCardData(info);
      // The fee comes from paymentDetails rather than the processingFee field; both are set from
      // the same getter in onCreateView.
      model.setProcessingFeeAmount(paymentDetails.getProcessingFee());
      // A failure is ignored unless the fragment is attached and resumed, so otpAttempts only
      // counts failures the user actually saw.
      paymentApis.submitPayment(model, paymentDetails.getModuleId(), new PaymentFailureListener() {
            @Override
            public void onPaymentFailed(String message) {
               if (getActivity() != null && isAdded() && isResumed()) {
                  Utils.showToast(getActivity(), Toast.LENGTH_LONG, message);
                  // The counter is pre-incremented: the first and second failures (1 and 2) reopen
                  // the OTP sheet, and the third (3) shows the alert that leads home.
                  if (++otpAttempts == 3) {
                     Utils.showAlertDialog(getContext(), getString(R.string.invalid_otp_try), new OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           Utils.openHomeActivity(getActivity());
                        }
                     });

                  } else {
                     // otpDialog is still null when the payment was submitted without OTP, so in
                     // that case only the toast appears. The isAdded check prevents showing a
                     // dialog fragment that is already added.
                     if (isAdded() && isResumed() && otpDialog != null && !otpDialog.isAdded()) {
                        otpDialog.show(getChildFragmentManager(), "");
                     }
                  }
               }
            }
         });
   }

   /**
    * Changes visibility only; callers set payByCardAmount themselves.
    */
   public final void hideCardView() {
      clPayByCardView.setVisibility(View.GONE);
      viewSeparator.setVisibility(View.GONE);
   }

   /**
    * Leaves the point section's visibility alone, so callers that want a card-only screen hide
    * clPayByPointView themselves.
    */
   public final void payByCardOnly() {
      payByCardAmount = totalAmount;
      payByPointAmount = 0d;

      clPayByCardView.setVisibility(View.VISIBLE);
      viewSeparator.setVisibility(View.VISIBLE);
      loadBinList();
      updatePointAmountViews();
      updateCardAmountViews();
   }

   /**
    * Spends points first and charges the remainder to the card. For example, totalAmount 1000 with
    * 400 available gives 400 by points and 600 by card; with 1200 available it gives 1000 by
    * points and 0 by card, and the card section is hidden. An exactly equal balance takes the
    * points-only branch.
    */
   public final void splitPayment() {
      if (availablePoints < totalAmount) {
         payByPointAmount = availablePoints;
         payByCardAmount = Utils.roundAmount(totalAmount - availablePoints);

         clPayByPointView.setVisibility(View.VISIBLE);
         clPayByCardView.setVisibility(View.VISIBLE);
         loadBinList();
      } else {
         payByPointAmount = totalAmount;
         payByCardAmount = 0;

         clPayByPointView.setVisibility(View.VISIBLE);
         hideCardView();
      }
      updatePointAmountViews();
      updateCardAmountViews();
   }

   /**
    * Prints the raw double after the currency symbol, so 600 appears as "600.0".
    */
   public final void updateCardAmountViews() {
      textPayableCashAmount.setText(getString(R.string.Rs) + " " + payByCardAmount);
      labelCardPayment.setText("Using Debit/Credit card to pay "
         + getString(R.string.Rs) + " " + payByCardAmount);
   }

   /**
    * The point count shown is Utils.divideRoundedDown of the amount by the module's burn ratio,
    * while the amount line shows the currency value.
    */
   public final void updatePointAmountViews() {
      textPayablePointAmount.setText(getString(R.string.Rs) + " " + payByPointAmount);
      textPayablePoints.setText(Utils.divideRoundedDown(payByPointAmount,
         Utils.getBurnRatio(paymentDetails.getModuleId())) + " " + getString(R.string.pts));
   }

   /**
    * The points cover the order and the card covers the fee, so the card section and BIN list are
    * needed even when the balance is enough. For example, a total of 1000 and a fee of 20 gives
    * 1000 by points and 20 by card. Callers use this only when totalAmount does not yet include
    * the fee.
    */
   public final void payTotalByPoints() {
      payByPointAmount = totalAmount;
      payByCardAmount = processingFee;
      clPayByPointView.setVisibility(View.VISIBLE);
      clPayByCardView.setVisibility(View.VISIBLE);
      loadBinList();
      updatePointAmountViews();
      updateCardAmountViews();
   }

   @OnTextChanged(value = R.id.etCardNo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
   public void afterTextChanged(Editable editable) {
      // Runs the BIN check on the first six digits (dashes ignored) once they are there, typed or
      // pasted. While the BIN list is still empty, any six-digit prefix is rejected.
      if (getResources().getBoolean(R.bool.bin_validation_payment)
         && editable.toString().replace("-", "").length() >= 6
         && !binList.contains(editable.toString().replace("-", "").substring(0, 6))) {
         Utils.showAlertDialog(getActivity(), getString(R.string.error_invalid_card_no), null);
         // Clearing the field fires this callback again with empty text, which is shorter than six
         // digits and so skips the BIN check.
         etCardNo.setText("");
         return;
      }

      // Re-format the card number when the text is not in the expected format (e.g. after a paste)
      if (!Validation.isCardNumberFormatted(editable))
         editable.replace(0, editable.length(), Validation.formatCardNumber(Validation.getCardDigits(editable)));

      /**
       * Card type will be sent in payment API request
       */
      cardType = PaymentUtil.updateCardTypeIcon(getActivity(), etCardNo);
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // onCreateView runs earlier in the fragment lifecycle, but it never uses paymentApis; only
      // later user actions do.
      paymentApis = new PaymentApis(getActivity());
   }

   /**
    * checked means paying with points. The fee-aware branches apply only to type "All" with a mode
    * and a positive fee. In those cases, for the "Cash" and "Points" modes, totalAmount excludes
    * the fee (onCreateView did not add it), so the fee is added here explicitly. Every other case
    * relies on totalAmount already including the fee.
    */
   @OnCheckedChanged(R.id.cbIsPointPayment)
   public void onCheckedChanged(boolean checked) {
      if (checked) {
         if (paymentType.equalsIgnoreCase("All") && !TextUtils.isEmpty(paymentMode)
            && processingFee > 0) {
            // In "Cash" mode the fee always goes to the card. For example, total 1000, fee 20 and
            // 400 points gives 400 by points and 620 by card.
            if (paymentMode.equalsIgnoreCase("Cash")) {
               if (availablePoints >= totalAmount) {
                  payTotalByPoints();
               } else {
                  payByPointAmount = availablePoints;
                  payByCardAmount = Utils.roundAmount(totalAmount + processingFee - availablePoints);
                  clPayByPointView.setVisibility(View.VISIBLE);
                  clPayByCardView.setVisibility(View.VISIBLE);
                  updatePointAmountViews();
                  updateCardAmountViews();
               }
            } else if (paymentMode.equalsIgnoreCase("Points")) {
               if (availablePoints >= totalAmount + processingFee) {
                  payByPointAmount = totalAmount + processingFee;
                  payByCardAmount = 0;
                  clPayByPointView.setVisibility(View.VISIBLE);
                  hideCardView();
                  updatePointAmountViews();
                  updateCardAmountViews();
               } else {
                  payByPointAmount = availablePoints;
                  payByCardAmount = Utils.roundAmount(totalAmount + processingFee - availablePoints);
                  clPayByPointView.setVisibility(View.VISIBLE);
                  clPayByCardView.setVisibility(View.VISIBLE);
                  updatePointAmountViews();
                  updateCardAmountViews();
               }
            } else {
               splitPayment();
            }
         } else {
            splitPayment();
         }
      } else {
         if (paymentType.equalsIgnoreCase("All") && !TextUtils.isEmpty(paymentMode)
            && processingFee > 0) {
            // Unchecked in "Points" mode: points still pay the fee and the card pays the order,
            // for example 20 by points and 1000 by card.
            if (paymentMode.equalsIgnoreCase("Points")) {
               payByPointAmount = processingFee;
               payByCardAmount = totalAmount;
               clPayByPointView.setVisibility(View.VISIBLE);
               clPayByCardView.setVisibility(View.VISIBLE);
               updatePointAmountViews();
               updateCardAmountViews();
               loadBinList();
            } else if (paymentMode.equalsIgnoreCase("Cash")) {
               // Unchecked in "Cash" mode: the card pays everything, for example 1000 plus 20
               // gives 1020.
               payByCardAmount = totalAmount + processingFee;
               payByPointAmount = 0d;
               clPayByCardView.setVisibility(View.VISIBLE);
               viewSeparator.setVisibility(View.VISIBLE);
               updatePointAmountViews();
               updateCardAmountViews();
               loadBinList();
            } else {
               payByCardOnly();
            }
         } else {
            payByCardOnly();
         }
      }
   }

   @OnClick({R.id.btnPay})
   public void onClickPayNow() {
      Utils.hideKeyboard(getActivity());
      // Card payment needs a configured success URL from PaymentUtil; without one the user cannot
      // pay by card and stays on this screen.
      if (payByCardAmount > 0 && PaymentUtil.getCpgSuccessUrl() == null) {
         Utils.showAlertDialog(getActivity(), getActivity().getResources().
            getString(R.string.card_payment_unavailable),
            new OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
               }
            });
         return;
      }

      boolean letsProceed = true;

      // Checks run in order and stop at the first failure, so only one alert shows. Lengths are
      // counted by TextInputHelper.getTextLength: 16 or at least 19 pass, 17 and 18 fail. The digits
      // alone must also pass Validation.isValidCardNumber, and the CVV must be exactly 3 long.
      if (payByCardAmount > 0) {
         if (etCardNo.getText().toString().isEmpty()) {
            letsProceed = false;
            Utils.showAlertDialog(getActivity(), getString(R.string.error_empty_card_no), null);
         } else if (TextInputHelper.getTextLength(etCardNo) < 16
            || (TextInputHelper.getTextLength(etCardNo) > 16
            && TextInputHelper.getTextLength(etCardNo) < 19)
            || !Validation.isValidCardNumber(etCardNo.getText().toString()
            .replace("-", "").trim())) {
            letsProceed = false;
            Utils.showAlertDialog(getActivity(), getString(R.string.error_invalid_card_no), null);
         } else if (etCardHolder.getText().toString().isEmpty()) {
            letsProceed = false;
            Utils.showAlertDialog(getActivity(), getString(R.string.error_card_holder), null);
         } else if (TextUtils.isEmpty(autoTextExpiryMonth.getText().toString())) {
            letsProceed = false;
            Utils.showAlertDialog(getActivity(), getString(R.string.error_select_expiry_month), null);
         } else if (TextUtils.isEmpty(autoTextExpiryYear.getText().toString())) {
            letsProceed = false;
            Utils.showAlertDialog(getActivity(), getString(R.string.error_select_expiry_year), null);
         } else if (TextInputHelper.getTextLength(etCvvNo) != 3) {
            letsProceed = false;
            Utils.showAlertDialog(getActivity(), getString(R.string.error_enter_valid_cvv), null);
         }
      }
      if (letsProceed) {
         // The OTP type is the value of the first "OtpType" config entry whose module id matches.
         // If the config list exists but has no match, otpType stays null and the payment is
         // submitted without OTP. The fixed module-id check applies only when there is no config
         // list at all.
         String moduleId = paymentDetails.getModuleId();
         // OTP type comes from the module configuration when it is available
         otpType = null;
         if (ProgramConfiguration.getInstance().getProgramModuleConfigs() != null) {
            for (ProgramConfiguration.ProgramModuleConfigs configs :
               ProgramConfiguration.getInstance().getProgramModuleConfigs()) {
               if (configs.getConfigKey().equalsIgnoreCase("OtpType")
                  && configs.getModuleId().equalsIgnoreCase(moduleId)) {
                  otpType = configs.getConfigValue().trim();
                  break;
               }
            }
         } else if (moduleId.equals("53d0ad6e-2f5c-11e9-9b37-00155d360e1e")) {
            otpType = "Point";
         } else {
            otpType = "All";
         }
         // The OTP step is skipped when no type is set, or when the OTP applies to a part of the
         // payment that is zero. For example, otpType "Point" with 0 by points and 1020 by card
         // submits directly. An unknown type closes the screen.
         if (TextUtils.isEmpty(otpType)
            || (otpType.equalsIgnoreCase("Point") && payByPointAmount <= 0)
            || (otpType.equalsIgnoreCase("Cash") && payByCardAmount <= 0)) {
            submitPayment();
         } else if (otpType.equalsIgnoreCase("Point")
            || otpType.equalsIgnoreCase("Cash")
            || otpType.equalsIgnoreCase("All")) {
            paymentApis.sendOtp(paymentDetails, new OtpReferenceListener() {
               @Override
               public void onOtpReferenceReceived(String response) {
                  // The reference is stored before the lifecycle check, so it is kept even if the
                  // fragment was paused while the request was in flight; only showing the dialog
                  // is skipped.
                  otpReferenceId = response;
                  if (!isAdded() || !isResumed()) return;
                  if (otpDialog == null)
                     otpDialog = new OtpBottomSheetDialogFragment();
                  if (!otpDialog.isAdded())
                     otpDialog.show(getChildFragmentManager(), "");
               }
            });
         } else {
            showErrorAndFinish(getString(R.string.generic_api_error));
         }
      }
   }

   /**
    * Allows three resends, at counts 0, 1 and 2; the fourth request dismisses the sheet and sends
    * the user home. The count goes up as soon as the request is started, not when the reply
    * arrives.
    */
   @Override
   public void onClickResendOtp() {
      if (resendCount == 3) {
         otpDialog.dismiss();
         Utils.showAlertDialog(getContext(), getString(R.string.otp_blocked_msg), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               Utils.openHomeActivity(getActivity());
            }
         });

      } else {
         paymentApis.sendOtp(paymentDetails, new OtpReferenceListener() {
            @Override
            public void onOtpReferenceReceived(String response) {
               otpReferenceId = response;
               if (!isAdded() || !isResumed()) return;
               if (otpDialog == null)
                  otpDialog = new OtpBottomSheetDialogFragment();
               if (!otpDialog.isAdded())
                  otpDialog.show(getChildFragmentManager(), "");
            }
         });
         resendCount++;
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The arguments must carry the model under the key "PaymentDetailsModel"; the later
      // lifecycle methods read paymentDetails without a null check.
      paymentDetails = getArguments().getParcelable("PaymentDetailsModel");
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_payment, container, false);
      // Views must be bound before the split methods below change their text and visibility.
      ButterKnife.bind(this, view);

      // Hide keyboard
      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.
         SOFT_INPUT_STATE_ALWAYS_HIDDEN);

      totalAmount = paymentDetails.getTotalAmount();
      availablePoints = Utils.getAvailableBalance();
      processingFee = paymentDetails.getProcessingFee();
      paymentMode = PaymentUtil.getPfPaymentType(paymentDetails.getModuleId());
      paymentType = PaymentUtil.getPaymentType(paymentDetails.getModuleId());

      // When the type is empty or unknown, only the error dialog is shown; the labels and adapters
      // below are still filled in.
      if (TextUtils.isEmpty(paymentType)) {
         showErrorAndFinish(getString(R.string.generic_api_error));
      } else {
         switch (paymentType) {
            // The fee goes to the card when the mode is "Cash" and the points strictly exceed the
            // total. Otherwise the fee is folded in and split. For example, 1000 points, total
            // 1000 and fee 20 fails the strict test, giving 1020 to split: 1000 by points and 20
            // by card.
            case "PointPlusCash":
               cbIsPointPayment.setVisibility(View.GONE);
               if (paymentMode.equalsIgnoreCase("Cash")
                  && processingFee > 0 && availablePoints > totalAmount)
                  payTotalByPoints();
               else {
                  totalAmount += processingFee;
                  splitPayment();
               }
               break;
            case "Point":
               // Points only: the split is computed, then the card section and checkbox are hidden
               // whatever the result.
               totalAmount += processingFee;
               splitPayment();
               hideCardView();
               cbIsPointPayment.setVisibility(View.GONE);
               break;
            // A single method per payment. The configured mode decides it; with no mode, card-only
            // is forced when the balance falls short, otherwise the checkbox stays visible so the
            // user can switch to card.
            case "OnlyPointOnlyCash":
               totalAmount += processingFee;
               if (paymentMode.equalsIgnoreCase("Points")) {
                  splitPayment();
                  hideCardView();
                  cbIsPointPayment.setVisibility(View.GONE);
               } else if (paymentMode.equalsIgnoreCase("Cash")) {
                  payByCardOnly();
                  clPayByPointView.setVisibility(View.GONE);
                  viewSeparator.setVisibility(View.GONE);
                  cbIsPointPayment.setVisibility(View.GONE);
               } else if (availablePoints < totalAmount) {
                  payByCardOnly();
                  clPayByPointView.setVisibility(View.GONE);
                  viewSeparator.setVisibility(View.GONE);
                  cbIsPointPayment.setVisibility(View.GONE);
               } else {
                  splitPayment();
               }
               break;
            case "All":
               // "Cash" and "Points" modes with a positive fee leave totalAmount without the fee,
               // which onCheckedChanged depends on.
               if (!TextUtils.isEmpty(paymentMode) && processingFee > 0) {
                  if (paymentMode.equalsIgnoreCase("All")) {
                     totalAmount += processingFee;
                     splitPayment();
                  } else if (paymentMode.equalsIgnoreCase("Points")
                     && availablePoints >= totalAmount + processingFee) {
                     payByPointAmount = totalAmount + processingFee;
                     payByCardAmount = 0d;
                     clPayByPointView.setVisibility(View.VISIBLE);
                     updatePointAmountViews();
                     hideCardView();
                  } else if (paymentMode.equalsIgnoreCase("Points")
                     && availablePoints < totalAmount + processingFee) {
                     payByPointAmount = availablePoints;
                     payByCardAmount = Utils.roundAmount(totalAmount + processingFee - availablePoints);
                     clPayByPointView.setVisibility(View.VISIBLE);
                     clPayByCardView.setVisibility(View.VISIBLE);
                     updatePointAmountViews();
                     updateCardAmountViews();
                     loadBinList();
                  } else if (paymentMode.equalsIgnoreCase("Cash")
                     && availablePoints >= totalAmount) {
                     payTotalByPoints();
                  } else if (paymentMode.equalsIgnoreCase("Cash")
                     && availablePoints < totalAmount) {
                     payByPointAmount = availablePoints;
                     payByCardAmount = Utils.roundAmount(totalAmount + processingFee - availablePoints);
                     clPayByPointView.setVisibility(View.VISIBLE);
                     clPayByCardView.setVisibility(View.VISIBLE);
                     updatePointAmountViews();
                     updateCardAmountViews();
                     loadBinList();
                  }
               } else {
                  totalAmount += processingFee;
                  splitPayment();
               }
               break;
            case "Cash":
               // Card only, with the fee included in the card amount.
               totalAmount += processingFee;
               payByCardOnly();
               clPayByPointView.setVisibility(View.GONE);
               viewSeparator.setVisibility(View.GONE);
               cbIsPointPayment.setVisibility(View.GONE);
               break;
            default:
               showErrorAndFinish(getString(R.string.generic_api_error));
               break;
         }
      }
      // These labels use the model's original values, not the adjusted totalAmount, so they always
      // show order plus fee whichever branch ran.
      txtTotalAmount.setText(getString(R.string.Rs) + " " + (paymentDetails.getTotalAmount()
         + paymentDetails.getProcessingFee()));
      textTotalPayableAmount.setText(getString(R.string.Rs) + " " + (paymentDetails.getTotalAmount()
         + paymentDetails.getProcessingFee()));
      textProductAmount.setText(getString(R.string.Rs) + " " + (paymentDetails.getTotalAmount()));
      textProcessingFee.setText(getString(R.string.Rs) + " " + (paymentDetails.getProcessingFee()));
      // Shows the balance in points: Utils.divideRoundedDown by the module's burn ratio, formatted
      // with the "#.##" pattern.
      textAvailablePoints.setText(Utils.formatNumber("#.##", Utils.divideRoundedDown(Utils.getAvailableBalance(),
         Utils.getBurnRatio(paymentDetails.getModuleId())))
         + " " + getString(R.string.pts));
      // The calendar icons open these same dropdowns through showDropDown.
      autoTextExpiryMonth.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item,
         PaymentUtil.getMonths()));
      autoTextExpiryYear.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item,
         PaymentUtil.getExpiryYears()));
      return view;
   }

   @Override
   public void onResume() {
      super.onResume();
      // When points are not shown, the sections are relabelled as currency and the point counts
      // are hidden; this runs again on every resume.
      if (!getActivity().getResources().getBoolean(R.bool.show_points)) {
         textPayByPoint.setText(getString(R.string.amount_to_be_paid));
         textPayablePoints.setVisibility(View.GONE);
         labelAvailablePoints.setText(R.string.available_balance);
         textAvailablePoints.setVisibility(View.INVISIBLE);
      }
   }

   @OnClick({R.id.imgSelectCalendar})
   public void onClickSelectMonth() {
      autoTextExpiryMonth.showDropDown();
   }

   @OnClick({R.id.imgSelectCalendarYear})
   public void onClickSelectYear() {
      autoTextExpiryYear.showDropDown();
   }

   /**
    * The stored otp is sent by submitPayment together with the latest otpReferenceId.
    */
   @Override
   public void onOtpSubmitted(String otp) {
      this.otp = otp;
      if (otpDialog != null)
         otpDialog.dismiss();

      submitPayment();
   }

   public final void showErrorAndFinish(String message) {
      Utils.showAlertDialog(getActivity(), message, new OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            // The fragment may have been detached before the user taps OK.
            if (getActivity() != null)
               getActivity().finish();
         }
      });
   }

   @Override
   public void onClickCancel() {
      if (otpDialog != null)
         otpDialog.dismiss();
   }
}
