package com.talletor.networking.service;

import com.talletor.common.fragments.NoConnectionDialogFragment;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.request.Request;

/**
 * callback for no network connection handler.
 */
class NetworkService$4 implements NoConnectionDialogFragment.RetryRequest{

    /**
     * Captured so the dialog's retry can replay the original get call with identical arguments.
     */
    public final NetworkService service;
    public final Request request;
    public final RetrofitListener listener;
    public final boolean showDialog;

    public NetworkService$4(NetworkService service, Request request, RetrofitListener listener, boolean showDialog) {
        this.service = service;
        this.request = request;
        this.listener = listener;
        this.showDialog = showDialog;
    }

    /**
     * Re-enters get, which checks connectivity again and may show a fresh dialog. showDialog
     * travels as mIsCallRequired.
     */
    @Override
    public final void retry() {
        // just pass the listener to it.
        service.get(listener, request, showDialog);
    }
}
