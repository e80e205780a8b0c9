package com.norvino.beneficiary.features.buyer.productList

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onFilterButtonClicked. The receiver has to be a ProductListFragment for
 * invoke's cast to succeed.
 */
internal class FilterButtonClickReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    ProductListFragment::class.java,
    "onFilterButtonClicked",
    "onFilterButtonClicked()V",
    0
), () -> Unit {

    override fun invoke() {
        (receiver as ProductListFragment).onFilterButtonClicked()
    }
}
