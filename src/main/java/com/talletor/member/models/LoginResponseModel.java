/*
 * Parses the login reply. LoginData extends the member data with the token object from the "token"
 * key, so one parsed object serves as session data and also supplies the tokens.
 */
package com.talletor.member.models;

import com.google.gson.annotations.SerializedName;
import com.talletor.common.model.ApplicationDataModel;
import com.talletor.networking.model.TokenResponse;

/**
 * Reply of the Login call.
 */
public class LoginResponseModel {

    /**
     * The signed-in member, kept as the session's application data, with the member's tokens.
     */
    public static class LoginData extends ApplicationDataModel {

        @SerializedName("token")
        private TokenResponse token;

        public TokenResponse getToken() {
            return token;
        }
    }
}
