/*
 * An RxJava mapping function that turns an array into a list with the same elements.
 */
package com.norvino.beneficiary.data.vouchers.legacy.utils

object ArrayToListMapper: io.reactivex.functions.Function<Array<Any>, List<Any>> {
    override fun apply(o: Array<Any>): List<Any> {
        return o.toList()
    }
}
