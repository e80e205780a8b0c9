/*
 * Maps Button to and from a JSON object whose three keys, backgroundColor, borderColor and text,
 * are all required. Parsing checks in two stages: a key that is present with a null value throws
 * as soon as it is read, and after endObject any key never seen throws as a missing property. Both
 * failures are Moshi JsonDataExceptions. The two colour strings share one String delegate, while
 * text goes through the adapter Moshi supplies for Text.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<Button>() {

    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor", "borderColor", "text")
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "backgroundColor")
    private val nullableTextAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): Button {
        var backgroundColor: String? = null
        var borderColor: String? = null
        var text: Text? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"backgroundColor": null} fails here with the reader's path, before
                // borderColor or text are looked at.
                0 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                1 -> borderColor = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("borderColor", "borderColor", reader)
                2 -> text = nullableTextAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object that has only backgroundColor and text reaches this point and
        // fails on borderColor.
        return Button(
            backgroundColor = backgroundColor
                ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
            borderColor = borderColor ?: throw Util.missingProperty("borderColor", "borderColor", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Button?) {
        // Null values are refused here, so callers that need null support must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("borderColor")
        nullableStringAdapter.toJson(writer, value.borderColor)
        writer.name("text")
        nullableTextAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * 28 is the exact length of GeneratedJsonAdapter(Button): 21 plus 6 plus 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Button").append(')')
    }

}
