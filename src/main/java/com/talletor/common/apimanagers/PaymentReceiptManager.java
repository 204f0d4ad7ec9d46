/*
 * Looks up the receipt e-mail address for one order with a GET and passes it to a listener;
 * otherwise it shows the server's message as a long toast. The order id is fixed at construction,
 * so each instance serves a single order, and fetchReceipt can be called again for that same
 * order.
 */
package com.talletor.common.apimanagers;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.payment.models.ReceiptResponseModel;
import com.talletor.utility.Utils;

import java.util.HashMap;

public class PaymentReceiptManager {

    public ReceiptDataListener listener;
    public Context context;
    public String orderId;

    public PaymentReceiptManager(FragmentActivity activity, String orderId, ReceiptDataListener listener) {
        this.context = activity;
        this.orderId = orderId;
        this.listener = listener;
    }

    /**
     * Fetching Email receiver account
     */
    public final void fetchReceipt() {
        Request<ReceiptResponseModel> request = new Request<>();
        request.setmActivityContext((AppCompatActivity) this.context);
        request.setBaseUrl("https://ordb9.api.example/V2/");
        // The order id goes into the path unencoded, so "A12" requests Order/A12/Receipt.
        request.setUrl("Order/" + this.orderId + "/Receipt");
        // Unlike the other managers, the headers are built here with one fixed ModuleId entry
        // instead of coming from the module header generator.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ModuleId", "94a6ff9c-bdfa-11e7-8376-00155d0a0867");
        request.setHeaders(headers);
        request.setResponseType(new ReceiptResponseType());

        NetworkService.getInstance().get(new ReceiptResponseListener(), request, false);
    }

    public class ReceiptResponseListener implements RetrofitListener<CommonJsonObjModel<ReceiptResponseModel>> {
        @Override
        public void onFailure(CommonJsonObjModel failure) {
            Utils.showToast(context, Toast.LENGTH_LONG, failure.getMessage());
        }

        @Override
        public void onSuccess(CommonJsonObjModel<ReceiptResponseModel> data) {
            // Only a successful reply with a non-empty email reaches the listener; a successful
            // reply without one is reported by toasting its message.
            if (data.isSuccess() && data.getData() != null && !TextUtils.isEmpty(data.getData().getEmail())) {
                // Delivery to the listener also requires a non-null context.
                if (context != null) {
                    listener.onEmailReceived(data.getData().getEmail());
                }
            } else {
                Utils.showToast(context, Toast.LENGTH_LONG, data.getMessage());
            }
        }

        @Override
        public void onError(RetrofitException e) {
            Utils.showToast(context, Toast.LENGTH_LONG, e.getMessage());
        }
    }

    public interface ReceiptDataListener {
        void onEmailReceived(String email);
    }
}
