// Stand-in for com.google.android.libraries.places:places (FetchPlaceRequest), not served by Maven Central.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public final class FetchPlaceRequest {

    private final String placeId;
    private final List<Place.Field> placeFields;
    private final AutocompleteSessionToken sessionToken;

    private FetchPlaceRequest(Builder builder) {
        placeId = builder.placeId;
        placeFields = builder.placeFields;
        sessionToken = builder.sessionToken;
    }

    /**
     * This stub has no newInstance factory and no cancellation token, while the real
     * FetchPlaceRequest offers both.
     */
    public static Builder builder(String placeId, List<Place.Field> placeFields) {
        return new Builder(placeId, placeFields);
    }

    public String getPlaceId() { return placeId; }

    public List<Place.Field> getPlaceFields() { return placeFields; }

    public AutocompleteSessionToken getSessionToken() { return sessionToken; }

    public static final class Builder {
        private final String placeId;
        private final List<Place.Field> placeFields;
        private AutocompleteSessionToken sessionToken;

        Builder(String placeId, List<Place.Field> placeFields) {
            this.placeId = placeId;
            this.placeFields = placeFields;
        }

        public Builder setSessionToken(AutocompleteSessionToken value) { sessionToken = value; return this; }

        public FetchPlaceRequest build() { return new FetchPlaceRequest(this); }
    }
}
