/*
 * Converts Subtitle to and from a JSON object with two required string keys, color and value.
 * fromJson loops over the object's names, fills locals through one shared String adapter and skips
 * unknown keys. After endObject it throws if either key never appeared. toJson writes color, then
 * value.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubtitleJsonAdapter(moshi: Moshi) : JsonAdapter<Subtitle>() {

    private val options: JsonReader.Options = JsonReader.Options.of("color", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color")

    override fun fromJson(reader: JsonReader): Subtitle {
        reader.beginObject()
        var color: String? = null
        var value_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once, with the reader's current path,
                // before the loop moves on.
                0 -> color = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)
                1 -> value_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"color":"red"} leaves value_ null, so this throws for value after the
        // whole object has been consumed.
        return Subtitle(
            color = color ?: throw Util.missingProperty("color", "color", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Subtitle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * A capacity of 30 is the exact length of the resulting string: 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Subtitle").append(')')
    }
}
