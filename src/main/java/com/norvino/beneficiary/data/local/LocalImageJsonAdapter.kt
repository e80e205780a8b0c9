/*
 * Converts LocalImage to and from a JSON object with one string field, url. fromJson reads url,
 * ignores every other key and fails if url is null or absent. toJson writes url alone.
 */
package com.norvino.beneficiary.data.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [LocalImage] as a JSON object
 * with the string field `url`.
 */
class LocalImageJsonAdapter(moshi: Moshi) : JsonAdapter<LocalImage>() {

    /**
     * selectName gives 0 for url and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): LocalImage {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for url throws unexpectedNull here. A repeated url key keeps the
                // last value.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"link":"x"}, url is never set, so missingProperty is thrown instead of building a
        // LocalImage.
        return LocalImage(url = url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value: LocalImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * The capacity 32 matches the length of the built string.
     */
    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(")
        .append("LocalImage")
        .append(')')
        .toString()
}
