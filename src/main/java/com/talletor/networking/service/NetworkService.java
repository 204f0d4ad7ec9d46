/*
 * Handles the app's GET, POST, PUT and DELETE calls. Each request method drops requests that have
 * no base URL, checks connectivity, and then hands the request to a RetrofitNetworkService built
 * fresh for that request. When an activity context is set and the device is offline, the instance
 * methods show a NoConnectionDialogFragment that carries one of the Retry classes, whose retry()
 * calls the same method again with the same arguments. executeGet is a static path that sends a
 * GET straight through Retrofit with a token-response callback and gives up silently when offline.
 * The class keeps one shared instance through getInstance and also acts as a dialog click listener
 * that only dismisses.
 */
package com.talletor.networking.service;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.talletor.common.fragments.NoConnectionDialogFragment;
import com.talletor.networking.interfaces.NetworkResponse;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.request.Request;
import com.talletor.networking.request.RequestHeaders;
import com.talletor.networking.utility.NetworkUtil;

import retrofit2.Call;

public class NetworkService implements DialogInterface.OnClickListener {
    /**
     * Monitor taken inside getInstance; that method is already synchronized on the class, so
     * creation is guarded by both locks.
     */
    public static final Object LOCK = new Object();
    /**
     * Lazily created shared instance that stays null until the first getInstance call; it is
     * public and non-final, so any code can replace it.
     */
    public static NetworkService mNetworkService;

    /**
     * returns the instance of NetworkService
     */
    public static synchronized NetworkService getInstance() {

        // Check and create under the lock so two threads cannot each build an instance; every
        // later call returns the same object.
        synchronized (LOCK) {
            if (mNetworkService == null)
                mNetworkService = new NetworkService();
        }
        return mNetworkService;
    }

    /**
     * GET request whose result is handed to the given NetworkResponse.
     */
    public static void executeGet(Request mRequest, NetworkResponse response) {


        // Without a base URL there is no Retrofit client to build, so a null request or an empty
        // base URL ends the call and the response handler is never called.
        if (mRequest == null || TextUtils.isEmpty(mRequest.getBaseUrl())) {
            return;
        }


        // get mActivityContext.
        AppCompatActivity mActivityContext = mRequest.getmActivityContext();
        // Unlike get, being offline here shows no retry dialog and the handler is not told; the
        // request is simply not sent.
        if (!NetworkUtil.isNetworkAvailable(mActivityContext))
            return;

        // make the service instance null so that new object is created.
        RetrofitNetworkService.mService = null;
        // mService was just cleared, so getInstance builds a new service bound to this request's
        // base URL instead of returning one made for an earlier host.
        RetrofitNetworkService newService = RetrofitNetworkService.getInstance(mRequest.getBaseUrl() != null ? mRequest.getBaseUrl() : "");

        // The method is set on the request before RequestHeaders is built from it.
        mRequest.setRequestMethod("GET");
        // The caller's existing headers are passed to addHeaders, and its result becomes the
        // request's header map, which the Retrofit call below sends.
        mRequest.setHeaders(new RequestHeaders(mRequest, Request.getmActivityContext()).addHeaders(mRequest.getHeaders()));
        // A non-empty params map goes out as query parameters through getWithQuery, while null or
        // empty params use getJson with the URL as is; for example, params {page=2} on url "items"
        // request items?page=2.
        Call<JsonElement> call = mRequest.getParams() != null && !mRequest.getParams().isEmpty()
                ? newService.mRequestInterface.getWithQuery(mRequest.getUrl(), mRequest.getHeaders(), mRequest.getParams())
                : newService.mRequestInterface.getJson(mRequest.getUrl(), mRequest.getHeaders());
        // RetrofitNetworkService.TokenResponseCallback casts its handler to TokenManager, so the
        // response passed here must be one.
        call.enqueue(new RetrofitNetworkService.TokenResponseCallback(newService, mRequest, response));
    }

    /**
     * GET request, offering a retry when there is no network connection.
     */

    public final void get(final RetrofitListener mListener, final Request mRequest, final boolean mIsCallRequired) {

        // Same guard as executeGet: with no request or no base URL nothing is sent and the
        // listener hears nothing.
        if (mRequest == null || TextUtils.isEmpty(mRequest.getBaseUrl())) {
            return;
        }
        AppCompatActivity mActivityContext = mRequest.getmActivityContext();
        // With no activity context the connectivity check is skipped and the request goes ahead,
        // because the dialog needs an activity to attach to.
        if (mActivityContext != null && !NetworkUtil.isNetworkAvailable(mActivityContext)) {
            // The retry object captures all three arguments, so a retry replays this call exactly,
            // including its connectivity check, and raises the dialog again if still offline.
            RetryGet callbackListener = new RetryGet(this, mRequest, mListener, mIsCallRequired);
            NoConnectionDialogFragment noConnectionDialogFragment = new NoConnectionDialogFragment();
            noConnectionDialogFragment.retryRequest = callbackListener;
            // The dialog is shown on the activity's support fragment manager with an empty tag,
            // and this call then returns without sending anything.
            noConnectionDialogFragment.show(Request.getmActivityContext().getSupportFragmentManager(), "");
            return;
        }

        // Clearing the shared service forces getInstance to build a new Retrofit client for this
        // request's base URL.
        RetrofitNetworkService.mService = null;
        RetrofitNetworkService retrofitNetworkService = RetrofitNetworkService.getInstance(mRequest.getBaseUrl());

        // Progress display, header merging and the token check all happen inside
        // RetrofitNetworkService.get; the flag is passed through unchanged.
        retrofitNetworkService.get(mListener, mRequest, mIsCallRequired);
    }


    /**
     * Whichever dialog button is pressed, the dialog is only dismissed and no request is retried.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * POST request, offering a retry when there is no network connection.
     */
    public final void post(final RetrofitListener mListener, final Request mRequest, final boolean mIsCallRequired) {

        if (mRequest == null || TextUtils.isEmpty(mRequest.getBaseUrl())) {
            return;
        }

        AppCompatActivity mActivityContext = mRequest.getmActivityContext();
        // Connectivity is checked against the activity context only when one is set; without it
        // the request is sent unchecked.
        if (mActivityContext != null && (!NetworkUtil.isNetworkAvailable(Request.getmActivityContext()))) {

            // RetryPost keeps the listener, request and flag so that retry() can re-enter post
            // with them.
            RetryPost callbackListener = new RetryPost(this, mRequest, mListener, mIsCallRequired);

            NoConnectionDialogFragment noConnectionDialogFragment = new NoConnectionDialogFragment();
            noConnectionDialogFragment.retryRequest = callbackListener;
            noConnectionDialogFragment.show(Request.getmActivityContext().getSupportFragmentManager(), "");
            return;
        }


        // Fresh service per request, as in get.
        RetrofitNetworkService.mService = null;
        RetrofitNetworkService retrofitNetworkService = RetrofitNetworkService.getInstance(mRequest.getBaseUrl() != null ? mRequest.getBaseUrl() : "");

        // The argument order differs here: RetrofitNetworkService.post takes the progress flag
        // first and the listener last.
        retrofitNetworkService.post(mIsCallRequired, mRequest, mListener);
    }

    /**
     * Sends a PUT through a newly built RetrofitNetworkService after the base-URL check; like
     * post, the flag is passed first to the service.
     */
    public final void put(final RetrofitListener mListener, final Request mRequest, final boolean mIsCallRequired) {

        if (mRequest == null || TextUtils.isEmpty(mRequest.getBaseUrl())) {
            return;
        }
        // Same offline handling as post, with the retry routed back to put through
        // RetryPut.
        if (Request.getmActivityContext() != null && !NetworkUtil.isNetworkAvailable(Request.getmActivityContext())) {
            RetryPut callbackListener = new RetryPut(this, mRequest, mListener, mIsCallRequired);
            NoConnectionDialogFragment noConnectionDialogFragment = new NoConnectionDialogFragment();
            noConnectionDialogFragment.retryRequest = callbackListener;
            noConnectionDialogFragment.show(Request.getmActivityContext().getSupportFragmentManager(), "");
            return;
        }

        // Cleared so that getInstance builds a client for this base URL.
        RetrofitNetworkService.mService = null;
        RetrofitNetworkService retrofitNetworkService = RetrofitNetworkService.getInstance(mRequest.getBaseUrl());

        retrofitNetworkService.put(mIsCallRequired, mRequest, mListener);
    }

    /**
     * Passes arguments to RetrofitNetworkService.delete in get's order (listener, request, flag),
     * unlike post and put.
     */
    public final void delete(final RetrofitListener mListener, final Request mRequest, final boolean mIsCallRequired) {

        //   check for valid url.
        if (mRequest == null || TextUtils.isEmpty(mRequest.getBaseUrl())) {
            return;
        }


        // Because the checks are nested, offline handling needs an activity; without one the
        // request is sent without a connectivity check.
        if (Request.getmActivityContext() != null) {
            if (!NetworkUtil.isNetworkAvailable(Request.getmActivityContext())) {
                RetryDelete callbackListener = new RetryDelete(this, mRequest, mListener, mIsCallRequired);
                NoConnectionDialogFragment noConnectionDialogFragment = new NoConnectionDialogFragment();
                noConnectionDialogFragment.retryRequest = callbackListener;
                noConnectionDialogFragment.show(Request.getmActivityContext().getSupportFragmentManager(), "");
                return;
            }
        }

        // make the service instance null so that new object is created.
        RetrofitNetworkService.mService = null;
        // get a new Instance.
        RetrofitNetworkService retrofitNetworkService = RetrofitNetworkService.getInstance(mRequest.getBaseUrl());

        retrofitNetworkService.delete(mListener, mRequest, mIsCallRequired);
    }

    /**
     * callback for no network connection handler.
     */
    @SuppressWarnings("ALL")
    static class RetryPost implements NoConnectionDialogFragment.RetryRequest {

        /**
         * Arguments of the original post call, kept for retry(); showDialog holds the progress
         * flag, not anything about the offline dialog.
         */
        public final NetworkService service;
        public final Request request;
        public final RetrofitListener listener;
        public final boolean showDialog;

        public RetryPost(NetworkService service, Request request, RetrofitListener listener, boolean showDialog) {
            this.service = service;
            this.request = request;
            this.listener = listener;
            this.showDialog = showDialog;
        }


        /**
         * Goes through post again rather than straight to Retrofit, so the base-URL and
         * connectivity checks run once more.
         */
        @Override
        public final void retry() {

            // just pass the listener to it.
            service.post(listener, request, showDialog);

        }
    }

    /**
     * callback for no network connection handler.
     */
    static class RetryDelete implements NoConnectionDialogFragment.RetryRequest {

        /**
         * Captured delete arguments; showDialog carries mIsCallRequired, the progress flag.
         */
        public final NetworkService service;
        public final Request request;
        public final RetrofitListener listener;
        public final boolean showDialog;

        public RetryDelete(NetworkService service, Request request, RetrofitListener listener, boolean showDialog) {
            this.service = service;
            this.request = request;
            this.listener = listener;
            this.showDialog = showDialog;
        }

        /**
         * Replays delete with the stored arguments and rechecks connectivity first.
         */
        @Override
        public final void retry() {
            // just pass the listener to it.
            service.delete(listener, request, showDialog);

        }
    }

    /**
     * callback for no network connection handler.
     */
    static class RetryPut implements NoConnectionDialogFragment.RetryRequest {

        /**
         * Captured put arguments, replayed unchanged by retry().
         */
        public final NetworkService service;
        public final Request request;
        public final RetrofitListener listener;
        public final boolean showDialog;

        public RetryPut(NetworkService service, Request request, RetrofitListener listener, boolean showDialog) {
            this.service = service;
            this.request = request;
            this.listener = listener;
            this.showDialog = showDialog;
        }


        /**
         * Re-enters put, which shows a new dialog if the device is still offline.
         */
        @Override
        public final void retry() {
            // just pass the listener to it.
            service.put(listener, request, showDialog);
        }
    }

    /**
     * callback for no network connection handler.
     */
    static class RetryGet implements NoConnectionDialogFragment.RetryRequest{

        /**
         * Captured get arguments; showDialog is the progress flag passed back to get.
         */
        public final NetworkService service;
        public final Request request;
        public final RetrofitListener listener;
        public final boolean showDialog;

        public RetryGet(NetworkService service, Request request, RetrofitListener listener, boolean showDialog) {
            this.service = service;
            this.request = request;
            this.listener = listener;
            this.showDialog = showDialog;
        }

        /**
         * Re-enters get, so the request is dropped if its base URL is empty and otherwise checked
         * for connectivity again.
         */
        @Override
        public final void retry() {
            // just pass the listener to it.
            service.get(listener, request, showDialog);
        }
    }
}
