/*
 * Lists ISO country codes and builds a label from a locale's country and language, each named in
 * that same locale.
 */
package locale

import java.util.Locale

fun getIsoCountryCodes() = Locale.getISOCountries().toList()

fun Locale.getCountryDisplayName() : String {
  val country = getDisplayCountry(this)
  var language = getDisplayLanguage(this)
  if (language.isNotEmpty()) {
    // Only the first letter is titlecased, e.g. fr-FR gives "France - Français".
    language = if (language[0].isLowerCase()) "${language[0].titlecase(this)}${language.substring(1)}" else language
  }
  return "$country - $language"
}
