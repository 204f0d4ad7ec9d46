/*
 * Assembles the body of the create-itinerary request from the chosen routes, the echoed search
 * parameters and the provider code, all set through setters and serialised by Gson under the
 * annotated keys. The nested route type moves between screens by writing itself into the parcel as
 * a single JSON string and rebuilding from it, so its fare and flights need not be Parcelable
 * themselves.
 */
package com.talletor.comparefly.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talletor.networking.request.Request;

import java.util.ArrayList;

/**
 * Body of the create-itinerary call: the chosen routes, the search parameters and the provider.
 */
public class CompareReviewFlightRequestModel extends Request {

    /**
     * Routes as the search returned them, passed back unchanged.
     */
    @Expose
    @SerializedName("routes")
    private ArrayList<CompareRoutesRequestModel> routes;
    @Expose
    @SerializedName("searchParameters")
    private CompareFlightSearchRequestModel searchParameters;
    /**
     * A plain string, i.e. the code taken from CompareProviderDetails, not the whole object.
     */
    @Expose
    @SerializedName("providerDetailsCode")
    private String providerDetailsCode;

    public void setRoutes(ArrayList<CompareRoutesRequestModel> routes) {
        this.routes = routes;
    }

    public void setSearchParameters(CompareFlightSearchRequestModel searchParameters) {
        this.searchParameters = searchParameters;
    }

    public void setProviderDetailsCode(String providerDetailsCode) {
        this.providerDetailsCode = providerDetailsCode;
    }

    /**
     * A chosen route as the search returned it: fare, fare category and flights. It travels
     * between screens as its JSON form.
     */
    public static class CompareRoutesRequestModel implements Parcelable {

        /**
         * A CompareReviewRespFare, held as the search result gave it.
         */
        @Expose
        @SerializedName("fare")
        private CompareReviewRespFare fare;
        @Expose
        @SerializedName("fareCategory")
        private String fareCategory;
        @Expose
        @SerializedName("flights")
        private ArrayList<CompareFlight> flights;

        /**
         * createFromParcel and writeToParcel must agree: one JSON string in, one JSON string out,
         * both through a default Gson.
         */
        public static final Creator<CompareRoutesRequestModel> CREATOR = new Creator<CompareRoutesRequestModel>() {
            @Override
            public CompareRoutesRequestModel createFromParcel(Parcel in) {
                // A fresh Gson is built per call; a default Gson maps every field, whether or not
                // it has @Expose.
                return new Gson().fromJson(in.readString(), CompareRoutesRequestModel.class);
            }

            @Override
            public CompareRoutesRequestModel[] newArray(int size) {
                return new CompareRoutesRequestModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The whole route, with its fare and flights, becomes one string, so everything nested
            // in it must be something Gson can write and read back.
            dest.writeString(new Gson().toJson(this));
        }

        public CompareReviewRespFare getFare() {
            return fare;
        }

        public String getFareCategory() {
            return fareCategory;
        }

        public ArrayList<CompareFlight> getFlights() {
            return flights;
        }
    }
}
