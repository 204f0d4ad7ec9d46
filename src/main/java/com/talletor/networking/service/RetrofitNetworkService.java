/*
 * Builds a Retrofit client for one base URL, with certificate pinning, timeouts and an
 * interceptor, and runs the app's JSON calls through it. Each verb method can show a progress bar,
 * sets the method name and merged headers on the request, remembers the request in mRequest, and
 * starts TokenManager.checkToken with a RetrofitRequestDispatcher. ResponseCallback turns replies
 * into listener success, toasts, validation failures, or a token refresh with retry on 401.
 * TokenResponseCallback stores tokens from token calls, sets the Bearer header and reports back to
 * the TokenManager. Callers reset the shared instance in mService before getInstance, so each
 * request gets a client for its own base URL.
 */
package com.talletor.networking.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.Application;
import com.talletor.common.CommonController;
import com.talletor.common.customviews.ProgressBarHandler;
import com.talletor.networking.interfaces.NetworkResponse;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.preferences.NetworkPreference;
import com.talletor.networking.request.Request;
import com.talletor.networking.request.RequestHeaders;
import com.talletor.networking.tokenoperation.TokenManager;
import com.talletor.networking.tokenoperation.TokenOperator;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import callbacks.UnauthorizedRetryCallback;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RetrofitNetworkService extends RetrofitService {

    /**
     * Guards creation of mService in getInstance.
     */
    public static final Object LOCK = new Object();
    /**
     * Shared instance; NetworkService sets it to null before each getInstance so a new client is
     * built, and otherwise getInstance returns it whatever base URL is passed.
     */
    public static RetrofitNetworkService mService = null;
    /**
     * Retrofit proxy for NetworkRequestInterface; it stays null when the constructor receives an
     * empty base URL, so callers need a non-empty one before using it.
     */
    public NetworkRequestInterface mRequestInterface;
    /**
     * Progress handler bound on the first showProgress call and hidden by the response callbacks;
     * it stays null when no call asked for progress.
     */
    public ProgressBarHandler mProgressBar;
    /**
     * The last request started through this instance; each verb method overwrites it.
     */
    public Request mRequest;

    /**
     * Builds the request interface for the given base url.
     *
     * @param mBaseEndPoint base url, has to end in "/"
     */

    public RetrofitNetworkService(String mBaseEndPoint) {

        // An empty base URL leaves mRequestInterface unset, since both HttpUrl.get and Retrofit
        // would reject it.
        if (!TextUtils.isEmpty(mBaseEndPoint)) {

            // The host the public key is pinned for, read before server.url rewrites the URL.
            String host = HttpUrl.get(mBaseEndPoint).host();

            // With server.url set, https://host/path goes to <server.url>/host/path.
            String serverUrl = CommonController.getServerUrl();
            if (!serverUrl.isEmpty())
                mBaseEndPoint = serverUrl + "/" + mBaseEndPoint.substring(mBaseEndPoint.indexOf("://") + 3);

            // json parsing is handled by Gson
            Gson gson = new GsonBuilder().create();

            // define retrofit builder

            Retrofit.Builder retrofit = new Retrofit.Builder()
                    .baseUrl(mBaseEndPoint);
            // Any failure while building the pinner or the client, including a missing string
            // resource, is rethrown unchecked, so construction fails rather than producing a
            // client.
            try {
                // Pins the original host to the key string from resources; a certificate chain
                // that does not match fails the call with SSLPeerUnverifiedException, which
                // reaches onFailure as an IOException.
                CertificatePinner certificatePinner = new CertificatePinner.Builder()
                        .add(host, Application.getInstance().getResources().getString(R.string.public_key))
                        .build();
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // Connect, read and write each get a 60-second limit; a slow server then surfaces
                // as an IOException timeout in onFailure.
                TimeUnit unit = TimeUnit.SECONDS;
                // timeouts
                clientBuilder.connectTimeout(60, unit);
                clientBuilder.readTimeout(60, unit);
                clientBuilder.writeTimeout(60, unit);

                // Every call through this client goes through the pinner and the
                // RetrofitServiceInterceptor bound to this instance.
                retrofit.client(clientBuilder
                        .certificatePinner(certificatePinner)
                        .addInterceptor(new RetrofitServiceInterceptor(this))
                        .build());
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }

            // define retrofit workflow
            retrofit.addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson));
            // create the request interface
            mRequestInterface = retrofit.build().create(NetworkRequestInterface.class);

        }
    }

    /**
     * Returns the cached service if there is one and ignores mBaseEndPoint in that case; for
     * example, after a client for URL A, getInstance(B) still returns the A client unless mService
     * was set to null first.
     */
    public static RetrofitNetworkService getInstance(String mBaseEndPoint) {
        synchronized (LOCK) {
            if (mService == null) {
                mService = new RetrofitNetworkService(mBaseEndPoint);
            }
        }
        return mService;
    }

    /**
     * Parses result into type with a default Gson; any parse exception yields null, and Gson also
     * returns null for a null or empty string, so callers must handle null.
     */
    public static Object fromJson(RetrofitNetworkService retrofitNetworkService, String result, Type type) {
        Object object = null;
        try {
            object = new Gson().fromJson(result, type);
        } catch (Exception e) {
            // null is returned when parsing fails.
        }
        return object;
    }

    /**
     * POST request
     */
    public final <T extends Request> void post(final Boolean isCallRequired, T mRequest,
                                         final RetrofitListener mListener) {
        // isCallRequired is a Boolean, so a null value would throw on unboxing; true shows the
        // progress bar before the token check starts.
        if (isCallRequired)
            showProgress(Request.getmActivityContext());

        mRequest.setRequestMethod("POST");
        mRequest.setHeaders(new RequestHeaders(mRequest, Request.getmActivityContext()).addHeaders(mRequest.getHeaders()));
        Gson gson;
        // The dispatcher receives a Gson that serializes only fields marked @Expose and writes
        // null fields explicitly.
        GsonBuilder builder = new GsonBuilder();

        builder.excludeFieldsWithoutExposeAnnotation();
        builder.serializeNulls();
        gson = builder.create();

        // Stored before the token check; a later call on the same instance replaces it.
        this.mRequest = mRequest;
        // The dispatcher gets this service, the Gson, the request, the listener and a verb code: 0
        // here, 1 for GET, 2 for PUT and 3 for DELETE.
        TokenManager<T> tokenManager = new TokenManager<>(Request.getmActivityContext(), mRequest, new RetrofitRequestDispatcher(this, gson, mRequest, mListener, 0));

        // This method sends nothing itself; what happens next is up to TokenManager and the
        // dispatcher it was given.
        tokenManager.checkToken();
    }


    /**
     * GET request
     */
    public final void get(final RetrofitListener mListener, final Request mRequest, final boolean mIsCallRequired) {

        // A false flag means no progress bar, so the callbacks find mProgressBar null and skip
        // hiding it.
        if (mIsCallRequired)
            showProgress(Request.getmActivityContext());

        mRequest.setRequestMethod("GET");
        mRequest.setHeaders(new RequestHeaders(mRequest, Request.getmActivityContext()).addHeaders(mRequest.getHeaders()));
        Gson gson;
        GsonBuilder builder = new GsonBuilder();

        builder.excludeFieldsWithoutExposeAnnotation();
        builder.serializeNulls();
        gson = builder.create();

        this.mRequest = mRequest;
        // Same flow as post, with verb code 1.
        TokenManager<Request> tokenManager = new TokenManager<>(Request.getmActivityContext(), mRequest, new RetrofitRequestDispatcher(this, gson, mRequest, mListener, 1));

        tokenManager.checkToken();

    }

    /**
     * PUT request
     */
    public final <T extends Request> void put(final Boolean isCallRequired, T mRequest,
                                              RetrofitListener mListener) {
        // Same progress handling as post; the Boolean must not be null.
        if (isCallRequired)
            showProgress(Request.getmActivityContext());

        mRequest.setRequestMethod("PUT");
        mRequest.setHeaders(new RequestHeaders(mRequest, Request.getmActivityContext()).addHeaders(mRequest.getHeaders()));
        Gson gson;
        GsonBuilder builder = new GsonBuilder();

        builder.excludeFieldsWithoutExposeAnnotation();
        builder.serializeNulls();
        gson = builder.create();

        this.mRequest = mRequest;
        // Same flow as post, with verb code 2.
        TokenManager<T> tokenManager = new TokenManager<>(Request.getmActivityContext(), mRequest, new RetrofitRequestDispatcher(this, gson, mRequest, mListener, 2));

        tokenManager.checkToken();
    }

    /**
     * DELETE request
     */
    public final void delete(RetrofitListener mListener, final Request mRequest, final boolean mIsCallRequired) {

        // Shows progress only when asked, as in the other verbs.
        if (mIsCallRequired)
            showProgress(Request.getmActivityContext());

        mRequest.setRequestMethod("DELETE");
        mRequest.setHeaders(new RequestHeaders(mRequest, Request.getmActivityContext()).addHeaders(mRequest.getHeaders()));
        Gson gson;
        GsonBuilder builder = new GsonBuilder();

        builder.excludeFieldsWithoutExposeAnnotation();
        builder.serializeNulls();
        gson = builder.create();

        this.mRequest = mRequest;
        // Same flow as post, with verb code 3.
        TokenManager<Request> tokenManager = new TokenManager<>(Request.getmActivityContext(), mRequest, new RetrofitRequestDispatcher(this, gson, mRequest, mListener, 3));

        tokenManager.checkToken();
    }

    /**
     * The shared handler is reused while calls come from the activity it was made for; a call from
     * another activity makes a new one over that activity.
     */
    public final void showProgress(AppCompatActivity activityContext) {
        // A handler is bound only once per service; because NetworkService builds a new service
        // for every request, each request reads ProgressBarHandler.instance afresh.
        if (mProgressBar == null) {
            // The view's context is compared by identity, so a shared handler built over another
            // activity is replaced and the spinner appears in the calling activity.
            if (ProgressBarHandler.instance == null || ProgressBarHandler.instance.progressView.getContext() != activityContext)
                ProgressBarHandler.instance = new ProgressBarHandler(activityContext);
            mProgressBar = ProgressBarHandler.instance;
        }
        // Made visible on every call, even when the handler was already bound; hiding is left to
        // the response callbacks.
        mProgressBar.progressView.setVisibility(View.VISIBLE);
    }

    public interface NetworkRequestInterface {
        /**
         * The fixed Content-Type is sent along with the header map; the body string is sent as is,
         * so it must already be JSON.
         */
        @Headers({"Content-Type: application/json"})
        @POST
        Call<JsonElement> postJson(@Url String subUrl, @HeaderMap HashMap<String, String> request,
                                   @Body String strJson);

        /**
         * Each map entry becomes a query parameter, with keys and values turned into strings.
         */
        @GET
        Call<JsonElement> getWithQuery(@Url String subUrl, @HeaderMap HashMap<String, String> request,
                                       @QueryMap HashMap<Object, Object> request1
        );

        @GET
        Call<JsonElement> getJson(@Url String subUrl, @HeaderMap HashMap<String, String> request);

        @Headers({"Content-Type: application/json"})
        @PUT
        Call<JsonElement> putJson(@Url String subUrl, @HeaderMap HashMap<String, String> request,
                                  @Body String strJson);

        /**
         * DELETE carries no body; only the URL and headers are sent.
         */
        @DELETE
        Call<JsonElement> deleteJson(@Url String subUrl, @HeaderMap HashMap<String, String> request);

    }

    /**
     * Handles api responses; on 401 the token is refreshed and the request retried.
     */
    @SuppressWarnings("ALL")
    static class ResponseCallback implements Callback<JsonElement> {

        /**
         * The service is read for its progress bar, the request supplies the response type, and
         * the listener receives the outcome.
         */
        public final RetrofitNetworkService service;
        public final Request request;
        public final RetrofitListener listener;

        public ResponseCallback(RetrofitNetworkService service, Request request, RetrofitListener listener) {
            this.service = service;
            this.request = request;
            this.listener = listener;
        }

        /**
         * Each failure path hides the progress bar and calls listener.onError once: a non-2xx
         * HttpException keeps its response, I/O problems such as timeouts or pinning failures
         * become network errors, and anything else becomes an unknown error.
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

        /**
         * Branches first on whether a body and a response type exist, then on the status code: 2xx
         * parses and reports success, 401 refreshes the token and retries, and other codes show a
         * toast.
         */
        @Override
        public final void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
            if (this.service.mProgressBar != null)
                this.service.mProgressBar.hide();

            // Example: a 200 with a body and a set response type goes to onSuccess, while a 204
            // with no body falls to the outer else branch.
            if (response != null && response.body() != null && this.request.getResponseType() != null) {

                if (response.code() >= 200 && response.code() < 300) { // if response code is 2xx.

                    // onSuccess may receive null when the body does not match the response type,
                    // because fromJson swallows parse errors.
                    this.listener.onSuccess(RetrofitNetworkService.fromJson(this.service, response.body().toString(), this.request.getResponseType().getType()));

                } else if (response.code() != 401) { // 401 is unauthorized.
                    // error response
                    CommonJsonObjModel errorModel = new CommonJsonObjModel<>();

                    try {
                        // The error body is read once into a string, since a response body can
                        // only be consumed a single time.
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
                    // A 401 without a usable body gets the same token refresh and retry as the
                    // branch above.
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

                                // Parsed with the raw CommonJsonObjModel type here, unlike
                                // CommonJsonObjModel<Object> above.
                                errorModel = (CommonJsonObjModel) RetrofitNetworkService.fromJson(this.service, errorBody, new TypeToken<CommonJsonObjModel>() {
                                }.getType());
                            }
                        } catch (IOException exception) {
                            // fail soft
                        }

                        // null means the error body did not parse, so the generic message is shown
                        // and the listener is not called.
                        if (errorModel == null) {
                            Utils.showToast(Request.getmActivityContext(), Toast.LENGTH_SHORT, Request.getmActivityContext().getString(R.string.generic_api_error));

                        } else {
                            // Validation errors reach listener.onFailure only when failureReasons
                            // is non-empty; otherwise the toast is the only signal.
                            Utils.showToast(Request.getmActivityContext(), Toast.LENGTH_SHORT, errorModel.getMessage());

                            // send failure reasons to listener(if any) so as to show validation errors to user.
                            if (errorModel != null && errorModel.getFailureReasons() != null && !errorModel.getFailureReasons().isEmpty())
                                this.listener.onFailure(errorModel);
                        }
                    }
                } else { // else Respone is null at that time we know there is some issue

                    // With no response at all, only a generic toast is shown and the listener gets
                    // no callback.
                    Utils.showToast(Request.getmActivityContext(), Toast.LENGTH_SHORT, Request.getmActivityContext().getString(R.string.generic_api_error));
                }
            }
        }
    }

    /**
     * Handles token responses: stores the received token and sets the authorization header.
     */
    static class TokenResponseCallback implements Callback<JsonElement> {

        /**
         * responseHandler is cast to TokenManager in both callbacks, and its progress bar,
         * TokenOperator, headers and validity listener are read directly.
         */
        public final RetrofitNetworkService service;
        public final Request request;
        public final NetworkResponse responseHandler;

        public TokenResponseCallback(RetrofitNetworkService service, Request request, NetworkResponse responseHandler) {
            this.service = service;
            this.request = request;
            this.responseHandler = responseHandler;
        }

        /**
         * Whatever the failure kind, the token manager gets onNetworkResponse with the request's
         * network code, so it handles every failure the same way.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final void onFailure(Call<JsonElement> call, Throwable throwable) { // handle Errors.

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

        /**
         * Parses the body into a CommonJsonObjModel. On success with data it stores the token for
         * codes 50 and 51, refreshes the Authorization header and calls onTokenValidated.
         * Otherwise codes 50 and 51 report back through onNetworkResponse, and other codes end
         * with no callback.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

            if (this.service.mProgressBar != null)
                this.service.mProgressBar.hide();


            CommonJsonObjModel model = null;
            // A missing body or response type leaves model null, which routes to the failure
            // branches below.
            if (response != null && response.body() != null && this.request.getResponseType() != null) {
                model = (CommonJsonObjModel) RetrofitNetworkService.fromJson(this.service, response.body().toString(), this.request.getResponseType().getType());

            }

            // Notify the token manager.
            int networkRequestCode = this.request.getNetworkRequestCode();
            TokenManager manager = (TokenManager) this.responseHandler;
            // The manager's own progress bar is hidden too, separately from the service's handler
            // hidden above.
            ProgressBarHandler progressBarHandler = manager.progressBar;
            if (progressBarHandler != null) {
                progressBarHandler.hide();
            }
            // Success needs a parsed model, isSuccess() returning true and non-null data.
            if (model != null && model.isSuccess() && model.getData() != null) {
                // Code 50: the TokenResponse in data is saved through the manager's TokenOperator.
                if (networkRequestCode == 50) {
                    TokenOperator tokenOperator = manager.tokenOperator;
                    tokenOperator.saveToken((TokenResponse) model.getData());
                } else if (networkRequestCode == 51) {
                    // guest token: member tokens are cleared
                    String accessToken = ((TokenResponse) model.getData()).getAccessToken();
                    // Both removals happen before the guest token is written, and commit() saves
                    // synchronously.
                    NetworkPreference preference = NetworkPreference.getInstance();
                    preference.remove("member_token");
                    preference.remove("refresh_token");
                    preference.preferences.edit().putString("guest_token", accessToken).commit();
                }
                // Example: a token abc puts Authorization: Bearer abc into the manager's headers;
                // an empty token, or a null header map, leaves the headers unchanged.
                if (!TextUtils.isEmpty(manager.tokenOperator.getToken())) {
                    HashMap headers = manager.headers;
                    if (headers != null) {
                        headers.put("Authorization", new StringBuilder("Bearer ").append(manager.tokenOperator.getToken()).toString());
                    }
                }
                // Called for every successful token reply, whatever the code, with the possibly
                // updated header map.
                manager.validityListener.onTokenValidated(manager.headers);
            } else if (networkRequestCode == 50) {
                // A failed reply with code 50 or 51 goes back to the manager through
                // onNetworkResponse.
                manager.onNetworkResponse(networkRequestCode);
            } else if (networkRequestCode == 51) {
                manager.onNetworkResponse(networkRequestCode);
            }

        }

    }
}
