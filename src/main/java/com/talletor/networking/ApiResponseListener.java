/*
 * Callback pair for an API call: the parsed reply, or an error status with its message.
 */
package com.talletor.networking;

/**
 * Receives a parsed reply, or the HTTP status and message of a failed call.
 */
public interface ApiResponseListener<T> {

    void onApiSuccess(T response);

    void onApiError(int statusCode, String message);
}
