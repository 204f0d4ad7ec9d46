/*
 * Fetches the member's point balance and merges it into the session's application data. A caller
 * builds the presenter with a host activity, a listener and a loader flag, then calls
 * fetchPointBalance. NetworkService delivers the reply to a new PointBalanceResponse, which resets
 * isLoading on each of its three paths and then reports to the listener. isLoading and
 * forceRefresh are static, so every instance and every other reader share them.
 */
package com.talletor.member.commonapis;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.model.ApplicationDataModel;
import com.talletor.member.SessionManager;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;

/**
 * Fetches the member's point balance and keeps it in the session, then tells its listener.
 */
public class PointBalancePresenter {

    /**
     * True while a balance fetch is running.
     */
    public static boolean isLoading;
    /**
     * Set when the stored balance is out of date (a payment was tried); cleared once a fresh
     * balance is stored.
     */
    public static boolean forceRefresh;
    public FragmentActivity activity;
    public MemberPointListener listener;
    public boolean showLoader;

    public PointBalancePresenter(FragmentActivity activity, MemberPointListener listener, boolean showLoader) {
        this.activity = activity;
        this.listener = listener;
        this.showLoader = showLoader;
    }

    /**
     * GET PointBalance; the reply's availablePoints and userAvailableBalance replace the
     * session's.
     */
    public void fetchPointBalance() {
        // Raised before the request is built, and lowered again in onSuccess, onFailure and
        // onError.
        isLoading = true;
        Request<CommonJsonObjModel<ApplicationDataModel>> request = new Request<>();
        // The cast requires the activity given to the constructor to be an AppCompatActivity; any
        // other FragmentActivity throws ClassCastException here.
        Request.setmActivityContext((AppCompatActivity) activity);
        request.setBaseUrl("https://members.example/V2/");
        request.setUrl("PointBalance");
        request.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
        request.setResponseType(new TypeToken<CommonJsonObjModel<ApplicationDataModel>>() {
        });
        NetworkService.getInstance().get(new PointBalanceResponse(), request, showLoader);
    }

    public interface MemberPointListener {
        void onPointBalanceLoaded();

        void onPointBalanceError(String errorMsg);
    }

    /**
     * Stores the fetched balance, or passes the error message on.
     */
    public class PointBalanceResponse implements RetrofitListener<CommonJsonObjModel<ApplicationDataModel>> {

        @Override
        public void onSuccess(CommonJsonObjModel<ApplicationDataModel> response) {
            isLoading = false;
            if (response != null && response.isSuccess() && response.getData() != null) {
                // Only the two balance fields of the stored application data are overwritten; the
                // rest is kept, and the whole object is saved back.
                ApplicationDataModel data = SessionManager.getInstance().getApplicationData();
                data.availablePoints = response.getData().getAvailablePoints();
                data.userAvailableBalance = response.getData().getUserAvailableBalance();
                SessionManager.getInstance().saveApplicationData(data);
                // Cleared only after the new balance is saved, so an unsuccessful reply leaves the
                // stored balance still marked out of date.
                forceRefresh = false;
                listener.onPointBalanceLoaded();
            } else {
                // A null response reaches the listener with a null message; an unsuccessful or
                // data-less response passes its own message.
                listener.onPointBalanceError(response != null ? response.getMessage() : null);
            }
        }

        @Override
        public void onFailure(CommonJsonObjModel failure) {
            isLoading = false;
            listener.onPointBalanceError(failure.getMessage());
        }

        @Override
        public void onError(RetrofitException error) {
            isLoading = false;
            listener.onPointBalanceError(error.getMessage());
        }
    }
}
