package com.norvino.beneficiary.api.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class DoubleAdapter {
    @FromJson
    fun fromJson(value: String): Double = value.toDouble()

    /**
     * Writes the shortest text that fromJson reads back to the same value, so 3.14159 stays
     * "3.14159" (a very small value keeps its exponent, e.g. "1.0E-7"); the dot is the separator.
     */
    @ToJson
    fun toJson(value: Double): String = value.toString()
}
