package com.talletor.hotel.model;

/**
 * One destination returned by the destination search.
 */
public class HotelDestinationResponseModel {
}
