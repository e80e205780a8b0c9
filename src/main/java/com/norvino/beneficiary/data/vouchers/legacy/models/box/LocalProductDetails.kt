/*
 * Holds a product's details in local form, built by the toLocalProductDetails mappers. Only id is
 * required, and every other field defaults to null when it is absent.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.box

import com.norvino.beneficiary.data.local.LocalCountry
import com.norvino.beneficiary.data.local.LocalImage
import com.norvino.beneficiary.data.local.LocalUniverse

data class LocalProductDetails(
  public val id: String,
  public val name: String? = null,
  public val description: String? = null,
  public val isReservable: Boolean? = null,
  public val isMixed: Boolean? = null,
  public val isExchangeOnly: Boolean? = null,
  public val customType: String? = null,
  public val images: List<LocalImage>? = null,
  public val universe: LocalUniverse? = null,
  public val countries: List<LocalCountry>? = null
)
