/*
 * Describes one call for the network layer, set through plain setters: where it goes, its headers
 * and query params, the Gson type to parse the reply into, a request code and the HTTP method. The
 * transient fields are skipped by Gson, so only a subclass's own fields make up the body. The
 * activity used for a call's UI is a static shared by all requests, so the last
 * setmActivityContext applies to every call.
 */
package com.talletor.networking.request;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * A call to make: base url, relative url, headers, query params and the type to parse the reply
 * into. Subclasses carry the body as @Expose fields; the fields here are never sent.
 *
 * @param <T> type of the reply
 */
public class Request<T> {

    /**
     * The activity that shows the loader, the no-connection dialog and the toasts of a call.
     */
    private static AppCompatActivity mActivityContext;
    private transient String baseUrl;
    private transient String url;
    private transient HashMap<String, String> headers;
    private transient HashMap<Object, Object> params;
    private transient Object data;
    /**
     * A TypeToken keeps the full generic reply type, such as a CommonJsonObjModel of some data
     * type, which a plain Class object could not carry.
     */
    private transient TypeToken<?> responseType;
    private transient int networkRequestCode;
    private transient String requestMethod;

    public Request() {
    }

    public static AppCompatActivity getmActivityContext() {
        return mActivityContext;
    }

    /**
     * Keeps a static reference to the activity until it is replaced.
     */
    public static void setmActivityContext(AppCompatActivity activityContext) {
        mActivityContext = activityContext;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public HashMap<Object, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<Object, Object> params) {
        this.params = params;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public TypeToken<?> getResponseType() {
        return responseType;
    }

    public void setResponseType(TypeToken<?> responseType) {
        this.responseType = responseType;
    }

    public int getNetworkRequestCode() {
        return networkRequestCode;
    }

    public void setNetworkRequestCode(int networkRequestCode) {
        this.networkRequestCode = networkRequestCode;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }
}
