/*
 * Reads and writes BigDecimal without going through a double.
 */
package com.norvino.beneficiary.data.moshi.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.math.BigDecimal

/** An amount as a JSON number (a numeric string is read too), kept exactly as a BigDecimal. */
class BigDecimalAdapter : JsonAdapter<BigDecimal>() {
    /**
     * nextString takes a JSON number or a string and keeps its digits, so 0.10 stays 0.10; a JSON
     * null throws.
     */
    override fun fromJson(reader: JsonReader): BigDecimal = BigDecimal(reader.nextString())

    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        // JsonWriter.value(Number) writes a JSON null when given null.
        writer.value(value)
    }
}
