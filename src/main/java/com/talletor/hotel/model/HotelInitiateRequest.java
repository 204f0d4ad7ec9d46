/*
 * Carries the four string fields of a hotel initiate request and lets them move between Android
 * components as a Parcelable. Callers fill it through the setters, and it extends the networking
 * Request type parameterised on itself.
 */
package com.talletor.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.talletor.networking.request.Request;

public class HotelInitiateRequest extends Request<HotelInitiateRequest> implements Parcelable {

    /**
     * Rebuilds instances on the receiving side by delegating to the private Parcel constructor.
     */
    public static final Parcelable.Creator<HotelInitiateRequest> CREATOR = new Parcelable.Creator<HotelInitiateRequest>() {
        public HotelInitiateRequest createFromParcel(Parcel source) {
            return new HotelInitiateRequest(source);
        }

        public HotelInitiateRequest[] newArray(int size) {
            return new HotelInitiateRequest[size];
        }
    };
    @Expose
    private String SearchId;
    @Expose
    private String HotelId;
    @Expose
    private String BookingCode;
    @Expose
    private String RoomTypeCode;

    public HotelInitiateRequest() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * silently swaps values between fields.
     */
    private HotelInitiateRequest(Parcel in) {
        this.SearchId = in.readString();
        this.HotelId = in.readString();
        this.BookingCode = in.readString();
        this.RoomTypeCode = in.readString();
    }

    /**
     * Returns zero since only plain strings are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SearchId);
        dest.writeString(this.HotelId);
        dest.writeString(this.BookingCode);
        dest.writeString(this.RoomTypeCode);
    }

    public void setBookingCode(String BookingCode) {
        this.BookingCode = BookingCode;
    }

    public void setHotelId(String HotelId) {
        this.HotelId = HotelId;
    }

    public void setRoomTypeCode(String RoomTypeCode) {
        this.RoomTypeCode = RoomTypeCode;
    }

    public void setSearchId(String SearchId) {
        this.SearchId = SearchId;
    }
}
