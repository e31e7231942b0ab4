/*
 * Stand-in for the Google Maps Android API (see GoogleMap.java in this folder): the real SDK draws
 * through Google Play services, which cannot run here. Only the members the app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
