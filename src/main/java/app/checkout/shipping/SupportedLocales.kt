/*
 * Exposes a single list of supported locales for implementers to supply.
 */
package app.checkout.shipping

import java.util.Locale

interface SupportedLocales {
    val supportedLocales: List<Locale>
}
