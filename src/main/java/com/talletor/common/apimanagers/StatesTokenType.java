/*
 * Gson type token for a bare ArrayList of strings, with no reply envelope.
 */
package com.talletor.common.apimanagers;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StatesTokenType extends TypeToken<ArrayList<String>> {
}
