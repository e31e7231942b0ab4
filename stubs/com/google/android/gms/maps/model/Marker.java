/*
 * Stand-in for the Google Maps Android API (see GoogleMap.java in this folder): the real SDK draws
 * through Google Play services, which cannot run here. Only the members the app calls.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }
}
