/*
 * Orders filters by timestamp, oldest first. Equal filters share a stamp, so they compare as zero.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.box

import java.util.Comparator

internal object FilterInformationComparator : Comparator<FilterInformation> {
  override fun compare(
    first: FilterInformation,
    second: FilterInformation
  ): Int {
    return if (first == second) {
      0
    } else {
      first.timestamp.compareTo(second.timestamp)
    }
  }
}
