/*
 * Hosts an upsell payment web page inside a fragment, with a countdown banner, a loading overlay
 * and leave and timeout dialogs around it. createViewModel builds the view model from two required
 * intent extras. observeViewModel then routes its streams to handlers: back events decide between
 * web history and the leave dialog, countdown ticks recolour and rewrite the banner, and progress
 * drives the bar. System and toolbar back presses, as well as fragment close events, go to the
 * view model rather than closing the screen directly. The two colour fields keep the last target
 * colour resource, so each animation starts from wherever the previous one was heading.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.activities.upsell

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.activities.WebviewActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.fragments.WebViewFragment
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewCloseCause
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig
import com.norvino.beneficiary.vouchers.legacy.views.widget.LoadingView
import app.util.replacePlaceholderIgnoreCase
import kotlinx.android.synthetic.main.activity_webview_payment_upsell.*
import navigation2.NavigationAction
import com.norvino.beneficiary.R
import app.timer.TimeManagerEvent
import app.webview2.UpsellPaymentWebviewViewModel
import app.booking.form.CreatorViewModelFactory

/**
 * Activity for displaying the webview for secure online payments
 */
class UpsellPaymentWebviewActivity : WebviewActivity<UpsellPaymentWebviewViewModel>() {

    /**
     * Read lazily. attachWebFragment touches it only when no tagged fragment exists, so a missing
     * extra throws there and not at creation.
     */
    private val config: WebviewConfig by lazy {
        intent.getParcelableExtra(WEBCONFIG_EXTRA)
            ?: throw IllegalArgumentException("missing $WEBCONFIG_EXTRA")
    }

    /**
     * These hold colour resource IDs, not resolved colours. Their starting values match the
     * neutral banner, so a first non-error tick animates nothing.
     */
    private var currentTextColor: Int = R.color.colorNeutralPlus
    private var currentBackgroundColor: Int = android.R.color.white

    override fun inflateLayout() {
        setContentView(R.layout.activity_webview_payment_upsell)
    }

    /**
     * Every observer is bound to this activity's lifecycle, so updates stop while it is destroyed.
     */
    override fun observeViewModel() {
        viewModel.backEvents.observe(this) { handleBackClick(it) }
        viewModel.countDownTicks.observe(this) { handleViewState(it) }
        viewModel.progressUpdates().observe(this) { updateProgress(it) }

        viewModel.currentBox.observe(this) { onBoxChanged(it) }
        viewModel.activity.observe(this) { onActivityChanged(it) }
    }

    fun onPageLoadChanged(isLoading: Boolean) {
        //no-op
    }

    fun onSlowNetworkChanged(isSlow: Boolean) {
        //no-op
    }

    private fun onBoxChanged(box: Box?) {
    }

    private fun onActivityChanged(activity: BoxActivity?) {
    }

    /**
     * Looks the WebView up by ID on each call. If the page has history it steps back one page;
     * otherwise it asks the user whether to leave. The Unit signal carries no data.
     */
    private fun handleBackClick(signal: Unit) {
        if (findViewById<WebView>(R.id.webview_id).canGoBack()) {
            findViewById<WebView>(R.id.webview_id).goBack()
        } else {
            showLeaveDialog()
        }
    }

    /**
     * The system back press does not finish the activity. It is reported as BACK_PRESS with an
     * empty URL, and the view model decides what follows.
     */
    override fun onBackPressed() {
        viewModel.onCloseRequested(WebviewCloseCause.BACK_PRESS, "")
    }

    /**
     * Started always shows error colours and vibrates. Paused passes isPaused as the error flag,
     * so a paused countdown uses error colours and a running one uses neutral colours. Reset opens
     * the timeout dialog.
     */
    private fun handleViewState(viewState: TimeManagerEvent?) {
        when (viewState) {
            is TimeManagerEvent.Reset -> showTimeoutDialog()
            is TimeManagerEvent.Started -> {
                updateCountdown(viewState.durationMillis, isError = true)
                vibrateDevice()
            }
            is TimeManagerEvent.Paused -> {
                updateCountdown(viewState.durationMillis, viewState.isPaused)
            }
            null -> { /* no-op */
            }
        }
    }

    private fun updateProgress(progress: Int?) {
        if (progress != null) {
            // The bar is hidden only at exactly 100. For example, 99 keeps it visible and 100
            // removes it.
            activity_webview_payment_upsell_progress_bar_id.setGoneUnless(progress != 100)
            activity_webview_payment_upsell_progress_bar_id.progress = progress
        }
    }

    /**
     * Both buttons go through the one click lambda, switched on which. Continue (positive) cancels
     * the dialog and stays on the page. Leave (negative) dismisses it and aborts the payment.
     */
    private fun showLeaveDialog() {
        showMessageWithResources(
            titleId = R.string.payment_incomplete_error_title,
            messageId = R.string.payment_incomplete_error_dialog,
            onPositiveClick = { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialog.dismiss()
                        viewModel.abortPayment()
                    }
                    DialogInterface.BUTTON_POSITIVE -> dialog.cancel()
                }
            },
            positiveRes = R.string.continue_button,
            negativeRes = R.string.upsell_cancellation_dialog_leave_button
        )
    }

    /**
     * The dialog has a single positive button, and pressing it aborts the payment.
     */
    private fun showTimeoutDialog() {
        showMessage(
            getString(R.string.ogone_time_out_error_dialog_title),
            getString(R.string.ogone_time_out_error_dialog),
            getString(R.string.ogone_time_out_error_dialog_button),
            null,
            false,
            { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss()
                    viewModel.abortPayment()
                }
            },
            null,
            true
        )
    }

    override fun bindButtons() {
        // Clicks are throttled before the view model sees them, so rapid taps do not queue several
        // back events.
        viewModel.bindBackButton(activity_webview_payment_upsell_button_backward.clicksThrottle())
    }

    override fun stopLoading() {
        activity_webview_payment_upsell_loading_container.releaseAnimators()
    }

    /**
     * The first call sets up the loading view with the view model's loading info. Later calls only
     * restart its animations, because the flag stays true.
     */
    override fun showLoading() {
        if (!timeoutShown) {
            timeoutShown = true
            activity_webview_payment_upsell_loading_container.showWebviewLoading(viewModel.loadingInfo())
        } else {
            activity_webview_payment_upsell_loading_container.startAnimations()
        }
    }

    /**
     * Cancels the animations before hiding, so they do not keep running on a gone view.
     */
    override fun hideLoading() {
        activity_webview_payment_upsell_loading_container.cancelAnimations()
        activity_webview_payment_upsell_loading_container.visibility = View.GONE
    }

    /**
     * Colours are updated before the text. The colour setters skip the animation when the target
     * is unchanged, so repeated ticks in the same state only change the text.
     */
    private fun updateCountdown(millis: Long, isError: Boolean) {
        if (isError) {
            setTextColorAnimated(R.color.colorErrorPlus1)
            setBackgroundColorAnimated(R.color.upsell_payment_timeout_error)
        } else {
            setTextColorAnimated(R.color.colorNeutralPlus)
            setBackgroundColorAnimated(android.R.color.white)
        }
        val countdownText = buildCountdownText(millis)

        activity_webview_payment_upsell_webview_countdown_display.text = countdownText
    }

    private fun animateColor(
        startColor: Int, endColor: Int,
        onUpdate: (Int) -> Unit
    ) {
        // ArgbEvaluator blends each colour channel separately over 250 ms. Each frame hands the
        // blended ARGB Int to onUpdate.
        val animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            startColor, endColor
        )
        animator.duration = 250L
        animator.addUpdateListener { onUpdate(it.animatedValue as Int) }
        animator.start()
    }

    private fun animateColorRes(
        startColorRes: Int, endColorRes: Int,
        onUpdate: (Int) -> Unit
    ) {
        // Resolves both resource IDs to ARGB values against this activity's context before
        // animating.
        animateColor(
            startColor = ContextCompat.getColor(this, startColorRes),
            endColor = ContextCompat.getColor(this, endColorRes),
            onUpdate = onUpdate
        )
    }

    private fun setTextColorAnimated(@ColorRes endColorRes: Int) {
        // The comparison is on resource IDs. The new target is stored as soon as the animation
        // starts, so a quick second change starts from this target even if the first animation is
        // still running.
        if (endColorRes != currentTextColor) {
            animateColorRes(startColorRes = currentTextColor, endColorRes = endColorRes) {
                activity_webview_payment_upsell_webview_countdown_display.setTextColor(
                    it
                )
            }
            currentTextColor = endColorRes
        }
    }

    private fun setBackgroundColorAnimated(endColorRes: Int) {
        // Follows the same rule as the text colour, but tracks the banner background separately.
        if (endColorRes != currentBackgroundColor) {
            animateColorRes(startColorRes = currentBackgroundColor, endColorRes = endColorRes) {
                activity_webview_payment_upsell_webview_countdown_display.setBackgroundColor(
                    it
                )
            }
            currentBackgroundColor = endColorRes
        }
    }

    private fun formatTime(millis: Long): String {
        // Integer division truncates. For example, 125400 ms gives 125 s, which is 2 minutes and 5
        // seconds and formats as "02:05". Minutes are not capped, so 3600000 ms shows "60:00".
        val seconds = millis / 1000
        val mins = seconds / 60
        val secs = seconds % 60

        // Pad minutes and seconds with a leading zero
        return String.format("%2s:%2s", mins.toString().padStart(2, '0'),
            secs.toString().padStart(2, '0'))
    }

    private fun buildCountdownText(millis: Long): String {
        val timeString = formatTime(millis)
        // The formatted time replaces the ogone_time placeholder in the localised string, matched
        // regardless of case.
        return getString(R.string.ogone_count_down).replacePlaceholderIgnoreCase(
            "ogone_time",
            timeString
        )
    }

    private fun vibrateDevice() {
        val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // From API 26 it uses a 500 ms one-shot effect at default amplitude. Older devices fall
        // back to the long-duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            //deprecated in API 26
            v.vibrate(500)
        }
    }

    /**
     * After recreation the FragmentManager restores the fragment under its tag, so the existing
     * one is reused and config is never read. A new fragment is created and added only when none
     * is found.
     */
    override fun attachWebFragment() {
        // Retrieve the fragment from the FragmentManager
        val existingFragment = supportFragmentManager.findFragmentByTag(UPSELL_PAYMENT_WEBVIEW_TAG)
        // Create a new fragment if the existing one is not found
        val fragment = existingFragment ?: WebViewFragment.create(config)
        // Check if the fragment is already added to avoid duplicates
        if (!fragment.isAdded) {
            // Adding under the tag is what lets the lookup above find the fragment later.
            supportFragmentManager.beginTransaction()
                .replace(
                    activity_webview_payment_upsell_webview_container.id,
                    fragment,
                    UPSELL_PAYMENT_WEBVIEW_TAG
                )
                .commit()
        }
    }

    /**
     * Retrying finishes any booking in progress through the view model instead of reloading the
     * page.
     */
    fun onRetry() {
        viewModel.finishBookingIfPresent()
    }

    /**
     * Both extras are required, and either one missing throws IllegalArgumentException.
     * ViewModelProviders returns a stored instance across configuration changes, so the factory
     * lambda runs only when none exists yet.
     */
    override fun createViewModel(): UpsellPaymentWebviewViewModel {
        val fullActivityId: FullActivityId =
            intent.getParcelableExtra("WebviewActivity.FULL_ACTIVITY_ID")
                ?: throw IllegalArgumentException(
                    "missing WebviewActivity.FULL_ACTIVITY_ID"
                )
        val currentActivityBooking: CurrentActivityBooking =
            intent.getParcelableExtra("WebviewActivity.CURRENT_ACTIVITY_BOOKING")
                ?: throw IllegalArgumentException(
                    "missing WebviewActivity.CURRENT_ACTIVITY_BOOKING"
                )
        return ViewModelProviders.of(
            this,
            CreatorViewModelFactory {
                UpsellPaymentWebviewViewModel(
                    application = application,
                    fullActivityId = fullActivityId,
                    currentActivityBooking = currentActivityBooking
                )
            }
        ).get(UpsellPaymentWebviewViewModel::class.java)
    }

    /**
     * Only a redirect-URL close shows the loading overlay first. Every close cause is then
     * forwarded with its URL.
     */
    override fun onClose(closeCause: WebviewCloseCause, url: String) {
        if (closeCause == WebviewCloseCause.REDIRECT_URL) {
            showLoading()
        }
        viewModel.onCloseRequested(closeCause, url)
    }

    /**
     * The loading overlay is hidden for every event, handled or not. A Transition ends with a
     * fade-out back navigation. Any other event is reported as unhandled through the returned
     * flag.
     */
    override fun createBehaviourFactory(): ActivityEventHandler =
        ActivityEventBinding(this) { event ->
            var eventHandled = true
            hideLoading()
            when (event) {
                is NavigationAction.Transition -> {
                    onBackPressedWithFade()
                }
                else -> eventHandled = false
            }
            eventHandled
        }

    companion object {
        private const val UPSELL_PAYMENT_WEBVIEW_TAG = "UpsellPaymentWebviewActivity.UPSELL_PAYMENT_WEBVIEW_TAG"
        private const val WEBCONFIG_EXTRA: String =
            "UpsellPaymentWebviewActivity.WEBCONFIG_EXTRA"

    }

    /**
     * A plain field, so it starts false again whenever the activity is recreated.
     */
    private var timeoutShown: Boolean = false
}
