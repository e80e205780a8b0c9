/*
 * Chooses the starting tab from a remote config flag that is read again on every call:
 * Tab.FirstTab when isQuadaLorEnabled() is true, otherwise Tab.ThirdTab.
 */
package app.viewmodel4

import android.app.Application
import app.config2.isQuadaLorEnabled
import app.dialog2.StateFlowableViewModel
import app.di.UiState
import app.di.Bounds
import app.di5.RemoteConfigReader
import tabs.Tab

class FeatureFlagViewModel(
        application: Application,
        dispatcherProvider: Bounds,
        private val firebaseRemoteConfig: RemoteConfigReader
) : StateFlowableViewModel<UiState>(application, dispatcherProvider) {

    fun getFeatureState(): Tab = if (firebaseRemoteConfig.isQuadaLorEnabled()) Tab.FirstTab else Tab.ThirdTab

}
