// Stand-in for com.google.android.libraries.places:places (PlacesClient), not served by Maven Central.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {

    /**
     * The real client also has fetchPhoto and findCurrentPlace.
     */
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
