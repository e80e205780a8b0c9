/*
 * Maps ProductListingPageFilters to and from a JSON object, using a parameterized list adapter for
 * appliedFilters and one shared string adapter for the other three fields. During fromJson only
 * appliedFilters is checked for null and for presence; the strings keep whatever was read, or null
 * when the key never appears. toJson always writes all four names in the same order as they appear
 * in options.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [ProductListingPageFilters].
 *
 * `appliedFilters` is NON-NULL + REQUIRED; `hiddenFilters`, `lockedFilters`,
 * `preSelectedFilters` are nullable and stay null when absent.
 */
class ProductListingPageFiltersJsonAdapter(moshi: Moshi) : JsonAdapter<ProductListingPageFilters>() {

    /**
     * 47 matches the output length: 21 characters of prefix, 25 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("ProductListingPageFilters")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "appliedFilters",
        "hiddenFilters",
        "lockedFilters",
        "preSelectedFilters",
    )

    /**
     * Types.newParameterizedType builds the type List<AppliedFilter>, so Moshi resolves an adapter
     * that handles the element type AppliedFilter.
     */
    private val appliedFiltersListAdapter = moshi.adapter<List<AppliedFilter>>(
        Types.newParameterizedType(List::class.java, AppliedFilter::class.java),
        emptySet(),
        "appliedFilters",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "hiddenFilters",
    )

    override fun fromJson(reader: JsonReader): ProductListingPageFilters {
        var appliedFilters: List<AppliedFilter>? = null
        var hiddenFilters: String? = null
        var lockedFilters: String? = null
        var preSelectedFilters: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty JSON array passes and gives an empty list; only a null or an absent
                // appliedFilters is rejected.
                0 -> appliedFilters = appliedFiltersListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appliedFilters", "appliedFilters", reader)
                // The three optional fields go through the same adapter with no null check, so a
                // null result is stored as is.
                1 -> hiddenFilters = stringAdapter.fromJson(reader)
                2 -> lockedFilters = stringAdapter.fromJson(reader)
                3 -> preSelectedFilters = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The object is built only after endObject, so appliedFilters counts as missing only once
        // every key in the object has been read.
        return ProductListingPageFilters(
            appliedFilters = appliedFilters ?: throw Util.missingProperty(
                "appliedFilters", "appliedFilters", reader,
            ),
            hiddenFilters = hiddenFilters,
            lockedFilters = lockedFilters,
            preSelectedFilters = preSelectedFilters,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductListingPageFilters?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appliedFilters")
        appliedFiltersListAdapter.toJson(writer, value.appliedFilters)
        writer.name("hiddenFilters")
        stringAdapter.toJson(writer, value.hiddenFilters)
        writer.name("lockedFilters")
        stringAdapter.toJson(writer, value.lockedFilters)
        writer.name("preSelectedFilters")
        stringAdapter.toJson(writer, value.preSelectedFilters)
        writer.endObject()
    }
}
