/*
 * Converts AppliedFilter to and from a JSON object with the keys "name" and "values", delegating
 * each value to an adapter obtained from the supplied Moshi instance. fromJson matches keys
 * against a fixed options table and skips unknown ones. It builds the object only after the
 * closing brace, so both keys must appear with non-null values. toJson writes both keys in a fixed
 * order and rejects a null AppliedFilter.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppliedFilterJsonAdapter(moshi: Moshi) : JsonAdapter<AppliedFilter>() {
    /**
     * The key order here fixes the indices that selectName returns, so the when branches in
     * fromJson must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "values")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(), "values")

    override fun fromJson(reader: JsonReader): AppliedFilter {
        var name: String? = null
        var values: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null throws at once,
            // while an absent key throws only after endObject.
            when (reader.selectName(options)) {
                0 -> name =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> values =
                    listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
                -1 -> {
                    // Unknown name, skip it.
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

    override fun toJson(writer: JsonWriter, value_: AppliedFilter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("values")
        listOfStringAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of "GeneratedJsonAdapter(AppliedFilter)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AppliedFilter").append(')')
    }
}
