/*
 * Reads and writes FreeShippingConfig as a JSON object with the keys text and backgroundColor. The
 * text value goes to the TextBannerConfig adapter from Moshi and backgroundColor to its String
 * adapter. Parsing keeps each field in a nullable local while it walks the keys, then builds the
 * object after the closing brace. Both keys are therefore required, and a JSON null for either is
 * rejected.
 */
package com.norvino.beneficiary.domain.banners.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreeShippingConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FreeShippingConfig>() {

    /**
     * The key order sets the indices selectName returns: 0 for text, 1 for backgroundColor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "backgroundColor")

    private val textConfigAdapter: JsonAdapter<TextBannerConfig> =
        moshi.adapter(TextBannerConfig::class.java, emptySet(), "text")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    override fun fromJson(reader: JsonReader): FreeShippingConfig {
        var text: TextBannerConfig? = null
        var backgroundColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = textConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)

                1 -> backgroundColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)

                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key seen twice keeps its last value; an absent key fails here, after the object has
        // been consumed.
        return FreeShippingConfig(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            backgroundColor = backgroundColor
                ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FreeShippingConfig?) {
        if (value == null) {
            // Null is rejected here rather than written, so callers with nullable values must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textConfigAdapter.toJson(writer, value.text)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FreeShippingConfig").append(')')
    }
}
