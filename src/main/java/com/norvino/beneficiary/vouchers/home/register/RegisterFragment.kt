/*
 * Shows a registration tutorial whose next button checks for a camera, asks for the camera
 * permission and then runs one of two actions taken from Koin. NoCameraAction runs when there is
 * no camera feature or context, or when the permission request ends without a grant.
 * CameraGrantedAction runs only on a grant. Both actions are looked up lazily, so neither is
 * resolved before the first tap that needs it. The fragment draws nothing from its UiState.
 */
package com.norvino.beneficiary.vouchers.home.register

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsScreen
import app.util2.SystemFeatureChecker
import com.norvino.beneficiary.R
import app.dialog2.StateFlowableViewModel
import app.di.UiState
import app.ui.binding.FragmentRegisterBinding
import app.util.replacePlaceholdersIgnoreCase
import com.markodevcic.peko.Peko
import com.markodevcic.peko.PermissionResult
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.common_ui.utils.bindCoroutineClick
import kotlinx.coroutines.launch
import tracking.TrackingScreenComponent

class RegisterFragment : BaseViewBindingFragment<FragmentRegisterBinding, UiState>() {
    companion object {
        private const val BRAND_NAME = "Giftora"
        private const val TAG = "RegisterFragment"
    }

    private var tutorialShown: Boolean = false
    private var stateHandler: StateFlowableViewModel<UiState>? = null
    override val statePresenter: StateFlowableViewModel<UiState>? get() = stateHandler
    protected override val isOfflineViewEnabled: Boolean get() = tutorialShown

    /**
     * Created on first access, which happens inside checkCameraAndRequestPermission.
     */
    private val grantedAction by lazy(GrantedActionLazy(this, null, null))
    private val noCameraAction by lazy(NoCameraActionLazy(this, null, null))
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the "brand" placeholder in the title, ignoring case, with BRAND_NAME.
        binding?.title?.text = getString(R.string.register_box_tutorial_title).replacePlaceholdersIgnoreCase("brand" to BRAND_NAME)
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
        binding?.preText?.text = androidx.core.text.HtmlCompat.fromHtml(getString(R.string.register_box_tutorial_info), 0)
        // The click work runs in the view lifecycle's scope.
        binding?.nextButton?.bindCoroutineClick(viewLifecycleOwner.lifecycleScope){ checkCameraAndRequestPermission() }
    }

    /**
     * The last argument, true, attaches the inflated layout to parent right away.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FragmentRegisterBinding =
        FragmentRegisterBinding.inflate(inflater, parent, true)

    override val initialEvent: TrackingScreenComponent = TrackingScreenComponent(AnalyticsScreen.REGISTER_BOX)

    override fun renderState(state: UiState) {
        return
    }

    private fun checkCameraAndRequestPermission() {
        // If context is null, the let yields null, and null != true holds, so a detached fragment
        // is handled as having no camera.
        if (context?.let { SystemFeatureChecker(it).hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) } != true) {
            noCameraAction.execute()
            return
        }
        // Launched in the fragment's lifecycle scope, not the view's.
        lifecycleScope.launch {
            try {
                // Returns without doing anything while another Peko request is pending, so
                // repeated taps don't queue a second request.
                if (Peko.isRequestInProgress()) return@launch
                // Every outcome other than a grant leads to the no-camera screen.
                when (Peko.requestPermissionsAsync(requireContext(), "android.permission.CAMERA")) {
                    is PermissionResult.Denied.DeniedPermanently,
                    is PermissionResult.Denied.NeedsJustification,
                    is PermissionResult.Cancelled,
                    is PermissionResult.Denied.JustDenied -> noCameraAction.execute()
                    is PermissionResult.Granted -> grantedAction.execute()
                }
            }
            catch (e: Throwable) {
                // Failures are logged under TAG and not thrown further.
                logger.logThrowable(TAG, e)
            }
        }
    }
}
