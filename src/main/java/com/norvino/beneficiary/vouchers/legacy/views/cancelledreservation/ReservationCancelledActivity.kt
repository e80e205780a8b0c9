/*
 * Shows the confirmation screen for a cancelled reservation: it sets the layout, styles the
 * toolbar with a light close icon, and hands throttled click streams from the done button and
 * toolbar navigation to the view model. The view model comes from the default ViewModelProviders
 * factory, and the behaviour binding gets no custom action handler. setContentView must run before
 * initToolbar and bindDoneButton, because both of them look up views in that layout.
 */
package com.norvino.beneficiary.vouchers.legacy.views.cancelledreservation

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.ui.reservation.ReservationCancelledViewModel
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import ui.binding.ToolbarStyle
import ui.binding.applyCloseIcon
import ui.binding.navigationClicksThrottled

class ReservationCancelledActivity : BaseNorvinoBehaviourActivity<ReservationCancelledViewModel>() {

    private fun initToolbar() {
        setSupportActionBar(findViewById(ResourceIds.cancelled_reservation_screen_toolbar))
        supportActionBar.applyCloseIcon(ToolbarStyle.LIGHT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(LayoutResources.activity_reservation_cancelled)
        initToolbar()
        bindDoneButton()
    }

    override fun createViewModel(): ReservationCancelledViewModel =
        ViewModelProviders.of(this).get(ReservationCancelledViewModel::class.java)

    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this)

    /**
     * The view model receives the clicks as streams rather than listeners, so it decides what the
     * done and close clicks do; the throttling limits repeated taps.
     */
    fun bindDoneButton() {
        viewModel.observeClicks(
            doneClick = findViewById<Button>(ResourceIds.cancelled_reservation_screen_done_button).clicksThrottle(),
            closeClick = findViewById<Toolbar>(ResourceIds.cancelled_reservation_screen_toolbar).navigationClicksThrottled
        )
    }

    companion object

}
