package com.norvino.beneficiary.features.buyer.productList

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onPullToRefresh. The receiver has to be a ProductListFragment for invoke's
 * cast to succeed.
 */
internal class PullToRefreshReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    ProductListFragment::class.java,
    "onPullToRefresh",
    "onPullToRefresh()V",
    0
), () -> Unit {

    override fun invoke() {
        (receiver as ProductListFragment).onPullToRefresh()
    }
}
