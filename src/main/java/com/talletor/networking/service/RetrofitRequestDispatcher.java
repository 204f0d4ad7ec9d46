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

                // Headers are set first because the call below reads getHeaders() from the same
                // request object.
                if (headers != null && !headers.isEmpty()) {
                    networkService.mRequest.setHeaders(headers);
                }
                // The body sent is this encrypted string, made with the signing key's secret key.
                String signature = Aes256Algorithm.encrypt(gson.toJsonTree(networkService.mRequest).toString(), NetworkUtil.getSecretKey(CommonController.signingKey));
                String.valueOf(gson.toJsonTree(request));
                networkService.mRequestInterface.postJson(networkService.mRequest.getUrl(),
                        networkService.mRequest.getHeaders(),signature)
                        .enqueue(new RetrofitNetworkService.ResponseCallback(networkService, networkService.mRequest, listener));
                break;

            case 1:
                if (headers != null && !headers.isEmpty()) {
                    networkService.mRequest.setHeaders(headers);
                }

                // Non-empty params use getWithQuery; null or empty params use a plain getJson.
                Call<JsonElement> call = (networkService.mRequest.getParams() != null && !networkService.mRequest.getParams().isEmpty())? networkService.mRequestInterface.getWithQuery(networkService.mRequest.getUrl(),networkService.mRequest.getHeaders(),networkService.mRequest.getParams()): networkService.mRequestInterface.getJson(networkService.mRequest.getUrl(),networkService.mRequest.getHeaders());
                String.valueOf(gson.toJsonTree(request));

                call.enqueue(new RetrofitNetworkService.ResponseCallback(networkService, networkService.mRequest, listener));
                break;

            case 2:
                if (headers != null && !headers.isEmpty()) {
                    networkService.mRequest.setHeaders(headers);
                }
                String signature2 = Aes256Algorithm.encrypt(gson.toJsonTree(networkService.mRequest).toString(), NetworkUtil.getSecretKey(CommonController.signingKey));
                String.valueOf(gson.toJsonTree(request));

                // Same steps as case 0, but the call goes through putJson.
                networkService.mRequestInterface.putJson(networkService.mRequest.getUrl(), networkService.mRequest.getHeaders(), signature2).enqueue(new RetrofitNetworkService.ResponseCallback(networkService, networkService.mRequest, listener));
                break;

            // Also covers negative and unknown requestType values; this call sends no body.
            default:
                if (headers != null && !headers.isEmpty()) {
                    networkService.mRequest.setHeaders(headers);
                }
                Call<JsonElement> call1 = networkService.mRequestInterface.deleteJson(networkService.mRequest.getUrl(),networkService.mRequest.getHeaders());
                String.valueOf(gson.toJsonTree(request));

                call1.enqueue(new RetrofitNetworkService.ResponseCallback(networkService, networkService.mRequest, listener));
        }
    }
}
