/*
 * Callback told the request code of a failed token call.
 */
package com.talletor.networking.interfaces;

/**
 * Told when a token call (50 refresh, 51 generate) failed.
 */
public interface NetworkResponse {

    void onNetworkResponse(int requestCode);
}
