/*
 * Moshi adapter for java.net.URI; malformed text makes URI.create throw IllegalArgumentException.
 */
package com.norvino.beneficiary.api.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

class URIAdapter {
    @FromJson
    fun fromJson(s: String): URI = URI.create(s)

    @ToJson
    fun toJson(uri: URI): String = uri.toString()
}
