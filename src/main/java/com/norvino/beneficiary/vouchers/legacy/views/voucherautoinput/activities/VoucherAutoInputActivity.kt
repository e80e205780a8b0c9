/*
 * Runs a camera barcode-scan screen. A detector with a per-barcode tracker factory draws on an
 * overlay, and each tracker update returns through onBarcodeUpdated, which forwards a barcode to
 * the view model. Toolbar navigation, info and manual-entry clicks go to the view model as
 * throttled streams, and navigation actions come back through onNavigationAction. The camera
 * source is built in onCreate and rebuilt when the camera permission is granted. It is started in
 * onResume after the view model's temporary box and barcode value are cleared, stopped in onPause
 * and released in onDestroy.
 */
package com.norvino.beneficiary.vouchers.legacy.views.voucherautoinput.activities

import navigation2.NavigationAction
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import app.barcode.BarcodeGraphic
import app.barcode.BarcodeTracker
import app.barcode.BarcodeTrackerFactory
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.norvino.beneficiary.common_ui.utils.getScreenBounds
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.system.camera.CameraSource
import com.norvino.beneficiary.vouchers.legacy.system.camera.CameraSourcePreview
import com.norvino.beneficiary.vouchers.legacy.system.camera.GraphicOverlay
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import app.navigation8.VoucherConfirmationCodeInputCommand
import io.reactivex.Observable
import java.io.IOException
import permissions.PermissionHelper
import com.norvino.beneficiary.R
import app.rx.throttleFirst2
import textformat.TextFormatter
import ui.binding.setHomeIcon
import app.util.ifAllNotNull
import voucher.input.VoucherAutoInputViewModel

class VoucherAutoInputActivity : BaseNorvinoBehaviourActivity<VoucherAutoInputViewModel>()
    , BarcodeTracker.BarcodeUpdateListener {
    /**
     * Null until createCameraSource runs, and set back to null when starting the preview fails;
     * startCameraPreview checks it before every start.
     */
    private var cameraSource: CameraSource? = null
    
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // setupViews must run first because it calls setContentView, and observeViewModel looks
        // views up by id, which needs the layout in place.
        setupViews()
        observeViewModel()
    }
    
    override fun createViewModel(): VoucherAutoInputViewModel {
        return ViewModelProviders.of(this).get(VoucherAutoInputViewModel::class.java)
    }
    
    private fun setupViews() {
        setContentView(R.layout.activity_scan_auto)
        setupToolbar()
        initCameraSource()
        setupManualButton()
    }
    
    private fun setupManualButton() {
        val manualButton = findViewById<Button>(R.id.scan_auto_manual)
        // The label string is passed through TextFormatter before being set, rather than used as
        // is.
        manualButton.setText(TextFormatter.format(getString(R.string.register_box_manually_button)))
    }
    
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.scan_auto_toolbar)
        setSupportActionBar(toolbar)
        getSupportActionBar()?.let { it.setHomeIcon(R.drawable.ic_arrow_left_primary_color) }
        // Clears the title so the action bar shows no text next to the home icon.
        this.setTitle("")
    }
    
    private fun observeViewModel() {
        
        val toolbar = findViewById<Toolbar>(R.id.scan_auto_toolbar)
        // Navigation clicks are throttled with throttleFirst2, while the info row and manual
        // button use clicksThrottle; all three streams are bound to the view model in one call.
        val clickEvents = toolbar.navigationClicks().throttleFirst2()
        val infoClicks: Observable<Unit> = findViewById<LinearLayout>(R.id.scan_auto_info).clicksThrottle()
        val manualInput: Observable<Unit> = findViewById<Button>(R.id.scan_auto_manual).clicksThrottle()
        viewModel.bindClicks(
            clickEvents,
            infoClicks,
            manualInput
        )
        // Null emissions are dropped by returning from the observer lambda, so both handlers only
        // ever receive non-null values.
        viewModel.getCurrentBox().observe(this) { box -> onBoxChanged(box ?: return@observe) }
        viewModel.scannedBarcodes.observe(this) { message -> onMessageChanged(message ?: return@observe) }
    }
    
    private fun onBoxChanged(box: Box) {
    }
    
    private fun onMessageChanged(message: String) {
    }
    
    private fun initCameraSource() {
        createCameraSource(autoFocus = true, useFlash = false)
    }
    
    private fun createCameraSource(autoFocus: Boolean, useFlash: Boolean) {
        val context = applicationContext
        
        val barcodeDetector = BarcodeDetector.Builder(context).setBarcodeFormats(257).build()
        
        // The factory draws on the same overlay the preview uses and reports tracker updates to
        // this activity as its BarcodeUpdateListener.
        val barcodeFactory = BarcodeTrackerFactory(findViewById(R.id.scan_auto_graphicOverlay), this)
        
        // MultiProcessor asks the factory for a new tracker for each barcode it starts following,
        // so several barcodes can be tracked at once.
        barcodeDetector.setProcessor(MultiProcessor.Builder(barcodeFactory).build())
        
        // Check if barcode detector is operational.
        if (!barcodeDetector.isOperational) {
            // A non-operational detector is only logged here; the camera source is still built
            // with it below.
            Logger.logError("VoucherAutoActivity", "Detector dependencies are not yet available.")
            // Check for low storage.
            val hasLowStorage = registerReceiver(
                null,
                IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)
            ) != null
            
            if (hasLowStorage) {
                // Shows a short toast and logs the same message text.
                showToast(this, R.string.low_storage_error)
                    .also { Logger.logError("VoucherAutoActivity", getString(R.string.low_storage_error)) }
            }
        }
        
        // Creates the camera source.
        val builder = CameraSource.Builder(applicationContext, barcodeDetector)
            .setFacing(CameraSource.defaultFacing)
            .setRequestedPreviewSize(1024, 768)
            .setRequestedFps(15.0f)
        
        // With the flags onCreate and the permission handler pass (autoFocus true, useFlash
        // false), the source gets continuous-picture focus and a null flash mode, at a requested
        // 1024x768 preview and 15 fps.
        builder.setFocusMode(
            if (autoFocus) "continuous-picture"
            else null
        )
        cameraSource = builder
            .setFlashMode(
                if (useFlash) "torch"
                else null
            )
            .build()
    }
    
    @Throws(SecurityException::class)
    private fun startCameraPreview() {
        // Unavailable Play Services only shows the library's error dialog, with 9001 as its
        // request code; the method still goes on to the camera start below.
        val code = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(applicationContext)
        if (code != ConnectionResult.SUCCESS)
            GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001)?.show()
        // The preview starts only when a camera source exists and the device reports a camera
        // feature; otherwise nothing happens.
        if (cameraSource != null && PermissionHelper.isFeatureAvailable(this, PackageManager.FEATURE_CAMERA)) {
            try {
                findViewById<CameraSourcePreview>(R.id.scan_auto_preview)
                    .start(cameraSource!!, findViewById<View>(R.id.scan_auto_graphicOverlay) as GraphicOverlay<Any>)
            } catch (e: IOException) {
                Logger.logDebugWithThrowable("VoucherAutoActivity", "Unable to start camera source.", e)
                // After an IOException or RuntimeException the source is released and nulled, so
                // later onResume calls skip the start through the null check above.
                cameraSource!!.release()
                cameraSource = null
            } catch (e: RuntimeException) {
                Logger.logDebugWithThrowable("VoucherAutoActivity", "Unable to start camera source.", e)
                cameraSource!!.release()
                cameraSource = null
            }
        }
    }
    
    private fun stopCameraPreview() {
        // cameraSource stays set here, so the next onResume starts the preview again.
        findViewById<CameraSourcePreview>(R.id.scan_auto_preview).stop()
    }
    
    private fun releaseCameraPreview() {
        // Runs from onDestroy as the last camera step for this activity.
        findViewById<CameraSourcePreview>(R.id.scan_auto_preview).release()
    }
    
    protected override fun onResume() {
        super.onResume()
        
        // Clearing the temporary box and the last barcode value before each preview start means
        // every return to this screen begins without a leftover scan.
        viewModel.clearTempBox()
        viewModel.clearBarcodeValue()
        startCameraPreview()
    }
    
    override fun onPause() {
        super.onPause()
        stopCameraPreview()
    }
    
    protected override fun onDestroy() {
        super.onDestroy()
        releaseCameraPreview()
    }
    
    override fun onBackPressed() {
        // Back is routed to the view model instead of the default; the activity itself only leaves
        // through super.onBackPressed in the Transition branch of onNavigationAction.
        viewModel.onStart()
    }
    
    override fun onBarcodeUpdated(barcode: Barcode?) {
        Logger.logVerbose("VoucherAutoActivity",
            "BARCODE --> " + barcode?.rawValue +
                "\n Size -> " + findViewById<GraphicOverlay<BarcodeGraphic>>(R.id.scan_auto_graphicOverlay).graphics.size
        )
        // With an empty overlay the reported barcode is sent as is; with any graphics present,
        // only a barcode inside the target image counts. Example: two graphics, only the second
        // inside the target, sends the second barcode.
        if (findViewById<GraphicOverlay<BarcodeGraphic>>(R.id.scan_auto_graphicOverlay).graphics.isEmpty())
            barcode?.let { viewModel.onBarcodeDetected(it) }
        else {
            val target = findViewById<ImageView>(R.id.scan_auto_target)
            selectBarcodeInTarget(target, findViewById<GraphicOverlay<BarcodeGraphic>>(R.id.scan_auto_graphicOverlay).graphics)
        }
    }
    
    fun onRetry() {
        // Public entry point that asks the view model to reset its error and reload.
        viewModel.resetErrorAndReload()
    }
    
    /**
     * Returns the shown Toast, since apply yields its receiver.
     */
    private fun showToast(context: Context, message: Int) =
        Toast.makeText(context,
            message,
            Toast.LENGTH_SHORT)
            .apply { show() }
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 2 is the camera permission request
        if (requestCode != 2)
            Logger.logVerbose("VoucherAutoActivity", "Got unexpected permission result: " + requestCode).also { super.onRequestPermissionsResult(requestCode, permissions, grantResults) }
        
        else
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                // On grant the camera source is rebuilt with the same settings as in onCreate,
                // replacing the earlier instance.
                Logger.logVerbose("VoucherAutoActivity", "Camera permission granted - initialize the camera source")
                
                // We have permission, so create the camerasource
                createCameraSource(autoFocus = true, useFlash = false)
            } else {
                
                Logger.logDebug(
                    "VoucherAutoActivity",
                    "Permission not granted: results len = " + grantResults.size +
                        " Result code = " + (if (grantResults.isNotEmpty()) grantResults[0] else "(empty)")
                )
                // A denial switches the view model to manual input.
                viewModel.onManualInputRequested()
            }
        
        // Reached for every request code, including unexpected ones.
        PermissionHelper.markPermissionsRequested(permissions.toList())
    }
    
    private fun <T> selectBarcodeInTarget(target: View, graphics: List<T>) {
        Logger.logVerbose("Model", "best GRAPHICS Size --> " + graphics.size)
        // Picks the first graphic whose barcode box lies fully within the target's screen bounds,
        // skipping graphics without a barcode. Example: target (0,0,500,500) contains box
        // (100,100,200,200) but not (400,400,600,600).
        val graphic = graphics.firstOrNull {
            val barc = (it as BarcodeGraphic).barcode
            Logger.logVerbose("Model", "RECTs --> " + target.getScreenBounds() + "\n" + barc?.boundingBox)
            barc != null && target.getScreenBounds().contains(barc.boundingBox)
        }?.let { (it as BarcodeGraphic).barcode }
        // Nothing is sent when no barcode lies inside the target.
        if (graphic != null) viewModel.onBarcodeDetected(graphic)
    }
    
    override fun createBehaviourFactory(): ActivityEventHandler {
        // Binds this activity to the event handler, with onNavigationAction as the callback for
        // navigation actions.
        return ActivityEventBinding(this, ::onNavigationAction)
    }
    
    /**
     * Returns true for the two handled action types and false for any other, leaving those to the
     * caller.
     */
    private fun onNavigationAction(action: NavigationAction): Boolean =
        when (action) {
            is NavigationAction.Transition  -> {
                // Performs the default back action, then overrides the transition animation only
                // when both enter and exit resources are non-null.
                super.onBackPressed()
                ifAllNotNull(action.enterAnimRes, action.exitAnimRes) { enter, exit -> overridePendingTransition(enter, exit) }
                true
            }
            is NavigationAction.Finish      -> {
                // Finish does not call finish(); it navigates to the confirmation-code input
                // screen instead.
                VoucherConfirmationCodeInputCommand.createWithTypeTwo(this).navigate()
                true
            }
            else                            -> false
        }
    
    companion object
}
