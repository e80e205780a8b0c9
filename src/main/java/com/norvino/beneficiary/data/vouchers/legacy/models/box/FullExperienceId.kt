/*
 * Pairs a voucher id with an experience id so both travel as one parcelable key.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.box

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullExperienceId(
  val voucherId: String,
  val experienceId: String
) : Parcelable
