/*
 * Converts LocalRestrictions to and from a JSON object with a single restrictions key, using a
 * Moshi list-of-strings adapter for the array.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocalRestrictionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalRestrictions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("restrictions")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "restrictions")

    override fun fromJson(reader: JsonReader): LocalRestrictions {
        reader.beginObject()
        var restrictions: List<String>? = null
        while (reader.hasNext()) {
            // selectName returns 0 for restrictions and -1 for any other key; a repeated
            // restrictions key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null throws, so a stored value is never null.
                0 -> restrictions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restrictions", "restrictions", reader)
                -1 -> {
                    // Unknown keys are skipped with their values, so {"restrictions":["a"],"x":1}
                    // still gives ["a"].
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key, as in {}, throws instead of defaulting to an empty list.
        return LocalRestrictions(
            restrictions = restrictions ?: throw Util.missingProperty("restrictions", "restrictions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LocalRestrictions?) {
        // A null value is rejected; callers that need null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restrictions")
        listOfStringAdapter.toJson(writer, value.restrictions)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("LocalRestrictions")
            append(')')
        }
    }
}
