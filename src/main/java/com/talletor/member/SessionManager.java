/*
 * Keeps session data as JSON strings in shared preferences through a static CommonPreference, and
 * clears a session while carrying selected keys over. getInstance lazily creates the singleton and
 * assigns a fresh CommonPreference on every call, and the static accessors use that field, so
 * getInstance must run before them. Application and configuration data are parsed with Gson on
 * each read. clearSession snapshots the keys to keep, wipes the whole preference file and the
 * network tokens, then writes the kept keys back.
 */
package com.talletor.member;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletor.common.Preferences.CommonPreference;
import com.talletor.common.model.ApplicationDataModel;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.merchandise.models.Group;
import com.talletor.networking.preferences.NetworkPreference;
import com.talletor.networking.tokenoperation.TokenOperator;
import com.talletor.utility.Validation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SessionManager {

    public static SessionManager instance;
    public static CommonPreference preference;

    public static SessionManager getInstance() {

        if (instance == null) {
            instance = new SessionManager();
        }
        // Replaced on every call, not only when the singleton is first created.
        preference = new CommonPreference();
        return instance;
    }

    public static void saveApplicationData(ApplicationDataModel dataModel) {

        preference.putString("ApplicationData", new Gson().toJson(dataModel));
    }

    public static ApplicationDataModel getApplicationData() {

        // Missing or empty data yields a fresh ApplicationDataModel rather than null.
        return (!Validation.isEmpty(preference.getString("ApplicationData")))

                ? new Gson().fromJson(
                preference.getString("ApplicationData"),
                ApplicationDataModel.class
        )

                : new ApplicationDataModel();
    }

    public static ArrayList<ProgramConfiguration.ProgramModuleConfigs> getConfigurationData() {

        if (!Validation.isEmpty(preference.getString("ConfigurationData"))) {
            // TypeToken keeps the generic List type so Gson builds ProgramModuleConfigs elements
            // rather than maps.
            Type type = new TypeToken<List<ProgramConfiguration.ProgramModuleConfigs>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(preference.getString("ConfigurationData"), type);
        }
        // Unlike getApplicationData, absent configuration data returns null.
        return null;
    }

    public static void clearSession(Context context) {

        // Does nothing if getInstance was never called.
        if (preference != null) {

            // these data not to be cleared from pref
            boolean isDcSelected = preference.getBoolean("is_dc_selected");
            boolean isFingerprintEnabled = preference.getBoolean("is_fingerprint_enabled");
            List<Group> merchandiseCategoriesList = null;
            String notificationArray = preference.getString("notificationArray");
            // The category list is parsed into Group objects here and serialized again after the
            // clear.
            if (!Validation.isEmpty(preference.getString("MERCHANDISE_CATEGORIES_LIST"))) {
                Type type = new TypeToken<List<Group>>() {
                }.getType();
                Gson gson = new Gson();
                merchandiseCategoriesList = gson.fromJson(preference.getString("MERCHANDISE_CATEGORIES_LIST"), type);
            } else {
                merchandiseCategoriesList = new ArrayList<>();
            }


            SharedPreferences.Editor editor = CommonPreference.sharedPreferences.edit();
            // clear removes every key in the file, including the ones read above, which is why
            // they are copied out first.
            editor.clear();
            editor.apply();

            new TokenOperator(context);
            // This local shadows the static preference field, so the restores below must qualify
            // it with SessionManager.
            NetworkPreference preference = NetworkPreference.getInstance();
            preference.remove("member_token");
            preference.remove("refresh_token");
            preference.remove("guest_token");

            // restore values to pref
            SessionManager.preference.putBoolean("is_dc_selected", isDcSelected);
            // is_dialog_shown is set to true whatever its value was before the clear.
            SessionManager.preference.putBoolean("is_dialog_shown", true);
            SessionManager.preference.putString("notificationArray", notificationArray);
            SessionManager.preference.putBoolean("is_fingerprint_enabled", isFingerprintEnabled);
            if (merchandiseCategoriesList != null) {
                SessionManager.preference.putString("MERCHANDISE_CATEGORIES_LIST", new Gson().toJson(merchandiseCategoriesList));
            }
        }
    }

}
