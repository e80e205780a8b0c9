/*
 * Exposes the supported country locales and narrows them to requested country codes, sorted by
 * localized country name, with failures from the locale source returned as Result.Error.
 */
package data.checkout

import app.checkout.shipping.LocaleRepository
import app.checkout.shipping.SupportedLocales
import app.util.Result
import app.error.ErrorMapper
import errors.AppException
import java.util.Locale

internal class CountryRepositoryImpl(private val countryDataSource: SupportedLocales): LocaleRepository {

   override fun getAvailableLocales(): Result<List<Locale>> {
      return try {
         Result.Success(countryDataSource.supportedLocales)
      } catch (ex: Throwable) {
         // The original exception is kept as the AppException cause.
         Result.Error(reason = AppException(message = "Error retrieving countries", cause = ex))
      }
   }

   /**
    * Matching against Locale.country ignores case, so codes ["fr", "DE"] select the FR and DE
    * locales. Unknown codes are ignored, duplicate codes add nothing because filtering runs over
    * the locales, and an empty list yields an empty Success.
    */
   override fun findLocales(codes: List<String>): Result<List<Locale>> {
      return try {
         // A failure from the data source is returned unchanged
         val locales = when(val result = getAvailableLocales()) {
            is Result.Error -> {
               return result
            }
            is Result.Success -> result.data
         }.filter { locale -> codes.any { it.equals(locale.country, ignoreCase = true) } }
            .sortedWith(CountryDisplayNameComparator())

         Result.Success(data = locales)
      } catch (ex: Throwable) {
         Result.Error(reason = ErrorMapper.map(ex))
      }
   }

   private class CountryDisplayNameComparator: Comparator<Locale> {

      /**
       * displayCountry uses the default locale, so the order changes with the device language;
       * names are compared as plain case-sensitive strings.
       */
      override fun compare(
         o1: Locale,
         o2: Locale
      ): Int = compareValues(o1.displayCountry, o2.displayCountry)
   }
}
