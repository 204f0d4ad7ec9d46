/*
 * Stores the money totals of a fare and travels between screens as a Parcelable, writing its six
 * doubles in a fixed order and reading them back in the same order. Gson fills the fields from the
 * response keys named in each annotation. The review list prints base fare, taxes, discount and
 * total, and the itinerary screen prints only the total.
 */
package com.talletor.comparefly.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Totals of a fare, passed between the flight screens.
 */
public class CompareFareSummary implements Parcelable {

    @Expose
    @SerializedName("baseFare")
    private double baseFare;
    @Expose
    @SerializedName("discount")
    private double discount;
    @Expose
    @SerializedName("markup")
    private double markup;
    @Expose
    @SerializedName("taxes")
    private double taxes;
    @Expose
    @SerializedName("totalFare")
    private double totalFare;
    @Expose
    @SerializedName("totalMiles")
    private double totalMiles;

    /**
     * Reads must follow writeToParcel's order exactly; swapping two lines would silently exchange
     * those values.
     */
    protected CompareFareSummary(Parcel in) {
        baseFare = in.readDouble();
        discount = in.readDouble();
        markup = in.readDouble();
        taxes = in.readDouble();
        totalFare = in.readDouble();
        totalMiles = in.readDouble();
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds the object from a parcel.
     */
    public static final Creator<CompareFareSummary> CREATOR = new Creator<CompareFareSummary>() {
        @Override
        public CompareFareSummary createFromParcel(Parcel in) {
            return new CompareFareSummary(in);
        }

        @Override
        public CompareFareSummary[] newArray(int size) {
            return new CompareFareSummary[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here defines the parcel layout read back by the Parcel constructor.
        dest.writeDouble(baseFare);
        dest.writeDouble(discount);
        dest.writeDouble(markup);
        dest.writeDouble(taxes);
        dest.writeDouble(totalFare);
        dest.writeDouble(totalMiles);
    }

    public double getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(double baseFare) {
        this.baseFare = baseFare;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getMarkup() {
        return markup;
    }

    public void setMarkup(double markup) {
        this.markup = markup;
    }

    public double getTaxes() {
        return taxes;
    }

    public void setTaxes(double taxes) {
        this.taxes = taxes;
    }

    /**
     * The only field the itinerary screen shows.
     */
    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public double getTotalMiles() {
        return totalMiles;
    }

    public void setTotalMiles(double totalMiles) {
        this.totalMiles = totalMiles;
    }
}
