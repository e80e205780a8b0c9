/*
 * Forwards a list of code strings to the locale repository's findLocales lookup.
 */
package locale

import app.checkout.shipping.LocaleRepository

class CountriesByCodeUseCase(private val countryRepository: LocaleRepository) {

  fun getCountriesByCodes(param: List<String>) =
                countryRepository.findLocales(param)

}
