/*
 * Converts HubPageProductVignettes to and from JSON with Moshi. The delegate adapters are fetched
 * from the given Moshi once, at construction, and reused on every call. fromJson reads keys in any
 * order into local variables and builds the object only after the closing brace, so required
 * fields are checked at the end. toJson writes all seven keys in a fixed order.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HubPageProductVignettesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HubPageProductVignettes>() {

    /**
     * selectName returns the index of a name in this list, so the list must match the when
     * branches in fromJson; adding or reordering a name shifts every case after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appliedFilters",
        "hiddenFilters", "iconUrl", "lockedFilters", "preSelectedFilters", "subtitle",
        "title")

    private val appliedFiltersAdapter: JsonAdapter<List<AppliedFilter>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AppliedFilter::class.java),
            emptySet(), "appliedFilters")

    /**
     * Shared by hiddenFilters, lockedFilters and preSelectedFilters, whose results are stored
     * without a null check, so a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "hiddenFilters")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "iconUrl")

    override fun fromJson(reader: JsonReader): HubPageProductVignettes {
        // Each slot stays null until its key is seen, and a repeated key simply overwrites the
        // earlier value.
        var appliedFilters: List<AppliedFilter>? = null
        var hiddenFilters: String? = null
        var iconUrl: String? = null
        var lockedFilters: String? = null
        var preSelectedFilters: String? = null
        var subtitle: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A required key given as JSON null fails in its branch with unexpectedNull, while a
            // key left out entirely is caught after the loop by missingProperty.
            when (reader.selectName(options)) {
                0 -> appliedFilters = appliedFiltersAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("appliedFilters", "appliedFilters", reader)
                1 -> hiddenFilters = nullableStringAdapter.fromJson(reader)
                2 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
                        "iconUrl", reader)
                3 -> lockedFilters = nullableStringAdapter.fromJson(reader)
                4 -> preSelectedFilters = nullableStringAdapter.fromJson(reader)
                5 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
                        "subtitle", reader)
                6 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is discarded whole, even a nested object or array, so unknown keys
                    // never fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order. For example, input with only title and subtitle throws
        // for appliedFilters, the first required check, while the three nullable strings would
        // simply stay null.
        return HubPageProductVignettes(
                appliedFilters = appliedFilters
                        ?: throw Util.missingProperty("appliedFilters", "appliedFilters",
                                reader),
                hiddenFilters = hiddenFilters,
                iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
                lockedFilters = lockedFilters,
                preSelectedFilters = preSelectedFilters,
                subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: HubPageProductVignettes?) {
        // A null value throws before beginObject, so nothing is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appliedFilters")
        appliedFiltersAdapter.toJson(writer, value.appliedFilters)
        writer.name("hiddenFilters")
        nullableStringAdapter.toJson(writer, value.hiddenFilters)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("lockedFilters")
        nullableStringAdapter.toJson(writer, value.lockedFilters)
        writer.name("preSelectedFilters")
        nullableStringAdapter.toJson(writer, value.preSelectedFilters)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 45 is the exact length: 21 characters for the prefix, 23 for the class name and
        // 1 for the parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("HubPageProductVignettes").append(')')
        }
    }
}
