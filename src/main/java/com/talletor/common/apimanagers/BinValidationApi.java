/*
 * Creating an instance sends the BinList GET at once with the default module headers; there is no
 * separate call to make. A success whose data is present replaces the contents of the static
 * binList and passes a copy of the data to the listener. Every other outcome reaches
 * onBinListError with whatever message is at hand, and binList stays as it was.
 */
package com.talletor.common.apimanagers;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonArrayModel;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;

import java.util.ArrayList;

/**
 * Fetches the card BINs (first six digits) that may pay, as soon as it is created. The list is
 * kept in binList for the whole app.
 */
public class BinValidationApi {

    public static ArrayList<String> binList = new ArrayList<>();

    public BinListResponseListener listener;

    public BinValidationApi(Context context, BinListResponseListener listener) {
        this.listener = listener;
        Request<String> request = new Request<>();
        // The context is cast to AppCompatActivity, so callers must pass an activity of that kind.
        request.setmActivityContext((AppCompatActivity) context);
        request.setBaseUrl("https://payment.api.example/V2/");
        request.setUrl("BinList");
        request.setHeaders(ModuleHeaderGenerator.getDefaultHeaders());
        // BinListResponseType tells the network layer to read the body as a CommonJsonArrayModel
        // of strings.
        request.setResponseType(new BinListResponseType());

        NetworkService.getInstance().get(new BinListListener(), request, true);
    }

    public class BinListListener implements RetrofitListener<CommonJsonArrayModel<String>> {

        @Override
        public void onSuccess(CommonJsonArrayModel<String> response) {
            if (response != null && response.isSuccess() && response.getData() != null) {
                // Clearing first means the list holds exactly the latest response, with no entries
                // left from an earlier fetch.
                binList.clear();
                binList.addAll(response.getData());
                listener.onBinListLoaded(new ArrayList<>(response.getData()));
            } else {
                // A null response gives a null message; a response that failed or had no data
                // passes its own message.
                listener.onBinListError(response != null ? response.getMessage() : null);
            }
        }

        @Override
        public void onFailure(CommonJsonObjModel failure) {
            listener.onBinListError(failure.getMessage());
        }

        @Override
        public void onError(RetrofitException error) {
            listener.onBinListError(error.getMessage());
        }
    }

    public interface BinListResponseListener {
        void onBinListLoaded(ArrayList<String> binList);

        void onBinListError(String message);
    }
}
