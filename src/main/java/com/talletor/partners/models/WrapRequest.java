/*
 * A request body with two exposed fields: the operation's API key and a JSON object of its
 * parameters. Both are filled through the setters before the request is sent.
 */
package com.talletor.partners.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.talletor.networking.request.Request;

/**
 * Body of the generic wrap endpoint: the API key names the operation, the parameters go with it.
 */
public class WrapRequest extends Request<WrapRequest> {

    @Expose
    private String apiKey;
    @Expose
    private JsonObject apiParameters;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setApiParameters(JsonObject apiParameters) {
        this.apiParameters = apiParameters;
    }
}
