/*
 * Supplies one country-only Locale per ISO country code, rebuilt on every read.
 */
package data.checkout

import app.checkout.shipping.SupportedLocales
import java.util.Locale

internal class IsoCountryDataSource: SupportedLocales {

   override val supportedLocales: List<Locale>
      get() = Locale.getISOCountries().map { Locale("", it) }
}
