/*
 * Displays the cancel reservation layout with a plain AppViewModel, and installs the layout's
 * toolbar as the action bar with a dark close icon. setupToolbar runs only after setContentView
 * because it looks the toolbar up in that layout.
 */
package com.norvino.beneficiary.vouchers.legacy.views.cancelreservation.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.viewmodel3.AppViewModel
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoViewModelActivity
import ui.binding.applyCloseIcon
import ui.binding.ToolbarStyle

/**
 * Shows the cancel reservation layout with a dark styled toolbar.
 */
class CancelReservationActivity : BaseNorvinoViewModelActivity<AppViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_cancel_reservation)
        setupToolbar()
    }

    /**
     * ViewModelProviders.of(this) ties the model to this activity, so the same instance survives
     * configuration changes.
     */
    override fun createViewModel(): AppViewModel = ViewModelProviders.of(this).get(AppViewModel::class.java)

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.cancel_reservation_toolbar))
        supportActionBar.applyCloseIcon(ToolbarStyle.DARK)
    }
}
