/*
 * Converts LocalCountry to and from a JSON object with string fields code and name. fromJson
 * collects each known field into a local, skips any other key and builds the object only once the
 * whole object has been read. toJson writes code, then name.
 */
package com.norvino.beneficiary.data.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [LocalCountry] as a JSON object
 * with the string fields `code` and `name`.
 */
class LocalCountryJsonAdapter(moshi: Moshi) : JsonAdapter<LocalCountry>() {

    /**
     * selectName returns the position in this list: 0 for code, 1 for name and -1 for any other
     * key. The when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): LocalCountry {
        var code: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once. A repeated key overwrites the earlier value, so
                // {"code":"FR","code":"ES"} leaves code as ES.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Both calls are needed. skipName passes the unknown key and skipValue passes
                    // its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, so {"code":"FR"} throws missingProperty
        // for name.
        return LocalCountry(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LocalCountry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * The capacity 34 is exactly the length of the built string.
     */
    override fun toString(): String = StringBuilder(34)
        .append("GeneratedJsonAdapter(")
        .append("LocalCountry")
        .append(')')
        .toString()
}
