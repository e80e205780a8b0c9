/*
 * Room row for the user table, keyed by email with a required country code; every name, phone and
 * billing field is nullable and defaults to null.
 */
package com.norvino.beneficiary.data.user.persistency

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey val email: String,
    val countryCode: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
    val billingFirstName: String? = null,
    val billingLastName: String? = null,
    val billingAddressOne: String? = null,
    val billingAddressTwo: String? = null,
    val billingCity: String? = null,
    val billingPostalCode: String? = null,
    val billingCountryCode: String? = null
)
