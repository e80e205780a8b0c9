/*
 * Keeps the backend's favourites and a set of ids hidden until their undo ends, and derives the
 * visible rows by filtering the first by the second. A heart tap only hides the row. The backend
 * call waits for onSnackbarDismissed, which on failure brings the row back and publishes an error
 * state. Loading starts in init and is retried on reconnect until a load succeeds. Row and
 * start-exploring clicks dispatch navigation actions to the store.
 */
package favourites

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.booking.form.NorvinoBehaviourViewModel
import app.connectivity.BoxStateSource
import app.info.ActivityInfo
import app.info.ListItemInfo
import app.mapper.toBoxActivity
import app.ui.SingleLiveEvent
import app.vouchers.rows.ActivityInfoItem
import com.norvino.beneficiary.api.model.ActivityDetails
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.VoucherId
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters
import events.FavouriteClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import navigation2.NavigationAction
import org.koin.android.ext.android.getKoin
import ui.FavouritesApi

/**
 * The favourite activities of a box's product (FavouritesActivity): loads them, removes one when its heart is
 * tapped (the removal reaches the backend once its undo snackbar is dismissed) and opens an activity or the box.
 */
class FavouritesActivityViewModel(
    application: Application,
    private val voucherId: VoucherId,
    private val productId: String,
    private val originScreen: String?,
    private val screenName: String
) : NorvinoBehaviourViewModel(application) {

    /**
     * Resolved from Koin on first use, which is the load started in init.
     */
    private val favouritesManager: FavouritesApi by lazy {
        getApplication<Application>().getKoin().get<FavouritesApi>()
    }

    private val connectivity = BoxStateSource()

    /** The favourites as the backend last returned them. */
    private val favourites = MutableLiveData<List<ActivityDetails>>()

    /** Ids removed on screen whose undo snackbar is still showing. */
    private val pendingRemovals = MutableLiveData<Set<String>>(emptySet())

    private val favouritesStateLive = MutableLiveData<FavouritesApi.FavouritesState>()
    private val spotlightActivityLive = SingleLiveEvent<String?>()

    /**
     * Set only by a successful load. observeConnectivity reloads while it is false.
     */
    private var loaded = false

    init {
        addBehaviour(connectivity)
        loadFavourites()
    }

    val favouritesState: LiveData<FavouritesApi.FavouritesState> get() = favouritesStateLive

    /** An id that was just removed on screen: the activity shows its undo snackbar. */
    val spotlightActivity: LiveData<String?> get() = spotlightActivityLive

    /**
     * Recomputed only when favourites emits and only while observed. A change to pendingRemovals
     * alone does not refresh it, which is why showList exists.
     */
    val activityItems: LiveData<List<ListItemInfo>> = Transformations.map(favourites) { toItems(it) }

    /**
     * Indexes count the visible rows after filtering. With favourites a, b, c and b pending, a
     * gets 0 and c gets 1, matching the positions onActivityClick looks up.
     */
    private fun toItems(list: List<ActivityDetails>?): List<ListItemInfo> {
        val removed = pendingRemovals.value.orEmpty()
        return list.orEmpty()
            .filter { it.id !in removed }
            .mapIndexed { index, details -> ActivityInfo(index, details.toBoxActivity(), isFavourite = true) }
    }

    private fun showList() {
        // Setting the same list again still notifies observers, which reruns toItems with the
        // current pendingRemovals.
        favourites.value = favourites.value
    }

    fun loadFavourites() {
        favouritesStateLive.value = FavouritesApi.FavouritesState(isLoading = true)
        favouritesManager.getFavouritesDetailed(productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ detailed ->
                loaded = true
                favourites.value = detailed.data
                favouritesStateLive.value = FavouritesApi.FavouritesState(isLoading = false)
            }, { error ->
                Logger.logDebugWithThrowable(TAG, "Could not load the favourites of $productId", error)
                // A failure leaves loaded false and the previous favourites untouched, so the list
                // keeps what it last showed and a later reconnect retries.
                favouritesStateLive.value =
                    FavouritesApi.FavouritesState(error = FavouritesApi.FavouritesStatus.Idle, isLoading = false)
            }).addTo(disposables)
    }

    /**
     * Connectivity of the app; coming back online loads the favourites again when they could not be loaded.
     */
    fun observeConnectivity(): LiveData<Boolean> = Transformations.map(connectivity.connectedLiveData) { online ->
        if (online && !loaded) loadFavourites()
        // Returned unchanged. The reload above runs only while this mapped LiveData is observed.
        // Since loaded is set only on success, each online emission before then, even during a
        // running load, starts another load.
        online
    }

    /**
     * A stream error is only logged and ends the subscription, so clicks after it are not handled.
     */
    fun observeStartExploring(clicks: Observable<Unit>) {
        clicks.subscribe({
            getStore().dispatch(NavigationAction.OpenBoxDetails(BoxDetailsPlusParameters(voucherId, productId)))
        }, { Logger.logDebugWithThrowable(TAG, "start exploring clicks", it) }).addTo(disposables)
    }

    fun subscribeToEvents(events: Observable<out Any>) {
        events.subscribe({ event ->
            when (event) {
                is FavouriteClick -> onFavouriteClick(event)
                is ActivityInfoItem -> onActivityClick(event.type)
            }
        }, { Logger.logDebugWithThrowable(TAG, "list clicks", it) }).addTo(disposables)
    }

    private fun onActivityClick(index: Int) {
        // The item's type field is used as the row index. Nothing happens if activityItems has no
        // value, the index is outside the visible rows, or the row is not an ActivityInfo.
        val activity = activityItems.value?.getOrNull(index) as? ActivityInfo ?: return
        val id = FullActivityId(voucherId, productId, activity.activityData.activityId)
        getStore().dispatch(NavigationAction.UpsellDetails(UpsellActivityDetailsParameters(id)))
    }

    /** A favourite's heart: it leaves the list at once and can be brought back from the snackbar. */
    private fun onFavouriteClick(event: FavouriteClick) {
        // A tap on a heart that was not a favourite does nothing here.
        if (!event.isFavourite) return
        // Being a Set, a second tap on the same id adds nothing. It must be updated before
        // showList so that toItems filters the row out.
        pendingRemovals.value = pendingRemovals.value.orEmpty() + event.activityId
        showList()
        spotlightActivityLive.value = event.activityId
    }

    /**
     * Removing an id that is not pending changes nothing. The row returns at its old place because
     * favourites still holds it.
     */
    fun undoRemoval(activityId: String) {
        pendingRemovals.value = pendingRemovals.value.orEmpty() - activityId
        showList()
    }

    /** The snackbar went away without undo: the favourite is removed on the backend. */
    fun onSnackbarDismissed(activityId: String) {
        // Nothing here checks pendingRemovals, so this call alone sends the removal for the id.
        favouritesManager.updateFavourite(productId, activityId, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The row is dropped from favourites first, while it is still pending, so it stays
                // hidden. Clearing the pending id afterwards does not re-render, and the row is
                // gone from the list anyway.
                favourites.value = favourites.value.orEmpty().filter { it.id != activityId }
                pendingRemovals.value = pendingRemovals.value.orEmpty() - activityId
            }, { error ->
                Logger.logDebugWithThrowable(TAG, "Could not remove favourite $activityId", error)
                undoRemoval(activityId)
                favouritesStateLive.value = FavouritesApi.FavouritesState(error = FavouritesApi.FavouritesStatus.Progress())
            }).addTo(disposables)
    }

    /** Nothing is kept across recreation: the list is loaded again. */
    override fun saveState(bundle: Bundle) = Unit

    /**
     * Nothing is saved, so ids still pending when the screen is recreated are lost. Because the
     * backend was not yet told, the reload shows those favourites again.
     */
    override fun restoreState(bundle: Bundle) = Unit

    fun onScreenChanged() {
        Logger.logVerbose(TAG, "leaving $screenName (opened from $originScreen)")
    }

    companion object {
        private const val TAG = "FavouritesActivityVM"
    }
}
