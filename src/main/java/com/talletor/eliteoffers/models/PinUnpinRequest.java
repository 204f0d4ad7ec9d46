/*
 * A request body filled through two setters and written by Gson from its @Expose fields. An unset
 * id is left out of the JSON, since Gson drops null fields by default.
 */
package com.talletor.eliteoffers.models;

import com.google.gson.annotations.Expose;
import com.talletor.networking.request.Request;

/**
 * Pins an offer to (or unpins it from) the member's wishlist.
 */
public class PinUnpinRequest extends Request<PinUnpinRequest> {

    @Expose
    private String offerId;
    @Expose
    private String memberUniqueId;

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }
}
