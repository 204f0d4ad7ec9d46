package com.talletor.egiftcard.fragments;

import com.google.gson.reflect.TypeToken;
import com.talletor.networking.model.CommonJsonObjModel;

/**
 * Keeps the request-id response type at runtime for parsing.
 */
class BuyVoucherNewFragment$4 extends TypeToken<CommonJsonObjModel<String>> {
    public BuyVoucherNewFragment$4() {
    }
}
