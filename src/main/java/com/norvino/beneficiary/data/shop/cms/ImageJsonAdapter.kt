/*
 * Reads and writes Image as a JSON object with three string fields, height, url and width, all
 * through one shared String adapter. Each field must be present and non-null, otherwise fromJson
 * throws; unknown keys are skipped. toJson writes the three fields in a fixed order and refuses a
 * null Image.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("height", "url", "width")

    /**
     * Serves all three fields; the "height" label only names this lookup in Moshi's error
     * messages, so reusing the adapter for url and width is harmless.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "height")

    override fun fromJson(reader: JsonReader): Image {
        var height: String? = null
        var url: String? = null
        var width: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> height = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("height", "height", reader)

                1 -> url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)

                2 -> width = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("width", "width", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run after endObject so keys may appear in any order; for example,
        // {"url":"a","width":"1"} reaches here with height null and throws missingProperty.
        if (height == null) {
            throw Util.missingProperty("height", "height", reader)
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        if (width == null) {
            throw Util.missingProperty("width", "width", reader)
        }
        return Image(
            height, url, width
        )
    }

    override fun toJson(writer: JsonWriter, value_: Image?) {
        // A null Image is rejected; callers that need JSON null wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        stringAdapter.toJson(writer, value_.height)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        stringAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Image").append(')')
    }
}
