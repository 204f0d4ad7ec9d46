/*
 * Offer record with public fields, getters and setters, made Parcelable so it can travel in
 * Intents and Bundles. writeToParcel and the Parcel constructor must list the same fields in the
 * same order. That order is seven strings, three booleans as bytes, the distance, the store
 * address, the image list, the brand and the store list. The nested HomeImages, BrandDetails and
 * StoreDetailsModel are Parcelable too, and their CREATORs rebuild them during the read.
 */
package com.talletor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An offer as the offers service returns it; also carried between screens as a Parcelable.
 */
public class HomeOffersModel implements Parcelable {

    public String id;
    public String name;
    public String type;
    public String sku;
    public String onlineUrl;
    public String startDate;
    public String endDate;
    public boolean sellable;
    public boolean trending;
    public boolean pinned;
    public double distance;
    public String storeAddress;
    public ArrayList<HomeImages> images;
    public BrandDetails lstBrandDetails;
    public ArrayList<StoreDetailsModel> storeDetails;

    public HomeOffersModel() {
    }

    /**
     * Mirrors writeToParcel field by field. Reading out of order shifts every later value, for
     * example a byte read where a string was written.
     */
    protected HomeOffersModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        sku = in.readString();
        onlineUrl = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        // A boolean travels as a byte, 1 for true and 0 for false, and any nonzero byte reads as
        // true.
        sellable = in.readByte() != 0;
        trending = in.readByte() != 0;
        pinned = in.readByte() != 0;
        distance = in.readDouble();
        storeAddress = in.readString();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        images = in.createTypedArrayList(HomeImages.CREATOR);
        // The class loader lets the Parcel load the class name that writeParcelable stored; a null
        // brand comes back as null.
        lstBrandDetails = in.readParcelable(BrandDetails.class.getClassLoader());
        storeDetails = in.createTypedArrayList(StoreDetailsModel.CREATOR);
    }

    /**
     * The framework uses this to rebuild an offer from a Parcel or to size an array of them.
     */
    public static final Creator<HomeOffersModel> CREATOR = new Creator<HomeOffersModel>() {
        @Override
        public HomeOffersModel createFromParcel(Parcel in) {
            return new HomeOffersModel(in);
        }

        @Override
        public HomeOffersModel[] newArray(int size) {
            return new HomeOffersModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the sku field, although the getter's name differs from the field's.
     */
    public String getSKU() {
        return sku;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isSellable() {
        return sellable;
    }

    public void setSellable(boolean sellable) {
        this.sellable = sellable;
    }

    public boolean isTrending() {
        return trending;
    }

    public void setTrending(boolean trending) {
        this.trending = trending;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * storeAddress has a setter but no getter, yet it is still parcelled.
     */
    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public ArrayList<HomeImages> getImages() {
        return images;
    }

    public void setImages(ArrayList<HomeImages> images) {
        this.images = images;
    }

    public BrandDetails getLstBrandDetails() {
        return lstBrandDetails;
    }

    public void setLstBrandDetails(BrandDetails lstBrandDetails) {
        this.lstBrandDetails = lstBrandDetails;
    }

    public ArrayList<StoreDetailsModel> getStoreDetails() {
        return storeDetails;
    }

    public void setStoreDetails(ArrayList<StoreDetailsModel> storeDetails) {
        this.storeDetails = storeDetails;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are held, and the nested images, brand and stores also return
        // zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(sku);
        dest.writeString(onlineUrl);
        dest.writeString(startDate);
        dest.writeString(endDate);
        // Each boolean becomes one byte, in the same order the constructor reads them.
        dest.writeByte((byte) (sellable ? 1 : 0));
        dest.writeByte((byte) (trending ? 1 : 0));
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeDouble(distance);
        dest.writeString(storeAddress);
        // writeTypedList calls each image's writeToParcel, so HomeImages must keep its own read
        // and write order in step.
        dest.writeTypedList(images);
        // flags pass through to the nested brand's writeToParcel, which does not use them.
        dest.writeParcelable(lstBrandDetails, flags);
        dest.writeTypedList(storeDetails);
    }

    /**
     * The brand (partner) behind an offer.
     */
    public static class BrandDetails implements Parcelable {

        public String name;

        public BrandDetails() {
        }

        /**
         * Only name is parcelled, so any field added to BrandDetails must also be written in
         * writeToParcel.
         */
        protected BrandDetails(Parcel in) {
            name = in.readString();
        }

        public static final Creator<BrandDetails> CREATOR = new Creator<BrandDetails>() {
            @Override
            public BrandDetails createFromParcel(Parcel in) {
                return new BrandDetails(in);
            }

            @Override
            public BrandDetails[] newArray(int size) {
                return new BrandDetails[size];
            }
        };

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }
    }
}
