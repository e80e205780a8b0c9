package shop.checkout

import product.Product

/**
 * One line of an order: the product bought (the checkout sells one product per line).
 */
data class AddressFormModel(
    val product: Product
)
