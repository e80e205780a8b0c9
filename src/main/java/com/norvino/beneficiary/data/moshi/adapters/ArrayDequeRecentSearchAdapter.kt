/*
 * toJson hands Moshi a list, head first, to write with its FilterInformation adapter; fromJson
 * rebuilds the deque from the parsed list in the same order.
 */
package com.norvino.beneficiary.data.moshi.adapters

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.ArrayDeque

/** A box's recent searches: the deque goes to JSON as a list, head first, and comes back in that order. */
class ArrayDequeRecentSearchAdapter {
    @ToJson
    fun toJson(deque: ArrayDeque<FilterInformation>): List<FilterInformation> = deque.toList()

    /**
     * The ArrayDeque constructor adds the elements in list order, so the head stays first.
     */
    @FromJson
    fun fromJson(list: List<FilterInformation>): ArrayDeque<FilterInformation> = ArrayDeque(list)
}
