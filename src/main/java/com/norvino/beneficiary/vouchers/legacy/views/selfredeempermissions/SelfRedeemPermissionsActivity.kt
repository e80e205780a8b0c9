/*
 * Shows a screen that explains missing location access for self redemption, with a toolbar back
 * icon and a tappable settings link. onCreate builds the layout before it wires the settings
 * click, because the listener is attached to a view from that layout.
 */
package com.norvino.beneficiary.vouchers.legacy.views.selfredeempermissions

import android.os.Bundle
import android.widget.TextView
import ui.binding.setHomeIcon
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseStatefulActivity
import app.navigation9.SettingsNavigator
import textformat.toStyledText
import app.navigation10.Navigable
import app.redux.state.NorvinoState
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources

class SelfRedeemPermissionsActivity : BaseStatefulActivity() {

    private fun setupSettingsClickListener() {
        findViewById<TextView>(ResourceIds.self_redeem_permissions_settings).setOnClickListener { onSettingsClicked() }
    }

    /**
     * Builds a SettingsNavigator on this activity and hands it to Navigable, which does the
     * navigation.
     */
    private fun onSettingsClicked() {
        Navigable.navigate(SettingsNavigator(this))
    }

    private fun setupViews() {
        setContentView(LayoutResources.activity_self_redeem_permissions)
        setSupportActionBar(findViewById(ResourceIds.self_redeem_permissions_toolbar))
        supportActionBar?.setHomeIcon(DrawableIds.ic_arrow_left_primary_color)
        // Empties the title so the toolbar shows no title text.
        title = ""
        val message = findViewById<TextView>(ResourceIds.self_redeem_permissions_message)
        val messageText = getString(StringResources.self_redeem_no_location_access_description)
        message.text = messageText.toStyledText()
    }

    override fun updateState(state: NorvinoState) {
        // When isDefaultEnabled returns true, the state update is dropped and the base handling is
        // skipped.
        if (isDefaultEnabled()) return
        super.updateState(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        setupSettingsClickListener()
    }
}
