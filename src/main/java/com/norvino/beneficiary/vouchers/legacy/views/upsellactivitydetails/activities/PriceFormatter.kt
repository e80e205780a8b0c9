/*
 * Wraps formatPrice as a (TextView, LocalPrice) -> Unit function that writes the formatted price
 * into the view's text, passing the given locale, possibly null, through unchanged.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.activities

import android.widget.TextView
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import java.util.Locale
import price.util.formatPrice

internal class PriceFormatter(
    private val locale: Locale?
) : (TextView, LocalPrice) -> Unit {
    override fun invoke(view: TextView, price: LocalPrice) {
        view.text = formatPrice(price, locale)
    }
}
