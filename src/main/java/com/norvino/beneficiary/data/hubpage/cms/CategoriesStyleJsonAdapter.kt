/*
 * Converts a CategoriesStyle to and from a JSON object with Moshi. fromJson walks the object's
 * keys once, matches each against the options table, and reads every value through one shared
 * String adapter. It builds the style only after the whole object is read, so a missing key fails
 * at the end rather than mid-stream. toJson writes all three keys in a fixed order.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class CategoriesStyleJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesStyle>() {
    /**
     * selectName returns a key's index in this list, so the branches 0, 1 and 2 below depend on
     * this order staying the same.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor", "borderColor",
            "textColor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "backgroundColor")

    /**
     * Capacity 37 is the exact length: 21 for the prefix, 15 for the name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CategoriesStyle").append(')')
    }

    /**
     * A key given as JSON null throws unexpectedNull at once, a key that never appears throws
     * missingProperty after endObject, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CategoriesStyle {
        var backgroundColor: String? = null
        var borderColor: String? = null
        var textColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                1 -> borderColor = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("borderColor", "borderColor", reader)
                2 -> textColor = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("textColor", "textColor", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoriesStyle(
                backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
                        "backgroundColor", reader),
                borderColor = borderColor ?: throw Util.missingProperty("borderColor",
                        "borderColor", reader),
                textColor = textColor ?: throw Util.missingProperty("textColor", "textColor",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoriesStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("borderColor")
        stringAdapter.toJson(writer, value_.borderColor)
        writer.name("textColor")
        stringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }
}
