/*
 * Parcelable store record used in HomeOffersModel's store list; writeToParcel writes name and then
 * distance, and the Parcel constructor reads them in that order.
 */
package com.talletor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store where an offer can be used, with its distance from the member.
 */
public class StoreDetailsModel implements Parcelable {

    public String name;
    public double distance;

    public StoreDetailsModel() {
    }

    /**
     * The order must match writeToParcel: name first, then the double distance.
     */
    protected StoreDetailsModel(Parcel in) {
        name = in.readString();
        distance = in.readDouble();
    }

    /**
     * HomeOffersModel's createTypedArrayList calls this CREATOR for each store.
     */
    public static final Creator<StoreDetailsModel> CREATOR = new Creator<StoreDetailsModel>() {
        @Override
        public StoreDetailsModel createFromParcel(Parcel in) {
            return new StoreDetailsModel(in);
        }

        @Override
        public StoreDetailsModel[] newArray(int size) {
            return new StoreDetailsModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public double getDistance() {
        return distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(distance);
    }
}
