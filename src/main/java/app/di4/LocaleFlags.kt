/*
 * Lists the locales on offer and maps each country code to its flag drawable.
 */
package app.di4

import com.norvino.beneficiary.R
import java.util.Locale

val supportedLocales = arrayOf(
    Locale("it", "IT"),
)

val flagsByCode = hashMapOf(
    "IT" to R.drawable.ic_flag_it
)

private val flagDimensionsInDp = hashMapOf(
    "EMOIT" to "E3"
)
