/*
 * Declares configure, taking three strings, a threetenbp LocalDateTime and the Boolean
 * hasVouchers.
 */
package contracts

import org.threeten.bp.LocalDateTime

interface ConfigureListener {
    fun configure(
        name: String,
        type: String,
        currency: String,
        date: LocalDateTime,
        hasVouchers: Boolean
    )
}
