package com.talletor.networking.service;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.talletor.common.customviews.ProgressBarHandler;
import com.talletor.networking.interfaces.NetworkResponse;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.preferences.NetworkPreference;
import com.talletor.networking.request.Request;
import com.talletor.networking.tokenoperation.TokenManager;
import com.talletor.networking.tokenoperation.TokenOperator;
import com.talletor.networking.utility.RetrofitException;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Handles token responses: stores the received token and sets the authorization header.
 */
class RetrofitNetworkService$2 implements Callback<JsonElement> {

    /**
     * responseHandler is always cast to TokenManager, so any other NetworkResponse throws
     * ClassCastException.
     */
    public final RetrofitNetworkService service;
    public final Request request;
    public final NetworkResponse responseHandler;

    public RetrofitNetworkService$2(RetrofitNetworkService service, Request request, NetworkResponse responseHandler) {
        this.service = service;
        this.request = request;
        this.responseHandler = responseHandler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onFailure(Call<JsonElement> call, Throwable throwable) { // handle Errors.

        // Every failure kind ends the same way, with the token manager notified by the request's
        // network code.
        if (this.service.mProgressBar != null)
            this.service.mProgressBar.hide();

        if (throwable instanceof HttpException) {
            //We had non-2XX http error
            Response response = ((HttpException) throwable).response();
            String url = response.raw().request().url().toString();

            RetrofitException retrofitException = RetrofitException.httpError(response);

            ((TokenManager) this.responseHandler).onNetworkResponse(this.request.getNetworkRequestCode());
            return;
        }
        if (throwable instanceof IOException) {
            //A network error happened
            new RetrofitException(throwable.getMessage(), throwable);
            ((TokenManager) this.responseHandler).onNetworkResponse(this.request.getNetworkRequestCode());
            return;
        }

        //We don't know what happened. We need to simply convert to an unknown error
        new RetrofitException(throwable.getMessage(), throwable);
        ((TokenManager) this.responseHandler).onNetworkResponse(this.request.getNetworkRequestCode());
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

        if (this.service.mProgressBar != null)
            this.service.mProgressBar.hide();


        // The model stays null when the body or response type is missing or parsing fails. That
        // leads to the failure branches below.
        CommonJsonObjModel model = null;
        if (response != null && response.body() != null && this.request.getResponseType() != null) {
            model = (CommonJsonObjModel) RetrofitNetworkService.fromJson(this.service, response.body().toString(), this.request.getResponseType().getType());

        }

        // Notify the token manager.
        int networkRequestCode = this.request.getNetworkRequestCode();
        TokenManager manager = (TokenManager) this.responseHandler;
        // The token manager's own progress bar is hidden as well as the service's.
        ProgressBarHandler progressBarHandler = manager.progressBar;
        if (progressBarHandler != null) {
            progressBarHandler.hide();
        }
        // Success needs isSuccess and non-null data, and the data is cast to TokenResponse, so the
        // response type must produce one.
        if (model != null && model.isSuccess() && model.getData() != null) {
            if (networkRequestCode == 50) {
                TokenOperator tokenOperator = manager.tokenOperator;
                tokenOperator.saveToken((TokenResponse) model.getData());
            } else if (networkRequestCode == 51) {
                // guest token: member tokens are cleared
                String accessToken = ((TokenResponse) model.getData()).getAccessToken();
                NetworkPreference preference = NetworkPreference.getInstance();
                // Switching to a guest token clears the member and refresh tokens first. commit
                // writes synchronously before headers are built.
                preference.remove("member_token");
                preference.remove("refresh_token");
                preference.preferences.edit().putString("guest_token", accessToken).commit();
            }
            // Adds the header only when a token exists and the map is non-null. For example, token
            // "abc" gives "Bearer abc".
            if (!TextUtils.isEmpty(manager.tokenOperator.getToken())) {
                HashMap headers = manager.headers;
                if (headers != null) {
                    headers.put("Authorization", new StringBuilder("Bearer ").append(manager.tokenOperator.getToken()).toString());
                }
            }
            // Called even when no Authorization header was added, and possibly with a null map.
            manager.validityListener.onTokenValidated(manager.headers);
        } else if (networkRequestCode == 50) {
            // A failed response with a code other than 50 or 51 notifies nobody.
            manager.onNetworkResponse(networkRequestCode);
        } else if (networkRequestCode == 51) {
            manager.onNetworkResponse(networkRequestCode);
        }

    }

}
