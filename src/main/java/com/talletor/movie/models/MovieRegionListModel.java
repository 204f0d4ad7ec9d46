/*
 * Region model passed between screens as a Parcelable. writeToParcel writes the id and then the
 * name. CREATOR hands the parcel to the private constructor, which reads them back in that same
 * order. toString gives the name for display, and describeContents reports no special contents.
 */
package com.talletor.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A region (city) where movies are shown. It is handed to the movie list as "regionData".
 */
public class MovieRegionListModel implements Parcelable {

    public static final Parcelable.Creator<MovieRegionListModel> CREATOR = new Parcelable.Creator<MovieRegionListModel>() {
        public MovieRegionListModel createFromParcel(Parcel source) {
            return new MovieRegionListModel(source);
        }

        public MovieRegionListModel[] newArray(int size) {
            return new MovieRegionListModel[size];
        }
    };

    private String regionId;
    private String regionName;

    public MovieRegionListModel() {
    }

    /**
     * Reads must follow the write order exactly; since both fields are strings, swapping them
     * would not fail but would give each field the other's value.
     */
    private MovieRegionListModel(Parcel in) {
        this.regionId = in.readString();
        this.regionName = in.readString();
    }

    public String getRegionId() {
        return regionId;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, then the name, in the order the parcel constructor reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.regionId);
        dest.writeString(this.regionName);
    }

    @Override
    public String toString() {
        return regionName;
    }
}
