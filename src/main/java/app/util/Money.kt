/*
 * Rounds decimals to two places, half-up: 2.345 becomes 2.35.
 */
package app.util

import java.math.BigDecimal
import java.math.RoundingMode

fun BigDecimal.roundToCents(): BigDecimal {
    return this.setScale(2, RoundingMode.HALF_UP)
}
