/*
 * Gson type token that keeps, despite erasure, a reply envelope whose data is a list of strings.
 */
package com.talletor.common.apimanagers;

import com.google.gson.reflect.TypeToken;
import com.talletor.networking.model.CommonJsonArrayModel;

class BinListResponseType extends TypeToken<CommonJsonArrayModel<String>> {
}
