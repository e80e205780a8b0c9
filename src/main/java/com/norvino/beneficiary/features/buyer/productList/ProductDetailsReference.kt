package com.norvino.beneficiary.features.buyer.productList

import product.Product

/**
 * Function reference to ProductListFragment.onProductClick, bound to the given receiver. The
 * receiver must be a ProductListFragment, or invoke throws on the cast.
 */
internal class ProductDetailsReference(private val receiver: Any?) : (Product) -> Unit {

    override fun invoke(product: Product) {
        (receiver as ProductListFragment).onProductClick(product)
    }
}
