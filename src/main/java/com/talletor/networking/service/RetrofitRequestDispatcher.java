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
 * is a get, 2 is a signed put, and any other value is a delete.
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
        // Null or empty headers leave networkService.mRequest's headers as they are; checkToken
        // passes null when a token is already stored.
        switch (requestType) {
            case 0:
                // Every call and callback is built from networkService.mRequest, not from
                // this.request.
                RetrofitNetworkService networkService0 = networkService;
                Gson gson0 = gson;
                Request request0 = request;
                RetrofitListener listener0 = listener;

                // Headers are set first because the call below reads getHeaders() from the same
                // request object.
                if (headers != null && !headers.isEmpty()) {
                    networkService0.mRequest.setHeaders(headers);
                }
                // The body sent is this encrypted string, made with the signing key's secret key.
                String signature = Aes256Algorithm.encrypt(gson0.toJsonTree(networkService0.mRequest).toString(), NetworkUtil.getSecretKey(CommonController.signingKey));
                String.valueOf(gson0.toJsonTree(request0));
                networkService0.mRequestInterface.postJson(networkService0.mRequest.getUrl(),
                        networkService0.mRequest.getHeaders(),signature)
                        .enqueue(new RetrofitNetworkService.ResponseCallback(networkService0, networkService0.mRequest, listener0));
                break;

            case 1:
                RetrofitNetworkService networkService1 = networkService;
                Gson gson = this.gson;
                Request request = this.request;
                RetrofitListener listener = this.listener;
                if (headers != null && !headers.isEmpty()) {
                    networkService1.mRequest.setHeaders(headers);
                }

                // Non-empty params use getWithQuery; null or empty params use a plain getJson.
                Call<JsonElement> call = (networkService1.mRequest.getParams() != null && !networkService1.mRequest.getParams().isEmpty())? networkService1.mRequestInterface.getWithQuery(networkService1.mRequest.getUrl(),networkService1.mRequest.getHeaders(),networkService1.mRequest.getParams()): networkService1.mRequestInterface.getJson(networkService1.mRequest.getUrl(),networkService1.mRequest.getHeaders());
                String.valueOf(gson.toJsonTree(request));

                call.enqueue(new RetrofitNetworkService.ResponseCallback(networkService1, networkService1.mRequest, listener));
                break;

            case 2:
                RetrofitNetworkService networkService3 = networkService;
                Gson gson2 = this.gson;
                Request request2 = this.request;
                RetrofitListener listener2 = this.listener;

                if (headers != null && !headers.isEmpty()) {
                    networkService3.mRequest.setHeaders(headers);
                }
                String signature2 = Aes256Algorithm.encrypt(gson2.toJsonTree(networkService3.mRequest).toString(), NetworkUtil.getSecretKey(CommonController.signingKey));
                String.valueOf(gson2.toJsonTree(request2));

                // Same steps as case 0, but the call goes through putJson.
                networkService3.mRequestInterface.putJson(networkService3.mRequest.getUrl(), networkService3.mRequest.getHeaders(), signature2).enqueue(new RetrofitNetworkService.ResponseCallback(networkService3, networkService3.mRequest, listener2));
                break;

            // Also covers negative and unknown requestType values; this call sends no body.
            default:
                RetrofitNetworkService networkService2 = networkService;
                Gson gson1 = this.gson;
                Request request1 = this.request;
                RetrofitListener listener1 = this.listener;
                if (headers != null && !headers.isEmpty()) {
                    networkService2.mRequest.setHeaders(headers);
                }
                Call<JsonElement> call1 = networkService2.mRequestInterface.deleteJson(networkService2.mRequest.getUrl(),networkService2.mRequest.getHeaders());
                String.valueOf(gson1.toJsonTree(request1));

                call1.enqueue(new RetrofitNetworkService.ResponseCallback(networkService2, networkService2.mRequest, listener1));
        }
    }
}
