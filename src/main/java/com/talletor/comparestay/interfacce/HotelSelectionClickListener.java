package com.talletor.comparestay.interfacce;

/**
 * Implemented by the hotel list screen that a hotel row's tap goes to.
 */
public interface HotelSelectionClickListener {
}
