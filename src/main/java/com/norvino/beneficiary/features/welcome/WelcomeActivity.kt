/*
 * Shows a welcome screen that plays an intro video on a view in the layout, with the player
 * following the activity lifecycle: the video view is attached during onCreate, playback resumes
 * in onResume, pauses in onPause and the player is released in onDestroy. No view model is
 * supplied and state rendering does nothing.
 */
package com.norvino.beneficiary.features.welcome

import android.os.Bundle
import android.view.View
import app.dialog2.StateFlowableViewModel
import app.di.UiState
import app.intro.IntroVideoPlayer
import app.resources2.ViewIds
import com.norvino.beneficiary.common_ui.base.BaseStateViewBindingActivity
import app.ui.binding2.WelcomeBinding

class WelcomeActivity : BaseStateViewBindingActivity<WelcomeBinding, StateFlowableViewModel<UiState>, UiState>() {

    override val viewModel: StateFlowableViewModel<UiState>? = null
    override fun isAppModeCheckEnabled() = false

    /**
     * Created lazily on first use, which is the attach call made from onCreate.
     */
    private val player: IntroVideoPlayer by lazy { IntroVideoPlayer() }
    val binding: WelcomeBinding by lazy { WelcomeBinding.inflate(layoutInflater) }
    override val layoutView: View by lazy { binding.root }

    // Rendering of UiState is not used at the moment
    override fun renderState(state: UiState) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        attachVideoTexture()
    }

    override fun onResume() {
        super.onResume()
        player.resume()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release comes last in the lifecycle, after the final pause.
        player.release()
    }

    private fun attachVideoTexture() {
        player.attachTexture(findViewById(ViewIds.welcome_video))
    }
}
