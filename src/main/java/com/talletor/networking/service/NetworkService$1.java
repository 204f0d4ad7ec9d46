package com.talletor.networking.service;

import com.talletor.common.fragments.NoConnectionDialogFragment;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.request.Request;

/**
 * callback for no network connection handler.
 */
@SuppressWarnings("ALL")
class NetworkService$1 implements NoConnectionDialogFragment.RetryRequest {

    /**
     * Captured so the dialog's retry can replay the original post call with identical arguments.
     */
    public final NetworkService service;
    public final Request request;
    public final RetrofitListener listener;
    public final boolean showDialog;

    public NetworkService$1(NetworkService service, Request request, RetrofitListener listener, boolean showDialog) {
        this.service = service;
        this.request = request;
        this.listener = listener;
        this.showDialog = showDialog;
    }


    /**
     * Re-enters post, which checks connectivity again and may show a fresh dialog. showDialog
     * travels as mIsCallRequired.
     */
    @Override
    public final void retry() {

        // just pass the listener to it.
        service.post(listener, request, showDialog);

    }
}
