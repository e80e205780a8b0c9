/*
 * Turns the store's selected box into a list of option rows (view pass, find experiences,
 * favourites, exchange) and routes taps on those rows into store navigation actions and analytics
 * events. updateState posts the selected box into a LiveData, which is zipped with the refreshed
 * config data and the connection flag from BoxStateSource. computeVisibility then gives each
 * optional row a three-way state, and boxOptionsList maps those states to rows. Clicks come in
 * through bindClicks and bindSubject, and their subscriptions are kept in disposables.
 */
package app.boxoptions

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.analytics2.AnalyticsScreen
import app.booking.form.NorvinoBehaviourViewModel
import app.config2.FirebaseClientConfigurator
import app.config2.getExchangeCancelPath
import app.config2.getExchangeSuccessPath
import app.config2.isFavouritesEnabled
import app.config2.isMoreOptionsExchangeFeatureEnabled
import app.config2.isMoreOptionsFavouritesFeatureEnabled
import app.config2.isMoreOptionsFindExperiencesFeatureEnabled
import app.config2.isNativeBookingEnabled
import app.di5.FirebaseRemoteConfig
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.zip3
import app.redux.state.NorvinoState
import com.norvino.beneficiary.R.anim as AnimResources
import app.rx.throttleFirst2
import app.tracking.events.FavouritesActivityViewed
import app.ui.BoxNavigator
import app.util.ifAllNotNull2
import app.util.ifAllNotNull3
import app.vouchers.rows.ItemType
import app.voucher2.getSelectedBox
import app.voucher2.hasActiveSession
import app.voucher2.hasNonEmptyText
import app.voucher2.isDeclined
import app.voucher2.isExpired
import app.voucher2.isInactive
import app.voucher2.isMixed
import app.voucher2.isNonStay
import app.voucher2.isReadyForUse
import app.voucher2.isStay
import app.voucher2.isUnassigned
import app.voucher3.BoxRepository
import app.webview.WebviewEndpointProvider
import app.webview.WebviewEndpointProvider.WebviewEndpoint
import analytics.actions2.ExchangeBoxRequestedAction
import app.connectivity.BoxStateSource
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.ExchangeWebviewConfig
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.Subject
import locale.LanguageManager
import box.options.BoxOptionsInfo
import box.options.BoxOptionsItem
import navigation2.NavigationAction
import org.koin.android.ext.android.getKoin
import app.upsell.viewholder.UpsellItemViewHolder
import tracking.AnalyticsTracker
import tracking2.DorleTecClick
import tracking2.FindExperienceClicked

class BoxOptionsViewModel(
    application: Application,
    val currentVoucherId: String,
    private val exchangeEnabled: Boolean,
    private val screenName: String? = null,
    currentScreenName: String
) : NorvinoBehaviourViewModel(application) {

    /**
     * Looks up the Koin container from the application on every access, so the lazy fields below
     * are resolved on first use rather than at construction.
     */
    private val fuel
        get() = getApplication<Application>().getKoin()

    private val tracker: AnalyticsTracker by lazy { fuel.get() }
    private val localeProvider: LanguageManager by lazy { fuel.get() }
    private val sessionRepository: FirebaseClientConfigurator by lazy { fuel.get() }
    private val settings: FirebaseRemoteConfig by lazy { fuel.get() }
    private val boxStorage: BoxRepository by lazy { fuel.get() }
    private val navigator: BoxNavigator by lazy { fuel.get() }
    private val webviewUrlBuilder: WebviewEndpointProvider by lazy { fuel.get() }
            
    /**
     * Registered with the base class in init; its connectedLiveData is exposed as loading and
     * feeds the visibility calculation.
     */
    private val boxLaunchUpdateBehaviour = BoxStateSource()
    
    private val box = MutableLiveData<Box>()
    val selectedBox: LiveData<Box>
        get() = box
    val loading: LiveData<Boolean>
        get() = boxLaunchUpdateBehaviour.connectedLiveData

    private val mapBoxOptionsVisibility: LiveData<Triple<VisibilityState?, VisibilityState?, VisibilityState?>>
    val boxOptionsList: LiveData<List<BoxOptionsInfo>>

    init {
        addBehaviour(boxLaunchUpdateBehaviour)

        // Reads the flag once at construction: isCurrentBoxUpdated is called only if it is already
        // true then, and a null or false value skips the call.
        loading.value.let { loading ->
            loading?.takeIf { it }?.let {
                boxStorage.isCurrentBoxUpdated(currentVoucherId, it)
            }
        }

        // Each triple holds the states for find experiences, favourites and exchange, in that
        // order. The refreshed config value is not read; it only has to be non-null. If the box,
        // the config or the flag is null, the triple is (null, null, null).
        mapBoxOptionsVisibility =
            Transformations.map(
                zip3(
                    box,
                    sessionRepository.refreshedData,
                    loading.distinctUntilChanged()
                )
            ) { combined ->
                combined?.let {
                    ifAllNotNull3(it.first, it.second, it.third) { box, _, loading ->
                        Triple(
                            box.computeVisibility(
                                settings.isMoreOptionsFindExperiencesFeatureEnabled(),
                                loading
                            ),
                            (if (settings.isMoreOptionsFavouritesFeatureEnabled()) {
                                // A missing authentication state counts as not retail mode,
                                // because only an explicit true hides the row.
                                currentState?.authentication?.isRetailMode != true
                                        && isNonStay(box)
                                        && settings.isFavouritesEnabled()
                            } else {
                                // With the favourites feature off, computeVisibility gets false
                                // and returns GONE.
                                false
                            }).let {
                                box.computeVisibility(it, loading)
                            },
                            box.computeVisibility(
                                settings.isMoreOptionsExchangeFeatureEnabled() &&
                                        hasNonEmptyText(box) && isDeclined(box),
                                loading
                            )
                        )
                    } ?: Triple(null, null, null)
                }
            }
        // View pass is always the first row and is always enabled; the other rows follow in a
        // fixed order and are left out only when GONE. For example, (ENABLED, GONE, DISABLED)
        // gives view pass (true), find experiences (true) and exchange (false). A null state is
        // not GONE, so an all-null triple gives four rows, the last three disabled.
        boxOptionsList = Transformations.map(mapBoxOptionsVisibility) {
            val result = mutableListOf<BoxOptionsInfo>()

            val (findExperiences, favourites, exchangeBox) = it
            result.add(BoxOptionsInfo(BoxOptionsItem.ViewPassItem, true))
            if(findExperiences != VisibilityState.GONE) {
                result.add(BoxOptionsInfo(BoxOptionsItem.FindExperienceItem, findExperiences.isEnabled()))
            }
            if(favourites != VisibilityState.GONE) {
                result.add(BoxOptionsInfo(BoxOptionsItem.FavouritesItem, favourites.isEnabled()))
            }
            if(exchangeBox != VisibilityState.GONE) {
                result.add(BoxOptionsInfo(BoxOptionsItem.ExchangeItem, exchangeBox.isEnabled()))
            }
            result
        }
    }

    /**
     * A null state counts as not enabled.
     */
    private fun VisibilityState?.isEnabled(): Boolean {
        return this == VisibilityState.ENABLED
    }

    enum class VisibilityState {
        ENABLED,
        DISABLED,
        GONE,
    }

    @Suppress("SameParameterValue")
    private fun Box.computeVisibility(
        isVisible: Boolean,
        isLoading: Boolean
    ): VisibilityState {
        // The checks run in order: a false flag gives GONE; a declined stay or mixed box gives
        // GONE unless native booking is on; an inactive, ready, expired or unassigned box, or a
        // false isLoading, gives DISABLED. For example, a visible non-stay box that is none of
        // those, with isLoading true, gives ENABLED.
        return if (!isVisible) {
            VisibilityState.GONE
        } else when {
                ((isStay(this) || isMixed(this)) && isDeclined(this) && !settings.isNativeBookingEnabled()) ->  VisibilityState.GONE
                isInactive(this) || isReadyForUse(this) || isExpired(this) || isUnassigned(this) || !isLoading -> VisibilityState.DISABLED
                else -> VisibilityState.ENABLED
            }
    }

    /**
     * Tags the two merged click streams in bindClicks so that one subscriber can tell them apart.
     */
    private sealed class ViewAction {
        object ViewPassClick : ViewAction()
        object BoxCloseClick : ViewAction()
    }

    val locale get() = localeProvider.selectedLocale

    private fun openBox() {
        // Does nothing until updateState has posted a box and the LiveData holds a value.
        val safeBox = selectedBox.value ?: return
        navigator.navigateToBox(store, safeBox, currentState.hasActiveSession())
    }
    private fun handleOption(option: BoxOptionsItem) {
        when(option) {
            is BoxOptionsItem.ViewPassItem ->  {
                tracker.trackEvent(DorleTecClick(screenName))
                store.dispatch(NavigationAction.VoucherDetails2(voucherId = currentVoucherId))
            }
            is BoxOptionsItem.FindExperienceItem -> {
                tracker.trackEvent(FindExperienceClicked(screenName))
                // Find experiences opens the box only when exchangeEnabled was passed in;
                // otherwise it just closes this screen.
                if (exchangeEnabled) {
                    openBox()
                } else {
                    close()
                }
            }
            is BoxOptionsItem.FavouritesItem -> {
                // currentVoucherId is non-null, so screenName alone decides this: with no screen
                // name, the tap neither tracks nor navigates.
                ifAllNotNull2(currentVoucherId, screenName) { safeVoucherId, safeScreenName ->
                    tracker.trackEvent(FavouritesActivityViewed(safeVoucherId, AnalyticsScreen.BOX_OPTIONS))
                    store.dispatch(NavigationAction.ProductVoucher(safeScreenName, safeVoucherId))
                }
            }
            is BoxOptionsItem.ExchangeItem -> {
                // Without an exchange URL on the current box, the tap does nothing and tracks
                // nothing.
                box.value?.exchangeUrl?.let {
                    val endpoint =
                        webviewUrlBuilder.resolveEndpoint(
                            WebviewEndpoint.EXCHANGE_ACTIVITY,
                            it
                        )
                    val config = ExchangeWebviewConfig(
                        endpoint.url,
                        endpoint.openExternally,
                        0,
                        settings.getExchangeSuccessPath(),
                        settings.getExchangeCancelPath()
                    )
                    // Navigation is dispatched before the exchange event is tracked.
                    store.dispatch(NavigationAction.OpenWebview(config))
                    tracker.trackEvent(ExchangeBoxRequestedAction(screenName))
                }
            }
        }
    }

    private fun postBox(state: NorvinoState) {
        // The store may have no selected box, and in that case null is posted.
        val targetBox = state.boxes.getSelectedBox()
        Logger.logWarning(
            TAG,
            "updateState ${targetBox?.voucherId} - ${targetBox?.name}: ${targetBox?.filter?.searchTerm},${targetBox?.date} -> ${targetBox?.totalExperienceCount}"
        )
        // postValue hands the value to the main thread, so this can run off it; if several posts
        // happen before the main thread runs, only the last value is delivered.
        box.postValue(targetBox)
    }

    /**
     * Leaves the screen with a slide-out exit animation and no enter animation.
     */
    fun close() =
        store.dispatch(NavigationAction.Transition(enterAnimRes = AnimResources.do_nothing, exitAnimRes = AnimResources.slide_out))

    /**
     * Both streams are merged and passed through throttleFirst2 before handling, so view pass and
     * close share one throttle.
     */
    fun bindClicks(boxViewPassClick: Observable<Unit>, boxCloseClicks: Observable<Any>) {
        Observable.merge(
            boxViewPassClick.map {
                ViewAction.ViewPassClick
            },
            boxCloseClicks.map{
                ViewAction.BoxCloseClick
            }
        ).throttleFirst2().subscribe(
            { action ->
                when (action) {
                    is ViewAction.ViewPassClick -> {
                        tracker.trackEvent(DorleTecClick(screenName))
                        // Same tracking and navigation as the ViewPassItem branch in handleOption.
                        store.dispatch(NavigationAction.VoucherDetails2(voucherId = currentVoucherId))
                    }
                    ViewAction.BoxCloseClick -> {
                        close()
                    }
                }
            },
            { Logger.logVerboseWithThrowable(TAG, "bindClicks there was an error", it) }
            ).addTo(disposables)
    }

    /**
     * Only OptionClicked events are acted on; any other ItemType is ignored. No error handler is
     * given to subscribe.
     */
    fun bindSubject(subject: Subject<ItemType>) {
        subject.subscribe {
            when(it) {
                is UpsellItemViewHolder.Event.OptionClicked -> handleOption(it.option)
            }
        }.addTo(disposables)
    }

    override fun updateState(newState: NorvinoState) {
        // The box is posted before the base class handles the new state.
        postBox(newState)
        super.updateState(newState)
    }

    /**
     * Nothing is written to the bundle; the box comes back through updateState.
     */
    override fun saveState(bundle: Bundle) {
        // Not required
    }

    override fun restoreState(bundle: Bundle) {
        // Not required
    }

    companion object {
        private const val TAG = "BoxOptionsViewModel"
    }
}
