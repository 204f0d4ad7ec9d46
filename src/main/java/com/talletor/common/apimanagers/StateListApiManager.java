/*
 * Fetches the list of states for India and hands their names to a listener as strings. The request
 * is a wrapped call, naming the API key and its JSON parameters, posted to a common endpoint. The
 * reply carries its real result as a JSON string in the content field, and the callback parses
 * that string and passes on its "payload" array.
 */
package com.talletor.common.apimanagers;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.activity.BaseActivity;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.partners.models.WrapRequest;
import com.talletor.partners.models.WrapResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateListApiManager {
    public Context context;
    public OnStateResponse listener;

    public StateListApiManager(BaseActivity baseActivity, OnStateResponse apiResponseListener) {
        this.context = baseActivity;
        this.listener = apiResponseListener;
    }

    //fetch states
    public final void fetchStates() {
        JsonObject params = new JsonObject();
        params.addProperty("countryname", "India");

        WrapRequest wrapRequest = new WrapRequest();
        wrapRequest.setApiKey("GetListOfStates");
        wrapRequest.setApiParameters(params);

        // This setter is called on the class, so it is static and is not tied to wrapRequest
        // itself.
        Request.setmActivityContext((AppCompatActivity) context);
        wrapRequest.setUrl("");
        wrapRequest.setBaseUrl("https://comb9.api.example/V2/Wrap/G/");
        wrapRequest.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
        wrapRequest.setResponseType(new StatesResponseType());

        NetworkService.getInstance().post(new StatesResponseClass(), wrapRequest, true);
    }

    public class StatesResponseClass implements RetrofitListener<CommonJsonObjModel<WrapResponse>> {
        @Override
        public void onFailure(CommonJsonObjModel failure) {
        }

        @Override
        public void onSuccess(CommonJsonObjModel<WrapResponse> data) {
            ArrayList<String> statesList = new ArrayList<>();
            Gson gson = new Gson();

            // Any missing piece, or empty content, ends the callback without telling the listener.
            if (data != null && data.isSuccess() && data.getData() != null && !TextUtils.isEmpty(data.getData().getContent())) {
                try {
                    JSONObject jsonObject = new JSONObject(data.getData().getContent());
                    Type getNamesTokenType = new StatesTokenType().getType();
                    // Content such as {"payload":["Goa","Kerala"]} yields ["Goa","Kerala"]; if
                    // payload is missing or not an array, a JSONException skips the listener and
                    // only prints the trace.
                    JSONArray namesList = jsonObject.getJSONArray("payload");
                    statesList.addAll(gson.fromJson(namesList.toString(), getNamesTokenType));

                    listener.onStatesReceived(statesList);
                } catch (JSONException err) {
                    err.printStackTrace();
                }
            }
        }

        @Override
        public void onError(RetrofitException e) {
        }
    }

    public interface OnStateResponse {
        /**
         * Called only after the payload parses; the list is a fresh one for each reply.
         */
        void onStatesReceived(ArrayList<String> data);
    }

}
