// Stand-in for the Places service behind com.google.android.libraries.places:places, not served by Maven Central.
// Answers from a small table of regions: autocomplete matches the query against the start of a word of
// the name (ignoring case and accents); fetchPlace finds a place by id and fills only the fields asked for.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class StandInPlacesClient implements PlacesClient {

    /** The Places status code for a place id that does not exist. */
    static final int NOT_FOUND = 9012;

    // id, name, country, lat, lng, south, west, north, east
    private static final Object[][] PLACES = {
            {"stand-in:paris", "Paris", "France", 48.8566, 2.3522, 48.8156, 2.2241, 48.9022, 2.4699},
            {"stand-in:lyon", "Lyon", "France", 45.7640, 4.8357, 45.7073, 4.7718, 45.8082, 4.8984},
            {"stand-in:marseille", "Marseille", "France", 43.2965, 5.3698, 43.1696, 5.2286, 43.3910, 5.5324},
            {"stand-in:brussels", "Brussels", "Belgium", 50.8503, 4.3517, 50.7964, 4.3138, 50.9138, 4.4369},
            {"stand-in:antwerp", "Antwerp", "Belgium", 51.2194, 4.4025, 51.1435, 4.2176, 51.3776, 4.4978},
            {"stand-in:amsterdam", "Amsterdam", "Netherlands", 52.3676, 4.9041, 52.2782, 4.7287, 52.4311, 5.0792},
            {"stand-in:madrid", "Madrid", "Spain", 40.4168, -3.7038, 40.3121, -3.8890, 40.6437, -3.5179},
            {"stand-in:barcelona", "Barcelona", "Spain", 41.3874, 2.1686, 41.3202, 2.0524, 41.4695, 2.2280},
            {"stand-in:rome", "Rome", "Italy", 41.9028, 12.4964, 41.7694, 12.3414, 42.0505, 12.7302},
            {"stand-in:milan", "Milan", "Italy", 45.4642, 9.1900, 45.3867, 9.0409, 45.5358, 9.2781},
            {"stand-in:copenhagen", "Copenhagen", "Denmark", 55.6761, 12.5683, 55.6150, 12.4533, 55.7270, 12.7342},
            {"stand-in:stockholm", "Stockholm", "Sweden", 59.3293, 18.0686, 59.2244, 17.7606, 59.4423, 18.2007},
            {"stand-in:geneva", "Geneva", "Switzerland", 46.2044, 6.1432, 46.1777, 6.1104, 46.2318, 6.1759},
            {"stand-in:luxembourg", "Luxembourg", "Luxembourg", 49.6116, 6.1319, 49.5643, 6.0638, 49.6522, 6.1962},
    };

    /**
     * The type filter and session token are never read, so a name matches whatever filter is set,
     * while the real service restricts its results by type; the returned task is always already
     * complete.
     */
    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = fold(request.getQuery() == null ? "" : request.getQuery().trim());
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Object[] row : PLACES) {
                String name = (String) row[1];
                int at = wordStartMatch(fold(name), query);
                if (at >= 0) {
                    predictions.add(new AutocompletePrediction((String) row[0], name, (String) row[2], at, query.length()));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Object[] row : PLACES) {
            if (row[0].equals(request.getPlaceId())) {
                List<Place.Field> fields = request.getPlaceFields();
                LatLng latLng = new LatLng((Double) row[3], (Double) row[4]);
                LatLngBounds viewport = new LatLngBounds(new LatLng((Double) row[5], (Double) row[6]),
                        new LatLng((Double) row[7], (Double) row[8]));
                Place place = new Place(
                        fields.contains(Place.Field.ID) ? (String) row[0] : null,
                        fields.contains(Place.Field.NAME) ? (String) row[1] : null,
                        fields.contains(Place.Field.LAT_LNG) ? latLng : null,
                        fields.contains(Place.Field.VIEWPORT) ? viewport : null);
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        return Tasks.forException(new ApiException(new Status(NOT_FOUND, "NOT_FOUND")));
    }

    private static int wordStartMatch(String text, String query) {
        int from = 0;
        while (from <= text.length() - query.length()) {
            int at = text.indexOf(query, from);
            if (at < 0) return -1;
            if (at == 0 || !Character.isLetterOrDigit(text.charAt(at - 1))) return at;
            from = at + 1;
        }
        return -1;
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
