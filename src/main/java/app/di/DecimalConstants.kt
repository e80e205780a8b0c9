/*
 * Top-level BigDecimal constants for zero and one hundred, shared across the package.
 */
package app.di

import java.math.BigDecimal

val ZERO = BigDecimal.ZERO
val hundred = BigDecimal(100)
