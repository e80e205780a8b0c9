/*
 * Wraps a product in an address form model as its product field.
 */
package app.mapping

import product.Product
import shop.checkout.AddressFormModel

fun Product.toCustomerAddress(): AddressFormModel = AddressFormModel( product = this)
