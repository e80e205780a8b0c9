/*
 * Drives the personal-details step of an upsell booking form by wiring this layout to
 * UpsellPersonalDetailsViewModel. The view model is built from two required intent extras. The
 * activity passes throttled clicks and toggle changes to the view model, and observes its live
 * data to set the toolbar title, enable the next button and open sheets. PriceBreakdownController
 * in fragmentNavigator shows the price breakdown and source box info, and onDestroy clears and
 * releases it.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellpersonaldetails.activities

import android.text.util.Linkify
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import html.toHtmlWithLineBreaks
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.utils.Utils
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseFormInputActivity
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.fragments.PriceBreakdownFragment
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import com.norvino.beneficiary.vouchers.legacy.views.widget.sourcebox.SourceBoxInfoBottomSheetParameters
import kotlinx.android.synthetic.main.activity_upsell_personal_details.*
import android.text.method.LinkMovementMethod
import app.vouchers.ui.PriceBreakdownController
import scrollview.ScrollViewWrapper
import scroll.ScrollHelper
import ui.binding.applyBackArrow
import ui.binding.checkedChanges2
import upsell.UpsellPersonalDetailsViewModel
import app.booking.form.CreatorViewModelFactory
import java.util.regex.Pattern

class UpsellPersonalDetailsActivity : BaseFormInputActivity<UpsellPersonalDetailsViewModel>(), PriceBreakdownFragment.Callback {

    /**
     * Created when the activity is constructed, using its fragment manager. It is set to null in
     * onDestroy, so later calls through the safe-call sites do nothing.
     */
    private var fragmentNavigator: PriceBreakdownController? = PriceBreakdownController("UpsellPersonalDetailsActivity", supportFragmentManager)

    override fun initFormHeader() {
        super.initFormHeader()
        // The step indicator shows only for plus bookings and is gone otherwise.
        form_personal_details_step.setGoneUnless(viewModel.isPlusBooking())

        // The button starts disabled and with the next label. The formValidLive observer later
        // enables it once the form is valid.
        setupCtaButton()

        val url = viewModel.getShareText()
        // The view model's share text fills the format argument of the terms string. The result is
        // rendered as HTML with line breaks, and LinkMovementMethod makes its links tappable.
        val terms = getString(StringResources.booking_terms_and_conditions, url)
        upsell_personal_details_terms_text.text = terms.toHtmlWithLineBreaks()
        upsell_personal_details_terms_text.movementMethod = LinkMovementMethod.getInstance()
        Linkify.addLinks(upsell_personal_details_terms_text, Pattern.compile(Pattern.quote(terms)), "terms")
        Utils.stripUrlUnderline(upsell_personal_details_terms_text)

        // Only constructed for its effect on the scroll view; the instance is not kept.
        ScrollHelper(ScrollViewWrapper(upsell_personal_details_scrollview))
    }

    override fun initViews() {
        setContentView(LayoutResources.activity_upsell_personal_details)
        // The price breakdown click filter in observeViewModel checks this button's visibility.
        // Showing it here lets action bar taps reach the view model.
        upsell_activity_details_price_breakdown_open_button.show()
    }

    override fun initData() {
        val toolbar = findViewById<Toolbar>(ResourceIds.upsell_personal_details_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.applyBackArrow()
    }

    /**
     * Both extras are required, and a missing one throws IllegalArgumentException before any view
     * model exists. ViewModelProviders keeps the instance across configuration changes, so the
     * factory lambda runs only when no stored instance exists.
     */
    override fun createViewModel(): UpsellPersonalDetailsViewModel {
        val fullActivityId = intent.getParcelableExtra<FullActivityId?>("BaseFormInputActivity.fullActivityId")
            ?: throw IllegalArgumentException("missing BaseFormInputActivity.fullActivityId")
        val currentActivityBooking = intent.getParcelableExtra<CurrentActivityBooking?>("BaseFormInputActivity.currentActivityBooking")
            ?: throw IllegalArgumentException("missing BaseFormInputActivity.currentActivityBooking")

        return ViewModelProviders.of(this, CreatorViewModelFactory {
            UpsellPersonalDetailsViewModel(
                application,
                fullActivityId ?: FullActivityId("", "", ""),
                currentActivityBooking
            )
        }).get(UpsellPersonalDetailsViewModel::class.java)
    }

    /**
     * Asks the view model to load source box info. The result arrives through getSourceBoxInfo,
     * whose observer opens the bottom sheet.
     */
    override fun onClose() {
        viewModel.loadSourceBoxInfo()
    }

    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this)

    /**
     * Runs the base teardown first, then clears the controller and drops the reference so it no
     * longer holds the fragment manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragmentNavigator?.clear()
        fragmentNavigator = null
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.boxActivityLive.observe(this) { setActionBarTitle(it) }

        // Both click streams are throttled. Action bar taps count only while the price breakdown
        // open button is VISIBLE. onNext clears focus from the field being edited.
        viewModel.bindClicks(
            bookClick = upsell_activity_details_cta_button.clicksThrottle(),
            priceBreakdownClick = upsell_activity_details_action_bar
                .clicksThrottle()
                .filter { upsell_activity_details_price_breakdown_open_button.visibility == View.VISIBLE },
            onNext = { this.currentFocus?.clearFocus() })

        viewModel.bindTermsAndConditions(upsell_personal_details_terms_toggle.checkedChanges2)
        viewModel.bindShareInfoToggle(upsell_personal_details_contact_toggle.checkedChanges2)

        // A null validity value keeps the button disabled.
        viewModel.formValidLive.observe(this) { upsell_activity_details_cta_button.isEnabled = it ?: false }
        viewModel.getSourceBoxInfo().observe(this) { showSourceBoxInfo(it) }
        viewModel.priceBreakdownParams.observe(this) { showPriceBreakdown(it) }
    }

    private fun setupCtaButton() {
        upsell_personal_details_action_bar_included.visibility = View.VISIBLE
        upsell_activity_details_cta_button.isEnabled = false
        upsell_activity_details_cta_button.text =
            getString(StringResources.next)
    }

    private fun showSourceBoxInfo(sourceBoxInfo: SourceBoxInfoBottomSheetParameters) =
        fragmentNavigator?.showSourceBoxInfo(sourceBoxInfo)

    private fun showPriceBreakdown(parameters: PriceBreakdownFragmentParameters?) {
        // Focus is cleared even when parameters is null. Only non-null parameters open the
        // breakdown inside the fragment container.
        this.currentFocus?.clearFocus()
        parameters?.also { fragmentNavigator?.showPriceBreakdown(upsell_personal_details_fragment_container.id, it) }
    }

    /**
     * The title changes only when the activity, its basic info and its name are all non-null.
     * Otherwise the current title stays.
     */
    private fun setActionBarTitle(activity: BoxActivity?) = activity?.basicInfo?.name?.let { supportActionBar?.title = it }
}
