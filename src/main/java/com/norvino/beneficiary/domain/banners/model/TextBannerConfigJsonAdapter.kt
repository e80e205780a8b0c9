/*
 * Converts TextBannerConfig to and from a JSON object with the keys value and color. One Moshi
 * String adapter serves both fields because they share a type. fromJson keeps each field in a
 * nullable local and skips unknown keys. It builds the object only after endObject, so a missing
 * key or an explicit null fails the parse.
 */
package com.norvino.beneficiary.domain.banners.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextBannerConfigJsonAdapter(moshi: Moshi) : JsonAdapter<TextBannerConfig>() {

    /**
     * Index 0 from selectName means value, and 1 means color.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "color")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): TextBannerConfig {
        reader.beginObject()
        var value: String? = null
        var color: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                1 -> color = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)

                -1 -> {
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Arguments are positional, value then color, matching the constructor order.
        return TextBannerConfig(
            value ?: throw Util.missingProperty("value__", "value", reader),
            color ?: throw Util.missingProperty("color", "color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TextBannerConfig?) {
        // toJson rejects null itself, so nullable values must go through a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TextBannerConfig").append(')')
    }
}
