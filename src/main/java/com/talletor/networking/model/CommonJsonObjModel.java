/*
 * Generic reply envelope that Gson fills from the keys named in its SerializedName annotations. T
 * is the type of the data field; CommonJsonArrayModel fixes it to a list.
 */
package com.talletor.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of every reply: isSuccess, message, data and the failure reasons of a rejected call.
 */
public class CommonJsonObjModel<T> {

    /**
     * A reply without this key reads as not successful, since the boolean defaults to false.
     */
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;
    @SerializedName("failureReasons")
    private List<Object> failureReasons;

    public CommonJsonObjModel() {
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public List<Object> getFailureReasons() {
        return failureReasons;
    }
}
