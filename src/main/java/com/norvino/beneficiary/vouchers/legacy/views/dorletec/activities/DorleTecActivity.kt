/*
 * Shows one voucher as a two-sided pass card and keeps it in step with a view model built from the
 * voucher id in the launch intent. onCreate inflates and binds the views, restores the saved tab,
 * sends throttled clicks to the view model, and then observes its LiveData streams. Each stream
 * writes straight into the views: it flips the card, shares a screenshot, runs the
 * location-permission flow for self-redeem, fills the card for the voucher's state, or enables the
 * self-redeem button. The tab layout, view pager, selected tab index and four flip animators are
 * shared across these steps. They must be set up before the observers fire, which is why the calls
 * in onCreate come in that order.
 */
package com.norvino.beneficiary.vouchers.legacy.views.dorletec.activities

import android.Manifest
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.ViewModelProviders
import app.dorletec.DorleTecPagerAdapter
import app.booking.form.CreatorViewModelFactory
import app.obdafen.DorleTecViewModel
import app.obdafen.ShowMissingInfo
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.livedata.combine.distinctUntilChanged
import navigation2.NavigationAction
import app.navigation8.VoucherConfirmationCodeInputCommand
import app.places.LocationManager
import com.norvino.beneficiary.R.anim as AnimResources
import app.resources.Animator as AnimatorResources
import app.resources.Color2
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import textformat.toStyledText
import app.ui.UiHelper
import app.util4.DrawableUtils
import app.voucher2.hasNonBlankCode
import app.voucher2.isExpired
import app.voucher2.isInactive
import app.voucher2.isNonStay
import app.voucher2.isReadyForUse
import app.voucher2.isRedeemable
import app.voucher2.getSelectedBox
import com.google.android.material.tabs.TabLayout
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getAddress
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.Utils
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.dorletec.fragments.DorleTecPartnerFragment
import com.norvino.beneficiary.vouchers.legacy.views.dorletec.utils.CustomViewPager
import flow.SelfRedeemStartFlowAction
import org.threeten.bp.LocalDate
import permissions.PermissionHelper
import permissions.PermissionListener
import tracking.AnalyticsTracker
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Gets its view model from createViewModel and routes navigation events through the handler from
 * createBehaviourFactory. Back presses become view-model requests instead of finishing the
 * activity directly.
 */
class DorleTecActivity : BaseNorvinoBehaviourActivity<DorleTecViewModel>() {

    /**
     * Found inside the partner-info include in bindViews. It must be bound before restoreTabs,
     * which links the tab layout to it.
     */
    private lateinit var partnerViewPager: CustomViewPager
    /**
     * Assigned in restoreTabs, not bindViews. Any code that reads it must run after restoreTabs.
     */
    private lateinit var boxTabs: TabLayout
    private lateinit var adapter: DorleTecPagerAdapter
    /**
     * The front and back card faces, bound in bindViews. The flip animators are pointed at them
     * each time the expanded state changes.
     */
    private var frontView: View? = null
    private var backView: View? = null

    /**
     * Loaded once in setupLayout. The "front" pair turns the card to its back face and the "back"
     * pair turns it to the front again. They stay null only if setupLayout has not run, which the
     * safe calls allow for.
     */
    private var frontFlipOut: AnimatorSet? = null
    private var frontFlipIn: AnimatorSet? = null
    private var backFlipOut: AnimatorSet? = null
    private var backFlipIn: AnimatorSet? = null
    /**
     * Index of the tab to select. It comes from the saved bundle in restoreTabs (0 when there is
     * none), is applied in setupViewPager, and is updated by updateTabContent whenever a tab is
     * selected.
     */
    private var selectedPosition = 0
    /**
     * Intro text on the back face. restoreTabs fills it with styled text, so bindViews must have
     * run first.
     */
    private lateinit var backIntro: TextView


    /**
     * Reads the voucher id from the launch intent under the companion key; the non-null assertion
     * throws if the extra is missing. The factory closure builds the view model only when
     * ViewModelProviders has no instance for this activity yet, so an existing instance is kept
     * across configuration changes.
     */
    override fun createViewModel(): DorleTecViewModel {
        val voucherId = intent.getStringExtra(DorleTecActivity.currentVoucherId)!!
        val viewModelFactory = CreatorViewModelFactory {
            DorleTecViewModel(this.application, voucherId)
        }
        return ViewModelProviders.of(this, viewModelFactory).get(DorleTecViewModel::class.java)
    }

    /**
     * Returns true for events it handles and false otherwise. Finish opens the confirmation-code
     * input screen. A Transition runs the platform back behaviour and swaps in the slide-out exit
     * animation.
     */
    override fun createBehaviourFactory(): ActivityEventHandler {
        return ActivityEventBinding(this) { event ->
            when {
                event == NavigationAction.Finish -> {
                    VoucherConfirmationCodeInputCommand.createWithTypeOne(this).navigate()
                    true
                }
                event is NavigationAction.Transition -> {
                    // The default back handling is reached only from here, because onBackPressed
                    // below is overridden to ask the view model instead.
                    super.onBackPressed()
                    boxTabs.removeOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(partnerViewPager))
                    overridePendingTransition(AnimResources.do_nothing, AnimResources.slide_out)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Built on first access, which happens when the ShowMissingInfo effect tracks the self-redeem
     * start.
     */
    private val activityTracker: AnalyticsTracker by lazy(ActivityServiceProvider(this, null, null))

    /**
     * Does not call super; closing is left to the view model, whose Transition event then reaches
     * the handler above.
     */
    override fun onBackPressed() {
        viewModel.requestClose()
    }

    /**
     * The order matters. setupLayout binds the views that restoreTabs uses, restoreTabs assigns
     * boxTabs, and the observers started last touch boxTabs and the pager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout()
        restoreTabs(savedInstanceState)
        bindActions()
        observeViewModel()
    }

    private fun bindViews() {
        backView = findViewById<View>(ResourceIds.box_pass_back_include)
        frontView = findViewById<ConstraintLayout>(ResourceIds.box_pass_front)
        partnerViewPager = findViewById<View>(ResourceIds.box_pass_partner_info_include).findViewById(ResourceIds.box_pass_partner_view_pager)
        backIntro = findViewById<View>(ResourceIds.box_pass_back_include).findViewById(ResourceIds.box_pass_back_intro)
    }

    /**
     * Passes throttled click streams for close, flip, back-face flip, share and self-redeem to the
     * view model in that fixed order, so the view model can tell them apart by position.
     */
    private fun bindActions() {
        viewModel.bindClickEvents(
            findViewById<ImageView>(ResourceIds.box_pass_ic_close).clicksThrottle(),
            findViewById<Button>(ResourceIds.box_pass_flip_button).clicksThrottle(),
            findViewById<View>(ResourceIds.box_pass_back_include).findViewById<View>(ResourceIds.box_pass_back_flip_button).clicksThrottle(),
            findViewById<Button>(ResourceIds.box_pass_share_button).clicksThrottle(),
            findViewById<Button>(ResourceIds.box_pass_self_redeem_button).clicksThrottle()
        )
    }

    private fun observeViewModel() {
        // distinctUntilChanged stops a repeated value from replaying the flip. A null value counts
        // as not expanded and takes the flip-back branch.
        viewModel.getExpandedState().distinctUntilChanged().observe(this) { expanded ->
            if (expanded == true) {
                // The back face is made visible before the animators start so the flip-in has
                // something to show. While the back is up, the front flip, share and close
                // controls are disabled so only the back flip button works.
                findViewById<View>(ResourceIds.box_pass_back_include).visibility = View.VISIBLE
                findViewById<Button>(ResourceIds.box_pass_flip_button).isEnabled = false
                findViewById<Button>(ResourceIds.box_pass_share_button).isEnabled = false
                findViewById<ImageView>(ResourceIds.box_pass_ic_close).isEnabled = false
                findViewById<View>(ResourceIds.box_pass_back_include).findViewById<TextView>(ResourceIds.box_pass_back_flip_button).isEnabled = true
                frontFlipOut?.setTarget(frontView)
                frontFlipIn?.setTarget(backView)
                frontFlipOut?.start()
                frontFlipIn?.start()
            } else {
                // The reverse of the branch above. The back flip button is disabled and the front
                // controls are enabled again before the card turns back.
                findViewById<View>(ResourceIds.box_pass_back_include).findViewById<TextView>(ResourceIds.box_pass_back_flip_button).isEnabled = false
                findViewById<Button>(ResourceIds.box_pass_flip_button).isEnabled = true
                findViewById<Button>(ResourceIds.box_pass_share_button).isEnabled = true
                findViewById<ImageView>(ResourceIds.box_pass_ic_close).isEnabled = true
                backFlipOut?.setTarget(backView)
                backFlipIn?.setTarget(frontView)
                backFlipOut?.start()
                backFlipIn?.start()
                // The back include stays visible for 300 ms while the flip-back animators run, and
                // only then is removed from layout.
                Handler().postDelayed({ findViewById<View>(ResourceIds.box_pass_back_include).visibility = View.GONE },
                    300)
            }
        }
        viewModel.getNavigationEvents().observe(this) { event ->
        }
        viewModel.getConnectivityResults().observe(this) { event ->
        }
        // Each emission shares a snapshot of the pass. The close icon and the flip/share row are
        // hidden so they are not in the capture, and tab visibility is set for the capture. The
        // parent layout is then drawn to a bitmap and shared with a subject of the styled share
        // string followed by the voucher id. Last, the controls are restored, and the tabs stay
        // visible only for a non-stay box.
        viewModel.getBoxFlow().observe(this) { box ->
            findViewById<ImageView>(ResourceIds.box_pass_ic_close).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(ResourceIds.box_pass_flip_share).visibility = View.GONE
            boxTabs.setGoneUnless(!isNonStay(box))
            val contentView = findViewById<View>(ResourceIds.box_pass_parent_layout)
            val bitmap = Utils.captureView(contentView)
            UiHelper.shareImage(this, bitmap, getString(StringResources.box_pass_share_subject).toStyledText().toString() + box?.voucherId)
            findViewById<ImageView>(ResourceIds.box_pass_ic_close).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ResourceIds.box_pass_flip_share).visibility = View.VISIBLE
            boxTabs.setGoneUnless(isNonStay(box))
        }
        // Null events are ignored. ShowMissingInfo is the only effect handled; it logs the
        // self-redeem start with the selected box's product id and then asks for both location
        // permissions.
        viewModel.getDorleTecEffects().observe(this) { event ->
            if (event != null) {
                when (event) {
                    ShowMissingInfo -> {
                        val currBox = store.getState().boxes.getSelectedBox()
                        activityTracker.trackEvent(SelfRedeemStartFlowAction(currBox?.productId))

                        PermissionHelper.requestPermissions(this,
                            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                            object : PermissionListener {
                                // Each listener outcome reports back to the view model. "Needed"
                                // is passed on as a rejection, and a grant reads the last known
                                // location.
                                override fun onPermissionNeeded() {
                                    viewModel.onLocationPermissionRejected()
                                }

                                override fun onPermissionGranted() {
                                    enableLocation()
                                }

                                // After a denial with never-ask-again, the request goes straight
                                // to the platform with LOC_REQUEST_CODE, so its answer arrives in
                                // onRequestPermissionsResult.
                                override fun onPermissionDeniedWithNeverAskAgain() {
                                    ActivityCompat.requestPermissions(this@DorleTecActivity,
                                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                                        LOC_REQUEST_CODE)
                                }
                            })
                    }
                }
            }
        }
        // Null boxes are skipped. The common card fields are filled first. Then the first matching
        // state wins, in this order: ready for use, inactive or expired, redeemable, non-blank
        // code. A box that matches none keeps only the common fields.
        viewModel.getCurrentBox().observe(this) { box ->
            box?.let { b ->
                findViewById<TextView>(ResourceIds.box_pass_title).text = b.name
                findViewById<TextView>(ResourceIds.box_pass_guests_info).text = b.peopleNumber
                // formatDate returns null for a missing expiry date, which leaves the text empty.
                findViewById<TextView>(ResourceIds.box_pass_expires_date).text = formatDate(b.expirationDate?.toLocalDate())
                // The guest row shows only when peopleNumber is non-null and not empty.
                findViewById<Group>(ResourceIds.box_pass_guests_group).setGoneUnless(b.peopleNumber?.isNotEmpty() == true)
                findViewById<TextView>(ResourceIds.box_pass_back_voucher_label).text = getString(StringResources.voucher_n).toStyledText(value = b.voucherId)
                findViewById<View>(ResourceIds.box_pass_back_include).findViewById<TextView>(ResourceIds.box_pass_back_answer1a).text = getString(StringResources.box_pass_partner_info_answer1a).toStyledText(value = b.voucherId)
                findViewById<View>(ResourceIds.box_pass_back_include).findViewById<TextView>(ResourceIds.box_pass_back_answer1b).text = getString(StringResources.box_pass_partner_info_answer1b).toStyledText(value = b.voucherId)
                findViewById<View>(ResourceIds.box_pass_back_include).findViewById<TextView>(ResourceIds.box_pass_back_answer3).text = getString(StringResources.box_pass_partner_info_answer3).toStyledText(value = b.voucherId)
                findViewById<View>(ResourceIds.box_pass_back_include).findViewById<TextView>(ResourceIds.box_pass_back_voucher_number).text = b.voucherId
                when {
                    // Shows the redeemed layout and hides the partner, expired/inactive and
                    // flip/share sections.
                    isReadyForUse(b) -> {
                        findViewById<View>(ResourceIds.box_pass_redeemed_info_include).setGoneUnless(true)
                        findViewById<View>(ResourceIds.box_pass_partner_info_include).setGoneUnless(false)
                        findViewById<View>(ResourceIds.box_pass_expire_inactive_include).setGoneUnless(false)
                        findViewById<RelativeLayout>(ResourceIds.box_pass_flip_share).setGoneUnless(false)

                        // The tinted shared background is set on the redeemed grid. The
                        // expired/inactive branch does the same on its own grid.
                        val backgroundDrawable = ContextCompat.getDrawable(this, DrawableIds.box_pass_back_vouchers_background)
                        backgroundDrawable?.let { DrawableUtils.setTintColor(it, ContextCompat.getColor(this, Color2.colorNeutralMinus5)) }
                        findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<GridLayout>(ResourceIds.redeemed_grid).background = backgroundDrawable

                        findViewById<Group>(ResourceIds.voucher_no_barcode_info).hide()
                        // The barcode bitmap is built and shown only when the view model allows
                        // this box. Otherwise the barcode and its label are hidden.
                        if (viewModel.isBoxAllowed(b)) {
                            val barcode: ImageView = findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById(ResourceIds.redeemed_barcode)
                            barcode.setImageBitmap(Utils.createBarcodeBitmap(this, b))
                            findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<TextView>(ResourceIds.redeemed_barcode_label).show()
                            findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<ImageView>(ResourceIds.redeemed_barcode).show()
                        } else {
                            findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<TextView>(ResourceIds.redeemed_barcode_label).hide()
                            findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<ImageView>(ResourceIds.redeemed_barcode).hide()
                        }
                        // Partner info is hidden by default and shown again below only when the
                        // booking has a partner.
                        findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<TextView>(ResourceIds.redeemed_redeemed_at_text).setGoneUnless(false)
                        b.booking?.let { booking ->
                            formatDate(booking.startDate.toLocalDate())?.let {
                                findViewById<TextView>(ResourceIds.box_pass_expires_date).text = it
                            }

                            val partner = booking.partner
                            if (partner == null) {
                                findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<TextView>(ResourceIds.redeemed_redeemed_at_text).setGoneUnless(false)
                            } else {
                                findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<TextView>(ResourceIds.redeemed_redeemed_at_text).setGoneUnless(true)
                                findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<TextView>(ResourceIds.redeemed_redeemed_at_text).text = partner.name
                                findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<TextView>(ResourceIds.redeemed_address_text).text = partner.getAddress()
                            }
                        }
                        findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<TextView>(ResourceIds.redeemed_voucher_label).text = getString(StringResources.voucher_n).toStyledText(value = b.voucherId)
                        findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<TextView>(ResourceIds.redeemed_voucher_number).text = b.voucherId
                        findViewById<View>(ResourceIds.box_pass_redeemed_info_include).findViewById<TextView>(ResourceIds.redeemed_conf_code).text = b.voucherConfirmationCode
                        findViewById<TextView>(ResourceIds.box_pass_expires_label).text = getString(StringResources.redeemed_pass_redemption_date)
                        findViewById<TextView>(ResourceIds.box_pass_status).text = getString(StringResources.redeemed)
                        findViewById<TextView>(ResourceIds.box_pass_status).setTextColor(ContextCompat.getColor(this, Color2.colorInfoPlus))

                        // In this state the guest row is always shown. It uses the booking's
                        // people count when present and a hyphen otherwise, which replaces the
                        // box-level value set above.
                        findViewById<Group>(ResourceIds.box_pass_guests_group).setGoneUnless(true)
                        when {
                            b.booking?.peopleNumber != null -> findViewById<TextView>(ResourceIds.box_pass_guests_info).text = b.booking?.peopleNumber
                            else -> findViewById<TextView>(ResourceIds.box_pass_guests_info).text = getString(StringResources.hyphen)
                        }
                    }
                    // Unlike the redeemed branch, a disallowed box here shows the "no barcode"
                    // info group in place of the barcode.
                    isInactive(b) || isExpired(b) -> {
                        findViewById<View>(ResourceIds.box_pass_expire_inactive_include).setGoneUnless(true)
                        findViewById<View>(ResourceIds.box_pass_redeemed_info_include).setGoneUnless(false)
                        findViewById<View>(ResourceIds.box_pass_partner_info_include).setGoneUnless(false)
                        findViewById<RelativeLayout>(ResourceIds.box_pass_flip_share).setGoneUnless(false)

                        val backgroundDrawable = ContextCompat.getDrawable(this, DrawableIds.box_pass_back_vouchers_background)
                        backgroundDrawable?.let { DrawableUtils.setTintColor(it, ContextCompat.getColor(this, Color2.colorNeutralMinus5)) }
                        findViewById<View>(ResourceIds.box_pass_expire_inactive_include).findViewById<GridLayout>(ResourceIds.expire_inactive_grid).background = backgroundDrawable

                        if (viewModel.isBoxAllowed(b)) {
                            findViewById<Group>(ResourceIds.voucher_no_barcode_info).hide()

                            val barcode: ImageView = findViewById<View>(ResourceIds.box_pass_expire_inactive_include).findViewById(ResourceIds.expire_inactive_barcode)
                            barcode.setImageBitmap(Utils.createBarcodeBitmap(this, b))
                            findViewById<View>(ResourceIds.box_pass_expire_inactive_include).findViewById<TextView>(ResourceIds.expire_inactive_barcode_label).show()
                            findViewById<View>(ResourceIds.box_pass_expire_inactive_include).findViewById<ImageView>(ResourceIds.expire_inactive_barcode).show()
                        } else {
                            findViewById<View>(ResourceIds.box_pass_expire_inactive_include).findViewById<TextView>(ResourceIds.expire_inactive_barcode_label).hide()
                            findViewById<View>(ResourceIds.box_pass_expire_inactive_include).findViewById<ImageView>(ResourceIds.expire_inactive_barcode).hide()

                            findViewById<Group>(ResourceIds.voucher_no_barcode_info).show()
                        }
                        findViewById<TextView>(ResourceIds.expire_inactive_voucher_label).text = getString(StringResources.voucher_n).toStyledText(value = b.voucherId)
                        findViewById<TextView>(ResourceIds.expire_inactive_voucher_number).text = b.voucherId
                        findViewById<TextView>(ResourceIds.expire_inactive_conf_code).text = b.voucherConfirmationCode
                        // Expired takes priority over inactive when both apply.
                        findViewById<TextView>(ResourceIds.box_pass_status).text = when {
                            isExpired(b) -> getString(StringResources.expired)
                            else -> getString(StringResources.inactive)
                        }
                        findViewById<TextView>(ResourceIds.box_pass_status).setTextColor(ContextCompat.getColor(this, Color2.boxMarkDefaultColor))
                    }
                    // The partner fragment is attached and the tabs are hidden. The back face
                    // shows the confirmation number and label and hides the confirmation-code
                    // message.
                    isRedeemable(b) -> {
                        showPartnerInfoFragment()
                        findViewById<TextView>(ResourceIds.box_pass_status).text = getString(StringResources.reserved)
                        findViewById<TextView>(ResourceIds.box_pass_status).setTextColor(ContextCompat.getColor(this, Color2.colorInfoPlus))
                        findViewById<View>(ResourceIds.box_pass_back_include).findViewById<TextView>(ResourceIds.box_pass_back_confirmation_number).text = b.voucherConfirmationCode
                        findViewById<View>(ResourceIds.box_pass_back_include).findViewById<View>(ResourceIds.box_pass_back_confirmation_number).setGoneUnless(true)
                        findViewById<View>(ResourceIds.box_pass_back_include).findViewById<View>(ResourceIds.box_pass_back_confirmation_label).setGoneUnless(true)
                        findViewById<View>(ResourceIds.box_pass_back_include).findViewById<View>(ResourceIds.box_pass_back_conf_code_message).setGoneUnless(false)

                        boxTabs.setGoneUnless(false)
                        findViewById<View>(ResourceIds.box_pass_partner_info_include).setGoneUnless(true)
                        findViewById<View>(ResourceIds.box_pass_redeemed_info_include).setGoneUnless(false)
                        findViewById<View>(ResourceIds.box_pass_expire_inactive_include).setGoneUnless(false)
                    }
                    // A non-stay box that is not redeemable, with permission granted in the view
                    // model, gets the two-page pager. Any other box gets the single partner
                    // fragment with no tabs.
                    hasNonBlankCode(b) -> {
                        when {
                            shouldShowPartnerInfo(b) -> setupViewPager()
                            else -> {
                                showPartnerInfoFragment()
                                boxTabs.setGoneUnless(false)
                            }
                        }

                        findViewById<TextView>(ResourceIds.box_pass_status).text = getString(StringResources.active)
                        findViewById<View>(ResourceIds.box_pass_back_include).findViewById<TextView>(ResourceIds.box_pass_back_confirmation_number).text = b.voucherConfirmationCode
                        findViewById<View>(ResourceIds.box_pass_partner_info_include).setGoneUnless(true)
                        findViewById<View>(ResourceIds.box_pass_redeemed_info_include).setGoneUnless(false)
                        findViewById<View>(ResourceIds.box_pass_expire_inactive_include).setGoneUnless(false)
                        findViewById<Button>(ResourceIds.box_pass_share_button).setGoneUnless(true)

                        // The "no barcode" info is only shown here, never hidden; it relies on an
                        // earlier state branch or the layout to have hidden it.
                        if (!viewModel.isBoxAllowed(b)) {
                            findViewById<Group>(ResourceIds.voucher_no_barcode_info).show()
                        }

                        findViewById<View>(ResourceIds.box_pass_back_include).findViewById<View>(ResourceIds.box_pass_back_confirmation_number).setGoneUnless(true)
                        findViewById<View>(ResourceIds.box_pass_back_include).findViewById<View>(ResourceIds.box_pass_back_confirmation_label).setGoneUnless(true)
                        findViewById<View>(ResourceIds.box_pass_back_include).findViewById<View>(ResourceIds.box_pass_back_conf_code_message).setGoneUnless(false)
                    }
                }
            }
        }
        // Null results are ignored. Otherwise the self-redeem button is enabled exactly when the
        // value is true.
        viewModel.getConnectivityState().observe(this) { res ->
            if (res != null) {
                findViewById<Button>(ResourceIds.box_pass_self_redeem_button).isEnabled = res
            }
        }
    }

    /**
     * The date's ISO text (yyyy-MM-dd) is parsed into a java.util.Date and then formatted in the
     * locale's SHORT date style. The view model's locale is used when set, and the device default
     * otherwise. A null date gives null.
     */
    private fun formatDate(date: LocalDate?) : String? {
        if (date == null) {
            return null
        } else {
            val currentLocale: Locale = viewModel.locale ?: Locale.getDefault()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", currentLocale)
            return DateFormat.getDateInstance(DateFormat.SHORT, currentLocale).format(dateFormat.parse(date.toString()))
        }
    }

    /**
     * The pager has two pages: voucher info at index 0 and redeem at index 1. The listener
     * subclass keeps the default pager switching through super and then updates the bottom
     * buttons. Selecting selectedPosition restores the saved page and runs that update.
     */
    private fun setupViewPager() {
        val pagerTitles = listOf(getString(StringResources.box_pass_voucher_info_page_title),
            getString(StringResources.redeem)
        )

        adapter = DorleTecPagerAdapter(supportFragmentManager, pagerTitles)
        partnerViewPager.adapter = adapter
        boxTabs.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(partnerViewPager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                updateTabContent(tab)
            }

            // Reselection also updates the buttons, so tapping the current tab re-applies its
            // button visibility.
            override fun onTabReselected(tab: TabLayout.Tab) {
                super.onTabReselected(tab)
                updateTabContent(tab)
            }

        })
        boxTabs.getTabAt(selectedPosition)?.select()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The current tab index is saved under KEY_POSITION for restoreTabs to read after
        // recreation.
        outState.putInt(KEY_POSITION, boxTabs.selectedTabPosition)
        super.onSaveInstanceState(outState)
        Logger.logWarning(TAG, "onSaveInstanceState(${boxTabs.selectedTabPosition})")
    }

    /**
     * Needs backIntro and partnerViewPager from bindViews. The saved index defaults to 0 when the
     * bundle is null or has no entry. It is only applied later, when setupViewPager selects it.
     */
    private fun restoreTabs(b: Bundle?) {
        backIntro.text = getString(StringResources.box_pass_partner_info_intro).toStyledText()

        boxTabs = findViewById<View>(ResourceIds.box_pass_partner_info_include).findViewById(ResourceIds.box_pass_partner_tab_layout)
        boxTabs.setupWithViewPager(partnerViewPager)
        selectedPosition = b?.getInt(KEY_POSITION, 0) ?: 0
    }

    /**
     * Binding and loading the animators must follow setContentView, because both look up views or
     * targets in the inflated layout.
     */
    private fun setupLayout() {
        setContentView(LayoutResources.activity_box_pass)
        bindViews()
        loadFlipAnimators()
        updateCameraDistance()
    }

    /**
     * Scales the camera distance by screen density so the 3D flip looks the same across screens.
     * For example, a density of 2.0 gives 16000 on both faces. Without it, the default distance
     * can make the rotated face look distorted during the flip.
     */
    private fun updateCameraDistance() {
        val scale = resources.displayMetrics.density * 8000
        frontView?.cameraDistance = scale
        backView?.cameraDistance = scale
    }

    /**
     * Each resource is cast to AnimatorSet, so a resource whose root is not a set throws
     * ClassCastException here.
     */
    private fun loadFlipAnimators() {
        frontFlipOut = AnimatorInflater.loadAnimator(this, AnimatorResources.front_flip_out) as AnimatorSet
        frontFlipIn = AnimatorInflater.loadAnimator(this, AnimatorResources.front_flip_in) as AnimatorSet
        backFlipOut = AnimatorInflater.loadAnimator(this, AnimatorResources.back_flip_out) as AnimatorSet
        backFlipIn = AnimatorInflater.loadAnimator(this, AnimatorResources.back_flip_in) as AnimatorSet
    }

    /**
     * Called only from the permission-granted paths in this activity, which is the basis for the
     * lint suppression. The last known location, possibly null, is handed to the view model.
     */
    @SuppressLint("MissingPermission")
    private fun enableLocation() {
        val last = LocationManager.getLastLocation(this, true)
        viewModel.onLocationPermissionGranted(last)
    }

    /**
     * Reuses a fragment already registered under INFO_TAG, for example after recreation, and adds
     * it only when it is not attached. Repeated current-box emissions therefore do not stack
     * copies in the frame.
     */
    private fun showPartnerInfoFragment() {
        val partnerInfoFragment = supportFragmentManager.findFragmentByTag(INFO_TAG) ?: DorleTecPartnerFragment.newInstance()
        if (!partnerInfoFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(findViewById<FrameLayout>(ResourceIds.box_pass_partner_frame_layout).id,
                    partnerInfoFragment, INFO_TAG).commit()
        }
    }

    /**
     * All three must hold: a non-stay box, not redeemable according to the view model, and
     * location permission granted according to the view model.
     */
    private fun shouldShowPartnerInfo(box: Box): Boolean {
        return isNonStay(box)
                && !viewModel.isRedeemable(box)
                && viewModel.hasPermission()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only LOC_REQUEST_CODE is handled here. Both grants lead to enableLocation, and anything
        // else reports a rejection. Other codes go to super.
        when (requestCode) {
            LOC_REQUEST_CODE -> {
                if ((grantResults.isNotEmpty() &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED)) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    enableLocation()
                } else {
                    Logger.logDebug(TAG, "Permission not granted: results len = ${grantResults.size} " +
                            "Result code[0] = ${if (grantResults.isNotEmpty()) grantResults[0] else "(empty) Result code[1] = ${if (grantResults.isNotEmpty()) grantResults[1] else "(empty)"}"}")
                    viewModel.onLocationPermissionRejected()
                }
            }
            else -> {
                Logger.logVerbose(TAG, "Got unexpected permission result: $requestCode")
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
        // Runs for every request code, so the helper records each permission named in the result
        // as requested.
        PermissionHelper.markPermissionsRequested(permissions.toList())
    }

    /**
     * Saves the new position for later restores. Index 1, the redeem page, swaps the flip/share
     * row for the self-redeem button; every other index shows the reverse.
     */
    private fun updateTabContent(tab: TabLayout.Tab?) {
        tab?.position?.let { position -> selectedPosition = position }
        if (tab?.position == 1) {
            findViewById<RelativeLayout>(ResourceIds.box_pass_flip_share).visibility = View.GONE
            findViewById<Button>(ResourceIds.box_pass_self_redeem_button).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(ResourceIds.box_pass_flip_share).visibility = View.VISIBLE
            findViewById<Button>(ResourceIds.box_pass_self_redeem_button).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocationManager.connect(this)
    }

    companion object {
        /**
         * The code pairs the direct location request with its handling in
         * onRequestPermissionsResult.
         */
        private const val LOC_REQUEST_CODE = 2
        /**
         * The fragment-manager tag that showPartnerInfoFragment uses to find an existing partner
         * fragment.
         */
        private const val INFO_TAG = "DorleTecActivity.INFO_TAG"
        /**
         * The bundle key for the selected tab index, written in onSaveInstanceState and read in
         * restoreTabs.
         */
        private const val KEY_POSITION = "DorleTecActivity.KEY_POSITION"
        /**
         * The intent extra key that createViewModel reads the voucher id from; the extra is
         * required.
         */
        private const val currentVoucherId = "DorleTecActivity.currentVoucherId"
        private const val TAG = "DorleTecActivity"
    }
}
