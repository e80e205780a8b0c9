/*
 * Shows a spinner of locales and lets the user pick the app language, with the view model driving
 * every step through the LanguageEvent states handled in renderState. An Idle state asks the view
 * model to load languages, and LanguagesLoaded fills the spinner and preselects the current
 * locale. Each spinner selection is sent to previewLanguage, and LanguageChanged applies that
 * locale to the activity and redraws the texts. The next button sends the spinner position to
 * onLanguageSelected, and the remaining states hand navigation to the router, the navigation
 * handler or the listener.
 */
package com.norvino.beneficiary.features.welcome.start

import adapters.LanguageAdapter
import app.analytics2.AnalyticsScreen
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.common_ui.utils.bindCoroutineClick
import app.ui.binding2.ChooseLanguageBinding
import app.extensions.isSameLanguageAndCountry
import app.navigation2.ActivityNavigationHandler
import java.util.Locale
import app.language.ChooseLanguageViewModel
import app.language.LanguageEvent
import app.locale.LocaleHelper
import contracts.ChooseLanguageListener
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.norvino.beneficiary.R
import app.resources2.StringResources
import tracking.TrackingScreenComponent

internal class ChooseLanguageFragment : BaseViewBindingFragment<ChooseLanguageBinding, LanguageEvent>() {
    private val viewModelLazy = viewModel<ChooseLanguageViewModel>()
    private val routerLazy = inject<Navigator>()
    private val analyticsLazy = inject<ActivityNavigationHandler>()
    private val startupHandlerLazy = inject<ChooseLanguageListener>()
    private var languageSelected = false
    private val screenTracker = TrackingScreenComponent(AnalyticsScreen.ONBOARDING_LOCATION_SELECTION)
    /**
     * Forwards the position the spinner reports to the view model for a preview, including the
     * preselection made in renderLanguageList.
     */
    private val itemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                statePresenter.previewLanguage(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

    /**
     * Koin resolves these on first access, so a missing definition fails only when that state is
     * rendered.
     */
    private val router by routerLazy
    private val analytics by analyticsLazy
    private val startupHandler by startupHandlerLazy

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ) = ChooseLanguageBinding.inflate(inflater, container, true)

    /**
     * Maps each view-model state to one UI action, and three of the six states end by leaving this
     * screen.
     */
    override fun renderState(state: LanguageEvent) {
        when (state) {
            is LanguageEvent.Idle -> statePresenter.loadLanguages()
            is LanguageEvent.LanguagesLoaded -> renderLanguageList(state)
            is LanguageEvent.LanguageChanged -> languageChanged(state.language)
            is LanguageEvent.Stay -> analytics.navigate()
            is LanguageEvent.Proceed -> router.goToHome()
            is LanguageEvent.RetailRedirect -> startupHandler.onLanguageChosen()
        }
    }

    /**
     * Returns before enabling the button when the fragment has no activity. The activity's
     * configuration is overwritten so that later resource lookups there also use the chosen
     * locale.
     */
    private fun languageChanged(language: Locale) {
        val context = activity ?: return
        binding?.nextButton?.isEnabled = true
        val newContext = LocaleHelper.applyLocale(context, language)
        context.resources.configuration.updateFrom(newContext.resources.configuration)
        updateTexts(newContext)
    }

    /**
     * Returns null when the fragment is detached, which leaves the spinner with no adapter.
     */
    private fun createLanguageAdapter(data: List<Locale>): LanguageAdapter? {
        val context = activity ?: return null
        return LanguageAdapter(context, R.layout.spinner_item, data)
    }

    override val isOfflineViewEnabled: Boolean get() = languageSelected

    override val statePresenter: ChooseLanguageViewModel get() = viewModelLazy.value

    override val initialEvent: TrackingScreenComponent?
        get() = screenTracker

    /**
     * Reads the live spinner position instead of a stored choice, so with nothing selected the
     * view model receives -1.
     */
    private fun submitSelectedLanguage() {
        val spinner = binding?.languageSpinner ?: return
        val selected = spinner.selectedItemPosition
        statePresenter.onLanguageSelected(selected)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container, unlike createBinding, because the returned
        // root is attached by the framework.
        binding = ChooseLanguageBinding.inflate(inflater, container, false)
        binding?.nextButton?.bindCoroutineClick(lifecycleScope) {
            submitSelectedLanguage()
        }
        // Throws IllegalStateException if binding is null.
        return checkNotNull(binding).root
    }

    private fun renderLanguageList(state: LanguageEvent.LanguagesLoaded) {
        // Adapter and listener are set before setSelection so that the preselected entry also
        // reaches previewLanguage.
        binding?.languageSpinner?.adapter = createLanguageAdapter(state.options)
        binding?.languageSpinner?.onItemSelectedListener = itemSelectedListener
        // Select the last entry matching the current language and country, -1 when none matches
        binding?.languageSpinner?.setSelection(
            state.options.indexOfLast { it.isSameLanguageAndCountry(state.selected) },
        )
    }

    /**
     * Strings are read from the passed locale context rather than the fragment's own resources,
     * whose configuration is synced first.
     */
    private fun updateTexts(context: Context) {
        resources.configuration.updateFrom(context.resources.configuration)
        binding?.welcomeTitle?.text = context.getString(StringResources.hello)
        context.getString(StringResources.welcome_picker_title).format(context)
        binding?.nextButton?.text =
            context.getString(StringResources.welcome_button).format(context)
        binding?.welcomeText?.text =
            context.getString(StringResources.welcome_picker_title).format(context)
    }
}
