/*
 * Converts Button to and from JSON by hand. fromJson walks the object's keys and matches each
 * against the fixed option list. It decodes each value with a String or Text adapter taken from
 * Moshi when the adapter is built. After the object closes it builds the Button, failing if any of
 * the three keys never appeared. toJson writes the three keys back in a fixed order.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Button>() {

    /**
     * The index order here drives the when branches in fromJson: 0 is backgroundColor, 1 is
     * borderColor and 2 is text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundColor",
        "borderColor",
        "text"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "backgroundColor")
    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "text")

    /**
     * Capacity 28 is the exact length of "GeneratedJsonAdapter(Button)": 21 + 6 + 1.
     */
    override fun toString(): String = buildString(capacity = 28) {
        append("GeneratedJsonAdapter(").append("Button").append(')')
    }

    override fun fromJson(reader: JsonReader): Button {
        var backgroundColor: String? = null
        var borderColor: String? = null
        var text: Text? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field throws at once, while a repeated key simply
                // overwrites the earlier value.
                0 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                1 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderColor", "borderColor", reader)
                2 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {// Field not found in JSON. Skip name
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that was absent leaves its local null, which is reported here as a missing
        // property rather than as an unexpected null.
        return Button(
            backgroundColor
                ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
            borderColor
                ?: throw Util.missingProperty("borderColor", "borderColor", reader),
            text
                ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Button?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("borderColor")
        stringAdapter.toJson(writer, value.borderColor)
        writer.name("text")
        textAdapter.toJson(writer, value.text)

        writer.endObject()
    }

}
