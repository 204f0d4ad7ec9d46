/*
 * Gson type token for a reply envelope whose data is one ProgramConfiguration.
 */
package com.talletor.common.apimanagers;

import com.google.gson.reflect.TypeToken;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.networking.model.CommonJsonObjModel;

class ProgramConfigResponseType extends TypeToken<CommonJsonObjModel<ProgramConfiguration>> {
}
