/*
 * Runs the last checkout step: it fills a summary list from the view model's states, forwards
 * promo code entry and removal to the view model, and submits the order when the checkout is
 * ready. onResume asks the view model for the recipe items once both the cart and the order
 * summary exist. renderState then turns each OrderEvent into list updates or calls on the checkout
 * activity: storing promo info, toggling the bottom bar, and showing or hiding the error view.
 * Every activity call is skipped while the fragment is detached, except the price listener.
 */
package com.norvino.beneficiary.feature.checkout.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SummaryBinding
import app.checkout.StringIds
import checkout.summary.SummaryAdapter
import checkout.summary2.OrderEvent
import checkout.summary2.SummaryViewModel
import com.norvino.beneficiary.feature.checkout.BaseCheckOutStepFragment
import locale.LanguageManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Last checkout step: the order summary (product, addresses, prices), the promo code the backend
 * checks, and the pay-now action that creates the order and hands its payment to the activity.
 */
internal class SummaryFragment : BaseCheckOutStepFragment<SummaryBinding, OrderEvent>() {

    /**
     * Koin's viewModel delegate creates the view model lazily and scopes it to this fragment, so
     * it outlives view recreation.
     */
    private val presenter by viewModel<SummaryViewModel>()
    private val preferences by inject<LanguageManager>()

    /**
     * Gives the base step class this fragment's view model.
     */
    override val statePresenter: SummaryViewModel
        get() = presenter

    override val stepTitleRes: Int = StringIds.order_summary_title

    /**
     * Built on first use in onViewCreated, with the locale the language manager gives at that
     * moment; a later locale change does not rebuild it.
     */
    private val summaryAdapter by lazy { SummaryAdapter(preferences.getOrResolveLocale()) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): SummaryBinding =
        SummaryBinding.inflateAndAttach(inflater, container, true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.summaryList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = summaryAdapter
            // The adapter sets up the pool only after it is attached to this list.
            summaryAdapter.setupRecycledViewPool(this)
        }
        // A code typed into the promo row is checked only when both the cart and the order summary
        // are present; otherwise it is dropped without any feedback.
        summaryAdapter.setPromoCodeInputListener { code ->
            val product = cart ?: return@setPromoCodeInputListener
            val summary = orderSummary ?: return@setPromoCodeInputListener
            presenter.validatePromoCode(product, summary, code)
        }
        // Removing a code resets the cost in the view model first, then asks the activity to
        // refresh the whole checkout.
        summaryAdapter.setPromoRemovedListener {
            presenter.resetCost()
            checkOutActivity?.refreshCheckout()
        }
        // The adapter asks for the total whenever it needs one, so it always reads the activity's
        // current price instead of a copy.
        summaryAdapter.setPriceListener { checkOutActivity!!.totalPrice() }
    }

    // Each state is followed by Loading, which the flow replays: the items are built once the
    // state collector runs, as the other steps refresh theirs.
    override fun onResume() {
        super.onResume()
        val product = cart
        val summary = orderSummary
        // Nothing is initialized until both values exist, and the summary is passed before the
        // product.
        if (product != null && summary != null) {
            presenter.initialize(summary, product)
        }
    }

    override fun renderState(state: OrderEvent) {
        when (state) {
            is OrderEvent.OnOrderRecipeCreated -> summaryAdapter.submitList(state.recipeItems)
            is OrderEvent.OnPromoCodeValidated -> {
                // The activity stores the promo info before the adapter shows the result with the
                // activity's total; with no activity attached, neither step runs.
                checkOutActivity?.setPromoCodeInfo(state.promoCodeInfo)
                checkOutActivity?.let { summaryAdapter.applyPromoCodeResult(state.promoCodeInfo, it.totalPrice()) }
            }
            // The view model answers a code the backend refuses with Cancelled, and an expired
            // code or a failed check with a validation error: both leave the order price as it was.
            is OrderEvent.Cancelled -> summaryAdapter.applyInvalidPromoCodeError()
            is OrderEvent.OnPromoCodeValidationError -> summaryAdapter.applyInvalidPromoCodeError()
            is OrderEvent.Submitting -> checkOutActivity?.disableBottomBar()
            // The view model hands its notifyError flag (false for a submit) on as proceedToPayment,
            // so the created order goes to payment whatever the flag says.
            is OrderEvent.OnOrderIntentCreated -> {
                checkOutActivity?.hideErrorView()
                checkOutActivity?.placeOrder(state.orderIntent)
            }
            // The order was not created: the activity's error view tells so and the pay-now bar
            // comes back for another try.
            is OrderEvent.OnOrderCreationError -> {
                checkOutActivity?.showErrorView()
                checkOutActivity?.enableBottomBar()
            }
            is OrderEvent.Loading, is OrderEvent.Dismissed -> Unit
        }
    }

    /**
     * Submits with the activity's own summary and total, not the fragment's orderSummary property;
     * nothing is sent while detached.
     */
    override fun onCheckOutReady() {
        val activity = checkOutActivity ?: return
        presenter.submitOrder(activity.orderSummary(), activity.totalPrice())
    }
}
