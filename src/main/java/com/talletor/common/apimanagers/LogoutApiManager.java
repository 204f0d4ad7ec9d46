/*
 * Sends a logout request to the member service as a POST with the member module headers and does
 * not act on the reply.
 */
package com.talletor.common.apimanagers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.model.LogoutApiResponse;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;

public class LogoutApiManager {
    /**
     * The activity must be an AppCompatActivity, since the request casts it; the call returns at
     * once and the result arrives on the listener.
     */
    public static void logout(FragmentActivity context) {
        //api logout
        Request<LogoutApiResponse> logoutRequest = new Request<>();
        logoutRequest.setmActivityContext((AppCompatActivity) context);
        logoutRequest.setBaseUrl("https://memb9.api.example/V2/");
        logoutRequest.setUrl("Logout");
        logoutRequest.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
        logoutRequest.setResponseType(new LogoutResponseType());
        NetworkService.getInstance().post(new LogoutApiResponseListener(), logoutRequest, false);
    }

    /**
     * All three callbacks have empty bodies, so success, failure and errors end the same way and
     * the caller is never told which happened.
     */
    public static class LogoutApiResponseListener implements RetrofitListener<CommonJsonObjModel<LogoutApiResponse>> {

        @Override
        public void onFailure(CommonJsonObjModel failure) {
        }

        @Override
        public void onSuccess(CommonJsonObjModel<LogoutApiResponse> logoutApiResponseCommonJsonObjModel) {
        }

        @Override
        public void onError(RetrofitException e) {
        }
    }
}
