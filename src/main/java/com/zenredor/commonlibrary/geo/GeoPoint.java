/*
 * Immutable value holder for a named location: all three fields are final, set only in the
 * constructor, and the getters just return them.
 */
package com.zenredor.commonlibrary.geo;

/**
 * A named place with its coordinates.
 */
public class GeoPoint {

    private final String name;

    private final double latitude;

    private final double longitude;

    public GeoPoint(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
