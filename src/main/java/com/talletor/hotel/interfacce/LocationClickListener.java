/*
 * Declares a single callback that receives the chosen HotelDestinationResponseModel.
 */
package com.talletor.hotel.interfacce;

import com.talletor.hotel.model.HotelDestinationResponseModel;

public interface LocationClickListener {
    void onLocationClick(HotelDestinationResponseModel locationResponseModel);
}
