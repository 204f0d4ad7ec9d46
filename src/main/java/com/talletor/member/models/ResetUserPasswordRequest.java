/*
 * Request body that sets a new password for uniqueCustomerId. It is filled by setters and
 * serialized under its JSON keys.
 */
package com.talletor.member.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talletor.networking.request.Request;

/**
 * Body of the ResetPassword call. Both passwords are sent encrypted.
 */
public class ResetUserPasswordRequest extends Request {

    @Expose
    @SerializedName("uniqueCustomerId")
    private String uniqueCustomerId;

    @Expose
    @SerializedName("newPassword")
    private String newPassword;

    @Expose
    @SerializedName("confirmPassword")
    private String confirmPassword;

    public void setUniqueCustomerId(String uniqueCustomerId) {
        this.uniqueCustomerId = uniqueCustomerId;
    }

    /**
     * Both setters store the text as given. Neither encrypts it nor checks that the two passwords
     * match, so the caller does that first.
     */
    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
