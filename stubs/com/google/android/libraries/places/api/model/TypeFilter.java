// Stand-in for com.google.android.libraries.places:places (TypeFilter), not served by Maven Central.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS, CITIES, ESTABLISHMENT, GEOCODE, REGIONS
}
