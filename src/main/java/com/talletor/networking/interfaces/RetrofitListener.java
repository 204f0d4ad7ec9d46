package com.talletor.networking.interfaces;

import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.utility.RetrofitException;

/**
 * Receives the outcome of a call made through NetworkService.
 */
public interface RetrofitListener<T> {

    /**
     * 2xx reply, parsed into the request's response type (null when it could not be parsed).
     */
    void onSuccess(T response);

    /**
     * The server answered with an error model (failure reasons).
     */
    void onFailure(CommonJsonObjModel failure);

    /**
     * Transport, HTTP or parse error.
     */
    void onError(RetrofitException error);
}
