/*
 * Gson type token for a reply envelope whose data is a list of StaticContentResponseModel, generic
 * argument kept.
 */
package com.talletor.common.apimanagers;

import com.google.gson.reflect.TypeToken;
import com.talletor.common.model.StaticContentResponseModel;
import com.talletor.networking.model.CommonJsonArrayModel;

class StaticContentResponseType extends TypeToken<CommonJsonArrayModel<StaticContentResponseModel>> {
}
