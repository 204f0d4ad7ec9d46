package com.talletor.networking.service;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.indbrewardz.R;
import com.talletor.common.Application;
import com.talletor.common.CommonController;
import com.talletor.common.customviews.ProgressBarHandler;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.request.Request;
import com.talletor.networking.request.RequestHeaders;
import com.talletor.networking.tokenoperation.TokenManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Call;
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

/**
 * One Retrofit interface bound to one base URL. The shared mService and mRequest mean the most
 * recent request and base URL win.
 */
public class RetrofitNetworkService extends RetrofitService {

    public static final Object LOCK = new Object();
    /**
     * getInstance builds only while this is null, so callers reset it to switch base URL.
     */
    public static RetrofitNetworkService mService = null;
    public NetworkRequestInterface mRequestInterface;
    public ProgressBarHandler mProgressBar;
    public Request mRequest;

    /**
     * Builds the request interface for the given base url.
     *
     * @param mBaseEndPoint base url, has to end in "/"
     */

    public RetrofitNetworkService(String mBaseEndPoint) {

        // With an empty base URL nothing is built and mRequestInterface stays null, so any call
        // through it throws NullPointerException. Converters are added scalars first, then Gson.
        // Retrofit uses the first factory that accepts a type, so String bodies go out as raw text
        // rather than being JSON-encoded again.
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
            // Any failure while building the client is rethrown unchecked, so construction fails
            // instead of continuing without a configured client.
            try {
                CertificatePinner certificatePinner = new CertificatePinner.Builder()
                        .add(host, Application.getInstance().getResources().getString(R.string.public_key))
                        .build();
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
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
     * An existing instance is returned whatever mBaseEndPoint is passed. The argument only matters
     * when a new instance is created.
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
     * Any parse exception yields null, so callers must null-check. The service argument is not
     * used in parsing.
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
        // A null Boolean here throws NullPointerException on unboxing.
        if (isCallRequired)
            showProgress(Request.getmActivityContext());

        mRequest.setRequestMethod("POST");
        mRequest.setHeaders(new RequestHeaders(mRequest, Request.getmActivityContext()).addHeaders(mRequest.getHeaders()));
        Gson gson;
        GsonBuilder builder = new GsonBuilder();

        builder.excludeFieldsWithoutExposeAnnotation();
        builder.serializeNulls();
        gson = builder.create();

        // Overwrites the request stored on the shared instance, so only the latest one is kept.
        this.mRequest = mRequest;
        // The last argument tells the dispatcher the method: 0 POST, 1 GET, 2 PUT, 3 DELETE,
        // matching the four methods below. Dispatch happens only once the token check supplies
        // headers.
        TokenManager<T> tokenManager = new TokenManager<>(Request.getmActivityContext(), mRequest, new RetrofitRequestDispatcher(this, gson, mRequest, mListener, 0));

        tokenManager.checkToken();
    }


    /**
     * GET request
     */
    public final void get(final RetrofitListener mListener, final Request mRequest, final boolean mIsCallRequired) {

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
        TokenManager<Request> tokenManager = new TokenManager<>(Request.getmActivityContext(), mRequest, new RetrofitRequestDispatcher(this, gson, mRequest, mListener, 1));

        tokenManager.checkToken();

    }

    /**
     * PUT request
     */
    public final <T extends Request> void put(final Boolean isCallRequired, T mRequest,
                                              RetrofitListener mListener) {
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
        TokenManager<T> tokenManager = new TokenManager<>(Request.getmActivityContext(), mRequest, new RetrofitRequestDispatcher(this, gson, mRequest, mListener, 2));

        tokenManager.checkToken();
    }

    /**
     * DELETE request
     */
    public final void delete(RetrofitListener mListener, final Request mRequest, final boolean mIsCallRequired) {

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
        TokenManager<Request> tokenManager = new TokenManager<>(Request.getmActivityContext(), mRequest, new RetrofitRequestDispatcher(this, gson, mRequest, mListener, 3));

        tokenManager.checkToken();
    }

    /**
     * The shared handler is reused while calls come from the activity it was made for; a call from
     * another activity makes a new one over that activity.
     */
    public final void showProgress(AppCompatActivity activityContext) {
        if (mProgressBar == null) {
            if (ProgressBarHandler.instance == null || ProgressBarHandler.instance.progressView.getContext() != activityContext)
                ProgressBarHandler.instance = new ProgressBarHandler(activityContext);
            mProgressBar = ProgressBarHandler.instance;
        }
        mProgressBar.progressView.setVisibility(View.VISIBLE);
    }

    public interface NetworkRequestInterface {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<JsonElement> postJson(@Url String subUrl, @HeaderMap HashMap<String, String> request,
                                   @Body String strJson);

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

        @DELETE
        Call<JsonElement> deleteJson(@Url String subUrl, @HeaderMap HashMap<String, String> request);

    }
}
