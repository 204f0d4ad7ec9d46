/*
 * Declares a single no-argument callback, onRetry, for implementers to handle.
 */
package com.talletor.hotel.interfacce;

public interface RetryInterface {
    void onRetry();
}
