/*
 * Shows the settings options and renders ConfigsState from the view model. Content decides which
 * options are visible. Cleared restarts the app at the welcome screen. The country and language
 * option is handled by the view model, while account deletion first asks for confirmation in a
 * dialog.
 */
package com.norvino.beneficiary.settings.configs

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.norvino.beneficiary.R
import com.norvino.beneficiary.common_ui.base.BaseStateViewBindingActivity
import com.norvino.beneficiary.features.welcome.WelcomeActivity
import com.norvino.beneficiary.settings.home.deleteAccount.ConfirmAccountDeleteFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.configs.ConfigsState
import settings.configs.ConfigsViewModel

/**
 * The settings of the app, opened from the More tab: choosing the country and language again (with
 * more than one language) and, for a signed-in user, deleting the account.
 */
class ConfigsActivity : BaseStateViewBindingActivity<View, ConfigsViewModel, ConfigsState>() {

    override val viewModel: ConfigsViewModel by viewModel()
    override val layoutView: View by lazy { layoutInflater.inflate(R.layout.activity_configs, null) }

    /**
     * Looked up lazily inside layoutView, so they exist only after that layout is inflated.
     */
    private val changeCountryLanguage by lazy { layoutView.findViewById<View>(R.id.option_change_country_language) }
    private val deleteAccount by lazy { layoutView.findViewById<View>(R.id.option_delete_account) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen only forwards the tap; the result comes back as a state.
        changeCountryLanguage.setOnClickListener { viewModel.changeCountryLanguage() }
        deleteAccount.setOnClickListener {
            // The confirmation dialog is tagged with its class's simple name in the fragment
            // manager.
            ConfirmAccountDeleteFragment().show(supportFragmentManager, ConfirmAccountDeleteFragment::class.java.simpleName)
        }
    }

    override fun renderState(state: ConfigsState) {
        when (state) {
            is ConfigsState.Content -> {
                // The country and language option shows only when there is more than one language,
                // and account deletion only for a signed-in user.
                changeCountryLanguage.isVisible = state.hasMultipleLanguages
                deleteAccount.isVisible = state.isLoggedIn
            }
            // the user and the language are gone: the app starts over with the language choice
            ConfigsState.Cleared -> {
                // NEW_TASK with CLEAR_TASK empties the current task, so WelcomeActivity becomes
                // its only activity and back cannot return to the settings.
                startActivity(
                    Intent(this, WelcomeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                finish()
            }
        }
    }
}
