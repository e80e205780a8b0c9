/*
 * Calls onPullToRefresh on the receiver, which must be a ProductListFragment, or invoke's cast
 * throws.
 */
package com.norvino.beneficiary.features.buyer.productList


internal class PullToRefreshReference(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        (receiver as ProductListFragment).onPullToRefresh()
    }
}
