/*
 * Shows the onboarding step before voucher scanning: a title, tutorial text, a toolbar with a back
 * arrow and a next button. onCreate builds the views and then calls bindNextButton, which turns
 * throttled next-button clicks into camera permission checks. It passes that stream, together with
 * throttled toolbar navigation clicks, to viewModel.bindEvents. The system back button calls
 * viewModel.updateCurrentBox(), and the screen finishes only when the behaviour binding receives a
 * NavigationAction.Transition.
 */
package com.norvino.beneficiary.vouchers.legacy.views.voucherinputonboarding.activities

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.norvino.beneficiary.R
import app.rx.throttleFirst2
import app.util3.spannedWithLineBreaks
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import navigation2.NavigationAction
import onboarding2.VoucherInputViewModel
import permissions.PermissionHelper
import permissions.PermissionListener
import textformat.toStyledText
import ui.binding.setHomeIcon

class VoucherInputOnboardingActivity : BaseNorvinoBehaviourActivity<VoucherInputViewModel>() {

    private fun setupViews() {
        // Inflating first is required because every findViewById below, and the toolbar used by
        // bindNextButton, come from this layout.
        setContentView(R.layout.activity_voucher_input_onboarding)
        title = ""
        setSupportActionBar(findViewById(R.id.scan_info_pre_toolbar))
        supportActionBar?.let {
            it.setHomeIcon(R.drawable.ic_arrow_left_primary_color)
        }

        findViewById<TextView>(R.id.scan_info_pre_title).text = getString(R.string.register_box_tutorial_title).toStyledText()

        findViewById<TextView>(R.id.scan_info_pre_text).text = this.getString(R.string.register_box_tutorial_info).spannedWithLineBreaks
    }

    /**
     * The first element tells whether the device reports a camera feature; the second is the
     * permission result, and it is null exactly when there is no camera, so consumers must handle
     * a null second value.
     */
    private fun requestCameraPermission(): Pair<Boolean, PermissionHelper.PermissionResult?> {
        val cameraFeatureAvailability = PermissionHelper.isFeatureAvailable(this, "android.hardware.camera")
        lateinit var permissionState: PermissionHelper.PermissionResult
        if (cameraFeatureAvailability) {
            PermissionHelper.requestPermissions(this, listOf("android.permission.CAMERA"), PermissionCallback { s -> permissionState = s })
            // The listener has to report a result before this point
            return cameraFeatureAvailability to permissionState
        }
        return cameraFeatureAvailability to null
    }

    /**
     * Maps each of the three listener callbacks to its matching PermissionResult value and hands
     * that value to the supplied lambda.
     */
    private class PermissionCallback(private val onFinished: (PermissionHelper.PermissionResult) -> Unit) : PermissionListener {
        override fun onPermissionGranted() {
            onFinished(PermissionHelper.PermissionResult.PERMISSION_GRANTED)
        }

        override fun onPermissionDeniedWithNeverAskAgain() {
            onFinished(PermissionHelper.PermissionResult.PERMISSION_DENIED_WITH_NEVER_ASK_AGAIN)
        }

        override fun onPermissionNeeded() {
            onFinished(PermissionHelper.PermissionResult.ON_NEED_PERMISSION)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
        bindNextButton()
    }

    /**
     * No call to super: back presses are routed to the view model, and leaving the screen is left
     * to the Transition branch below.
     */
    override fun onBackPressed() {
        viewModel.updateCurrentBox()
    }

    public override fun createViewModel(): VoucherInputViewModel {
        // Uses the default provider with no factory, so VoucherInputViewModel has to be
        // constructible by that default factory.
        return ViewModelProviders.of(this).get(VoucherInputViewModel::class.java)
    }

    private fun bindNextButton() {
        // The map runs requestCameraPermission on every click that passes the throttle, so each
        // accepted click checks the permission again and may request it again.
        val nextPermissionResults = findViewById<Button>(R.id.scan_info_pre_next_button).clicksThrottle().map { requestCameraPermission() }
        val toolbarBackButtonClicks = findViewById<Toolbar>(R.id.scan_info_pre_toolbar).navigationClicks()
        viewModel.bindEvents(
            scanClick = nextPermissionResults,
            toolbarClick = toolbarBackButtonClicks.throttleFirst2()
        )
    }

    override fun createBehaviourFactory(): ActivityEventHandler {
        return ActivityEventBinding(this) { ev ->
            if (ev is NavigationAction.Transition) {
                // Calls the base activity's back handling rather than this class's override, so
                // the screen actually closes; every other event returns false and stays unhandled.
                super.onBackPressed()
                return@ActivityEventBinding true
            }

            return@ActivityEventBinding false
        }
    }
}
