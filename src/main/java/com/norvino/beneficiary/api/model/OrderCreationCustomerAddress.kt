/*
 * Holds the customer address sent when creating an order, mapped by Moshi with each JSON key
 * matching its property name. The first seven fields must always be given; title, addressLine2 and
 * subRegion default to null when left out.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Equality and copy cover all ten fields, so two addresses differing only in an optional field are
 * unequal.
 */
data class OrderCreationCustomerAddress(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "phoneNumber")
    val phoneNumber: String,
    @Json(name = "addressLine1")
    val addressLine1: String,
    @Json(name = "postalCode")
    val postalCode: String,
    @Json(name = "city")
    val city: String,
    @Json(name = "country")
    val country: Country,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "addressLine2")
    val addressLine2: String? = null,
    @Json(name = "subRegion")
    val subRegion: String? = null
)
