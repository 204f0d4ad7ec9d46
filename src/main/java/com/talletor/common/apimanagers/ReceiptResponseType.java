/*
 * Gson type token for a reply envelope whose data is one ReceiptResponseModel.
 */
package com.talletor.common.apimanagers;

import com.google.gson.reflect.TypeToken;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.payment.models.ReceiptResponseModel;

class ReceiptResponseType extends TypeToken<CommonJsonObjModel<ReceiptResponseModel>> {
}
