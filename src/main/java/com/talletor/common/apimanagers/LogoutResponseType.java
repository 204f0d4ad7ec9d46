/*
 * Gson type token that lets the logout reply parse as CommonJsonObjModel<LogoutApiResponse>.
 */
package com.talletor.common.apimanagers;

import com.google.gson.reflect.TypeToken;
import com.talletor.common.model.LogoutApiResponse;
import com.talletor.networking.model.CommonJsonObjModel;

class LogoutResponseType extends TypeToken<CommonJsonObjModel<LogoutApiResponse>> {
}
