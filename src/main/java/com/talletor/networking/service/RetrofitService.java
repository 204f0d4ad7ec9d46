/*
 * Holds no state or behaviour; it only has a no-argument constructor.
 */
package com.talletor.networking.service;

public class RetrofitService {

    public RetrofitService() {
    }
}
