package app.viewmodel4

import android.app.Application
import app.config2.isQuadaLorEnabled
import app.dialog2.StateFlowableViewModel
import app.dialog2.UiState
import app.di.Bounds
import app.di5.c_2
import tabs.Tab

class FeatureFlagViewModel(
        application: Application,
        dispatcherProvider: Bounds,
        private val firebaseRemoteConfig: c_2
) : StateFlowableViewModel<UiState>(application, dispatcherProvider) {

    /**
     * Shows the first tab when the buyer flow flag is on, and falls back to the third tab
     * otherwise.
     */
    fun getFeatureState(): Tab = if (firebaseRemoteConfig.isQuadaLorEnabled()) Tab.FirstTab else Tab.ThirdTab

}
