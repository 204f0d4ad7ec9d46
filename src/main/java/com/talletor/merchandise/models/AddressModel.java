/*
 * Holds the nine string fields of an address, filled by Gson from JSON and passed between screens
 * through a Parcel. The Parcel constructor and writeToParcel must use the same field order, or
 * values land in the wrong fields. Only email can be changed after the object is built.
 */
package com.talletor.merchandise.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved delivery address. It travels to the address form as a Parcelable.
 */
public class AddressModel implements Parcelable {

    /**
     * Every field is a String, pincode and contactNo included, so leading zeros come through as
     * sent.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("fullName")
    private String fullName;
    @Expose
    @SerializedName("address1")
    private String address1;
    @Expose
    @SerializedName("address2")
    private String address2;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    @Expose
    @SerializedName("contactNo")
    private String contactNo;
    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Reads in exactly the order writeToParcel writes: id, fullName, address1, address2, state,
     * city, pincode, contactNo, email.
     */
    protected AddressModel(Parcel in) {
        id = in.readString();
        fullName = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        state = in.readString();
        city = in.readString();
        pincode = in.readString();
        contactNo = in.readString();
        email = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString keep null, so fields missing from the JSON stay null after
        // the round trip.
        dest.writeString(id);
        dest.writeString(fullName);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(state);
        dest.writeString(city);
        dest.writeString(pincode);
        dest.writeString(contactNo);
        dest.writeString(email);
    }

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The only setter, so email is the single field that can change after parsing or unparcelling.
     */
    public void setEmail(String email) {
        this.email = email;
    }
}
