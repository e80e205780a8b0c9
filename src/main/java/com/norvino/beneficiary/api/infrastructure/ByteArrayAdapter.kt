/*
 * Moshi adapter mapping a JSON string to its UTF-8 bytes and back, with no Base64 step.
 */
package com.norvino.beneficiary.api.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ByteArrayAdapter {
    @FromJson
    fun fromJson(data: String): ByteArray = data.toByteArray()

    @ToJson
    fun toJson(data: ByteArray): String = String(data)
}
