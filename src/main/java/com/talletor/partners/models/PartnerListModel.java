/*
 * A partner passed between screens as a Parcelable. Only its name is stored, written and read as a
 * single string, and toString returns that name so lists show it.
 */
package com.talletor.partners.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One partner of the partner list. It is handed on as the "partnerDetails" extra or argument.
 */
public class PartnerListModel implements Parcelable {

    public static final Parcelable.Creator<PartnerListModel> CREATOR = new Parcelable.Creator<PartnerListModel>() {
        public PartnerListModel createFromParcel(Parcel source) {
            return new PartnerListModel(source);
        }

        public PartnerListModel[] newArray(int size) {
            return new PartnerListModel[size];
        }
    };

    private String partnerName;

    public PartnerListModel() {
    }

    private PartnerListModel(Parcel in) {
        // Reads the single string that writeToParcel wrote. Any field added later must be written
        // and read in the same order in both methods.
        this.partnerName = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.partnerName);
    }

    @Override
    public String toString() {
        return partnerName;
    }
}
