/*
 * Builds a "more" menu screen whose contents follow the authentication states that MoreViewModel
 * emits. onViewCreated binds click handlers for settings, help, the authentication option and the
 * legal links, then writes the installed app version into the view. renderState handles each
 * AuthState: it renders the greeting and the login or logout option, hides the loading indicator,
 * opens login, or asks the user to confirm logout. The authentication option calls
 * handleAuthenticationAction with false, and only the dialog's positive button calls it with true.
 */
package com.norvino.beneficiary.settings.home

import contracts.AccountNavigator
import contracts.LoadingCallback
import contracts.NavigationHandler
import app.util.replacePlaceholdersIgnoreCase
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.common_ui.utils.bindCoroutineClick
import app.provider.AppInfoProvider
import androidx.core.content.pm.PackageInfoCompat
import app.settings2.AuthState
import app.settings2.MoreViewModel
import ko.OnboardingUseCase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources7.DrawableIds
import app.resources7.StringResources
import zm.MoreBinding

class MoreFragment : BaseViewBindingFragment<MoreBinding, AuthState>() {

    /**
     * Mirrors optionsEnabled, which starts false and is never reassigned in this class.
     */
    override val isOfflineViewEnabled: Boolean
        get() = optionsEnabled

    private var optionsEnabled = false

    private val viewModel: MoreViewModel by viewModel()
    private val legalLinks: AppInfoProvider by inject()
    private val settingsNavigator: OnboardingUseCase by inject()
    private val sessionHandler: LoadingCallback by inject()
    private val accountNavigator: AccountNavigator by inject()

    private val navigationHandler: NavigationHandler by inject()

    /**
     * The base fragment takes its states from this presenter and hands each one to renderState.
     */
    override val statePresenter: MoreViewModel
        get() = viewModel

    /**
     * Passing true attaches the inflated layout straight to container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): MoreBinding =
        MoreBinding.inflate(inflater, container, true)

    /**
     * Done changes nothing, while Unauthenticated and UserAuthenticated both go through
     * renderWelcome and differ only in whether an email is passed.
     */
    override fun renderState(newState: AuthState) {
        when (newState) {
            is AuthState.Done -> Unit

            is AuthState.Unauthenticated -> renderWelcome(userEmail = null)
            is AuthState.UserAuthenticated -> renderWelcome(userEmail = newState.email)
            is AuthState.Cleared -> sessionHandler.hideLoading()
            is AuthState.LoggedOut -> accountNavigator.navigateToLogin()
            is AuthState.Pending -> {
                // Pending only shows the confirmation dialog; nothing more happens until a button
                // is pressed.
                showLogoutDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindOptionClicks()
        bindLegalLinks()
        showAppVersion()
    }

    private fun showLogoutDialog() {
        showMessageByResource(
            titleId = StringResources.side_menu_log_out,
            messageId = StringResources.side_menu_log_out_message,
            textPositive = StringResources.ok,
            positiveListener = ::onLogoutConfirmed,
            textNegative = StringResources.cancel,
            negativeListener = ::onLogoutCancelled
        )
    }

    private fun onLogoutConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Only this path passes true, while the authentication option click passes false.
        viewModel.handleAuthenticationAction(true)
    }

    private fun onLogoutCancelled(dialog: DialogInterface, which: Int) {
        // Cancelling just closes the dialog, and the view model is not called.
        dialog.dismiss()
    }

    /**
     * Each link passes navigationHandler a value from the injected provider together with a string
     * resource id.
     */
    private fun bindLegalLinks() {
        // Every click handler in this class gets viewLifecycleOwner.lifecycleScope, the scope tied
        // to the fragment's view rather than to the fragment itself.
        binding?.linkTermsAndConditions?.bindCoroutineClick(viewLifecycleOwner.lifecycleScope) {
            navigationHandler.navigate(legalLinks.getPlatform(), StringResources.side_menu_terms_and_conditions)
        }
        binding?.linkPrivacyPolicy?.bindCoroutineClick(viewLifecycleOwner.lifecycleScope) {
            navigationHandler.navigate(legalLinks.getBuildNumber(), StringResources.login_terms_and_conditions_policy)
        }
    }

    /**
     * Because of the binding?. calls, no handlers are attached when the binding is null.
     */
    private fun bindOptionClicks() {

        binding?.optionSettings?.bindCoroutineClick(viewLifecycleOwner.lifecycleScope) {
            settingsNavigator.openSettings()
        }

        binding?.optionHelp?.bindCoroutineClick(viewLifecycleOwner.lifecycleScope) {
            navigationHandler.navigate(legalLinks.getAppVersion(), StringResources.side_menu_help)
        }

        binding?.optionAuthentication?.bindCoroutineClick(viewLifecycleOwner.lifecycleScope) {
            viewModel.handleAuthenticationAction(action = false)
        }
    }

    private fun showAppVersion() {
        binding?.appVersionText?.text = context?.let {
            try {
                // Flags of 0 ask for only the basic package info; for example, versionName "2.3.1"
                // with long version code 45 gives "v2.3.1 (45)".
                val packageInfo = it.packageManager.getPackageInfo(it.packageName, 0)
                "v${packageInfo.versionName} (${PackageInfoCompat.getLongVersionCode(packageInfo)})"
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        } ?: ""
    }

    /**
     * A null email shows the branded welcome text with the login icon and label, and an email
     * replaces the greeting and shows the logout icon and label.
     */
    private fun renderWelcome(userEmail: String?) {

        binding?.welcomeMessage?.text = userEmail ?: getString(StringResources.welcome_msg).replacePlaceholdersIgnoreCase("brand" to "Emozione3")
        // The terms label is rewritten with the brand substitution on every auth render, not just
        // once.
        binding?.linkTermsAndConditions?.text = getString(StringResources.side_menu_terms_and_conditions).replacePlaceholdersIgnoreCase("brand" to "Emozione3")

        binding?.run {
            optionAuthentication.run {
                if (userEmail == null) {
                    // Inside optionAuthentication.run, context resolves to the view's own context.
                    val icon = ContextCompat.getDrawable(context, DrawableIds.ic_sign_up_login)
                    setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                    setText(StringResources.side_menu_login)
                } else {
                    val icon = ContextCompat.getDrawable(context, DrawableIds.ic_logout)
                    setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                    setText(StringResources.side_menu_log_out)
                }
            }
        }
    }
}
