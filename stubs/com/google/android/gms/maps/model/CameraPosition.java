/*
 * Stand-in for the Google Maps Android API (see GoogleMap.java in this folder): the real SDK draws
 * through Google Play services, which cannot run here. Only the members the app calls.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
