/*
 * Runs the shipping-method step of checkout. A Loading state asks the view model for shipping
 * config, built from the cart and order summary. OnConfigLoaded passes the available country codes
 * to the checkout activity, fills the RecyclerView with a ProductAdapter, and enables or disables
 * the bottom bar. A radio change in the adapter sends the chosen methods to the activity and
 * enables the bar. Once checkout is ready, control moves on through the injected SheetNavigable.
 */
package com.norvino.beneficiary.feature.checkout.shipping

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import contracts.CartRepository
import navigators.SheetNavigable

import app.analytics2.AnalyticsScreen
import app.binding.ShippingConfigBinding
import app.checkout.DimensionIds
import app.checkout.StringIds
import app.extensions.addDecorationIfEmpty
import app.shipping2.ShippingDTO

import checkout.shipping.ProductAdapter
import checkout.shipping.ShippingConfigState
import checkout.shipping.ShippingConfigViewModel

import com.norvino.beneficiary.feature.checkout.BaseCheckOutStepFragment

import locale.LanguageManager

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import tracking.TrackingScreenComponent

class ShippingConfigFragment : BaseCheckOutStepFragment<ShippingConfigBinding, ShippingConfigState>() {

    private val presenter by viewModel<ShippingConfigViewModel>()
    private val preferences by inject<LanguageManager>()
    override val statePresenter: ShippingConfigViewModel
        get() = presenter
    /**
     * The cast lookup runs once on first access, and its result is kept afterwards, including
     * null.
     */
    private val adapterProvider: ProductAdapter? by lazy { binding?.recyclerView?.adapter as? ProductAdapter }
    private val shippingInteractor by inject<SheetNavigable>()
    private val cartRepository by inject<CartRepository>()
    private var preselected = false
    /**
     * Returns preselected, which starts false and is not reassigned in this class.
     */
    override val isOfflineViewEnabled: Boolean
        get() {
            return preselected
        }


    private val trackingInfo: TrackingScreenComponent =
        TrackingScreenComponent(screen = AnalyticsScreen.SHOP_SEND_METHOD)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ShippingConfigBinding =
        ShippingConfigBinding.inflateAndAttach(
            inflater, container,
            true
        )

    /**
     * Loading triggers the config fetch, OnConfigLoaded renders the result, and Failure leaves the
     * screen unchanged.
     */
    override fun renderState(state: ShippingConfigState) {
        when (state) {
            is ShippingConfigState.Loading -> {
                updateSummary()
            }
            is ShippingConfigState.OnConfigLoaded -> {
                // The country codes go to the activity before the list is built.
                checkOutActivity?.setAvailableCountryCodes(state.availableCountriesCode)
                showShippingMethods(state.shippingList)
                // A selection already held in the order summary keeps the bar enabled. Without
                // one, the bar stays disabled until a radio change.
                proceedToNextStep()
            }
            is ShippingConfigState.Failure -> {}
        }
    }

    override fun onCheckOutReady() {
        shippingInteractor.navigate()
    }


    private fun showShippingMethods(shippingList: List<ShippingConfigViewModel.ShippingItem>) {
        prepareList()
        // A new adapter replaces the old one on each loaded config. onShippingRadioChanged is
        // passed as its selection callback.
        binding?.recyclerView?.adapter = ProductAdapter(
            items = shippingList,
            product = this.cart,
            locale = preferences.selectedLocale,
            recyclerView = binding?.recyclerView,
            ::onShippingRadioChanged
        )
        binding?.recyclerView?.addDecorationIfEmpty(SpacingItemDecoration())
    }

    private fun updateSummary() {
        // The fetch runs only when both cart and orderSummary are non-null. Otherwise Loading does
        // nothing.
        cart?.let { productsInCart ->
            orderSummary?.let {
                statePresenter.fetchShippingConfig(productsInCart, it)
            }
        }

    }

    override val stepTitleRes: Int = StringIds.shipping_methods_title
    override fun onResume() {
        super.onResume()
        // The bottom bar is refreshed on every resume, including a return from a later step.
        checkOutActivity?.refreshBottomBar()
    }

    override val initialEvent: TrackingScreenComponent?
        get() = trackingInfo


    private fun prepareList() {

    }

    private fun proceedToNextStep() {
        // Comparing with true treats a null orderSummary the same as no selection, so the bar is
        // disabled.
        if (orderSummary?.hasShippingSelection() == true)
            checkOutActivity?.enableBottomBar()
        else checkOutActivity?.disableBottomBar()
    }

    /**
     * Any radio change enables the bar and hands the activity both the chosen method and the
     * second, optional ShippingDTO.
     */
    private fun onShippingRadioChanged(shippingMethod: ShippingDTO, shippingDTO1: ShippingDTO?) {
        checkOutActivity?.enableBottomBar()
        checkOutActivity?.setShippingMethod(shippingMethod, shippingDTO1)
    }

    // Adds top spacing above items whose view type is 111.
    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // A null adapter gives a null view type, which falls to the else branch with no
            // spacing.
            val childViewType = parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view))
            outRect.top = when (childViewType) {
                // Only view type 111 gets the _6sdp dimension as top offset. All other rows get 0.
                111 -> {
                    parent.context.resources.getDimensionPixelSize(DimensionIds._6sdp)
                }
                else -> 0
            }
        }

    }
}
