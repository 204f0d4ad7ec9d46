/*
 * Parcelable image record: writeToParcel writes imageType, width and path, and the Parcel
 * constructor reads them back in that same order.
 */
package com.talletor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of an offer: its type (e.g. "ICON"), width and path.
 */
public class HomeImages implements Parcelable {

    public String imageType;
    public int width;
    public String path;

    public HomeImages() {
    }

    /**
     * The read order must match writeToParcel exactly. A new field has to go in the same position
     * in both, or every later value is misread.
     */
    protected HomeImages(Parcel in) {
        imageType = in.readString();
        width = in.readInt();
        path = in.readString();
    }

    /**
     * Parcel reads, such as HomeOffersModel's createTypedArrayList, use CREATOR to rebuild
     * instances.
     */
    public static final Creator<HomeImages> CREATOR = new Creator<HomeImages>() {
        @Override
        public HomeImages createFromParcel(Parcel in) {
            return new HomeImages(in);
        }

        @Override
        public HomeImages[] newArray(int size) {
            return new HomeImages[size];
        }
    };

    public String getImageType() {
        return imageType;
    }

    public int getWidth() {
        return width;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        // Zero means the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageType);
        dest.writeInt(width);
        dest.writeString(path);
    }
}
