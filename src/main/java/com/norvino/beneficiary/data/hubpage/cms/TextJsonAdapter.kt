/*
 * Converts Text to and from a two-field JSON object, sharing one string adapter for color and
 * value. fromJson fills nullable locals in any key order, then builds Text after the object
 * closes, raising unexpectedNull for an explicit null and missingProperty for an absent key.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [Text]. NON-NULL fields are `color` and `value`.
 */
class TextJsonAdapter(moshi: Moshi) : JsonAdapter<Text>() {

    /**
     * 26 is the exact length of "GeneratedJsonAdapter(Text)": 21 plus 4 plus 1.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(")
        append("Text")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "color",
        "value",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "color",
    )

    override fun fromJson(reader: JsonReader): Text {
        var color: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)
                1 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Text(
            color = color ?: throw Util.missingProperty(
                "color", "color", reader,
            ),
            value = value ?: throw Util.missingProperty(
                "value__", "value", reader,
            ),
        )
    }

    /**
     * The parameter is named value, so value.value reads the Text's own value field; a null Text
     * throws before anything is written.
     */
    override fun toJson(writer: JsonWriter, value: Text?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
