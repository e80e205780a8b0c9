// Stand-in for com.google.android.libraries.places:places (FindAutocompletePredictionsRequest), not served by Maven Central.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final TypeFilter typeFilter;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        typeFilter = builder.typeFilter;
        sessionToken = builder.sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() { return query; }

    public TypeFilter getTypeFilter() { return typeFilter; }

    public AutocompleteSessionToken getSessionToken() { return sessionToken; }

    /**
     * This builder takes only a query, type filter and session token, while the real builder also
     * takes location bias, location restriction, countries and origin.
     */
    public static final class Builder {
        private String query;
        private TypeFilter typeFilter;
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(String value) { query = value; return this; }

        public Builder setTypeFilter(TypeFilter value) { typeFilter = value; return this; }

        public Builder setSessionToken(AutocompleteSessionToken value) { sessionToken = value; return this; }

        public FindAutocompletePredictionsRequest build() { return new FindAutocompletePredictionsRequest(this); }
    }
}
