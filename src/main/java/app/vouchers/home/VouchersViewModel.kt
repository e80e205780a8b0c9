/*
 * Turns a stream of vouchers into a sectioned list and turns voucher clicks into analytics,
 * tracking properties, a redux update and navigation states, all published through the base
 * class's shared state flow. processEvents starts two collectors. One feeds refresh requests
 * through RefresherFlowCollector and publishes each loading state, mirroring it into isRefreshing.
 * The other combines isRefreshing with the observed vouchers through VouchersCombiner, so a change
 * to either input re-runs it. The list helpers in this package call back into the internal members
 * here.
 */
package app.vouchers.home

import android.app.Application
import app.analytics2.AnalyticsScreen
import app.analytics5.RetailerAnalytics
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.model.Universe
import app.util.EmptyState
import app.util.LoadState
import app.voucher.usecase.BuyProductSource
import app.voucher.usecase.HubFlowSource
import app.voucher.usecase.UpdateVoucherOnReduxUseCase
import app.voucher.usecase.VouchersFlowSource
import app.user.GetUserUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.local.UniverseCode
import com.norvino.beneficiary.domain.vouchers.model.BuyProduct
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import com.norvino.beneficiary.vouchers.home.list.VoucherAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import locale.CurrentLocaleUseCase
import java.util.Locale
import tracking.AnalyticsTracker
import tracking2.AboutThisBoxClicked
import tracking2.DorleTecClick
import tracking2.FindExperienceClicked
import voucherlist.BuyBoxInfo
import voucherlist.HeaderInfo
import voucherlist.ListItem
import voucherlist.SectionType
import voucherlist.VoucherInfo

class VouchersViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val getSelectedLanguageUseCase: CurrentLocaleUseCase,
    internal val getCurrentUserUseCase: GetUserUseCase,
    internal val getBuyProductBannerUseCase: BuyProductSource,
    private val observeVouchersUseCase: VouchersFlowSource,
    internal val refreshVouchersUseCase: HubFlowSource,
    private val updateVoucherOnReduxUseCase: UpdateVoucherOnReduxUseCase,
    private val trackingPropertiesManager: RetailerAnalytics,
    private val analyticsHelper: AnalyticsTracker
) : StateFlowableViewModel<VouchersViewState>(application, dispatcherProvider) {

    // Each emission here restarts the vouchers refresh
    private val refreshRequests = MutableStateFlow<EmptyState>(EmptyState)
    /**
     * Written only by the refresher collector and read by the combine in startVouchersObservation.
     * Any change re-invokes VouchersCombiner with the latest voucher list.
     */
    internal val isRefreshing = MutableStateFlow(false)

    // Read by the list helpers of this package (combiner, logger, refresher, action runner).
    internal val uiState: MutableSharedFlow<VouchersViewState?> get() = stateFlowMutable
    internal val dispatcher: CoroutineDispatcher get() = scope

    /**
     * Lets the package helpers set a state on a given flow through the base class's setState
     * extension.
     */
    internal fun emitToFlow(flow: MutableSharedFlow<VouchersViewState?>, state: VouchersViewState) = flow.setState(state)

    /**
     * Forwards to the base logger at warning level, whatever the caller's severity.
     */
    internal fun logError(tag: String, message: String) = logger.logWarning(tag, message)

    private fun goToUpcomingVoucher(voucher: Voucher) {
        stateFlowMutable.setState(VouchersViewState.GoToUpcomingVoucher(voucher))
    }

    private fun trackVoucherOpened(voucher: Voucher) {
        val event =
            FindExperienceClicked(voucher.productId, AnalyticsScreen.HOMEPAGE)
        analyticsHelper.trackEvent(event)
        stateFlowMutable.setState(VouchersViewState.GoToVoucherDetails(voucher, false))
    }

    /**
     * Unusable vouchers are dropped before any tracking or redux update. Tracking properties are
     * set before the redux update. Bookable vouchers open the upcoming screen without an analytics
     * event. Others send FindExperienceClicked and open details with the flag false.
     */
    internal suspend fun onVoucherCardClick(voucher: Voucher) {
        if (!voucher.isUsable) return
        updateTrackingProperties(voucher)
        updateVoucherOnReduxUseCase.execute(voucher)
        if (voucher.isBookable) {
            goToUpcomingVoucher(voucher)
        } else {
            trackVoucherOpened(voucher)
        }
    }

    internal suspend fun updateVoucherOnRedux(voucher: Voucher) {
        updateVoucherOnReduxUseCase.execute(voucher)
    }

    /**
     * Unlike the card click, this path has no usability check. The redux update runs before the
     * analytics event and the tracking properties.
     */
    internal suspend fun onVoucherMoreClick(voucher: Voucher) {
        updateVoucherOnReduxUseCase.execute(voucher)
        val event = AboutThisBoxClicked(voucher.productId, AnalyticsScreen.HOMEPAGE)
        analyticsHelper.trackEvent(event)
        updateTrackingProperties(voucher)
        stateFlowMutable.setState(VouchersViewState.GoToVoucherOptions(voucher))
    }

    /**
     * This path also skips the usability check. Tracking properties are set first, then the event
     * and the redux update, then navigation.
     */
    internal suspend fun onVoucherPassClick(voucher: Voucher) {
        updateTrackingProperties(voucher)
        val event = DorleTecClick(voucher.productId, AnalyticsScreen.HOMEPAGE)
        analyticsHelper.trackEvent(event)
        updateVoucherOnReduxUseCase.execute(voucher)
        stateFlowMutable.setState(VouchersViewState.GoToVoucherPass(voucher))
    }

    private fun updateTrackingProperties(voucher: Voucher) {
        trackVoucherState(voucher.type)
        trackUniverse(voucher.universe)
    }

    /**
     * A null universe reaches setUniverse as null rather than being skipped. Otherwise its code is
     * mapped through UniverseCode.fromCode.
     */
    private fun trackUniverse(universe: Universe?) {
        val universeCode = universe?.let {
            LocalUniverse(
                code = UniverseCode.fromCode(it.code),
                name = it.name
            )
        }
        trackingPropertiesManager.setUniverse(universe = universeCode)
    }

    /**
     * Sends the enum constant's name, or null when the voucher has no stay type.
     */
    private fun trackVoucherState(type: Voucher.StayType?) {
        trackingPropertiesManager.setProductVoucherType(productVoucherType = type?.name)
    }

    /**
     * transformLatest cancels the collector's running block whenever a new request arrives, so
     * only the latest refresh keeps producing loading states.
     */
    private suspend fun startRefresherObservation(scope: CoroutineScope) {
        refreshRequests
            .transformLatest(RefresherFlowCollector(this))
            .onEach { loadingState ->
                logger.logWarning("VouchersViewModel", "refresher -> loadingState=$loadingState")
                stateFlowMutable.setState(VouchersViewState.LoadingState(state = loadingState))
                isRefreshing.value = loadingState is LoadState.Idle
            }.launchCollect(scope)
    }

    /**
     * combine emits only after both inputs have a value. isRefreshing starts at false, so the
     * first voucher emission is enough to produce output.
     */
    internal suspend fun startVouchersObservation(scope: CoroutineScope) {
        combine(isRefreshing, observeVouchersUseCase.execute(), VouchersCombiner(this))
            .onEach(VouchersLogger(this))
            .launchCollect(scope)
    }

    /**
     * The locale is read once per build. Sections come out in a fixed order. The filters are
     * independent, so a voucher that is both used and expired appears under REDEEMED and again
     * under EXPIRED. Bookable vouchers are kept out of ACTIVE. An empty input gives an empty list.
     */
    internal fun buildVoucherItems(vouchers: List<Voucher>): List<ListItem> {
        val items = mutableListOf<ListItem>()
        val locale = getSelectedLanguageUseCase.getCurrentLocale()

        val upcoming = vouchers.filter { it.isBookable }
        addSection(upcoming.map { buildVoucherItem(it, locale) }, items, SectionType.UPCOMING)

        val active = vouchers.filter { it.isUsable && !it.isBookable }
        addSection(active.map { buildVoucherItem(it, locale) }, items, SectionType.ACTIVE)

        val redeemed = vouchers.filter { it.isUsed }
        addSection(redeemed.map { buildVoucherItem(it, locale) }, items, SectionType.REDEEMED)

        val expired = vouchers.filter { it.isExpired }
        addSection(expired.map { buildVoucherItem(it, locale) }, items, SectionType.EXPIRED)

        val inactive = vouchers.filter { it.isInactive }
        addSection(inactive.map { buildVoucherItem(it, locale) }, items, SectionType.INACTIVE)

        return items
    }

    /**
     * The second argument is always true here.
     */
    internal fun buildBuyProductItem(product: BuyProduct): BuyBoxInfo {
        return BuyBoxInfo(product, true)
    }

    /**
     * Only REGISTERED vouchers are shown as loading.
     */
    private fun buildVoucherItem(voucher: Voucher, locale: Locale?): VoucherInfo {
        return VoucherInfo(
            voucher = voucher,
            loading = (voucher.status == Voucher.VoucherStatus.REGISTERED),
            locale = locale
        )
    }

    /**
     * Callable from the UI without a coroutine. The suspend handling runs inside launchSafe.
     */
    fun onAction(action: VoucherAction, voucher: Voucher) {
        launchSafe(OnVoucherActionSuspend(action, this, voucher))
    }

    fun refresh() {
        refreshRequests.tryEmit(EmptyState)
    }

    companion object {
        /**
         * Empty sections add nothing, not even a header. Items are ordered by expiry first, then
         * name, price and date break ties. Two vouchers with the same expiry are therefore ordered
         * by name.
         */
        private fun addSection(sectionItems: List<VoucherInfo>, items: MutableList<ListItem>, type: SectionType) {
            if (sectionItems.isEmpty()) return
            items.add(HeaderInfo(type = type))
            items.addAll(
                sectionItems.sortedWith(
                    compareBy(
                        VoucherExpirySortKey,
                        VoucherNameSortKey,
                        VoucherPriceSortKey,
                        VoucherDateSortKey
                    )
                )
            )
        }
    }

    /**
     * Both collectors use the scope passed in by the base class. Vouchers observation is started
     * before the refresher.
     */
    override suspend fun processEvents(scope: CoroutineScope) {
        startVouchersObservation(scope)
        startRefresherObservation(scope)
    }
}
