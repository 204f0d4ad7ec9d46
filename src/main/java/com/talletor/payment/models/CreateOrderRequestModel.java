/*
 * Request body that creates an order before payment is made. It carries the request id, a
 * description, the application id, the member identifier and the contact list. Every member is a
 * setter, so values only flow into the request, and CreateOrderResponseModel holds the answer.
 */
package com.talletor.payment.models;

import com.google.gson.annotations.Expose;
import com.talletor.networking.request.Request;

import java.util.ArrayList;

/**
 * Creates the order for a request (cart checkout, voucher purchase...) before it is paid.
 */
public class CreateOrderRequestModel extends Request<CreateOrderRequestModel> {

    @Expose
    private String RequestId;
    @Expose
    private String Description;
    @Expose
    private String ApplicationId;
    @Expose
    private String MemberIdentitfier;
    @Expose
    private ArrayList<ContactDetails> ContactDetails;

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setApplicationId(String ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    /**
     * The setter is spelled setMemberIdentifier, but it writes the field MemberIdentitfier, and
     * that field's spelling is the key a default Gson sends.
     */
    public void setMemberIdentifier(String MemberIdentitfier) {
        this.MemberIdentitfier = MemberIdentitfier;
    }

    /**
     * The setter keeps the caller's list itself, not a copy, so any change made to that list
     * before the request is sent shows up in the body.
     */
    public void setContactDetails(ArrayList<ContactDetails> ContactDetails) {
        this.ContactDetails = ContactDetails;
    }
}
