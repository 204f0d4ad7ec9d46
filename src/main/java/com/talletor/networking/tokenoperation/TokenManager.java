/*
 * Makes sure an access token exists before a request runs, and handles what the token calls report
 * back. checkToken calls the listener at once when TokenOperator holds a token. Otherwise it sends
 * a GenerateToken get through NetworkService, with this object as the response handler.
 * refreshToken instead sends a RefreshToken get when a member token is stored. Both reuse one
 * internal Request whose headers come from ModuleHeaderGenerator, not from the caller's request.
 * onNetworkResponse uses the request code to tell the calls apart: 50 (refresh) ends the session
 * and 51 (generate) offers a retry.
 */
package com.talletor.networking.tokenoperation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.activity.SplashScreenActivity;
import com.talletor.common.customviews.ProgressBarHandler;
import com.talletor.member.SessionManager;
import com.talletor.networking.interfaces.NetworkResponse;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.preferences.NetworkPreference;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.utility.Utils;

import java.util.HashMap;

public class TokenManager<T> implements NetworkResponse {

    public TokenOperator tokenOperator;
    public Context context;
    public HashMap<String, String> headers;
    public TokenValidityListener validityListener;
    public Request<T> request;
    public ProgressBarHandler progressBar;

    public TokenManager(Context context, Request<T> request, TokenValidityListener validityListener) {
        this.context = context;
        tokenOperator = new TokenOperator(context);
        headers = request.getHeaders();
        this.request = new Request<>();
        // This local map shadows the headers field, so the field keeps the caller's headers while
        // this copy of the defaults becomes the token request's headers.
        HashMap<String, String> headers = new HashMap<>();
        headers.putAll(ModuleHeaderGenerator.getDefaultHeaders());
        this.request.setHeaders(headers);
        this.validityListener = validityListener;
        // Initialised here because refreshToken reads NetworkPreference.getInstance() later.
        NetworkPreference.init(context);
    }

    public interface TokenValidityListener {
        void onTokenValidated(HashMap<String, String> headers);
    }

    /**
     * Passes null headers when a token exists, which RetrofitRequestDispatcher takes to mean the
     * request keeps its own headers.
     */
    public final void checkToken() {
        if (!TextUtils.isEmpty(tokenOperator.getToken())) {
            // Token already available
            validityListener.onTokenValidated(null);
        } else {
            requestNewToken();
        }
    }


    public final void requestNewToken() {
        // The context given to the constructor must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) tokenOperator.context;

        if (progressBar == null) {
            // One ProgressBarHandler is shared by all managers while requests come from the
            // activity it was made for; another activity gets a new one.
            if (ProgressBarHandler.instance == null || ProgressBarHandler.instance.progressView.getContext() != activity) {
                ProgressBarHandler.instance = new ProgressBarHandler(activity);
            }
            progressBar = ProgressBarHandler.instance;
        }
        // The bar is shown before the call goes out, and onNetworkResponse hides it.
        progressBar.progressView.setVisibility(View.VISIBLE);

        request.setBaseUrl("https://api.service.example/V2/");
        request.setUrl("GenerateToken");
        Request.setmActivityContext((AppCompatActivity) tokenOperator.context);
        request.setParams(null);
        request.setData(null);
        request.setResponseType(new TypeToken<CommonJsonObjModel<TokenResponse>>() {
        });
        // Code 51 is the code onNetworkResponse matches to offer a retry for this call.
        request.setNetworkRequestCode(51);
        NetworkService.executeGet(request, this);
    }

    public final void refreshToken() {
        // Without a stored member token there is nothing to refresh, so it falls back to
        // generating a new token.
        if (NetworkPreference.getInstance().preferences.contains("member_token")) {
            HashMap<String, String> header = request.getHeaders();
            // getString returns null when no refresh token is stored, so this header value can be
            // null.
            header.put("RefreshToken", NetworkPreference.getInstance().preferences.getString("refresh_token", null));

            request.setUrl("RefreshToken");
            request.setBaseUrl("https://api.service.example/V2/");
            request.setResponseType(new TypeToken<CommonJsonObjModel<TokenResponse>>() {
            });
            request.setParams(null);
            Request.setmActivityContext((AppCompatActivity) tokenOperator.context);
            request.setData(null);
            // Code 50 sends this call's response to handleSessionExpired.
            request.setNetworkRequestCode(50);
            NetworkService.executeGet(request, this);
        } else {
            requestNewToken();
        }
    }

    /**
     * The session is cleared before the dialog appears; on the splash screen the button closes the
     * whole task, elsewhere Utils.handleSessionExpiry handles the activity.
     */
    public final void handleSessionExpired() {
        SessionManager.getInstance().clearSession(context);
        Utils.showAlertDialog(context, context.getString(R.string.error_text), (dialog, which) -> {
            if (context instanceof SplashScreenActivity) {
                ((SplashScreenActivity) context).finishAffinity();
            } else {
                Utils.handleSessionExpiry((Activity) context);
            }
        });
    }

    public final void onNetworkResponse(int requestCode) {
        if (progressBar != null) progressBar.hide();

        // Any code other than 50 or 51 only hides the progress bar.
        switch (requestCode) {
            // refresh token request
            case 50:
                handleSessionExpired();
                break;

            // generate token request
            case 51:
                showRetryDialog();
                break;
        }
    }

    public final void showRetryDialog() {
        if (context == null) return;

        // The dialog is not cancelable, so the retry button is the only way out; it calls
        // requestNewToken, which shows the progress bar again.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setMessage(context.getString(R.string.error_text));
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.btn_retry),
                (dialog, id) -> {
                    dialog.dismiss();
                    requestNewToken();
                });

        AlertDialog alert = builder.create();

        // The dialog is shown only for a live activity, since a finishing activity's window can no
        // longer host it; otherwise it is built and dropped.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            alert.show();
        }
    }
}
