/*
 * Defines the Room table of partners, in which every column except the key may be null.
 */
package com.norvino.beneficiary.data.vouchers.legacy.persistency.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * The id is supplied by the caller, not generated, so two rows with the same id clash on insert.
 */
@Entity(tableName = "partner")
data class PartnerEntity(

        @PrimaryKey
        val id: String,
        val name: String?,
        val address: String?,
        val city: String?,
        val postalCode: String?,
        val regionName: String?,
        val phoneNumber: String?,
        val supplementalCharges: String?,
        val countryCode: String?,
        val countryName: String?,
        val longitude: BigDecimal?,
        val latitude: BigDecimal?

)
