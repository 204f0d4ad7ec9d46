/*
 * Holds the created-itinerary reply and carries it across Android parcels as one JSON string.
 * writeToParcel turns the whole object, routes included, into JSON with a fresh Gson, and CREATOR
 * parses that string back into a new instance. The nested route and fare types therefore need no
 * Parcelable code of their own, but they must stay readable by Gson.
 */
package com.talletor.comparefly.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The created itinerary: whether it was repriced, the search and itinerary prices, and its
 * routes. It travels to the itinerary screen as its JSON form.
 */
public class CompareReviewFlightResponseModel implements Parcelable {

    @Expose
    @SerializedName("repriced")
    private boolean repriced;
    @Expose
    @SerializedName("searchPrice")
    private double searchPrice;
    @Expose
    @SerializedName("itineraryPrice")
    private double itineraryPrice;
    @Expose
    @SerializedName("routes")
    private ArrayList<CompareReviewRouteModel> routes;

    public static final Creator<CompareReviewFlightResponseModel> CREATOR = new Creator<CompareReviewFlightResponseModel>() {
        @Override
        public CompareReviewFlightResponseModel createFromParcel(Parcel in) {
            // Reads the single string that writeToParcel wrote. Keys missing from it leave
            // repriced false, both prices 0.0 and routes null.
            return new Gson().fromJson(in.readString(), CompareReviewFlightResponseModel.class);
        }

        @Override
        public CompareReviewFlightResponseModel[] newArray(int size) {
            return new CompareReviewFlightResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This Gson is built without an Expose filter, so every non-static, non-transient field is
        // written. CREATOR is static and stays out of the JSON.
        dest.writeString(new Gson().toJson(this));
    }

    public boolean isRepriced() {
        return repriced;
    }

    public double getSearchPrice() {
        return searchPrice;
    }

    public double getItineraryPrice() {
        return itineraryPrice;
    }

    public ArrayList<CompareReviewRouteModel> getRoutes() {
        return routes;
    }
}
