/*
 * Provides static helpers for a payment flow. checkPointBalance refreshes the member's point
 * balance and rejects the payment when the configured payment type cannot be covered. Otherwise it
 * builds an order request from the payment details and session data, and posts it with
 * module-specific headers. Several lookups scan key/value entries in the ProgramConfiguration
 * singleton by config key and module id, falling back to fixed defaults. The other helpers fill
 * card-expiry pickers, tag a card-number field with a network icon, and open the payment status
 * dialog with the order data in its arguments.
 */
package com.talletor.payment.utility;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.common.model.TransactionDetailsModel;
import com.talletor.member.SessionManager;
import com.talletor.member.commonapis.PointBalancePresenter;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.payment.fragments.PaymentStatusDialogFragment;
import com.talletor.payment.models.ContactDetails;
import com.talletor.payment.models.CreateOrderRequestModel;
import com.talletor.payment.models.CreateOrderResponseModel;
import com.talletor.payment.models.PaymentDetailsModel;
import com.talletor.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class PaymentUtil {

    /**
     * Reads the payment type first; an empty type ends in an error dialog and no fetch. The order
     * is built and posted only inside the balance callback, so the check below compares against
     * the freshly fetched balance.
     */
    public static void checkPointBalance(FragmentActivity activity, PaymentDetailsModel paymentDetails){
        String paymentType = PaymentUtil.getPaymentType(paymentDetails.getModuleId());
        if (TextUtils.isEmpty(paymentType)){
            Utils.showAlertDialog(activity, activity.getResources().getString(R.string.txt_something_went_wrong), null);
        }else {
            PointBalancePresenter.forceRefresh = true;
            new PointBalancePresenter(activity, new PointBalancePresenter.MemberPointListener() {
                @Override
                public void onPointBalanceLoaded() {
                    // Because && binds tighter than ||, this reads as (Point and balance below
                    // total) or (PointPlusCash and balance zero). For example, type "Point" with
                    // balance 500 and total 800 is blocked. Type "PointPlusCash" with balance 500
                    // and total 800 passes, since only a zero balance blocks that type. Any other
                    // type, including the default "All", always goes on to create the order.
                    if(paymentType.equalsIgnoreCase("Point")
                            && Utils.getAvailableBalance() < paymentDetails.getTotalAmount()
                            || (paymentType.equalsIgnoreCase("PointPlusCash")
                            && Utils.getAvailableBalance() == 0)){
                        Utils.showAlertDialog(activity, activity.getResources().getString(R.string.insufficient_point_error), null);
                    }else {
                        // Create the payment order for the member
                        PaymentApis paymentApis = new PaymentApis(activity);
                        // Request id and description come straight from paymentDetails, and the
                        // member identifier comes from the session's unique customer id.
                        CreateOrderRequestModel createOrderRequest = new CreateOrderRequestModel();
                        createOrderRequest.setRequestId(paymentDetails.getRequestId());
                        createOrderRequest.setDescription(paymentDetails.getDescription());
                        createOrderRequest.setApplicationId("");
                        createOrderRequest.setMemberIdentifier(SessionManager.getInstance().getApplicationData().getUniqueCustomerId());
                        ContactDetails contactDetails = new ContactDetails();
                        contactDetails.setTelephone("");
                        contactDetails.setPrefix("Mr");
                        contactDetails.setFirstName(SessionManager.getInstance().getApplicationData().getFirstName());
                        contactDetails.setMiddleName(SessionManager.getInstance().getApplicationData().getMiddleName());
                        // TextUtils.isEmpty treats null and "" alike, so a missing last name is
                        // sent as "." and the contact's last name is never empty.
                        contactDetails.setLastName(TextUtils.isEmpty(SessionManager.getInstance().getApplicationData().getLastName())
                                ? "." : SessionManager.getInstance().getApplicationData().getLastName());
                        contactDetails.setEmail(paymentDetails.getEmailId());
                        contactDetails.setMobile(paymentDetails.getMobileNumber());
                        // The single contact goes into a mutable ArrayList, since Arrays.asList
                        // alone returns a fixed-size list.
                        createOrderRequest.setContactDetails(new ArrayList<>(Arrays.asList(contactDetails)));
                        // paymentApis.context must be an AppCompatActivity or this cast throws
                        // ClassCastException. It is set before post below.
                        Request.setmActivityContext((AppCompatActivity) paymentApis.context);
                        // Base URL and relative path are set separately on the request. The
                        // headers come from getModuleHeaders, which gives null for a module id it
                        // does not list.
                        createOrderRequest.setBaseUrl("https://orders.api.example/V2/");
                        createOrderRequest.setUrl("Order");
                        createOrderRequest.setHeaders(PaymentUtil.getModuleHeaders(paymentDetails.getModuleId()));
                        // The anonymous TypeToken subclass keeps the full generic type
                        // CommonJsonObjModel<CreateOrderResponseModel> at runtime, so the response
                        // can be parsed into it.
                        createOrderRequest.setResponseType(new TypeToken<CommonJsonObjModel<CreateOrderResponseModel>>() {});
                        // The listener is an inner class bound to this paymentApis instance and is
                        // handed paymentDetails for handling the order response.
                        NetworkService.getInstance().post(paymentApis.new CreateOrderResponseListener(paymentDetails),
                                createOrderRequest, true);
                    }
                }

                @Override
                public void onPointBalanceError(String msg) {
                    // On a balance error the member sees only a short toast, and no order is
                    // created.
                    Utils.showToast(activity, Toast.LENGTH_SHORT, msg);
                }
            }, true).fetchPointBalance();
        }
    }

    /**
     * Returns the trimmed "CPGFailureUrl" value stored under one fixed module id, comparing both
     * key and id without case. When the config list is null or no entry matches, it returns the
     * built-in failure URL.
     */
    public static String getCpgFailureUrl(){
        if(ProgramConfiguration.getInstance().getProgramModuleConfigs() != null){
            for(ProgramConfiguration.ProgramModuleConfigs programModuleConfigs
                    : ProgramConfiguration.getInstance().getProgramModuleConfigs()){
                if(programModuleConfigs.getConfigKey().equalsIgnoreCase("CPGFailureUrl")
                && programModuleConfigs.getModuleId().equalsIgnoreCase("94a6ff9c-bdfa-11e7-8376-00155d0a0867")){
                    return programModuleConfigs.getConfigValue().trim();
                }
            }
        }
        return "https://www.payments-portal.example/pg/failure.php";
    }

    /**
     * Mirrors getCpgFailureUrl with key "CPGSuccessUrl" and the same fixed module id, falling back
     * to the built-in success URL.
     */
    public static String getCpgSuccessUrl(){
        if(ProgramConfiguration.getInstance().getProgramModuleConfigs() != null){
            for(ProgramConfiguration.ProgramModuleConfigs programModuleConfigs
                    : ProgramConfiguration.getInstance().getProgramModuleConfigs()){
                if(programModuleConfigs.getConfigKey().equalsIgnoreCase("CPGSuccessUrl")
                        && programModuleConfigs.getModuleId().equalsIgnoreCase("94a6ff9c-bdfa-11e7-8376-00155d0a0867")){
                    return programModuleConfigs.getConfigValue().trim();
                }
            }
        }
        return "https://www.payments-portal.example/pg/success.php";
    }

    /**
     * Returns "1" through "12" as unpadded strings, so March is "3", not "03".
     */
    public static ArrayList<String> getMonths(){
        ArrayList<String> months = new ArrayList<>();
        for(int i = 1; i<=12; i++) months.add(""+i);
        return months;
    }

    /**
     * Returns the trimmed "PaymentType" value of the first entry whose module id matches, ignoring
     * case. The fixed-id fallback to "Point" applies only when the config list itself is null. If
     * the list exists but nothing matches, every module, including that id, gets "All".
     */
    public static String getPaymentType(String moduleId){
        if(ProgramConfiguration.getInstance().getProgramModuleConfigs() != null){
            for(ProgramConfiguration.ProgramModuleConfigs programModuleConfigs
                    : ProgramConfiguration.getInstance().getProgramModuleConfigs()){
                if(programModuleConfigs.getConfigKey().equalsIgnoreCase("PaymentType")
                        && programModuleConfigs.getModuleId().equalsIgnoreCase(moduleId)){
                    return programModuleConfigs.getConfigValue().trim();
                }
            }
        }else if(moduleId.equals("53d0ad6e-2f5c-11e9-9b37-00155d360e1e")) {
            return "Point";
        }
        return "All";
    }

    /**
     * Same lookup as getPaymentType with key "PFPaymentType", but without a module-specific
     * fallback: a null list or no match gives "All".
     */
    public static String getPfPaymentType(String moduleId){
        if(ProgramConfiguration.getInstance().getProgramModuleConfigs() != null){
            for(ProgramConfiguration.ProgramModuleConfigs programModuleConfigs
                    : ProgramConfiguration.getInstance().getProgramModuleConfigs()){
                if(programModuleConfigs.getConfigKey().equalsIgnoreCase("PFPaymentType")
                        && programModuleConfigs.getModuleId().equalsIgnoreCase(moduleId)){
                    return programModuleConfigs.getConfigValue().trim();
                }
            }
        }
        return "All";
    }

    /**
     * The string switch matches ids exactly, with case significant, and a null moduleId throws
     * NullPointerException. The first four ids get a fresh map holding only their own id under
     * "ModuleId". Eight others delegate to ModuleHeaderGenerator, and any other id returns null.
     */
    public static HashMap<String, String> getModuleHeaders(String moduleId){
        switch (moduleId){
            case "211b1a96-17e3-11e9-ba4d-00155dc955da":
            case "f5bd690b-d9cd-11e7-960e-00155dc90735":
            case "53d0ad6e-2f5c-11e9-9b37-00155d360e1e":
            case "a875d9e5-f928-11e8-83a3-00155dc997a9":
                HashMap<String, String> headers = new HashMap<>();
                headers.put("ModuleId",moduleId);
                return headers;
            case "99aff46f-bdfa-11e7-8376-00155d0a0867":
                return ModuleHeaderGenerator.getRechargeHeaders();
            case "ac8469c0-d430-11e7-960e-00155dc90735":
                return ModuleHeaderGenerator.getMovieHeaders();
            case "a3a6b4c5-b031-11e8-8b08-00155dc9974a":
                return ModuleHeaderGenerator.getOffersHeaders();
            case "df7691da-282f-11e8-931f-00155dc905b9":
                return ModuleHeaderGenerator.getBusHeaders();
            case "3a0d3ee2-e422-11e8-9b38-00155dc9974a":
                return ModuleHeaderGenerator.getGiftCardHeaders();
            case "ba28f740-da29-11e7-960e-00155dc90735":
                return ModuleHeaderGenerator.getFlightHeaders();
            case "e1427d3b-db3f-11e7-960e-00155dc90735":
                return ModuleHeaderGenerator.getHotelHeaders();
            case "825362de-db45-11e7-960e-00155dc90735":
                return ModuleHeaderGenerator.getMerchandiseHeaders();
        }
        return null;
    }

    /**
     * Uses the device's default calendar; if the current year is Y, the list holds 21 strings from
     * Y to Y+20 inclusive.
     */
    public static ArrayList<String> getExpiryYears(){
        ArrayList<String> expiryYears = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for(int i = 0; i<=20; i++){
            expiryYears.add(""+(currentYear+i));
        }
        return expiryYears;
    }

    /**
     * Returns "VISA", "RUPAY", "MASTERCARD", "MAESTRO" or "", and sets the matching drawable at
     * the end of the field, or clears it. Detection starts only after more than three characters,
     * so the four-character substring below is always available.
     */
    public static String updateCardTypeIcon(FragmentActivity activity, TextInputEditText etCardNumber) {
        String cardType = "";
        if (etCardNumber.getText().toString().length() > 3) {
            String cardNumber = etCardNumber.getText().toString();
            // Detect the card network from the leading digits
            if (cardNumber.startsWith("4")) {
                cardType = "VISA";
            } else if (cardNumber.startsWith("60") || cardNumber.startsWith("6521")) {
                cardType = "RUPAY";
            } else  if (cardNumber.startsWith("51") || cardNumber.startsWith("52") || cardNumber.startsWith("53") || cardNumber.startsWith("54") ||
                    cardNumber.startsWith("55") || (Integer.parseInt(cardNumber.substring(0, 4)) > 2199 && Integer.parseInt(cardNumber.substring(0, 4)) < 2203)) {
                // Reached for prefixes 51–55 or a four-digit start from 2200 to 2202. For example,
                // "2201..." parses to 2201, which lies inside the range and gives Mastercard.
                cardType = "MASTERCARD";
            }else if(cardNumber.startsWith("50") || cardNumber.startsWith("56") || cardNumber.startsWith("57") ||
                    cardNumber.startsWith("58") || cardNumber.startsWith("6")){
                cardType = "MAESTRO";
            }else {
                // Everything else lands here, for example "3782..." or "2300..."; the switch then
                // turns "Invalid" into "".
                cardType = "Invalid";
            }
            switch (cardType) {
                case "VISA":
                    etCardNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_visa), null);
                    break;
                case "MASTERCARD":
                    etCardNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_master), null);
                    break;
                case "MAESTRO":
                    etCardNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_maestro), null);
                    break;
                case "RUPAY":
                    etCardNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_rupay), null);
                    break;
                // Only "Invalid" reaches this branch; it removes any icon and makes the method
                // return "".
                default:
                    cardType = "";
                    etCardNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
            }
        } else {
            // Three or fewer characters, including an emptied field, also remove the icon and
            // return "".
            cardType = "";
            etCardNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return cardType;
    }

    /**
     * Packs moduleId, orderId and the parcelable transaction details into the fragment arguments
     * and shows the dialog with an empty tag. The context must be a BaseActivity, because it is
     * cast to reach the support fragment manager.
     */
    public static void showPaymentStatus(Context context, String moduleId,
                                         String orderId, TransactionDetailsModel transactionDetails){
        Bundle bundle = new Bundle();
        bundle.putString("moduleId", moduleId);
        bundle.putString("orderId", orderId);
        bundle.putParcelable("TRANSACTION_DETAILS", transactionDetails);
        PaymentStatusDialogFragment paymentStatusDialog = new PaymentStatusDialogFragment();
        paymentStatusDialog.setArguments(bundle);
        paymentStatusDialog.show(((BaseActivity)context).getSupportFragmentManager(),"");
    }
}
