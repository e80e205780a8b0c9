/*
 * Holds the nullable voucher id, image URL and box titles, parcelized so they fit in the arguments
 * bundle.
 */
package com.norvino.beneficiary.vouchers.legacy.views.widget.sourcebox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SourceBoxInfoBottomSheetParameters(
    val voucherId: String?,
    val imageUrl: String?,
    val sourceBox: String?,
    val giftedBox: String?,
) : Parcelable
