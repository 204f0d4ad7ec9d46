package com.talletor.networking.service;

import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.tokenoperation.TokenManager;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;

import java.io.IOException;

import callbacks.UnauthorizedRetryCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Handles api responses; on 401 the token is refreshed and the request retried.
 */
@SuppressWarnings("ALL")
class RetrofitNetworkService$1 implements Callback<JsonElement> {

    public final RetrofitNetworkService service;
    public final Request request;
    public final RetrofitListener listener;

    public RetrofitNetworkService$1(RetrofitNetworkService service, Request request, RetrofitListener listener) {
        this.service = service;
        this.request = request;
        this.listener = listener;
    }

    /**
     * The progress bar is hidden first on every outcome. Failures reach the listener through
     * onError, while error statuses in onResponse only show a toast.
     */
    @Override
    public final void onFailure(Call<JsonElement> call, Throwable throwable) {

        if (this.service.mProgressBar != null)
            this.service.mProgressBar.hide();

        if (throwable instanceof HttpException) {
            //We had non-2XX http error
            Response response = ((HttpException) throwable).response();
            String url = response.raw().request().url().toString();
            this.listener.onError(RetrofitException.httpError(response));
            return;
        }
        if (throwable instanceof IOException) {
            //A network error happened
            this.listener.onError(new RetrofitException(throwable.getMessage(), (IOException) throwable));
            return;
        }

        //We don't know what happened. We need to simply convert to an unknown error
        this.listener.onError(new RetrofitException(throwable.getMessage(), throwable));
    }

    @Override
    public final void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        if (this.service.mProgressBar != null)
            this.service.mProgressBar.hide();

        // The success path needs a body and a response type. Anything else falls through to the
        // outer else branch.
        if (response != null && response.body() != null && this.request.getResponseType() != null) {

            if (response.code() >= 200 && response.code() < 300) { // if response code is 2xx.

                // onSuccess receives null when the body cannot be parsed into the response type.
                this.listener.onSuccess(RetrofitNetworkService.fromJson(this.service, response.body().toString(), this.request.getResponseType().getType()));

            } else if (response.code() != 401) { // 401 is unauthorized.
                // error response
                CommonJsonObjModel errorModel = new CommonJsonObjModel<>();

                try {
                    // An IOException while reading keeps the empty model, whereas a parse failure
                    // sets it to null.
                    String errorBody = response.errorBody().string();
                    errorModel = (CommonJsonObjModel) RetrofitNetworkService.fromJson(this.service, errorBody, new TypeToken<CommonJsonObjModel<Object>>() {
                    }.getType());
                } catch (IOException exception) {
                    // fail soft
                }
                // A body that could not be parsed falls back to the generic message, as below.
                Utils.showToast(Request.getmActivityContext(), Toast.LENGTH_SHORT, errorModel == null
                        ? Request.getmActivityContext().getString(R.string.generic_api_error) : errorModel.getMessage());
            } else { // incaseof 401  i.e Not authorized we need to re try after refreshing the token.

                // refresh token
                new TokenManager<>(Request.getmActivityContext(), this.request, new UnauthorizedRetryCallback(this.service, this.request, this.listener)).refreshToken();
            }

        } else { // no body or no response type

            if (response != null) {
                // A 401 refreshes the token, and UnauthorizedRetryCallback retries with the same
                // listener. The listener is not called at this point.
                if (response.code() == 401) {
                    // refresh token
                    new TokenManager<>(Request.getmActivityContext(), this.request, new UnauthorizedRetryCallback(this.service, this.request, this.listener)).refreshToken();
                } else {
                    // error response
                    // we may get the failure reasons as the part of error model{ like validation errors}
                    CommonJsonObjModel errorModel = new CommonJsonObjModel<>();

                    try {
                        // A 2xx reply (no body, or no response type) has no error body: the empty
                        // model is kept and no message is shown.
                        if (response.errorBody() != null) {
                            String errorBody = response.errorBody().string();

                            errorModel = (CommonJsonObjModel) RetrofitNetworkService.fromJson(this.service, errorBody, new TypeToken<CommonJsonObjModel>() {
                            }.getType());
                        }
                    } catch (IOException exception) {
                        // fail soft
                    }

                    // The model is null only when parsing failed, which falls back to the generic
                    // message.
                    if (errorModel == null) {
                        Utils.showToast(Request.getmActivityContext(), Toast.LENGTH_SHORT, Request.getmActivityContext().getString(R.string.generic_api_error));

                    } else {
                        // Failure reasons are forwarded only when present and non-empty. Otherwise
                        // the user sees just the toast.
                        Utils.showToast(Request.getmActivityContext(), Toast.LENGTH_SHORT, errorModel.getMessage());

                        // send failure reasons to listener(if any) so as to show validation errors to user.
                        if (errorModel != null && errorModel.getFailureReasons() != null && !errorModel.getFailureReasons().isEmpty())
                            this.listener.onFailure(errorModel);
                    }
                }
            } else { // else Respone is null at that time we know there is some issue

                // A null response shows only the generic toast, and the listener is never
                // notified.
                Utils.showToast(Request.getmActivityContext(), Toast.LENGTH_SHORT, Request.getmActivityContext().getString(R.string.generic_api_error));
            }
        }
    }
}
