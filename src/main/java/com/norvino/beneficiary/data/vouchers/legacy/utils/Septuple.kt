package com.norvino.beneficiary.data.vouchers.legacy.utils

/**
 * A general-purpose septuple class to store seven objects.
 *
 * @property first the first object
 * @property second the second object
 * @property third the third object
 * @property fourth the fourth object
 * @property fifth the fifth object
 * @property sixth the sixth object
 * @property seventh the seventh object
 */
data class Septuple<out A, out B, out C, out D, out E, out F, out G>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E,
    val sixth: F,
    val seventh: G
)
