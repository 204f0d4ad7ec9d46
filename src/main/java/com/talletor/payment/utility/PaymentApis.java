/*
 * Sends payment, OTP, order confirmation, cash confirmation and order cancellation requests
 * through NetworkService, and handles each reply in an inner listener class that reads the outer
 * context for toasts, dialogs, analytics events and screen changes. Every request method first
 * registers the context with Request, then sets a base URL, path, headers and a TypeToken response
 * type before posting. CreateOrderResponseListener checks the point balance and opens
 * PaymentActivity. The submitPayment overload that takes a PaymentFailureListener either shows
 * CashConfirmDialogFragment when a card amount remains or confirms the order directly, and the
 * cash-confirm reply also leads to confirmOrder, whose listener opens the payment status screen.
 * The context must be an AppCompatActivity, and a BaseActivity wherever it is cast to one, because
 * the casts are unchecked.
 */
package com.talletor.payment.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.model.TransactionDetailsModel;
import com.talletor.matomo.MatomoUtils;
import com.talletor.member.SessionManager;
import com.talletor.member.commonapis.PointBalancePresenter;
import com.talletor.networking.ApiResponseListener;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.payment.activity.PaymentActivity;
import com.talletor.payment.fragments.CashConfirmDialogFragment;
import com.talletor.payment.interfaces.OtpReferenceListener;
import com.talletor.payment.interfaces.PaymentFailureListener;
import com.talletor.payment.models.CancelOrderRequest;
import com.talletor.payment.models.CashConfirmRequestModel;
import com.talletor.payment.models.CreateOrderResponseModel;
import com.talletor.payment.models.OrderConfirmResponseModel;
import com.talletor.payment.models.PaymentDetailsModel;
import com.talletor.payment.models.PaymentOtpRequest;
import com.talletor.payment.models.PaymentOtpResponse;
import com.talletor.payment.models.PaymentRequestModel;
import com.talletor.payment.models.PaymentResponseModel;
import com.talletor.utility.Utils;

import java.util.HashMap;

/**
 * The listeners are non-static inner classes, so each needs an enclosing PaymentApis. That is why
 * the static confirmOrder takes one as a parameter and creates its listener with apis.new.
 */
public class PaymentApis {

    /**
     * Listeners read this field when a reply arrives, not when they are created, so reassigning it
     * between a request and its reply changes where toasts, dialogs and new activities go.
     */
    public Context context;

    public PaymentApis(Context context) {
        this.context = context;
    }

    /**
     * The listener here hears only failures; a successful reply is handled inside
     * PaymentResponseListener. The order id and pay-by-card amount are read from the request when
     * it is posted and kept in that listener for the reply.
     */
    public final void submitPayment(PaymentRequestModel paymentRequestModel, final String moduleId, PaymentFailureListener listener) {
        // Point balance has to be fetched again once a payment has been attempted
        PointBalancePresenter.forceRefresh = true;
        // Set before every post; the cast throws if the context is not an AppCompatActivity.
        Request.setmActivityContext((AppCompatActivity) context);
        paymentRequestModel.setBaseUrl("https://payment.api.example/V2/");
        paymentRequestModel.setUrl("Payment");
        // Headers come from the module id, so the same request type can be posted for different
        // modules.
        paymentRequestModel.setHeaders(PaymentUtil.getModuleHeaders(moduleId));
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // parse the reply into CommonJsonObjModel of PaymentResponseModel rather than a raw map.
        paymentRequestModel.setResponseType(new TypeToken<CommonJsonObjModel<PaymentResponseModel>>() {
        });

        NetworkService.getInstance().post(new PaymentResponseListener(moduleId, paymentRequestModel.getOrderId(), paymentRequestModel.getPayByCardAmount(),listener), paymentRequestModel, true);
    }

    /**
     * Card or UPI payment with no points. The outcome goes back to the caller as it is, which
     * decides what follows (success, the 3-D Secure page or the failure screen).
     */
    public final void submitPayment(PaymentRequestModel paymentRequestModel, final String moduleId, ApiResponseListener<PaymentResponseModel> listener) {
        PointBalancePresenter.forceRefresh = true;
        Request.setmActivityContext((AppCompatActivity) context);
        paymentRequestModel.setBaseUrl("https://payment.api.example/V2/");
        paymentRequestModel.setUrl("Payment");
        paymentRequestModel.setHeaders(PaymentUtil.getModuleHeaders(moduleId));
        paymentRequestModel.setResponseType(new TypeToken<CommonJsonObjModel<PaymentResponseModel>>() {
        });
        // PaymentStatusResponseListener turns every outcome into an ApiResponseListener call with
        // a status code instead of acting on the screen itself.
        NetworkService.getInstance().post(new PaymentStatusResponseListener(listener), paymentRequestModel, true);
    }

    /**
     * The mobile number and unique customer id come from the session, not from
     * paymentDetailsModel; only the module id is taken from it, as the communication module.
     * Default headers are used rather than module headers. The OTP reference reaches the caller
     * only through OtpApiResponseListener.
     */
    public final void sendOtp(PaymentDetailsModel paymentDetailsModel, OtpReferenceListener listener){
        PaymentOtpRequest request = new PaymentOtpRequest();
        Request.setmActivityContext((AppCompatActivity) context);

        request.setResponseType(new TypeToken<CommonJsonObjModel<PaymentOtpResponse>>() {
        });
        request.setBaseUrl("https://member.api.example/V2/");
        request.setHeaders(ModuleHeaderGenerator.getDefaultHeaders());
        request.setCommunicationModuleId(paymentDetailsModel.getModuleId());
        request.setUrl("SendOTP/PAYMENT/WEB/Anonymous");
        request.setMobile(SessionManager.getInstance().getApplicationData().getMobileNumber());
        request.setUniqueCustomerId(SessionManager.getInstance().getApplicationData().getUniqueCustomerId());
        NetworkService.getInstance().post(new OtpApiResponseListener(listener), request, true);
    }

    /**
     * Changes the PaymentDetailsModel it was given, adding the order id and processing fee from
     * the reply, and then passes that same object to PaymentActivity.
     */
    public class CreateOrderResponseListener implements RetrofitListener {

        public PaymentDetailsModel paymentDetails;

        public CreateOrderResponseListener(PaymentDetailsModel paymentDetails) {
            this.paymentDetails = paymentDetails;
        }

        @Override
        public final void onFailure(CommonJsonObjModel model) {
            // A failed create-order call is tracked and toasted, and the current screen stays
            // open.
            trackCreateOrder(model.getMessage());
            Utils.showToast(context, Toast.LENGTH_LONG, model.getMessage());

        }

        @Override
        public final void onSuccess(Object o) {

            CommonJsonObjModel<CreateOrderResponseModel> model = (CommonJsonObjModel<CreateOrderResponseModel>) o;
            if (model != null) {
                if (model.isSuccess() && model.getData() != null) {

                    // A successful reply with no order id cannot go on to payment: an alert is
                    // shown, and pressing its button finishes the current activity.
                    if (!TextUtils.isEmpty(model.getData().getOrderId())) {

                        // Both values are stored before the balance check, so the fee read next
                        // comes from this reply.
                        paymentDetails.setOrderId(model.getData().getOrderId());
                        paymentDetails.setProcessingFee(model.getData().getProcessingFee());

                        // Set by whichever branch shows an alert; PaymentActivity opens only while
                        // it stays false. The branches are else-if, so only the first match
                        // counts, and combinations that match none go through.
                        boolean isLessPointBalance = false;

                        String moduleId = paymentDetails.getModuleId();
                        double totalAmount = paymentDetails.getTotalAmount();
                        double pfAmount = paymentDetails.getProcessingFee();
                        String pfPayType = PaymentUtil.getPfPaymentType(moduleId);
                        String payType = PaymentUtil.getPaymentType(moduleId);

                        // Check that the point balance covers the amount and the processing fee for the module's payment types
                        if (payType.equalsIgnoreCase("Point") && pfPayType.equalsIgnoreCase("Cash")) {
                            isLessPointBalance = true;
                            Utils.showAlertDialog(context, context.getResources().getString(R.string.txt_insufficient_point_balance),null);
                        } else if (payType.equalsIgnoreCase("Point") && (pfPayType.equalsIgnoreCase("Points") || pfPayType.equalsIgnoreCase("All")) && Utils.getAvailableBalance() < totalAmount + pfAmount) {
                            isLessPointBalance = true;
                            Utils.showAlertDialog(context, context.getResources().getString(R.string.txt_error_pf_by_point),null);

                        } else if (payType.equalsIgnoreCase("Cash") && pfPayType.equalsIgnoreCase("Points")) {
                            isLessPointBalance = true;
                            Utils.showAlertDialog(context, context.getResources().getString(R.string.txt_insufficient_point_balance),null);

                        } else if (payType.equalsIgnoreCase("OnlyPointOnlyCash") && pfPayType.equalsIgnoreCase("Points") && Utils.getAvailableBalance() < totalAmount + pfAmount) {
                            isLessPointBalance = true;
                            Utils.showAlertDialog(context, context.getResources().getString(R.string.txt_insufficient_point_balance),null);

                        } else if ((payType.equalsIgnoreCase("PointPlusCash") || payType.equalsIgnoreCase("All")) && pfPayType.equalsIgnoreCase("Points") && Utils.getAvailableBalance() < pfAmount) {
                            isLessPointBalance = true;
                            Utils.showAlertDialog(context, context.getResources().getString(R.string.txt_insufficient_point_balance),null);
                        }

                        if (!isLessPointBalance) {
                            String orderId = model.getData().getOrderId();
                            double amount = paymentDetails.getTotalAmount();
                            // The success event label joins order id and amount, for example
                            // "$orderId:A1$amount:800.0".
                            MatomoUtils.trackEvent((BaseActivity) context, "CREATE_ORDER", "$orderId:" + orderId + "$amount:" + amount, "SUCCESS", MatomoUtils.getCategoryFromId(paymentDetails.getModuleId()), "PAYMENT");
                            // The updated paymentDetails goes to PaymentActivity under the key
                            // "PaymentDetailsModel".
                            Intent intent = new Intent(context, PaymentActivity.class);
                            intent.putExtra("PaymentDetailsModel", paymentDetails);
                            context.startActivity(intent);
                        }

                    } else {
                        trackCreateOrder(model.getMessage());
                        Utils.showAlertDialog(context, context.getResources().getString(R.string.txt_something_went_wrong), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((Activity) context).finish();
                            }
                        });
                    }
                } else {
                    // Covers a reply flagged unsuccessful and a successful reply with no data;
                    // both toast the server message.
                    Utils.showToast(context, Toast.LENGTH_LONG, model.getMessage());
                    trackCreateOrder(model.getMessage());
                }
            } else {
                // A null model is toasted with a generic message and not tracked.
                Utils.showToast(context, Toast.LENGTH_LONG, context.getResources().getString(R.string.txt_something_went_wrong));
            }
        }

        @Override
        public final void onError(RetrofitException error) {
            trackCreateOrder(error.getMessage());
            Utils.showToast(context, Toast.LENGTH_LONG, error.getMessage());

        }

        /**
         * Every create-order failure is recorded with status FAILURE, the message in the label,
         * and the module's category suffixed with "_PAYMENT".
         */
        public final void trackCreateOrder(String message) {
            MatomoUtils.trackEvent((BaseActivity) context, "", "$message:" + message, "FAILURE", MatomoUtils.getCategoryFromId(paymentDetails.getModuleId()) + "_PAYMENT", "CREATE_ORDER");
        }
    }

    /**
     * Holds the order id and card amount captured when the payment was posted. Failure, error and
     * unsuccessful replies all go to trackPayment and then listener.onPaymentFailed, so the caller
     * handles each failure in one place.
     */
    public class PaymentResponseListener implements RetrofitListener {

        public String moduleId;
        public String orderId;
        public double payByCardAmount;
        public PaymentFailureListener listener;

        public PaymentResponseListener(String moduleId, String orderId, double payByCardAmount, PaymentFailureListener listener) {
            this.moduleId = moduleId;
            this.orderId = orderId;
            this.payByCardAmount = payByCardAmount;
            this.listener = listener;
        }

        @Override
        public final void onFailure(CommonJsonObjModel model) {
            trackPayment(model.getMessage(), moduleId, "FAILURE");
            listener.onPaymentFailed(model.getMessage());
        }

        @Override
        public final void onSuccess(Object o) {

            CommonJsonObjModel<PaymentResponseModel> model = (CommonJsonObjModel<PaymentResponseModel>) o;
            if (model != null) {
                if (model.isSuccess()) {
                    trackPayment(model.getMessage(), moduleId, "SUCCESS");

                    // A remaining card amount needs the cash-confirm step. Example: 250.0 opens
                    // CashConfirmDialogFragment with the server's HTML form and token; 0 (all paid
                    // by points) confirms the order at once.
                    if (payByCardAmount > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("moduleId", moduleId);
                        bundle.putString("orderId", orderId);
                        bundle.putString("htmlForm", model.getData().getHtmlForm());
                        bundle.putString("token", model.getData().getToken());
                        CashConfirmDialogFragment fragment = new CashConfirmDialogFragment();
                        fragment.setArguments(bundle);
                        fragment.show(((BaseActivity) context).getSupportFragmentManager(), "");
                    } else {
                        // confirmOrder is static, so the enclosing instance is passed for it to
                        // read the context and create its listener.
                        confirmOrder(PaymentApis.this, moduleId, orderId);
                    }
                } else {
                    trackPayment(model.getMessage(), moduleId, "FAILURE");
                    listener.onPaymentFailed(model.getMessage());

                }
            }
        }

        @Override
        public final void onError(RetrofitException error) {
            trackPayment(error.getMessage(), moduleId, "FAILURE");
            listener.onPaymentFailed(error.getMessage());
        }

        /**
         * Events are recorded under "OTP_CONFIRM" with the status the caller passes, SUCCESS or
         * FAILURE.
         */
        public final void trackPayment(String message, String moduleId, String status) {
            MatomoUtils.trackEvent((BaseActivity) context, "OTP_CONFIRM", "$message:" + message, status, MatomoUtils.getCategoryFromId(moduleId) + "_PAYMENT", "PAYMENT");
        }
    }

    /**
     * Codes passed on: 422 for a failure reply, 200 for a reply that arrived but is unsuccessful
     * or has no data, -1 for a transport error. A null model produces no callback at all.
     */
    public class PaymentStatusResponseListener implements RetrofitListener {
        public ApiResponseListener<PaymentResponseModel> listener;

        public PaymentStatusResponseListener(ApiResponseListener<PaymentResponseModel> listener) {
            this.listener = listener;
        }

        @Override
        public final void onFailure(CommonJsonObjModel model) {
            // Failure reasons come with a rejected (unprocessable) payment
            listener.onApiError(422, model.getMessage());
        }

        @Override
        public final void onSuccess(Object o) {
            CommonJsonObjModel<PaymentResponseModel> model = (CommonJsonObjModel<PaymentResponseModel>) o;
            if (model != null) {
                if (model.isSuccess() && model.getData() != null) {
                    listener.onApiSuccess(model.getData());
                } else {
                    listener.onApiError(200, model.getMessage());
                }
            }
        }

        @Override
        public final void onError(RetrofitException error) {
            // No answer from the server
            listener.onApiError(-1, error.getMessage());
        }
    }

    /**
     * Every path ends in PaymentUtil.showPaymentStatus, so the status screen opens whatever the
     * outcome; only the tracked status and the details passed differ. Failures and errors pass an
     * empty TransactionDetailsModel.
     */
    public class OrderConfirmResponseListener implements RetrofitListener {
        public String moduleId;
        public String orderId;

        public OrderConfirmResponseListener(String moduleId, String orderId) {
            this.moduleId = moduleId;
            this.orderId = orderId;
        }

        @Override
        public final void onFailure(CommonJsonObjModel model) {

            trackOrderConfirm(moduleId, model.getMessage(), orderId, "FAILURE");
            PaymentUtil.showPaymentStatus(context, moduleId, orderId, new TransactionDetailsModel());
        }

        @Override
        public final void onSuccess(Object o) {
            CommonJsonObjModel<OrderConfirmResponseModel> model = (CommonJsonObjModel<OrderConfirmResponseModel>) o;
            TransactionDetailsModel transactionDetailsModel;
            if (model != null && model.getData() != null && model.getData().getStatus() != null) {
                // Matched case-insensitively, so "SUCCESSFUL" also counts. Only this status is
                // tracked as SUCCESS.
                if (model.getData().getStatus().equalsIgnoreCase("Successful")) {
                    trackOrderConfirm(moduleId, "", orderId, "SUCCESS");
                    transactionDetailsModel = toTransactionDetails(PaymentApis.this, model.getData());
                    PaymentUtil.showPaymentStatus(context, moduleId, orderId, transactionDetailsModel);
                } else if (model.getData().getStatus().equalsIgnoreCase("failed")) {
                    transactionDetailsModel = toTransactionDetails(PaymentApis.this, model.getData());
                    trackOrderConfirm(moduleId, model.getMessage(), orderId, "FAILURE");
                    PaymentUtil.showPaymentStatus(context, moduleId, orderId, transactionDetailsModel);

                } else {
                    trackOrderConfirm(moduleId, model.getMessage(), orderId, "FAILURE");
                    transactionDetailsModel = toTransactionDetails(PaymentApis.this, model.getData());
                    PaymentUtil.showPaymentStatus(context, moduleId, orderId, transactionDetailsModel);

                }
            } else {
                // A reply that could not be read gives a null model: tracked without a message.
                trackOrderConfirm(moduleId, model != null ? model.getMessage() : "", orderId, "FAILURE");
                // Data with a null status is still converted; an empty model is used only when
                // there is no data at all.
                transactionDetailsModel = model != null && model.getData() != null
                        ? toTransactionDetails(PaymentApis.this, model.getData())
                        : new TransactionDetailsModel();
                PaymentUtil.showPaymentStatus(context, moduleId, orderId, transactionDetailsModel);
            }
        }

        @Override
        public final void onError(RetrofitException error) {
            trackOrderConfirm(moduleId, error.getMessage(), orderId, "FAILURE");

            PaymentUtil.showPaymentStatus(context, moduleId, orderId, new TransactionDetailsModel());

        }

        /**
         * An empty message leaves it out of the label: "" gives "$orderId:A1", while "Declined"
         * gives "$orderId:A1$message:Declined".
         */
        public final void trackOrderConfirm(String moduleId, String message, String orderId, String status) {
            if (message.isEmpty()) {
                MatomoUtils.trackEvent((BaseActivity) context, "", "$orderId:" + orderId, status, MatomoUtils.getCategoryFromId(moduleId) + "_PAYMENT", "CONFIRM");
            } else {
                MatomoUtils.trackEvent((BaseActivity) context, "", "$orderId:" + orderId + "$" + "message" + ":" + message, status, MatomoUtils.getCategoryFromId(moduleId) + "_PAYMENT", "CONFIRM");
            }
        }
    }

    /**
     * Posts to the order's confirm path, for example order id "A1" gives "Order/A1/Confirm", with
     * the module's headers. Called both after a zero-card payment and after a successful cash
     * confirmation.
     */
    public static void confirmOrder(PaymentApis apis, String moduleId, String orderId) {
        Request<OrderConfirmResponseModel> request = new Request<>();
        Request.setmActivityContext((AppCompatActivity) apis.context);

        request.setBaseUrl("https://order.api.example/V2/");
        request.setUrl("Order/" + orderId + "/Confirm");
        request.setHeaders(PaymentUtil.getModuleHeaders(moduleId));
        request.setResponseType(new TypeToken<CommonJsonObjModel<OrderConfirmResponseModel>>() {
        });

        NetworkService.getInstance().post(apis.new OrderConfirmResponseListener(moduleId, orderId), request, true);
    }

    /**
     * Copies the confirmation reply, including its list of payment transactions, onto a new
     * TransactionDetailsModel for the status screen.
     */
    public static TransactionDetailsModel toTransactionDetails(PaymentApis apis, OrderConfirmResponseModel confirmModel) {
        TransactionDetailsModel detailsModel = new TransactionDetailsModel();
        detailsModel.setOrderId(confirmModel.getOrderId());
        detailsModel.setOrderNo(confirmModel.getOrderNo());
        detailsModel.setDescription(confirmModel.getDescription());
        detailsModel.setAmount(confirmModel.getAmount());
        detailsModel.setStatus(confirmModel.getStatus());
        detailsModel.setTransactionDate(confirmModel.getTransactionDate());
        detailsModel.setModuleId(confirmModel.getModuleId());
        detailsModel.setTransactionDetails(confirmModel.getPaymentTransactions());
        detailsModel.setRequestId(confirmModel.getRequestId());
        return detailsModel;
    }

    /**
     * Unlike the other requests, the headers come from the caller rather than a module id. The
     * request id and cancellation id travel in the body, and the reply is parsed as a plain
     * CommonJsonObjModel with no typed data.
     */
    public final void cancelOrder(String orderId, String requestId, String cancellationId, HashMap<String, String> headers) {
        CancelOrderRequest request = new CancelOrderRequest();
        Request.setmActivityContext((AppCompatActivity) context);

        request.setHeaders(headers);
        request.setBaseUrl("https://order.api.example/V2/");
        request.setUrl("Order/" + orderId + "/Cancel");
        request.setCancellationRequestId(cancellationId);
        request.setRequestId(requestId);
        request.setResponseType(new TypeToken<CommonJsonObjModel>() {
        });

        NetworkService.getInstance().post(new CancelOrderApiResponse(), request, true);
    }

    /**
     * Sends only the token in the body. The module id argument is not used for the headers and
     * only reaches CashConfirmResponseListener for the later confirmOrder call.
     */
    public final void submitCashConfirm(String moduleId, String orderId,String token){
        CashConfirmRequestModel request = new CashConfirmRequestModel();
        Request.setmActivityContext((AppCompatActivity) context);

        request.setBaseUrl("https://payment.api.example/V2/");

        HashMap<String, String> headers = new HashMap<>();
        // A fixed ModuleId header is used here instead of PaymentUtil.getModuleHeaders.
        headers.put("ModuleId", "94a6ff9c-bdfa-11e7-8376-00155d0a0867");
        request.setHeaders(headers);
        request.setUrl("Payment/Cash/Confirm");

        request.setResponseType(new TypeToken<CommonJsonObjModel>() {
        });
        request.setTokenNo(token);
        NetworkService.getInstance().post(new CashConfirmResponseListener(moduleId,orderId), request, true);
    }

    /**
     * The server message is toasted in each outcome. Only a successful reply with data passes the
     * OTP reference on. A null context or model does nothing.
     */
    public class OtpApiResponseListener implements RetrofitListener{
        public OtpReferenceListener listener;

        public OtpApiResponseListener(OtpReferenceListener listener) {
            this.listener = listener;
        }

         @Override
        public final void onFailure(CommonJsonObjModel model) {
            Utils.showToast(context,Toast.LENGTH_LONG, model.getMessage());
        }

        @Override
        public final void onSuccess(Object o) {
            CommonJsonObjModel<PaymentOtpResponse> model = (CommonJsonObjModel<PaymentOtpResponse>) o;

            if(context != null && model != null){
                if(model.isSuccess() && model.getData() != null){
                    Utils.showToast(context,Toast.LENGTH_LONG, model.getMessage());
                    listener.onOtpReferenceReceived(model.getData().getOtpReference());
            }else {
                    Utils.showToast(context,Toast.LENGTH_LONG, model.getMessage());
                }
            }
        }

        @Override
        public final void onError(RetrofitException error) {
            Utils.showToast(context,Toast.LENGTH_LONG, error.getMessage());
        }


    }

    /**
     * Success leads to confirmOrder for the stored module and order. Every other outcome sends the
     * user to the home activity, with a toast except when the model is null.
     */
    public class CashConfirmResponseListener implements RetrofitListener {
        public String moduleId;
        public String orderId;

        public CashConfirmResponseListener(String moduleId, String orderId) {
            this.moduleId = moduleId;
            this.orderId = orderId;
        }

        @Override
        public final void onFailure(CommonJsonObjModel model) {

            Utils.showToast(context,Toast.LENGTH_LONG, model.getMessage());
            Utils.openHomeActivity((Activity) context);

        }

        @Override
        public final void onSuccess(Object o) {

            CommonJsonObjModel model = (CommonJsonObjModel) o;

            if(model != null) {
                if (model.isSuccess() ) {

                    confirmOrder(PaymentApis.this, moduleId,orderId);

                } else {
                    Utils.showToast(context,Toast.LENGTH_LONG, model.getMessage());
                    Utils.openHomeActivity((Activity) context);

                }
            }else {
                Utils.openHomeActivity((Activity) context);
            }
        }

        @Override
        public final void onError(RetrofitException error) {
            Utils.showToast(context,Toast.LENGTH_LONG, error.getMessage());
            Utils.openHomeActivity((Activity) context);
        }
    }

    /**
     * A successful cancellation shows an alert, and pressing its button finishes the BaseActivity
     * with result 1. Failures only toast, so the screen stays open.
     */
    public class CancelOrderApiResponse implements RetrofitListener {
        @Override
        public final void onFailure(CommonJsonObjModel model) {
            Utils.showToast(context,Toast.LENGTH_LONG, model.getMessage());
        }

        @Override
        public final void onSuccess(Object o) {
            CommonJsonObjModel model = (CommonJsonObjModel) o;

            if (context != null && model != null) {
                if (model.isSuccess()) {
                    // The context check above guards this call, since the alert needs a live
                    // context for its string and dialog.
                    Utils.showAlertDialog(context, context.getString(R.string.booking_cancelled_successfully), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((BaseActivity) context).finishWithResult(1);
                        }
                    });
                } else {
                    Utils.showToast(context,Toast.LENGTH_LONG, model.getMessage());
                }
            }
        }

        @Override
        public final void onError(RetrofitException error) {
            Utils.showToast(context,Toast.LENGTH_LONG, error.getMessage());
        }
    }
}
