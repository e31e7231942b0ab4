/*
 * Stand-in for the Google Maps Android API (see GoogleMap.java in this folder): the real SDK draws
 * through Google Play services, which cannot run here. Only the members the app calls.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
