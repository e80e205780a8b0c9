/*
 * Maps Text to and from a JSON object whose color and value keys are both required strings. Keys
 * may arrive in any order and unknown ones are skipped. The presence check runs only once the
 * object is closed, and writing always emits color before value.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextJsonAdapter(moshi: Moshi) : JsonAdapter<Text>() {

    private val options = JsonReader.Options.of("color", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color")

    override fun fromJson(reader: JsonReader): Text {
        reader.beginObject()
        var color: String? = null
        var value_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)
                // A repeated value key overwrites the earlier one, and a null value fails here
                // instead of at the missing-property check.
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
        return Text(
            color = color ?: throw Util.missingProperty("color", "color", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * Null input throws directly, so callers that need nullable output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Text?) {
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
     * A capacity of 26 is the exact length: 21 characters for the prefix, 4 for Text and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Text").append(')')
    }
}
