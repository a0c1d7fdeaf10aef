// Stand-in for Firebase Firestore's GeoPoint: a latitude/longitude pair.
package com.google.firebase.firestore;

/**
 * Lacks Firestore's equals and compareTo, so equal coordinates give unequal objects.
 */
public class GeoPoint {

    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        if (!(latitude >= -90 && latitude <= 90) || !(longitude >= -180 && longitude <= 180)) {
            throw new IllegalArgumentException("Latitude deve estar em [-90, 90] e longitude em [-180, 180]");
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
