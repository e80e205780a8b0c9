/*
 * States the language screen can be in: objects mark navigation outcomes, and the data classes
 * carry the chosen or available locales.
 */
package app.language

import app.di.UiState
import java.util.Locale

sealed class LanguageEvent: UiState {
    object Idle: LanguageEvent()
    object Proceed: LanguageEvent()
    object Stay: LanguageEvent()
    object RetailRedirect: LanguageEvent()

    data class LanguageChanged(val language: Locale): LanguageEvent()
    data class LanguagesLoaded(
        val options: List<Locale>,
        val selected: Locale
    ): LanguageEvent() {
        /**
         * Prints with the label OnLoad instead of the class name.
         */
        override fun toString(): String {
            return "OnLoad(options=$options, selected=$selected)"
        }
    }

}
