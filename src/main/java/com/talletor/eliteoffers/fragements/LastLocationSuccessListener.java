/*
 * Bridges the location client's last-location result into EliteOfferHomeFragment through its
 * setters and getters. The location is stored first because reverse geocoding and the near-by load
 * read it back from the fragment. On the fallback path the request and callback are stored on the
 * fragment before requestLocationUpdates reads them back.
 */
package com.talletor.eliteoffers.fragements;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Receives the device's last known location for the offers home. With a fix, the near-by offers
 * are loaded for it; without one (no cached fix yet), one fresh update is asked for, which
 * LocationCallbackImpl hands on the same way.
 */
public class LastLocationSuccessListener implements OnSuccessListener<Location> {

    public final EliteOfferHomeFragment fragment;

    public LastLocationSuccessListener(EliteOfferHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Location location) {
        // A result that arrives after the fragment has left its activity is dropped.
        if (fragment.getActivity() == null) return;
        if (location != null) {
            fragment.setCurrentLocation(location);
            fragment.reverseGeocodeLocation();
            fragment.loadNearByOffers();
        } else {
            fragment.setLocationRequest(new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).build());
            fragment.setLocationCallback(new EliteOfferHomeFragment.LocationCallbackImpl(fragment));
            fragment.getLocationClient().requestLocationUpdates(fragment.getLocationRequest(),
                    fragment.getLocationCallback(), Looper.getMainLooper());
        }
    }
}
