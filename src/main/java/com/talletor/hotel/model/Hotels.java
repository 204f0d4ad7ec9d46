/*
 * Carries a hotel through a Parcel. writeToParcel writes the id and then the hotel name, and
 * CREATOR hands the parcel to the private constructor, which reads them back in that same order.
 * The id and the name are the only values that cross the parcel.
 */
package com.talletor.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One hotel of a search result. It is handed to the detail screen as the HOTEL_DETAIL argument.
 */
public class Hotels implements Parcelable {

    /**
     * Android looks this field up by the exact name CREATOR when unparcelling, so renaming it
     * breaks reading a Hotels back from a Bundle.
     */
    public static final Parcelable.Creator<Hotels> CREATOR = new Parcelable.Creator<Hotels>() {
        public Hotels createFromParcel(Parcel source) {
            return new Hotels(source);
        }

        public Hotels[] newArray(int size) {
            return new Hotels[size];
        }
    };

    private String hotel_id;
    private BasicInfo Basic_Info;

    public Hotels() {
    }

    private Hotels(Parcel in) {
        this.hotel_id = in.readString();
        // A BasicInfo is always created here. A hotel parcelled with a null Basic_Info therefore
        // comes back with a non-null one whose Hotel_Name is null.
        this.Basic_Info = new BasicInfo();
        this.Basic_Info.Hotel_Name = in.readString();
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public BasicInfo getBasic_Info() {
        return Basic_Info;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, then the hotel name, in the order the parcel constructor reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hotel_id);
        dest.writeString(this.Basic_Info != null ? this.Basic_Info.Hotel_Name : null);
    }

    /**
     * Name and other basic facts of a hotel.
     */
    public static class BasicInfo {

        private String Hotel_Name;

        public String getHotel_Name() {
            return Hotel_Name;
        }
    }
}
