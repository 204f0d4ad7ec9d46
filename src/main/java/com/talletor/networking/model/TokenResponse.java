/*
 * Access and refresh token pair read by Gson. TokenOperator.saveToken stores the access token as
 * member_token and the refresh token as refresh_token.
 */
package com.talletor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * Token pair handed out by GenerateToken, RefreshToken and Login.
 */
public class TokenResponse {

    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("refreshToken")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
