/*
 * Drives the language-choice screen by setting LanguageEvent states on stateFlowMutable.
 * loadLanguages publishes the available locales with a default choice. previewLanguage only
 * reports the locale at an index. onLanguageSelected applies the locale and then picks the next
 * state from retail mode and onboarding status. All indices refer to the order of the same lazily
 * loaded list, and onCleared sets the state back to Idle.
 */
package app.language

import android.app.Application
import app.analytics2.AnalyticsScreen
import app.dialog2.StateFlowableViewModel
import app.di.Bounds
import app.startup.GetOnBoardingViewedUseCase
import java.util.Locale
import locale.AvailableLocalesUseCase
import locale.LocaleChanger
import app.retail.domain.IsInRetailModeUseCase
import app.retail.domain.ReauthenticateCurrentRetailerUseCase

internal class ChooseLanguageViewModel(
    context: Application,
    dispatcherProvider: Bounds,
    private val getAvailableLanguagesUseCase: AvailableLocalesUseCase,
    private val changeLanguageUseCase: LocaleChanger,
    private val checkOnBoardingIsViewedUseCase: GetOnBoardingViewedUseCase,
    private val isInRetailModeUseCase: IsInRetailModeUseCase,
    private val reauthenticateCurrentRetailerUseCase: ReauthenticateCurrentRetailerUseCase
) : StateFlowableViewModel<LanguageEvent>(context, dispatcherProvider, defaultState = LanguageEvent.Idle) {

    /**
     * The locales are fetched once, so every index lookup uses the same list.
     */
    private val languages by lazy { getAvailableLanguagesUseCase.getLocales() }

    /**
     * Matches on the language code only, so a device default of it_IT selects an "it" locale; with
     * no match it uses the first locale, and first() throws if the list is empty.
     */
    private val defaultLanguage: Locale
        get() = languages.firstOrNull { it.language == Locale.getDefault().language }
            ?: languages.first()

    private suspend fun getRetailDestinationState(): LanguageEvent {
        // RetailRedirect when the call returns true, otherwise Stay.
        return if (reauthenticateCurrentRetailerUseCase.execute(AnalyticsScreen.CHOOSE_LANGUAGE)) LanguageEvent.RetailRedirect
        else LanguageEvent.Stay
    }

    fun loadLanguages() {
        stateFlowMutable.setState(LanguageEvent.LanguagesLoaded(languages, defaultLanguage))
    }

    fun previewLanguage(index: Int) {
        // An index outside the list throws IndexOutOfBoundsException.
        val language = languages[index]
        stateFlowMutable.setState(LanguageEvent.LanguageChanged(language))
    }

    fun onLanguageSelected(index: Int) {
        launchSafe {
            val language = languages[index]
            // The locale is set before any next state is emitted.
            changeLanguageUseCase.setLocale(language)
            // Outside retail mode, a viewed onboarding gives Proceed and an unviewed one gives
            // Stay; in retail mode the reauthentication result decides.
            stateFlowMutable.setState(
                if (!isInRetailModeUseCase.execute()) {
                    if (checkOnBoardingIsViewedUseCase.execute()) LanguageEvent.Proceed
                    else LanguageEvent.Stay
                } else {
                    getRetailDestinationState()
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        stateFlowMutable.setState(LanguageEvent.Idle)
    }
}
