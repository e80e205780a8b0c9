/*
 * Runs the payment method step of an upsell booking: a list of payment methods, a continue button,
 * and a total price with a price breakdown. The activity builds a UpsellPaymentViewModel from two
 * required intent extras, sends list taps and throttled button clicks to it, and shows its
 * LiveData in the views. Navigation actions are handled in createBehaviourFactory. The webview is
 * launched with REQUEST_BOOKING, and onActivityResult refreshes the booking details when that
 * request returns. showError maps some error codes to dialogs that either leave via
 * openActivityDetails or retry the upsell.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellpayment.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import app.booking.form.CreatorViewModelFactory
import app.injection.UpsellPaymentViewModel
import paymentadapters.PaymentMethodsAdapter
import app.navigation10.NavigationDescriptor
import navigation2.NavigationAction
import app.navigation8.UpsellPaymentWebviewLauncher
import app.navigation8.UpsellSuccessDetailsCommand
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.ui.UiHelper
import app.vouchers.ui.PriceBreakdownController
import scroll.ScrollHelper
import wrappers.RecyclerViewWrapper
import ui.binding.applyBackArrow
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.fragments.PriceBreakdownFragment

class UpsellPaymentDetailsActivity :
    BaseNorvinoBehaviourActivity<UpsellPaymentViewModel>(),
    PriceBreakdownFragment.Callback {

    /**
     * Built when the activity is constructed and set to null in onDestroy, so any later price
     * breakdown or source box callback does nothing.
     */
    private var fragmentNavigator: PriceBreakdownController? = PriceBreakdownController(
        LOG_TAG,
        supportFragmentManager
    )

    private lateinit var adapter: PaymentMethodsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setupViews calls setContentView, so it has to run before every findViewById in the later
        // steps; setupRecycler assigns the lateinit adapter that the observers in observeViewModel
        // use.
        setupViews()
        setupRecycler()
        setupCtaButton()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentNavigator?.clear()
        fragmentNavigator = null
    }

    private fun setupViews() {
        setContentView(LayoutResources.activity_upsell_payment_details)

        // The action-bar click filter in setupCtaButton only lets taps through while this button
        // is VISIBLE.
        findViewById<ImageView>(ResourceIds.upsell_activity_details_price_breakdown_open_button).show()

        setupToolbar()
        setupPopover()
        setupScrollTracking()
    }

    private fun setupScrollTracking() {
        ScrollHelper(
            RecyclerViewWrapper(
                findViewById(
                    ResourceIds.upsell_payment_details_recycler_view
                )
            )
        )
    }

    private fun setupToolbar() {
        setSupportActionBar(
            findViewById(ResourceIds.upsell_payment_details_toolbar)
        )

        // An empty title leaves only the back arrow in the toolbar.
        supportActionBar?.title = ""
        supportActionBar?.let {
            it.applyBackArrow()
        }
    }

    private fun setupPopover() {
        findViewById<TextView>(ResourceIds.upsell_payment_details_popover).text =
            UiHelper.parseHtml(getString(StringResources.payment_method_popover))

        findViewById<View>(ResourceIds.upsell_payment_details_action_bar_included).visibility = View.VISIBLE
        findViewById<Button>(ResourceIds.upsell_activity_details_cta_button).text =
            getString(StringResources.continue_button)
    }

    private fun setupRecycler() {
        // Stable ids must be set before the adapter is attached, because RecyclerView rejects the
        // change once observers are registered.
        adapter = PaymentMethodsAdapter().apply { setHasStableIds(true) }
        viewModel.subscribeToClicks(adapter.actions)
        findViewById<RecyclerView>(ResourceIds.upsell_payment_details_recycler_view).apply {
            // Inside apply the bare name adapter is the RecyclerView's property, so the activity's
            // field needs the qualified this.
            adapter = this@UpsellPaymentDetailsActivity.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setHasFixedSize(true)
        }
    }

    private fun setupCtaButton() {
        val ctaClicks = findViewById<Button>(ResourceIds.upsell_activity_details_cta_button)
            .clicksThrottle()
        val actionBarClicks = findViewById<ConstraintLayout>(
            ResourceIds.upsell_activity_details_action_bar
        )
            .clicksThrottle()
            .filter { findViewById<ImageView>(ResourceIds.upsell_activity_details_price_breakdown_open_button).visibility == View.VISIBLE }

        // The last argument is a lambda that clears focus from the focused view; attachClicks
        // decides when it runs.
        viewModel.attachClicks(ctaClicks, actionBarClicks) { currentFocus?.clearFocus() }
    }

    private fun observeViewModel() {
        viewModel.availablePaymentOptions.observe(this) { methodOfPayment -> adapter.submitList(methodOfPayment) }
        // The selection is shown by position in the submitted list, so the position has to match
        // the order of availablePaymentOptions.
        viewModel.selectedPaymentMethod.observe(this) { adapter.setSelected(it.position) }
        viewModel.canContinue.observe(this) { isButtonEnabled ->
            findViewById<Button>(ResourceIds.upsell_activity_details_cta_button).isEnabled = isButtonEnabled
        }
        // Observed without handling the emitted events
        viewModel.navigationEvents.observe(this) { }
        viewModel.price.observe(this) {
            findViewById<TextView>(ResourceIds.upsell_activity_details_total_pay_value_label).text = it
        }
        viewModel.sourceBoxInfoEvents.observe(this) { parameters ->
            parameters?.let {
                // Null parameters are ignored; non-null ones open the source box info through the
                // fragment navigator.
                fragmentNavigator?.showSourceBoxInfo(it)
            }
        }
        viewModel.priceBreakdown.observe(this) { priceBreakdownFragmentParameters ->
            priceBreakdownFragmentParameters?.let { parameters ->
                fragmentNavigator?.showPriceBreakdown(
                    findViewById<FrameLayout>(ResourceIds.upsell_payment_details_fragment_container).id,
                    parameters
                )
            }
        }
    }

    override fun createViewModel(): UpsellPaymentViewModel {
        // readIntentExtras throws if either extra is missing, so the view model is never built
        // with partial data.
        val (fullActivityId, currentActivityBooking) = readIntentExtras()

        // The provider returns an existing instance if one is already stored, so the factory
        // lambda runs only when no UpsellPaymentViewModel exists yet.
        return ViewModelProviders.of(
            this,
            CreatorViewModelFactory {
                UpsellPaymentViewModel(
                    application,
                    fullActivityId,
                    currentActivityBooking
                )
            }
        ).get(UpsellPaymentViewModel::class.java)
    }

    override fun showError(error: AppError) {
        // Loading is hidden first so no spinner is left under the dialog or under the base class
        // error handling.
        viewModel.hideLoading()
        // "BK003" gives a cancellable OK dialog whose button opens the activity details; "GE001"
        // and "GE002" give a dialog that cannot be dismissed by tapping outside, where the
        // positive button retries the upsell and the negative one cancels the dialog; any other
        // code goes to the base class.
        when (error.code) {
            "BK003" -> {
                showMessage(
                    title = getString(StringResources.payment_type_dialog_error_title),
                    message = getString(StringResources.payment_type_dialog_error_message),
                    positive = getString(StringResources.ok),
                    negative = null,
                    cancellable = true,
                    onPositiveClick = { dialog, _ -> dialog.dismiss(); confirmExit() },
                    onNegativeClick = null
                )
            }

            "GE001",
            "GE002" -> {
                showMessage(
                    title = getString(StringResources.payment_type_dialog_error_title),
                    message = getString(StringResources.payment_type_dialog_error_message),
                    positive = getString(StringResources.payment_type_dialog_button),
                    negative = getString(StringResources.cancel),
                    cancellable = false,
                    onPositiveClick = { dialog, _ -> dialog.dismiss(); retryPayment() },
                    onNegativeClick = { dialog, _ -> dialog.cancel() }
                )
            }

            else -> super.showError(error)
        }
    }

    private fun confirmExit() {
        viewModel.openActivityDetails()
    }

    private fun retryPayment() {
        viewModel.performBookingUpsell()
    }

    private fun reloadDetails() {
        viewModel.refreshBookingDetails()
    }

    override fun onClose() {
        // Called by the price breakdown fragment on close; the view model updates its source box
        // info events.
        viewModel.updateSourceBoxInfoEvents()
    }

    // ----------------------- NAVIGATION -----------------------

    fun readIntentExtras(): Pair<FullActivityId, CurrentActivityBooking> {
        val fullActivityId: FullActivityId? = intent.getParcelableExtra(ARG_FULL_ACTIVITY_ID)
        // A missing key makes requireNotNull throw IllegalArgumentException with a message naming
        // the key, for example "missing UpsellPaymentActivity.FullActivityId".
        requireNotNull(fullActivityId) { "missing $ARG_FULL_ACTIVITY_ID" }

        val currentActivityBooking: CurrentActivityBooking? = intent.getParcelableExtra(ARG_CURRENT_ACTIVITY_BOOKING)
        requireNotNull(currentActivityBooking) { "missing $ARG_CURRENT_ACTIVITY_BOOKING" }

        return Pair(fullActivityId, currentActivityBooking)
    }

    override fun createBehaviourFactory(): ActivityEventHandler {
        return ActivityEventBinding(this) {
            // The lambda returns true for the webview and booking view actions and false for any
            // other action.
            when (it) {
                is NavigationAction.BookingWebview -> {
                    // The request code ties the webview's return to onActivityResult, which then
                    // reloads the booking details.
                    UpsellPaymentWebviewLauncher(
                        this,
                        it.webviewConfig,
                        it.fullActivityId,
                        it.currentBooking
                    ).navigate(NavigationDescriptor(requestCode = REQUEST_BOOKING))
                    true
                }

                is NavigationAction.BookingView -> {
                    UpsellSuccessDetailsCommand(
                        this,
                        it.fullActivityId,
                        it.currentBooking
                    ).navigate()
                    true
                }

                else -> false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Every result code is treated the same here: request 1000 returning with RESULT_CANCELED
        // still refreshes the details.
        if (requestCode == REQUEST_BOOKING) {
            reloadDetails()
        } else {
            Log.d(LOG_TAG, "onActivityResult invalid: $requestCode $resultCode $intent")
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    companion object {
        private const val LOG_TAG = "UpsellPaymentActivity"
        /**
         * Both extra keys begin with the activity name, and readIntentExtras reads them back under
         * the same keys.
         */
        private const val ARG_FULL_ACTIVITY_ID = "UpsellPaymentActivity.FullActivityId"
        private const val ARG_CURRENT_ACTIVITY_BOOKING = "UpsellPaymentActivity.CurrentActivityBooking"
        private const val REQUEST_BOOKING = 1000
    }

}
