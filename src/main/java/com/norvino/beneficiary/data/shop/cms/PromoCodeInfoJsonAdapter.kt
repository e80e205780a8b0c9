/*
 * Converts PromoCodeInfo to and from a JSON object with three required keys: backgroundColor,
 * borderColor and text. Reading walks the object once and matches each key against a fixed option
 * table. The two colors go to a shared String adapter, text goes to the adapter Moshi supplies for
 * Text, and anything else is skipped. Only after the object closes does it check that all three
 * keys were seen. Writing emits the three keys in that fixed order.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoCodeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCodeInfo>() {

    /**
     * The index order here is what the when branches in fromJson match on: 0 is backgroundColor, 1
     * is borderColor and 2 is text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundColor", "borderColor", "text"
    )
    /**
     * One String adapter serves both color properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "backgroundColor")
    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): PromoCodeInfo {
        reader.beginObject()
        var backgroundColor: String? = null
        var borderColor: String? = null
        var text: Text? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> backgroundColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                1 -> borderColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("borderColor", "borderColor", reader)
                // The nested object is parsed by the Text adapter, and an explicit JSON null is
                // rejected here rather than left to the final presence check.
                2 -> text = textAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so construction throws for the first
        // missing property in declaration order. A repeated key keeps the last value read.
        return PromoCodeInfo(
            backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
            borderColor = borderColor ?: throw Util.missingProperty("borderColor", "borderColor", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PromoCodeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("borderColor")
        stringAdapter.toJson(writer, value_.borderColor)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * A capacity of 35 is the exact length: 21 characters for the prefix, 13 for PromoCodeInfo and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PromoCodeInfo").append(')')
    }
}
