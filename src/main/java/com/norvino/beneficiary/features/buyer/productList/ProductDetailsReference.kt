package com.norvino.beneficiary.features.buyer.productList

import kotlin.jvm.internal.FunctionReferenceImpl
import product.Product

/**
 * Function reference to ProductListFragment.goToProductDetails, bound to the given receiver. The
 * receiver must be a ProductListFragment, or invoke throws on the cast.
 */
internal class ProductDetailsReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    ProductListFragment::class.java,
    "goToProductDetails",
    "goToProductDetails(Lcom/norvino/beneficiary/domain/product/model/Product;)V",
    0
), (Product) -> Unit {

    override fun invoke(product: Product) {
        (receiver as ProductListFragment).goToProductDetails(product)
    }
}
