/*
 * Carries the code of the provider that priced a flight and moves between screens as a Parcelable
 * holding that one string. Gson fills the code from the response, and the create-itinerary request
 * sends it as its providerDetailsCode.
 */
package com.talletor.comparefly.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The provider that priced a flight; its code goes with the create-itinerary call.
 */
public class CompareProviderDetails implements Parcelable {

    @Expose
    @SerializedName("code")
    private String code;

    /**
     * Reads the single string written by writeToParcel.
     */
    protected CompareProviderDetails(Parcel in) {
        code = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild instances from a parcel.
     */
    public static final Creator<CompareProviderDetails> CREATOR = new Creator<CompareProviderDetails>() {
        @Override
        public CompareProviderDetails createFromParcel(Parcel in) {
            return new CompareProviderDetails(in);
        }

        @Override
        public CompareProviderDetails[] newArray(int size) {
            return new CompareProviderDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel accepts a null string here and returns null on the matching read.
        dest.writeString(code);
    }

    public String getCode() {
        return code;
    }
}
