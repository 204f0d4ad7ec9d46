package com.talletor.networking.service;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.talletor.common.CommonController;
import com.talletor.networking.encryptoperation.Aes256Algorithm;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.request.Request;
import com.talletor.networking.tokenoperation.TokenManager;
import com.talletor.networking.utility.NetworkUtil;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Sends the stored call once a token is available. requestType selects it: 0 is a signed post, 1
 * is a get, 2 is postSignature, and any other value is defaultRequest.
 */
public final class RetrofitRequestDispatcher implements TokenManager.TokenValidityListener {

    public final int requestType;
    public final RetrofitNetworkService networkService;
    public final Gson gson;
    public final Request request;
    public final RetrofitListener listener;

    public RetrofitRequestDispatcher(RetrofitNetworkService networkService, Gson gson, Request request, RetrofitListener listener, int requestType) {
        this.requestType = requestType;
        this.networkService = networkService;
        this.gson = gson;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void onTokenValidated(HashMap<String, String> headers) {
        // Null or empty headers leave networkService.request's headers as they are; checkToken
        // passes null when a token is already stored.
        switch (requestType) {
            case 0:
                // Every call and callback is built from networkService.request, not from
                // this.request.
                RetrofitNetworkService networkService0 = networkService;
                Gson gson0 = gson;
                Request request0 = request;
                RetrofitListener listener0 = listener;

                // Headers are set first because the call below reads getHeaders() from the same
                // request object.
                if (headers != null && !headers.isEmpty()) {
                    networkService0.request.setHeaders(headers);
                }
                // The body sent is this encrypted string, made with the signing key's secret key.
                String signature = Aes256Algorithm.encrypt(gson0.k(networkService0.request).toString(), NetworkUtil.getSecretKey(CommonController.signingKey));
                String.valueOf(gson0.k(request0));
                networkService0.requestInterface.post(networkService0.request.getUrl(),
                        networkService0.request.getHeaders(),signature)
                        .enqueue(new RetrofitNetworkService.RetrofitCallback(networkService0, networkService0.request, listener0));
                break;

            case 1:
                RetrofitNetworkService networkService1 = networkService;
                Gson gson = this.gson;
                Request request = this.request;
                RetrofitListener listener = this.listener;
                if (headers != null && !headers.isEmpty()) {
                    networkService1.request.setHeaders(headers);
                }

                // Non-empty params use getWithParameters; null or empty params use a plain get.
                Call<JsonElement> call = (networkService1.request.getParams() != null && !networkService1.request.getParams().isEmpty())? networkService1.requestInterface.getWithParameters(networkService1.request.getUrl(),networkService1.request.getHeaders(),networkService1.request.getParams()): networkService1.requestInterface.get(networkService1.request.getUrl(),networkService1.request.getHeaders());
                String.valueOf(gson.k(request));

                call.enqueue(new RetrofitNetworkService.RetrofitCallback(networkService1, networkService1.request, listener));
                break;

            case 2:
                RetrofitNetworkService networkService3 = networkService;
                Gson gson2 = this.gson;
                Request request2 = this.request;
                RetrofitListener listener2 = this.listener;

                if (headers != null && !headers.isEmpty()) {
                    networkService3.request.setHeaders(headers);
                }
                String signature2 = Aes256Algorithm.encrypt(gson2.k(networkService3.request).toString(), NetworkUtil.getSecretKey(CommonController.signingKey));
                String.valueOf(gson2.k(request2));

                // Same steps as case 0, but the call goes through postSignature.
                networkService3.requestInterface.postSignature(networkService3.request.getUrl(), networkService3.request.getHeaders(), signature2).enqueue(new RetrofitNetworkService.RetrofitCallback(networkService3, networkService3.request, listener2));
                break;

            // Also covers negative and unknown requestType values; this call sends no body.
            default:
                RetrofitNetworkService networkService2 = networkService;
                Gson gson1 = this.gson;
                Request request1 = this.request;
                RetrofitListener listener1 = this.listener;
                if (headers != null && !headers.isEmpty()) {
                    networkService2.request.setHeaders(headers);
                }
                Call<JsonElement> call1 = networkService2.requestInterface.defaultRequest(networkService2.request.getUrl(),networkService2.request.getHeaders());
                String.valueOf(gson1.k(request1));

                call1.enqueue(new RetrofitNetworkService.RetrofitCallback(networkService2, networkService2.request, listener1));
        }
    }
}
