package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Wraps a single image URL; the url field is required when parsing.
 */
data class Image(
    /**
     * The URL of the image.
     */
    @Json(name = "url")
    val url: String
)
