/*
 * Moshi model of a booking reply: required id, optional exchange price defaulting to null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ProductBookingSbxPlus(
  @Json(name = "id")
  val id: String,

  @Json(name = "exchangePrice")
  val exchangePrice: Price? = null
)
