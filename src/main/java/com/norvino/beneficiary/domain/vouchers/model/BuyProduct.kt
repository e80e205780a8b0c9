/*
 * Describes a buy-product banner read from JSON: display text, an image URL, colour strings, two
 * flags and three margins. Each property has a default, so any JSON key may be absent.
 */
package com.norvino.beneficiary.domain.vouchers.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look up BuyProductJsonAdapter by name for this class.
 */
@JsonClass(generateAdapter = true)
data class BuyProduct(
    @param:Json(name = "text") val text: String = "",
    @param:Json(name = "buttonText") val buttonText: String = "",
    @param:Json(name = "imageUrl") val imageUrl: String = "",
    @param:Json(name = "backgroundColor") val backgroundColor: String = "",
    @param:Json(name = "textColor") val textColor: String = "",
    @param:Json(name = "buttonBackgroundColor") val buttonBackgroundColor: String = "",
    @param:Json(name = "buttonForegroundColor") val buttonForegroundColor: String = "",
    @param:Json(name = "displayButtonBorder") val displayButtonBorder: Boolean = false,
    @param:Json(name = "showAtTop") val showAtTop: Boolean = false,
    @param:Json(name = "marginLeft") val marginLeft: Int = 16,
    @param:Json(name = "marginRight") val marginRight: Int = 16,
    @param:Json(name = "marginCenter") val marginCenter: Int = 16
)
