/*
 * Unchecked exception for failed calls. httpError turns a Retrofit error reply into a message of
 * status code and reason, such as "404 Not Found", with no cause attached.
 */
package com.talletor.networking.utility;

import retrofit2.Response;

/**
 * A call that failed in transport, with an HTTP error status, or while parsing the reply.
 */
public class RetrofitException extends RuntimeException {

    public RetrofitException(String message, Throwable exception) {
        super(message, exception);
    }

    /**
     * An HTTP error reply, with its status code and message.
     */
    public static RetrofitException httpError(Response response) {
        return new RetrofitException(response.code() + " " + response.message(), null);
    }
}
