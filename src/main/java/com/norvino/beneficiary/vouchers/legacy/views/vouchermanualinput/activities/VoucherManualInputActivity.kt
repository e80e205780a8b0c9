/*
 * Screen for typing a voucher code by hand. At creation it sets up the views and feeds the
 * toolbar, text, focus, button and info-text event streams into the view model. It then observes
 * the view model's state to enable the continue button and to show or clear the input error. A
 * back press never closes the screen directly: closing happens only through the Transition
 * handler. On each resume it compares the root view's height with the parent layout's height to
 * detect the soft keyboard, and switches the button between a margined and a cornerless style.
 */
package com.norvino.beneficiary.vouchers.legacy.views.vouchermanualinput.activities

import ui.binding.setHomeIcon
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.norvino.beneficiary.common_ui.utils.afterMeasured
import com.norvino.beneficiary.common_ui.utils.hideKeyboard
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import navigation2.NavigationAction
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import app.rx.throttleFirst2
import textformat.TextFormatter
import voucher.VoucherManualInputViewModel

class VoucherManualInputActivity : BaseNorvinoBehaviourActivity<VoucherManualInputViewModel>() {

    /**
     * A Transition action calls super.onBackPressed, which skips the override below and closes the
     * screen the default way. The handler returns true only for Transition actions.
     */
    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this) {
        when (it) {
            is NavigationAction.Transition -> {
                super.onBackPressed()
                true
            }
            else -> false
        }
    }

    /**
     * Back presses are passed to the view model. The screen closes only if a Transition action
     * later reaches the handler above.
     */
    override fun onBackPressed() {
        viewModel.requestCameraPermission()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.clearTempBoxIfNeeded()

        // Runs once the parent layout has been measured, so its height and the root view's height
        // are real values rather than zero.
        findViewById<RelativeLayout>(ResourceIds.scan_manual_parent_layout).afterMeasured {
            // skipped when the build type is "qa"
            if ("release" != "qa") {
                val r = Rect()

                this@VoucherManualInputActivity.findViewById<RelativeLayout>(ResourceIds.scan_manual_parent_layout).apply {
                    getWindowVisibleDisplayFrame(r)
                    val button = this@VoucherManualInputActivity.findViewById<Button>(ResourceIds.manual_input_button)
                    val params: ViewGroup.MarginLayoutParams = button.layoutParams as ViewGroup.MarginLayoutParams

                    // The root view's height minus the layout's height gives the space the
                    // keyboard takes. For example, with a root of 2000 px and a layout of 1300 px
                    // this is 700, and if the dimension is 400 px the cornerless style is used.
                    // getDimension returns pixels, so both sides of the comparison are in pixels.
                    val keypadHeight: Int = getRootView().height - getHeight()
                    val keyboardHeightDp = resources.getDimension(DimenIds.soft_keyboard_height).toInt()
                    when {
                        keypadHeight > keyboardHeightDp -> setCornerlessButtonParams(params)
                        else -> setDefaultButtonParams(params)
                    }
                }
            }
        }
    }

    private fun initViews() {
        setContentView(LayoutResources.activity_voucher_manual_input)
        setupToolbar()
        // The hint string passes through TextFormatter before it is shown as the title.
        findViewById<TextView>(ResourceIds.scan_manual_title).text = TextFormatter.format(getString(StringResources.register_box_manual_hint))

    }

    /**
     * The Unit parameter is ignored. The map at its call site therefore emits Unit after hiding
     * the keyboard, and the view model receives that Unit as the continue click.
     */
    private fun onManualButtonClick(unit: Unit) {
        findViewById<Button>(ResourceIds.manual_input_button).hideKeyboard()
    }

    private fun onBoxChanged(box: Box?) {
        // no-op
    }

    override fun createViewModel() = ViewModelProviders.of(this).get(VoucherManualInputViewModel::class.java)

    private fun updateButtonEnabled(isEnabled: Boolean) {
        val button: Button = findViewById(ResourceIds.manual_input_button)
        button.isEnabled = isEnabled
    }

    /**
     * The toolbar is used as the action bar and gets a left-arrow home icon. The window title is
     * blanked because the screen's title is shown in the separate title view.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById(ResourceIds.scan_manual_toolbar))

        supportActionBar?.let {
            it.setHomeIcon(DrawableIds.ic_arrow_left_primary_color)
        }
        title = ""
    }

    /**
     * A null errorRes sets the error to null, which clears the error shown under the input.
     */
    private fun showUsernameError(errorRes: Int?) {
        findViewById<TextInputLayout>(ResourceIds.input_layout_username).error = errorRes?.let { TextFormatter.format(getString(it)) }
    }

    private fun setDefaultButtonParams(params: ViewGroup.MarginLayoutParams) {
        val margin = resources.getDimensionPixelSize(DimenIds.default_margin)
        // Checked before the assignments below; once they run, the comparison would always see
        // equal margins.
        val changed = params.marginStart != margin || params.marginEnd != margin || params.bottomMargin != margin
        params.marginStart = margin
        params.marginEnd = margin
        params.bottomMargin = margin

        // Setting the params again makes the view apply the changed margins. Unchanged margins are
        // not set again: each setting lays the screen out anew and calls this layout listener again.
        if (changed) findViewById<Button>(ResourceIds.manual_input_button).layoutParams = params
        findViewById<Button>(ResourceIds.manual_input_button).setBackgroundResource(DrawableIds.button_primary_background_selector)
    }

    /**
     * Zero margins and the cornerless background are used while the keyboard is up. As in
     * setDefaultButtonParams, the params are set again only when a margin actually changes, but
     * the background is set on every call.
     */
    private fun setCornerlessButtonParams(params: ViewGroup.MarginLayoutParams) {
        val changed = params.marginStart != 0 || params.marginEnd != 0 || params.bottomMargin != 0
        params.marginStart = 0
        params.marginEnd = 0
        params.bottomMargin = 0

        if (changed) findViewById<Button>(ResourceIds.manual_input_button).layoutParams = params
        findViewById<Button>(ResourceIds.manual_input_button).setBackgroundResource(DrawableIds.button_primary_cornerless_background_selector)
    }

    private fun observeViewModel() {
        val navigationClicks = findViewById<Toolbar>(ResourceIds.scan_manual_toolbar).navigationClicks().throttleFirst2()

        // RxBinding emits the current text and focus state on subscribe. skipInitialValue drops
        // that emission, so the view model only receives changes made after binding.
        val usernameChangeEvents = findViewById<EditText>(ResourceIds.voucher_manual_input).afterTextChangeEvents().skipInitialValue()
        val focusChangeEvents = findViewById<EditText>(ResourceIds.voucher_manual_input).focusChanges().skipInitialValue()
        val manualButtonEvents = findViewById<Button>(ResourceIds.manual_input_button).clicksThrottle().map { onManualButtonClick(it) }

        val webviewId = ResourceIds.scan_manual_info_text
        val webViewClicks = findViewById<TextView>(webviewId).clicksThrottle()

        // Clicks on the info text go in as help clicks.
        viewModel.bindInputs(
                toolbarClick = navigationClicks,
                afterTextChangeEvents = usernameChangeEvents,
                focusChanges = focusChangeEvents,
                continueButtonClick = manualButtonEvents,
                helpButtonClick = webViewClicks)

        // The view model's state drives the button's enabled flag, the error text and the current
        // box. Box changes cause no change to the view.
        viewModel.continueButtonEnabledState.observe(this) { updateButtonEnabled(it) }
        viewModel.hintResIdState.observe(this) { showUsernameError(it) }
        viewModel.currentBoxState.observe(this) { onBoxChanged(it) }
    }

    /**
     * Public entry point that only forwards the retry to the view model.
     */
    fun onRetry() {
        viewModel.onRetry()
    }

    companion object

}
