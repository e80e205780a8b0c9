/*
 * Fetches the repository's available locales wrapped in a Result, as a suspendable action or a
 * direct call, with no filtering or caching.
 */
package locale

import app.di.SuspendAction
import app.checkout.shipping.LocaleRepository
import app.util.Result
import java.util.Locale

class CountryListUseCase(
        private val countryRepository: LocaleRepository
): SuspendAction<Result<List<Locale>>> {

    override suspend fun execute(): Result<List<Locale>> = getCountries()

    fun getCountries(): Result<List<Locale>> {
        return countryRepository.getAvailableLocales()
    }

}
