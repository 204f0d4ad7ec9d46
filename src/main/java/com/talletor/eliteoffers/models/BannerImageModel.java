/*
 * Carries a banner's image url and target category, sent through Parcels for Bundles and filled by
 * Gson from the category reply. The parcel writes and reads the two strings in the same order, url
 * then category. A new field must go at the same place in both the private constructor and
 * writeToParcel.
 */
package com.talletor.eliteoffers.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A banner of an offer category: its image and the category a tap leads to. Serializable as
 * well, because it travels inside the serialized category list.
 */
public class BannerImageModel implements Parcelable, Serializable {

    public static final Parcelable.Creator<BannerImageModel> CREATOR = new Parcelable.Creator<BannerImageModel>() {
        public BannerImageModel createFromParcel(Parcel source) {
            return new BannerImageModel(source);
        }

        public BannerImageModel[] newArray(int size) {
            return new BannerImageModel[size];
        }
    };

    @Expose
    private String imageUrl;
    @Expose
    private String category;

    /**
     * Public no-argument constructor; both fields stay null until deserialization sets them.
     */
    public BannerImageModel() {
    }

    private BannerImageModel(Parcel in) {
        this.imageUrl = in.readString();
        this.category = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.category);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategory() {
        return category;
    }
}
