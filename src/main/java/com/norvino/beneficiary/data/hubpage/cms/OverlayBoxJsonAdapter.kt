/*
 * Reads and writes OverlayBox as a JSON object whose three string fields share one string adapter.
 * fromJson collects values into nullable locals while scanning keys in any order, then after
 * endObject checks that each one was present, so a null value and a missing key fail with
 * different errors. toJson emits the fields in the fixed order backgroundColor, subtitle, title.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [OverlayBox]. All three fields are required and non-null.
 */
class OverlayBoxJsonAdapter(moshi: Moshi) : JsonAdapter<OverlayBox>() {

    /**
     * The capacity 32 is exactly the result length: 21 characters for "GeneratedJsonAdapter(", 10
     * for "OverlayBox" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("OverlayBox")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundColor",
        "subtitle",
        "title",
    )

    /**
     * Although it is created with the name backgroundColor, this one adapter decodes and encodes
     * all three fields.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "backgroundColor",
    )

    override fun fromJson(reader: JsonReader): OverlayBox {
        var backgroundColor: String? = null
        var subtitle: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> backgroundColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                1 -> subtitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OverlayBox(
            backgroundColor = backgroundColor ?: throw Util.missingProperty(
                "backgroundColor", "backgroundColor", reader,
            ),
            subtitle = subtitle ?: throw Util.missingProperty(
                "subtitle", "subtitle", reader,
            ),
            title = title ?: throw Util.missingProperty(
                "title", "title", reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: OverlayBox?) {
        // A null OverlayBox is rejected outright; callers that need null support must use the
        // nullSafe wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
