package com.norvino.beneficiary.features.buyer.productList

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onSortButtonClicked. The receiver has to be a ProductListFragment for
 * invoke's cast to succeed.
 */
internal class SortButtonClickReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    ProductListFragment::class.java,
    "onSortButtonClicked",
    "onSortButtonClicked()V",
    0
), () -> Unit {

    override fun invoke() {
        (receiver as ProductListFragment).onSortButtonClicked()
    }
}
