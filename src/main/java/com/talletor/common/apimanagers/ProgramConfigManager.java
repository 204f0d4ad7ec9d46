/*
 * Loads the configuration of the currently selected program and makes it available to the rest of
 * the app. fetchProgramConfig builds a GET request and reads the program id from CommonController
 * when it is called; the nested ProgramConfigListener handles the reply. A usable reply replaces
 * ProgramConfiguration.instance and saves the module settings as JSON in preferences. Only after
 * both are written does it call onProgramConfigLoaded, so the listener already sees the new
 * values. Any other outcome keeps the previous configuration and never calls the listener.
 */
package com.talletor.common.apimanagers;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.talletor.common.CommonController;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.Preferences.CommonPreference;
import com.talletor.common.interfaces.OnProgramSelectionClick;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;

/**
 * Fetches the selected program's configuration (point rate and module settings), keeps it as
 * ProgramConfiguration's instance and in the session, then tells the listener.
 */
public class ProgramConfigManager {

    /**
     * Used as the request's context; the manager does nothing else with it.
     */
    public AppCompatActivity activity;
    /**
     * Notified once per successful fetch and never on failure.
     */
    public OnProgramSelectionClick listener;

    public ProgramConfigManager(AppCompatActivity activity, OnProgramSelectionClick listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Fetch the configuration of the program chosen in the settings (CommonController.programId).
     */
    public final void fetchProgramConfig() {
        Request<ProgramConfiguration> request = new Request<>();
        request.setmActivityContext(activity);
        request.setBaseUrl("https://api.example/V2/");
        // programId is read at call time, so a program chosen just before this call is the one
        // requested.
        request.setUrl("Program/Configuration?programId=" + CommonController.programId);
        request.setHeaders(ModuleHeaderGenerator.getDefaultHeaders());
        // Carries the full CommonJsonObjModel<ProgramConfiguration> type, which must match the
        // listener's onSuccess parameter.
        request.setResponseType(new ProgramConfigResponseType());

        NetworkService.getInstance().get(new ProgramConfigListener(), request, false);
    }

    public class ProgramConfigListener implements RetrofitListener<CommonJsonObjModel<ProgramConfiguration>> {

        @Override
        public void onSuccess(CommonJsonObjModel<ProgramConfiguration> response) {
            // A null body, a reply flagged unsuccessful, or one without data is ignored, so the
            // listener fires only on real data.
            if (response != null && response.isSuccess() && response.getData() != null) {
                // Replaces the shared instance, not merges into it, so settings missing from the
                // new reply are gone.
                ProgramConfiguration.instance = response.getData();
                // SessionManager.getConfigurationData reads the module settings back from here.
                new CommonPreference().putString("ConfigurationData",
                        new Gson().toJson(response.getData().getProgramModuleConfigs()));
                // Called last, after the instance and the stored module settings are both updated.
                listener.onProgramConfigLoaded();
            }
        }

        // Without a configuration the app keeps the one it had; nothing is shown.
        @Override
        public void onFailure(CommonJsonObjModel failure) {
        }

        @Override
        public void onError(RetrofitException error) {
        }
    }
}
