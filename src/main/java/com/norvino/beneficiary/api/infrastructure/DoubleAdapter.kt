package com.norvino.beneficiary.api.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

class DoubleAdapter {
    @FromJson
    fun fromJson(value: String): Double = value.toDouble()

    /**
     * Always writes two decimals, with rounding, so 3.14159 becomes "3.14"; Locale.ROOT keeps the
     * dot separator.
     */
    @ToJson
    fun toJson(value: Double): String = String.format(Locale.ROOT, "%.2f", value)
}
