/*
 * Hosts the hub page in an activity whose layout comes from an inflated ActivityHubBinding. It has
 * no view model and no toolbar, and it does nothing when a state is rendered. On creation it reads
 * the campaign key from the launching intent. Back navigation calls the standard back press.
 */
package com.norvino.beneficiary.features.buyer.hubpage

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog2.StateFlowableViewModel
import app.di.UiState
import app.hub.binding.ActivityHubBinding
import com.norvino.beneficiary.common_ui.base.BaseStateToolbarActivity

class HubPageActivity : BaseStateToolbarActivity<ActivityHubBinding, StateFlowableViewModel<UiState>, UiState>() {
    companion object {
    }

    override val viewModel: StateFlowableViewModel<UiState>? = null

    private val rootLayout: ConstraintLayout by lazy { binding.root }
    override val layoutView: View get() = rootLayout

    override val binding by lazy { ActivityHubBinding.inflate(layoutInflater) }

    override val toolbar: Toolbar? = null


    override fun renderState(state: UiState) { }

    /**
     * Holds an empty string until onCreate reads the value from the intent.
     */
    var campaignKey: String = ""
        private set

    public override fun onBackNavigation() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent must carry a campaignKey string extra, because a null value fails the cast.
        campaignKey = intent.getStringExtra("campaignKey") as String
    }
}
