/*
 * Fetches pages of static content by short name and returns them through a listener passed with
 * each call. fetchContent stores that listener and context on the instance, then builds a POST
 * body with the language, type, program id, short name and source type. Short name and source type
 * are also sent as headers. The reply listener reads the stored fields when it runs, so a second
 * call on the same instance sends any pending reply to the newer listener.
 */
package com.talletor.common.apimanagers;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.model.StaticContentRequestModel;
import com.talletor.common.model.StaticContentResponseModel;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonArrayModel;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;

import java.util.HashMap;
import java.util.List;

public class StaticContentApiManager {

    public StaticContentListener listener;
    public Context             context;

    /**
     * Fetching Static Content data from server
     *
     * @param shortName   ShortName
     * @param urlName     URL Name
     * @param showLoader  should show loader or not depending on the requirement
     * @param listener    StaticContentListener
     */
    public final void fetchContent(Context context, String shortName, String urlName, String shortType, boolean showLoader, StaticContentListener listener) {
        this.listener = listener;
        this.context = context;

        StaticContentRequestModel request = new StaticContentRequestModel();

        // A static call on Request, so the context is not set on this request object.
        Request.setmActivityContext((AppCompatActivity) context);
        request.setBaseUrl(context.getResources().getString(R.string.static_content_base_url));
        request.setUrl("");
        request.setUrlName(urlName);
        request.setLang("en");
        request.setType(shortType);
        String programId;
        // An empty token triggers loading defaults before the token is read again; either way,
        // programId is whatever apiToken holds afterwards.
        if (TextUtils.isEmpty(CommonController.apiToken)) {
            CommonController.loadDefaults();
            programId = CommonController.apiToken;
        } else {
            programId = CommonController.apiToken;
        }
        request.setProgramId(programId);
        request.setShortName(shortName);
        request.setStatus("1");
        request.setSourceType("android");

        HashMap<String, String> headers = new HashMap<>();
        headers.put("shortName", shortName);
        headers.put("sourcetype", "android");

        request.setHeaders(headers);
        request.setResponseType(new StaticContentResponseType());

        // showLoader goes straight through as the service's third argument.
        NetworkService.getInstance().post(new StaticContentResponseListener(), request, showLoader);
    }

    public class StaticContentResponseListener implements RetrofitListener<CommonJsonArrayModel<StaticContentResponseModel>> {
        @Override
        public void onFailure(CommonJsonObjModel failure) {
            // Failure and error pass on the message from the failure model or exception unchanged.
            listener.onError(failure.getMessage());
        }

        @Override
        public void onSuccess(CommonJsonArrayModel<StaticContentResponseModel> data) {
            // A successful reply with an empty list still counts as content.
            if (data != null && data.isSuccess() && data.getData() != null) {
                listener.onContentReceived(data.getData());
            } else {
                // Any other reply, including a null one, reports the generic message from string
                // resources.
                listener.onError(context.getResources().getString(R.string.txt_something_went_wrong));
            }
        }

        @Override
        public void onError(RetrofitException e) {
            listener.onError(e.getMessage());
        }
    }

    public interface StaticContentListener {
        void onContentReceived(List<StaticContentResponseModel> list);

        void onError(String errorMsg);
    }
}
