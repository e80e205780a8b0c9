/*
 * toJson hands Moshi a list, head first, for its BaseActivity adapter to write; fromJson rebuilds
 * the deque from the parsed list.
 */
package com.norvino.beneficiary.data.moshi.adapters

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BaseActivity
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.ArrayDeque

/** A box's called and viewed activities: the deque goes to JSON as a list, head first, and comes back in that order. */
class ArrayDequeAdapter {
    @ToJson
    fun toJson(deque: ArrayDeque<BaseActivity>): List<BaseActivity> = deque.toList()

    /**
     * The ArrayDeque constructor adds the elements in list order, so the head stays first.
     */
    @FromJson
    fun fromJson(list: List<BaseActivity>): ArrayDeque<BaseActivity> = ArrayDeque(list)
}
