/*
 * Describes the customer sent with a new order: email and billing address are required, while the
 * newsletter flag and a separate shipping address may be null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class OrderCreationCustomer(
    @Json(name = "email")
    val email: String,
    @Json(name = "billingAddress")
    val billingAddress: OrderCreationCustomerAddress,
    @Json(name = "isSubscribedToNewsletters")
    val isSubscribedToNewsletters: Boolean? = null,
    @Json(name = "shippingAddress")
    val shippingAddress: OrderCreationCustomerAddress? = null
)
