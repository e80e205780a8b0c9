/*
 * Converts AppliedFilter to and from a JSON object with the keys name and values, both required.
 * fromJson reads the object in one pass and routes each key, by its index in options, to a
 * delegate adapter that is taken from Moshi at construction. toJson writes both keys back in that
 * same order. Moshi finds this class for AppliedFilter by its name, which is the type's name plus
 * JsonAdapter.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppliedFilterJsonAdapter(moshi: Moshi) : JsonAdapter<AppliedFilter>() {

    /**
     * selectName returns 0 for name, 1 for values and -1 for any other key, and the when in
     * fromJson depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "values")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "values"
    )

    override fun fromJson(reader: JsonReader): AppliedFilter {
        var name: String? = null
        var values: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails here at once, before the missing-key checks
                // that run after endObject.
                0 -> name = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> values = nullableListOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("values", "values", reader)
                -1 -> {
                    // Unknown keys are consumed as name and value together, including any nested
                    // content, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppliedFilter(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            values = values ?: throw Util.missingProperty("values", "values", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppliedFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("values")
        nullableListOfStringAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AppliedFilter").append(')')
    }
}
