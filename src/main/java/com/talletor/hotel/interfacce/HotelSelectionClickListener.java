package com.talletor.hotel.interfacce;

/**
 * Implemented by the hotel list screen that a hotel row's tap goes to.
 */
public interface HotelSelectionClickListener {
}
