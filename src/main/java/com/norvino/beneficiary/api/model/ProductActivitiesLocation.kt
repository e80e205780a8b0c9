/*
 * Moshi model for one page of activity locations: paging info plus that page's entries.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ProductActivitiesLocation(
  @Json(name = "paging")
  val paging: Pagination,

  @Json(name = "data")
  val data: List<ActivityLocation>
)
