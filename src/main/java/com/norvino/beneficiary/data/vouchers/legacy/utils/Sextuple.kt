/*
 * An immutable data holder for six values of independent, covariant types.
 */
package com.norvino.beneficiary.data.vouchers.legacy.utils

data class Sextuple<out A, out B, out C, out D, out E, out F>(
  val first: A,
  val second: B,
  val third: C,
  val fourth: D,
  val fifth: E,
  val sixth: F
)
