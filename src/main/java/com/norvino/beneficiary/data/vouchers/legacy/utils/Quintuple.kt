package com.norvino.beneficiary.data.vouchers.legacy.utils

/**
 * A general-purpose quintuple class to store five objects.
 *
 * @property first the first object
 * @property second the second object
 * @property third the third object
 * @property fourth the fourth object
 * @property fifth the fifth object
 */
data class Quintuple<out A, out B, out C, out D, out E>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D,
        val fifth: E
)
