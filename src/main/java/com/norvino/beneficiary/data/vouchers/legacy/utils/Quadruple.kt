package com.norvino.beneficiary.data.vouchers.legacy.utils

/**
 * A general-purpose quadruple class to store four objects.
 *
 * @property first the first object
 * @property second the second object
 * @property third the third object
 * @property fourth the fourth object
 */
data class Quadruple<out A, out B, out C, out D>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D
)
