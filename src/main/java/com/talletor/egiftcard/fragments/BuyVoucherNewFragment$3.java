package com.talletor.egiftcard.fragments;

import com.google.gson.reflect.TypeToken;
import com.talletor.egiftcard.models.EgvDetailModel;
import com.talletor.networking.model.CommonJsonObjModel;

/**
 * Keeps the product-detail response type at runtime for parsing.
 */
class BuyVoucherNewFragment$3 extends TypeToken<CommonJsonObjModel<EgvDetailModel>> {
    public BuyVoucherNewFragment$3() {
    }
}
