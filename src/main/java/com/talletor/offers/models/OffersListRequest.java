package com.talletor.offers.models;

import com.talletor.networking.request.Request;

/**
 * A GET on the offers service; everything it sends is in its url and headers.
 */
public class OffersListRequest extends Request {
}
