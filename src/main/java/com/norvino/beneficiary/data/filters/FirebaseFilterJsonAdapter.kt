/*
 * Converts FirebaseFilter to and from a JSON object that holds a string "filter" and a string
 * array "values". Reading collects both fields by option index, skips unknown names and builds the
 * object after endObject. Writing emits "filter" and then "values".
 */
package com.norvino.beneficiary.data.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FirebaseFilterJsonAdapter(moshi: Moshi) : JsonAdapter<FirebaseFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filter",
        "values")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "filter")

    /**
     * The element type is built with Types so that the adapter decodes a JSON array of strings
     * into List<String>.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, kotlin.String::class.java),
        emptySet(), "values")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FirebaseFilter").append(')')
    }

    override fun fromJson(reader: JsonReader): FirebaseFilter {
        var filter: String? = null
        var values: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "filter" and index 1 is "values". Any other name gives -1, and then both
            // the name and its value are skipped.
            when (reader.selectName(this.options)) {
                0 -> filter = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filter",
                    "filter", reader)
                // A JSON null for "values" throws unexpectedNull, while an empty array [] is
                // accepted as an empty list.
                1 -> values = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values",
                    "values", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required. For example, {"filter":"x"} throws missingProperty for
        // "values" once the object is closed.
        return FirebaseFilter(
                filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
                values = values ?: throw Util.missingProperty("values", "values",
                reader))
    }

    override fun toJson(writer: JsonWriter, value: FirebaseFilter?) {
        // Null is rejected here, so writing a nullable value needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        this.stringAdapter.toJson(writer, value.filter)
        writer.name("values")
        this.listOfStringAdapter.toJson(writer, value.values)
        writer.endObject()
    }
}
