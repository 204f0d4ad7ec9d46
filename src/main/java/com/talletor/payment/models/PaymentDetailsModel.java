/*
 * Parcelable holder for the order being paid: module and request ids, order id, total amount,
 * processing fee, e-mail, mobile and description. The screen that starts the payment fills it and
 * passes it on as a Parcelable. The payment screen gets back an equal object through CREATOR,
 * which calls the private Parcel constructor. writeToParcel and that constructor form one fixed
 * sequence, so a field added to one must be added to the other at the same position.
 */
package com.talletor.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order being paid, handed from the screen that starts the payment to the payment screen.
 * The order id and processing fee are filled in once the order is created.
 */
public class PaymentDetailsModel implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild the object from a Parcel;
     * without it, unparcelling fails at run time.
     */
    public static final Parcelable.Creator<PaymentDetailsModel> CREATOR = new Parcelable.Creator<PaymentDetailsModel>() {
        public PaymentDetailsModel createFromParcel(Parcel source) {
            return new PaymentDetailsModel(source);
        }

        public PaymentDetailsModel[] newArray(int size) {
            return new PaymentDetailsModel[size];
        }
    };

    private String moduleId;
    private String requestId;
    private String orderId;
    /**
     * This is a primitive, so an unset total reads 0.0 rather than null, both here and after a
     * round trip.
     */
    private double totalAmount;
    /**
     * Stays 0.0 until the fee of the created order is set.
     */
    private double processingFee;
    private String emailId;
    private String mobileNumber;
    private String description;

    public PaymentDetailsModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PaymentDetailsModel(Parcel in) {
        this.moduleId = in.readString();
        this.requestId = in.readString();
        this.orderId = in.readString();
        // Both doubles have the same type, so swapping these two reads would raise no error and
        // would silently exchange the total and the fee.
        this.totalAmount = in.readDouble();
        this.processingFee = in.readDouble();
        this.emailId = in.readString();
        this.mobileNumber = in.readString();
        this.description = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeString accepts null, so string fields that were never set come back as null
     * after the round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.moduleId);
        dest.writeString(this.requestId);
        dest.writeString(this.orderId);
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.processingFee);
        dest.writeString(this.emailId);
        dest.writeString(this.mobileNumber);
        dest.writeString(this.description);
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getProcessingFee() {
        return processingFee;
    }

    public void setProcessingFee(double processingFee) {
        this.processingFee = processingFee;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
