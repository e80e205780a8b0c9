/*
 * Wraps Google Places autocomplete and place lookup as RxJava Singles, turning each SDK task's
 * success or failure listener into one emitter signal. A caller first gets a client through
 * getPlacesClient, which initializes the SDK once with a key from remote config, then passes that
 * client to autocomplete and fetchPlace. Autocomplete results are converted into the app's
 * prediction model together with the query's session token and the application context captured at
 * initialization. fetchPlace takes an optional token, so a lookup can join an earlier autocomplete
 * session.
 */
package app.places

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.models.places.NorvinoAutoCompletePrediction
import app.config2.getPlacesApiKey
import app.config2.RemoteConfig
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.concurrent.atomic.AtomicBoolean

class PlacesManager(private val firebaseRemoteConfig: RemoteConfig) {
    private var placesClient: PlacesClient? = null
    /**
     * Captured by initPlaces and handed to every converted prediction. It stays null until
     * initPlaces has seen a non-null application context.
     */
    private var appContext: Context? = null
    /**
     * Guards initPlaces so SDK initialization runs at most once per instance, even under
     * concurrent calls.
     */
    private var initialized = AtomicBoolean(false)

    companion object {
        private const val TAG = "PlacesManager"
    }

    fun autocomplete(
        client: PlacesClient,
        query: String
    ): Single<List<NorvinoAutoCompletePrediction>> {
        // The token and request are built when autocomplete is called, not on subscription, so
        // resubscribing to the returned Single repeats the query under the same token.
        val sessionToken = AutocompleteSessionToken.newInstance()
        val request = FindAutocompletePredictionsRequest.builder()
            .setTypeFilter(TypeFilter.REGIONS)
            .setSessionToken(sessionToken)
            .setQuery(query)
            .build()

        return Single.create { emitter ->
            runAutocomplete(client, request, sessionToken, emitter)
        }
    }

    fun fetchPlace(
        client: PlacesClient,
        placeId: String,
        sessionToken: AutocompleteSessionToken? = null
    ): Single<Place> {
        // Only these four fields are requested, so other Place properties such as the address come
        // back null.
        val fields: List<Place.Field> = listOf(Place.Field.ID, Place.Field.NAME,
            Place.Field.LAT_LNG, Place.Field.VIEWPORT)
        val builder = FetchPlaceRequest.builder(placeId, fields)
        sessionToken?.let {
            builder.setSessionToken(it)
        }
        val request = builder.build()

        return Single.create { emitter -> fetchPlaceEmit(client, request, emitter) }
    }

    fun getPlacesClient(context: Context): PlacesClient {
        // Initialization must come first because the Places SDK will not create a client before
        // Places.initialize has run.
        initPlaces(context)
        return ensureClient(context)
    }

    private fun runAutocomplete(
        client: PlacesClient,
        request: FindAutocompletePredictionsRequest,
        token: AutocompleteSessionToken,
        emitter: SingleEmitter<List<NorvinoAutoCompletePrediction>>
    ) {
        client.findAutocompletePredictions(request)
            .addOnSuccessListener { response -> onPredictionsFound(emitter, token, response) }
            .addOnFailureListener { exception -> onPredictionsError(emitter, exception) }
    }

    /**
     * Only an ApiException carries a status code to log, but every failure is passed to the
     * subscriber as an error.
     */
    private fun onPredictionsError(
        emitter: SingleEmitter<List<NorvinoAutoCompletePrediction>>,
        exception: java.lang.Exception
    ) {
        if (exception is ApiException) {
            Logger.logDebugWithThrowable(TAG, "Place not found: " + exception.statusCode, exception)
        }
        emitter.onError(exception)
    }

    private fun onPredictionsFound(
        emitter: SingleEmitter<List<NorvinoAutoCompletePrediction>>,
        token: AutocompleteSessionToken,
        response: FindAutocompletePredictionsResponse
    ) {
        // Passing null to getPrimaryText yields the text without highlight styling. An empty
        // prediction list still emits success with an empty list.
        for (prediction in response.autocompletePredictions) {
            Logger.logInfo(
                TAG, "Place found " + prediction.placeId +
                        " ->  " + prediction.getPrimaryText(null)
            )
        }
        emitter.onSuccess(toNorvinoPredictions(response.autocompletePredictions, token))
    }

    private fun fetchPlaceEmit(
        client: PlacesClient,
        request: FetchPlaceRequest,
        emitter: SingleEmitter<Place>
    ) {
        client.fetchPlace(request)
            .addOnSuccessListener { response -> onPlaceFetched(emitter, response) }
            .addOnFailureListener { exception -> onPlaceFetchError(emitter, exception) }
    }

    private fun onPlaceFetchError(
        emitter: SingleEmitter<Place>,
        exception: java.lang.Exception
    ) {
        if (exception is ApiException) {
            Logger.logDebug(
                TAG, "Place not found: " + exception.statusCode +
                        " -> " + exception.message
            )
        }
        emitter.onError(exception)
    }

    private fun onPlaceFetched(
        emitter: SingleEmitter<Place>,
        response: FetchPlaceResponse
    ) {
        val place = response.place
        Logger.logInfo(TAG, "Place found: " + place.name + " -> " + place.latLng)
        emitter.onSuccess(place)
    }

    private fun ensureClient(context: Context): PlacesClient {
        // Creates a new client whenever none is held.
        return placesClient ?: Places.createClient(context)
    }

    fun initPlaces(context: Context) {
        // The flag flips before the context check, so a call whose applicationContext is null
        // still uses up the single attempt, and later calls do nothing.
        if (initialized.compareAndSet(false, true)) {
            val apiKey = firebaseRemoteConfig.getPlacesApiKey()
            context.applicationContext?.let {
                appContext = it
                Places.initialize(it, apiKey)
            }
        }
    }

    private fun toNorvinoPredictions(
        predictions: List<AutocompletePrediction>, token: AutocompleteSessionToken
    ): List<NorvinoAutoCompletePrediction> {
        // Keeps the SDK's order and pairs each prediction with the query's token and the captured
        // context, which is null if initPlaces has not succeeded.
        return predictions.map { prediction ->
            NorvinoAutoCompletePrediction.create(prediction, token, appContext)
        }
    }
}
