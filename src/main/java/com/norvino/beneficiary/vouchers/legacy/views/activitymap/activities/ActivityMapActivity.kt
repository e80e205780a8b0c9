/*
 * Shows one partner on a Google map, with its name and address and the call, directions and center
 * buttons, all driven by ActivityMapViewModel. onCreate inflates the layout, sets up the toolbar
 * and finds the map fragment, then subscribes to four LiveData streams. Screen info fills in the
 * text and starts loading the map; map info drops a marker; center-map moves the camera; map state
 * enables or disables directions. googleMap is shared state: it is set only in the getMapAsync
 * callback and cleared in onDestroy, so observers that need it do nothing until it exists.
 * Navigation events, including leaving the screen, come through the behaviour handler.
 */
package com.norvino.beneficiary.vouchers.legacy.views.activitymap.activities

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.activitymap.ActivityMapViewModel
import app.booking.form.CreatorViewModelFactory
import app.navigation8.DorleTecCommand
import navigation2.NavigationAction
import com.norvino.beneficiary.R
import app.ui.UiHelper
import ui.binding.applyBackArrow
import ui.binding.ToolbarStyle
import app.util.ifAllNotNull2
import app.util.ifAllNotNull5
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.setViewEnabled
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getAddress
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getMapCoordinates
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.vouchers.legacy.views.activitymap.model.ActivityMapParameters
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.google.android.gms.maps.CameraUpdateFactory

class ActivityMapActivity : BaseNorvinoBehaviourActivity<ActivityMapViewModel>() {
    /**
     * Null until showPartner's async map callback runs, and null again after onDestroy; observers
     * that need the map skip their work while it is null.
     */
    private var googleMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null


    private fun setupViews() {
        setupToolbar()
        findMapFragment()
    }

    private fun findMapFragment() {
        // The as? cast yields null if the layout has no SupportMapFragment under this id, and then
        // showPartner never gets a map.
        mapFragment = supportFragmentManager.findFragmentById(R.id.activity_map_map) as? SupportMapFragment
    }

    private fun showPartner(partner: Partner, viewAllPartnerInfoEnabled: Boolean) {
        // Runs on every screen-info emission; the callback sets the left padding, stores the map,
        // and only then calls markCallInProgress on the view model.
        mapFragment?.getMapAsync { nonNullGoogleMap ->
            nonNullGoogleMap.setPadding(150, 0, 0, 0)
            googleMap = nonNullGoogleMap
            viewModel.markCallInProgress()
        }

        findViewById<TextView>(R.id.activity_map_partner_name).text = partner.name
        findViewById<TextView>(R.id.activity_map_partner_address).text = partner.getAddress()

        // Visible only when the flag is false and a phone number exists; for example, retail mode
        // set to true, or a blank number, hides the button.
        findViewById<Button>(R.id.activity_map_call).setGoneUnless(!viewAllPartnerInfoEnabled && !partner.phoneNumber.isNullOrBlank())
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.activity_map_toolbar).let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.let { it.applyBackArrow(ToolbarStyle.LIGHT) }
            supportActionBar?.title = ""
        }
    }

    private fun readParameters(): ActivityMapParameters {
        // Without this extra the activity throws instead of showing an empty map, so the key must
        // match the one the launching code uses.
        return intent.getParcelableExtra<ActivityMapParameters>("ActivityMapActivity.activityMapParameters")
            ?: throw IllegalStateException("No activity map parameters have been passed.")
    }

    private fun addMarker(map: GoogleMap, partner: Partner, activityName: String, isMapTouchEnabled: Boolean, zoom: Float) {
        val pinIcon = UiHelper.getPinIcon(applicationContext, R.drawable.ic_pin_location_house)
        val mapCoordinates = partner.getMapCoordinates()
        // The gesture setting is applied even when the coordinates below are skipped.
        map.uiSettings.setAllGesturesEnabled(isMapTouchEnabled)
        // Coordinates of exactly 0,0 get no marker and no camera move, so the map keeps its
        // default view.
        if (mapCoordinates != ORIGIN) {
            val markerOptions = MarkerOptions()
                .position(mapCoordinates)
                .icon(pinIcon)
                .title(activityName)
            map.addMarker(markerOptions)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(mapCoordinates, zoom))
        }
    }

    private fun observeViewModel() {
        val callClick = findViewById<Button>(R.id.activity_map_call).clicksThrottle()
        val directionsClick = findViewById<Button>(R.id.activity_map_directions).clicksThrottle()
        val centerMapClick = findViewById<FloatingActionButton>(R.id.activity_map_fab).clicksThrottle()
        viewModel.bindClicks(
            callClick,
            directionsClick,
            centerMapClick,
            { currentFocus?.clearFocus() },
        )

        viewModel.getScreenInfoLiveData().observe(this) { screenInfo ->
            ifAllNotNull2(screenInfo?.partner, screenInfo?.isInRetailMode) { partner, isInRetailMode ->
                showPartner(partner, isInRetailMode)
            }
        }
        viewModel.getMapInfoLiveData().observe(this) { mapInfo ->
            ifAllNotNull5(
                googleMap,
                mapInfo?.activityName,
                mapInfo?.partner,
                mapInfo?.isMapTouchEnabled,
                mapInfo?.currentZoomLevel
            ) { map, activityName, partner, isMapTouchEnabled, currentZoomLevel ->
                addMarker(map, partner, activityName, isMapTouchEnabled, currentZoomLevel)
            }
        }
        viewModel.getCenterMapLiveData().observe(this) { centerMapParameters ->
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    centerMapParameters.partnerCoordinates,
                    centerMapParameters.currentZoomLevel
                )
            )
        }
        viewModel.getMapStateLiveData().observe(this) { hasConnectivity ->
            val directionsButton = findViewById<Button>(R.id.activity_map_directions)
            // Directions stay disabled while the emitted connectivity flag is false.
            directionsButton.setViewEnabled(hasConnectivity)
        }
    }

    override fun createViewModel(): ActivityMapViewModel {
        // readParameters runs inside the factory lambda, so a missing extra surfaces when the view
        // model is built.
        val factory = CreatorViewModelFactory { ActivityMapViewModel(application, readParameters()) }
        return ViewModelProviders.of(this, factory)[ActivityMapViewModel::class.java]
    }

    override fun createBehaviourFactory(): ActivityEventHandler {
        // Returning true marks an event as handled; any other event returns false.
        return ActivityEventBinding(this) { event ->
            when (event) {
                is NavigationAction.VoucherDetails2 -> {
                    DorleTecCommand(this, event.voucherId).navigate()
                    true
                }
                is NavigationAction.Transition -> {
                    // Calls the superclass method directly, skipping this class's onBackPressed
                    // override, which would only reload.
                    super.onBackPressed()
                    true
                }
                else -> false
            }
        }
    }

    override fun onBackPressed() {
        // A back press does not leave the screen here; leaving happens only through the Transition
        // event handled above.
        viewModel.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activities_map)
        setupViews()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; the map is then cleared and dropped so the activity holds no
        // map reference.
        unregisterReceiverIfRegistered()
        googleMap?.clear()
        googleMap = null
    }

    override fun onResume() {
        super.onResume()
        // When isDefaultEnabled is true, resuming does nothing more; otherwise the view model opens
        // the voucher details once if a partner call was started (back from the dialer).
        if (isDefaultEnabled()) {
            return
        }
        viewModel.onBackPressed()
    }

    companion object {
        /**
         * Compared against in addMarker to skip locations at exactly 0,0.
         */
        private val ORIGIN = LatLng(0.0, 0.0)
    }
}
