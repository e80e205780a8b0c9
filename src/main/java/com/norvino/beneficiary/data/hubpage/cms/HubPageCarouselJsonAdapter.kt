/*
 * Converts a HubPageCarousel to and from a JSON object with Moshi. The list field uses an adapter
 * for List<AppliedFilter>, which reads each array element through the AppliedFilter adapter that
 * the Moshi instance supplies. The icon and title fields share one String adapter. Values are
 * collected per key, and the carousel is built only after endObject, so a missing key is reported
 * then.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class HubPageCarouselJsonAdapter(moshi: Moshi) : JsonAdapter<HubPageCarousel>() {
    /**
     * The order of these keys fixes the indexes 0 to 2 that fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appliedFilters", "icon",
            "title")

    /**
     * A parameterized List type lets Moshi pick the AppliedFilter adapter for the elements.
     */
    private val appliedFiltersAdapter: JsonAdapter<List<AppliedFilter>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AppliedFilter::class.java),
            emptySet(), "appliedFilters")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "icon")

    /**
     * 37 is the exact length: a 21-character prefix, a 15-character name and one parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("HubPageCarousel").append(')')
    }

    override fun fromJson(reader: JsonReader): HubPageCarousel {
        var appliedFilters: List<AppliedFilter>? = null
        var icon: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null list throws at once, while an empty array is accepted as an empty
                // list.
                0 -> appliedFilters = appliedFiltersAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("appliedFilters", "appliedFilters", reader)
                1 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                        "icon", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HubPageCarousel(
                appliedFilters = appliedFilters ?: throw Util.missingProperty("appliedFilters",
                        "appliedFilters", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    /**
     * Throws on a null carousel rather than writing JSON null; all three keys are always written
     * in this order.
     */
    override fun toJson(writer: JsonWriter, value_: HubPageCarousel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appliedFilters")
        appliedFiltersAdapter.toJson(writer, value_.appliedFilters)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
