/*
 * Parcelable order result, filled through setters and read through its public fields, since it has
 * no getters. writeToParcel writes seven strings and the amount in a fixed order, then the raw
 * transactionDetails list, and the Parcel constructor reads them back in the same order. A null
 * list is written as an empty one, so after a round trip transactionDetails is never null.
 */
package com.talletor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of an order as the payment status screen shows it.
 */
public class TransactionDetailsModel implements Parcelable {

    public String orderId;
    public String orderNo;
    public String description;
    public double amount;
    public String status;
    public String transactionDate;
    public String moduleId;
    public String requestId;
    /**
     * A raw List, so any element type is accepted, but only values that Parcel.writeValue supports
     * can be parcelled; any other element makes writeToParcel throw.
     */
    public List transactionDetails;

    public TransactionDetailsModel() {
    }

    protected TransactionDetailsModel(Parcel in) {
        orderId = in.readString();
        orderNo = in.readString();
        description = in.readString();
        // The amount travels as a double in the fourth position, matching writeDouble.
        amount = in.readDouble();
        status = in.readString();
        transactionDate = in.readString();
        moduleId = in.readString();
        requestId = in.readString();
        // This class's loader is used to resolve the classes of any Parcelable elements in the
        // list.
        transactionDetails = in.readArrayList(TransactionDetailsModel.class.getClassLoader());
    }

    public static final Creator<TransactionDetailsModel> CREATOR = new Creator<TransactionDetailsModel>() {
        @Override
        public TransactionDetailsModel createFromParcel(Parcel in) {
            return new TransactionDetailsModel(in);
        }

        @Override
        public TransactionDetailsModel[] newArray(int size) {
            return new TransactionDetailsModel[size];
        }
    };

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    // The payment transactions of the order (the gateway's entries).
    public void setTransactionDetails(List transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderNo);
        dest.writeString(description);
        dest.writeDouble(amount);
        dest.writeString(status);
        dest.writeString(transactionDate);
        dest.writeString(moduleId);
        dest.writeString(requestId);
        // An empty ArrayList stands in for null, so a null list is read back as an empty list of
        // size 0.
        dest.writeList(transactionDetails != null ? transactionDetails : new ArrayList());
    }
}
