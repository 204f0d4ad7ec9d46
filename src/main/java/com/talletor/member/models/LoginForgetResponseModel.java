/*
 * Forgot-flow state moves two ways: Gson fills the four string fields from their JSON keys, and
 * Parcelable lets the object travel in an Intent or Bundle. The private Parcel constructor and
 * writeToParcel must keep the same field order. Only otpReference can change after creation.
 */
package com.talletor.member.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The forgot password / forgot user name state handed from screen to screen: which flow
 * (FORGET_PASSWORD or FORGET_USERNAME), the customer, and the OTP sent.
 */
public class LoginForgetResponseModel implements Parcelable {

    /**
     * Android calls CREATOR to rebuild the object from a Parcel, and calls newArray when it needs
     * an array of it.
     */
    public static final Parcelable.Creator<LoginForgetResponseModel> CREATOR = new Parcelable.Creator<LoginForgetResponseModel>() {
        public LoginForgetResponseModel createFromParcel(Parcel source) {
            return new LoginForgetResponseModel(source);
        }

        public LoginForgetResponseModel[] newArray(int size) {
            return new LoginForgetResponseModel[size];
        }
    };
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("uniqueCustomerId")
    private String uniqueCustomerId;
    @Expose
    @SerializedName("oStatus")
    private String oStatus;
    @Expose
    @SerializedName("otpReference")
    private String otpReference;

    /**
     * Every field stays null until Gson or a Parcel fills it.
     */
    public LoginForgetResponseModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private LoginForgetResponseModel(Parcel in) {
        type = in.readString();
        uniqueCustomerId = in.readString();
        oStatus = in.readString();
        otpReference = in.readString();
    }

    public String getType() {
        return type;
    }

    public String getUniqueCustomerId() {
        return uniqueCustomerId;
    }

    public String getoStatus() {
        return oStatus;
    }

    public String getOtpReference() {
        return otpReference;
    }

    /**
     * This is the only setter, so a later reply can swap the OTP reference while type, customer
     * and oStatus stay as first received.
     */
    public void setOtpReference(String otpReference) {
        this.otpReference = otpReference;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings go out in a fixed order: type, uniqueCustomerId, oStatus, otpReference. A
        // new field must be written and read at the same position, or the reader shifts every
        // value after it.
        dest.writeString(type);
        dest.writeString(uniqueCustomerId);
        dest.writeString(oStatus);
        dest.writeString(otpReference);
    }
}
