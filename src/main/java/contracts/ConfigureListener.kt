package contracts

import org.threeten.bp.e_2

interface ConfigureListener {
    /**
     * Passes the chosen name, type, currency, date and voucher flag together.
     */
    fun configure(
        name: String,
        type: String,
        currency: String,
        date: e_2,
        hasVouchers: Boolean
    )
}
