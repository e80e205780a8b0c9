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
import app.state.UiState
import app.ui.binding.FragmentRegisterBinding
import app.util.replacePlaceholdersIgnoreCase
import com.markodevcic.peko.b_2
import com.markodevcic.peko.i_2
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
    /**
     * The offline view is enabled only when tutorialShown is true, and nothing here ever sets it.
     */
    protected override val isOfflineViewEnabled: Boolean get() = tutorialShown

    /**
     * Both actions are resolved lazily on first use, which happens after the fragment is attached.
     */
    private val grantedAction by lazy(GrantedActionLazy(this, null, null))
    private val noCameraAction by lazy(NoCameraActionLazy(this, null, null))
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.title?.text = getString(R.string.register_box_tutorial_title).replacePlaceholdersIgnoreCase("brand" to BRAND_NAME)
        binding?.preText?.text = r2.b_2.a(getString(R.string.register_box_tutorial_info), 0)
        binding?.nextButton?.bindCoroutineClick(viewLifecycleOwner.lifecycleScope){ checkCameraAndRequestPermission() }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentRegisterBinding =
        FragmentRegisterBinding.inflate(inflater, parent, true)

    override val initialEvent: TrackingScreenComponent = TrackingScreenComponent(AnalyticsScreen.REGISTER_BOX)

    /**
     * This screen has no state to render; all its behaviour comes from the button click.
     */
    override fun renderState(state: UiState) {
        return
    }

    private fun checkCameraAndRequestPermission() {
        // A missing context counts the same as a missing camera, so a detached fragment goes to
        // the no-camera screen.
        if (context?.let { SystemFeatureChecker(it).hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) } != true) {
            noCameraAction.execute()
            return
        }
        // The permission request runs in the fragment's own lifecycle scope rather than the
        // view's, so it is cancelled only when the fragment is destroyed.
        lifecycleScope.launch {
            try {
                // If this check returns true, no request is made and neither action runs.
                if (b_2.b()) return@launch
                // Every outcome other than a grant leads to the no-camera screen.
                when (b_2.d(requireContext(), "android.permission.CAMERA")) {
                    is i_2.b_2.c_2,
                    is i_2.b_2.b_3,
                    is i_2.a_2,
                    is i_2.b_2.a_2 -> noCameraAction.execute()
                    is i_2.c_2 -> grantedAction.execute()
                }
            }
            catch (e: Throwable) {
                // Any failure, including cancellation, is only logged, so the user stays on this
                // screen with no action taken.
                logger.logThrowable(TAG, e)
            }
        }
    }
}
