/*
 * Reads and writes tokens in the NetworkPreference store. The constructor only opens that store.
 * The static methods need it open first, or getInstance returns null and they fail.
 */
package com.talletor.networking.tokenoperation;

import android.content.Context;
import android.text.TextUtils;

import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.preferences.NetworkPreference;

/**
 * Reads and saves the stored tokens. A member token, when present, wins over the guest token.
 */
public class TokenOperator {

    public Context context;

    public TokenOperator(Context context) {
        this.context = context;
        NetworkPreference.init(context);
    }

    /**
     * The member token if one is stored, else the guest token, else null.
     */
    public static String getToken() {
        String memberToken = NetworkPreference.getInstance().preferences.getString("member_token", null);
        // An empty member token counts as absent, so a cleared member_token falls back to
        // guest_token.
        if (!TextUtils.isEmpty(memberToken))
            return memberToken;
        return NetworkPreference.getInstance().preferences.getString("guest_token", null);
    }

    /**
     * Stores a member's access and refresh tokens.
     */
    public static void saveToken(TokenResponse token) {
        // Leaves guest_token untouched; after this, getToken returns the new access token unless
        // it is empty.
        NetworkPreference.getInstance().preferences.edit()
                .putString("member_token", token.getAccessToken())
                .putString("refresh_token", token.getRefreshToken())
                .commit();
    }
}
