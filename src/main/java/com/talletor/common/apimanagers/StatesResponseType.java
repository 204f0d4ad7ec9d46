/*
 * Gson type token for a reply envelope whose data is one WrapResponse.
 */
package com.talletor.common.apimanagers;

import com.google.gson.reflect.TypeToken;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.partners.models.WrapResponse;

class StatesResponseType extends TypeToken<CommonJsonObjModel<WrapResponse>> {
}
