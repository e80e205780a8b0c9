/*
 * Shows the user's vouchers in a list with sticky headers and turns each VouchersViewState from
 * statePresenter into a screen update or a navigation call. renderState sends each state type to
 * one private handler: list states go to the adapter, load states stop the refresh spinner or show
 * an error dialog, and GoTo states call one injected navigator each. The click callbacks given to
 * the adapter are throttled lazies bound to lifecycleScope. adapter is lateinit and is set only by
 * setupRecyclerView in onViewCreated, so showVouchers and showUnauthenticatedState rely on that
 * having run first. A refresh is requested on every onResume and on each swipe-to-refresh.
 */
package com.norvino.beneficiary.vouchers.home.list

import app.analytics2.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.norvino.beneficiary.common_ui.base.BaseHomeTabActivity
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setClickableLinks
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.domain.vouchers.model.BuyProduct
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import app.ui.binding.FragmentVouchersBinding
import voucher.list.VoucherDividerDecoration
import voucher.list.SpacingItemDecoration
import errors.NoNetworkException
import analytics.actions2.BuyBoxSelected
import app.feedback.getErrorMessage
import app.feedback.showErrorDialog
import contracts.LoadingCallback
import contracts.NavigationCallback
import navigation.BoxNavigation
import navigation.VoucherNavigation
import org.koin.android.ext.android.inject
import com.norvino.beneficiary.R
import app.navigation11.BoxDetailsNavigator
import app.navigation11.BoxOptionsNavigator
import app.navigation11.WebviewNavigator
import tabs.Tab
import tracking.TrackingScreenComponent
import app.util.LoadState
import app.util.throttleLatestPair
import app.util.throttleLatest
import app.util.throttleLatestValue
import voucherlist.EmptyItem
import voucherlist.SpacerItem
import voucherlist.VoucherInfo
import app.vouchers.home.VouchersAdapter
import app.vouchers.home.VouchersViewModel
import app.vouchers.home.VouchersViewState
import app.vouchers.home.VouchersViewState.GoToUpcomingVoucher
import app.vouchers.home.VouchersViewState.GoToVoucherDetails
import app.vouchers.home.VouchersViewState.GoToVoucherOptions
import app.vouchers.home.VouchersViewState.GoToVoucherPass
import app.vouchers.home.VouchersViewState.InfoList
import app.vouchers.home.VouchersViewState.LoadingState
import app.webview.WebviewEndpointProvider

/**
 * Fragment that renders the vouchers list
 * */
class VouchersFragment : BaseViewBindingFragment<FragmentVouchersBinding, VouchersViewState>() {

    /**
     * Created lazily and bound to the fragment lifecycle scope, so it keeps working when the view
     * is recreated. Rapid repeated clicks are throttled to the latest value.
     */
    private val buyProductHandler: (BuyProduct) -> Unit by lazy {
        // The BuyProduct value is not read by the body, so every product click records the same
        // event and opens the same endpoint.
        throttleLatestValue<BuyProduct>(coroutineScope = lifecycleScope) {
            // Track that a user clicked on a product banner
            eventBus.trackEvent(BuyBoxSelected())

            // Open the buy product page
            router.openWebview(WebviewEndpointProvider.WebviewEndpoint.BUY_PRODUCT)
        }
    }

    /**
     * Each of these Koin injections is resolved on first access, and each one is used by a single
     * handler below; for example, productsRepository is used only by the log in action.
     */
    private val productsRepository: LoadingCallback by inject()
    private val router: WebviewNavigator by inject()
    private val accountRepository: NavigationCallback by inject()
    private val sessionRepository: VoucherNavigation by inject()
    private val authRepository: BoxNavigation by inject()
    private val analytics: BoxOptionsNavigator by inject()
    private val paymentRouter: BoxDetailsNavigator by inject()
    /**
     * Same lazy rule as buyProductHandler: the throttle is bound to the fragment lifecycle scope,
     * so it survives view recreation.
     */
    private val homeTabHandler: () -> Unit by lazy {
        // Switch to another tab of the home activity
        throttleLatest(coroutineScope = lifecycleScope) {
            (activity as? BaseHomeTabActivity<*, *>)?.onTabSelected(Tab.SecondTab)
        }
    }

    /**
     * Throttles the (action, voucher) pair and forwards the latest pair to a
     * VouchersActionListener built with this fragment.
     */
    private val voucherClickHandler: (VoucherAction, Voucher) -> Unit by lazy {
        throttleLatestPair(coroutineScope = lifecycleScope, destinationFunction = VouchersActionListener(this))
    }


    override val initialEvent: TrackingScreenComponent = TrackingScreenComponent(AnalyticsScreen.VOUCHERS)

    /**
     * Resolved on first access, which happens no later than the refresh() call in onResume.
     */
    override val statePresenter: VouchersViewModel by lazy(VouchersViewModelLazy(this, null, null))

    private lateinit var adapter: VouchersAdapter

    /**
     * attachToParent is true, so the inflated root is added to container directly.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup) =
        FragmentVouchersBinding.inflate(inflater, container, true)

    private fun setupRecyclerView() {
        // The same instance becomes the field, the RecyclerView adapter and the header source for
        // StickyLayoutManager, so all three see the same list.
        val adapter = VouchersAdapter(
            buyProductHandler,
            homeTabHandler,
            voucherClickHandler,
        )
        this.adapter = adapter
        binding?.vouchersList?.let { list ->
            list.layoutManager = StickyLayoutManager(list.context, adapter).apply {
                elevateHeaders(true)
            }
            list.adapter = adapter
            // With change animations off, an updated row is redrawn in place instead of
            // cross-fading between old and new views.
            list.itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            // getDrawable can return null, and in that case no divider decoration is added.
            ContextCompat.getDrawable(
                list.context,
                R.drawable.voucher_list_divider
            )?.let {
                list.addItemDecoration(
                    VoucherDividerDecoration(
                        divider = it
                    )
                )
            }
            // Decorations apply in the order they are added, so spacing offsets are added after
            // the divider decoration.
            list.addItemDecoration(
                SpacingItemDecoration(
                    list.resources.getDimensionPixelSize(R.dimen._6sdp),
                )
            )
        }
    }

    private fun setupRefresh() {
        // The spinner this starts is cleared by showVouchers or by any non-Idle LoadingState.
        binding?.vouchersRefresher?.setOnRefreshListener {
            statePresenter.refresh()
        }
    }

    /**
     * Reached for the Refresh state; it disables swipe-to-refresh, so no reload can be started
     * from the list while the log in prompt is shown.
     */
    private fun showUnauthenticatedState() {
        binding?.let {
            it.vouchersRefresher.isEnabled = false
            it.emptyState.apply {
                // Display log in prompt
                showEmptyState(
                    imageId = R.drawable.ic_authentication_icon,
                    message = getString(R.string.my_vouchers_unauthenticated_hint),
                    actionLabel = R.string.onboarding_log_in,
                    action = {
                        productsRepository.hideLoading()
                    },
                )
                show()
            }
            // Show sign up link
            val unauthenticatedText = getString(R.string.unauthenticated_question)
            val signUpText = getString(R.string.signup_link)
            it.createAccountText.text =
                getString(
                    R.string.two_strings_spaced,
                    unauthenticatedText,
                    signUpText
                )
            it.createAccountText.setClickableLinks(
                (signUpText to View.OnClickListener {
                    accountRepository.openLogin()
                })
            )
            it.createAccount.show()
            // Clears vouchers left over from an earlier InfoList so that only the prompt remains.
            adapter.submitList(emptyList())
        }
    }

    /**
     * Adds at most one trailing row. Example: info [header, VoucherInfo(REGISTERED)] while loading
     * gives isLoading true, so a SpacerItem is appended. If one voucher is not REGISTERED, nothing
     * is appended. Not loading with no VoucherInfo appends an EmptyItem.
     */
    private fun showVouchers(state: InfoList) {
        binding?.let {
            it.createAccount.hide()
            it.vouchersRefresher.isEnabled = true
            it.vouchersRefresher.isRefreshing = false

            val reloadInProgress = state.isLoading
            val dataAndSpacers = state.info.toMutableList()
            val voucherInfos = state.info.filterIsInstance<VoucherInfo>()
            val hasContent = voucherInfos.isNotEmpty()
            // With no vouchers, all{} would be true anyway; the !hasContent test covers that case
            // explicitly.
            val isLoading = reloadInProgress && (!hasContent || voucherInfos.all {
                isRegistered(it.voucher)
            })
            when {
                isLoading -> {
                    dataAndSpacers.add(SpacerItem())
                }
                !hasContent -> {
                    dataAndSpacers.add(EmptyItem())
                }
                else -> { }
            }
            // The emptyState view shown by showUnauthenticatedState is hidden here; with no
            // vouchers, the EmptyItem row is shown in the list instead.
            if (dataAndSpacers.isNotEmpty()) {
                it.emptyState.hide()
            }
            adapter.submitList(dataAndSpacers)
        }
    }

    private fun isRegistered(voucher: Voucher) = voucher.status == Voucher.VoucherStatus.REGISTERED

    /**
     * Any load state other than Idle stops the refresh spinner. Errors other than
     * NoNetworkException show a dialog. The message comes from getErrorMessage when a context
     * exists, else from error.message. If both are null, no dialog appears.
     */
    private fun handleLoadError(state: LoadingState) {
        binding?.let {
            val loadState = state.state
            if (loadState != LoadState.Idle) {
                it.vouchersRefresher.isRefreshing = false
            }
            if (loadState is LoadState.Error && loadState.reason !is NoNetworkException) {
                val error = loadState.reason
                (context?.let { error.getErrorMessage(it) } ?: error.message)?.also { message ->
                    showErrorDialog(
                        titleId = R.string.my_vouchers_page_title,
                        message = message,
                    )
                }
            }
        }
    }

    private fun handleSessionState(state: GoToUpcomingVoucher) {
        // Only the voucher code is passed on, not the whole voucher.
        sessionRepository.openVoucher(state.voucher.code)
    }

    private fun handleAuthState(state: GoToVoucherDetails) {
        authRepository.openBox(state.voucher, state.isInRetailMode)
    }

    /**
     * isFromLanding is always true here, and originScreen is this class's simple name.
     */
    private fun handleTrackingState(state: GoToVoucherOptions) {
        analytics.openBoxOptions(
            state.voucher,
            isFromLanding = true,
            originScreen = VouchersFragment::class.simpleName
        )
    }

    private fun handlePaymentState(state: GoToVoucherPass) {
        paymentRouter.openBoxDetailsFromVoucher(state.voucher)
    }

    /**
     * Each state type maps to exactly one handler. Refresh shows the unauthenticated prompt, and
     * Idle changes nothing.
     */
    override fun renderState(state: VouchersViewState) {
        when (state) {
            is VouchersViewState.Idle -> {
                // No state to handle
            }

            is VouchersViewState.Refresh -> {
                showUnauthenticatedState()
            }

            is InfoList -> {
                showVouchers(state)
            }
            is LoadingState -> {
                handleLoadError(state)
            }
            is GoToUpcomingVoucher -> {
                handleSessionState(state)
            }
            is GoToVoucherDetails -> {
                handleAuthState(state)
            }
            is GoToVoucherOptions -> {
                handleTrackingState(state)
            }
            is GoToVoucherPass -> {
                handlePaymentState(state)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads after returning from any screen opened by a
        // GoTo state.
        statePresenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both setup steps do nothing to the view when binding is null, but setupRecyclerView
        // still assigns adapter.
        setupRecyclerView()
        setupRefresh()
    }
}
