/*
 * Merges a call's own headers with the stored bearer token.
 */
package com.talletor.networking.request;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.talletor.networking.tokenoperation.TokenOperator;

import java.util.HashMap;

/**
 * Adds the app-wide headers to a call's own: the stored token as "Authorization: Bearer ...".
 */
public class RequestHeaders {

    public Request request;
    public AppCompatActivity activity;

    public RequestHeaders(Request request, AppCompatActivity activity) {
        this.request = request;
        this.activity = activity;
    }

    /**
     * A new map holding the given headers (none when null) plus the bearer token when one is
     * stored.
     */
    public HashMap<String, String> addHeaders(HashMap<String, String> headers) {
        HashMap<String, String> allHeaders = new HashMap<>();
        if (headers != null)
            allHeaders.putAll(headers);
        // Constructing a TokenOperator opens NetworkPreference as a side effect. getToken needs
        // the store open, so with a null activity it must already have been opened elsewhere.
        if (activity != null)
            new TokenOperator(activity);
        String token = TokenOperator.getToken();
        // The token is put after the copy, so a stored token replaces any Authorization header
        // passed in; with no token stored, a passed-in one is kept.
        if (!TextUtils.isEmpty(token))
            allHeaders.put("Authorization", "Bearer " + token);
        return allHeaders;
    }
}
