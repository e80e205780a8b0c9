/*
 * Formats a LocalPrice with one fixed Locale and writes it into a TextView. Because it is a
 * function type, it can be passed as a lambda or called through setPriceText.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellreviewdetails.activities

import android.widget.TextView
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import price.util.formatPrice
import java.util.Locale

class PriceTextBinder(private val locale: Locale) : (TextView, LocalPrice) -> Unit {

    fun setPriceText(view: TextView, price: LocalPrice) {
        view.text = formatPrice(price, locale)
    }

    override fun invoke(view: TextView, price: LocalPrice) = setPriceText(view, price)
}
