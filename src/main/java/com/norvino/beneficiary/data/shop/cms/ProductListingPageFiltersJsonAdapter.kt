/*
 * Turns ProductListingPageFilters into JSON and back. fromJson walks the object once, matching
 * each key by its index in options. It parses appliedFilters with a List<AppliedFilter> adapter
 * and the other three fields with one shared nullable String adapter, and skips unknown keys. Only
 * appliedFilters is required; the three strings stay null when they are absent or null. toJson
 * writes all four keys in order and hands null strings to the string adapter as they are.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductListingPageFiltersJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProductListingPageFilters>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("appliedFilters", "hiddenFilters", "lockedFilters",
                "preSelectedFilters")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi can choose the AppliedFilter
     * adapter for each entry of the list.
     */
    private val appliedFiltersAdapter: JsonAdapter<List<AppliedFilter>> =
            moshi.adapter<List<AppliedFilter>>(Types.newParameterizedType(List::class.java,
                    AppliedFilter::class.java), emptySet(), "appliedFilters")

    /**
     * One nullable adapter serves hiddenFilters, lockedFilters and preSelectedFilters; unlike
     * appliedFilters, a JSON null is accepted and stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "hiddenFilters")

    override fun fromJson(reader: JsonReader): ProductListingPageFilters {
        var appliedFilters: List<AppliedFilter>? = null
        var hiddenFilters: String? = null
        var lockedFilters: String? = null
        var preSelectedFilters: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null list throws here, whereas an empty array gives an empty list and
                // passes.
                0 -> appliedFilters = appliedFiltersAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appliedFilters", "appliedFilters", reader)

                1 -> hiddenFilters = stringAdapter.fromJson(reader)
                2 -> lockedFilters = stringAdapter.fromJson(reader)
                3 -> preSelectedFilters = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (appliedFilters == null) {
            throw Util.missingProperty("appliedFilters", "appliedFilters", reader)
        }
        return ProductListingPageFilters(
            appliedFilters, hiddenFilters, lockedFilters, preSelectedFilters
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductListingPageFilters?) {
        // Writing a null object throws; callers that need JSON null use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appliedFilters")
        appliedFiltersAdapter.toJson(writer, value_.appliedFilters)
        writer.name("hiddenFilters")
        stringAdapter.toJson(writer, value_.hiddenFilters)
        writer.name("lockedFilters")
        stringAdapter.toJson(writer, value_.lockedFilters)
        writer.name("preSelectedFilters")
        stringAdapter.toJson(writer, value_.preSelectedFilters)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ProductListingPageFilters")
            .append(')')
    }
}
