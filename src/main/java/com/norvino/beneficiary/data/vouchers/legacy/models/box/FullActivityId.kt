/*
 * Names an activity by its voucher and activity ids, with optional product and plus-product ids.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.box

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullActivityId(
  val voucherId: String,
  val productId: String?,
  val activityId: String,
  val plusProductId: String? = null
) : Parcelable
