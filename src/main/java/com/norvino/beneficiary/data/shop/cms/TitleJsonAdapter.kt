/*
 * Converts a Title to and from a JSON object with two required, non-null string members, "color"
 * and "value". fromJson matches each name against a prebuilt options table and decodes its value
 * through one shared String adapter, while toJson writes both members in a fixed order. Unknown
 * members are skipped, and a null or absent member ends the read with an exception.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class TitleJsonAdapter(moshi: Moshi) : JsonAdapter<Title>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("color", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "color"
    )

    /**
     * The builder capacity of 27 is exactly the length of the finished text,
     * "GeneratedJsonAdapter(Title)".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Title").append(')')
    }

    override fun fromJson(reader: JsonReader): Title {
        reader.beginObject()

        var color: String? = null
        var value_: String? = null

        while (reader.hasNext()) {
            // selectName gives the index in options (0 for "color", 1 for "value") or -1 for any
            // other name; if a name repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    color = stringAdapter.fromJson(reader)
                    if (color == null) {
                        throw Util.unexpectedNull("color", "color", reader)
                    }
                }
                1 -> {
                    value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                -1 -> {
                    // Both the unknown name and its value must be consumed so the reader is left
                    // on the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked only after the whole object is consumed, so a missing member is
        // reported after endObject.
        return Title(
            color = color ?: throw Util.missingProperty("color", "color", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Title?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("color")
            stringAdapter.toJson(writer, value.color)
            name("value")
            stringAdapter.toJson(writer, value.value)
            endObject()
        }
    }
}
