/*
 * Converts CategoryX to and from JSON. fromJson matches each key to a slot through the option list
 * and decodes it with an adapter chosen by type. It builds CategoryX after the object ends and
 * throws if appliedFilters, image or preSelectedFilters never appeared. The nullable fields have
 * no defaults, so no mask or reflected constructor is needed: an absent key and a JSON null both
 * yield null.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryXJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoryX>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "appliedFilters",
        "hiddenFilters",
        "image",
        "label",
        "lockedFilters",
        "preSelectedFilters"
    )

    /**
     * The list adapter is built from a parameterized List<AppliedFilter> type, so each element is
     * decoded by the adapter Moshi supplies for AppliedFilter.
     */
    private val appliedFiltersAdapter: JsonAdapter<List<AppliedFilter>> = moshi.adapter(Types.newParameterizedType(List::class.java, AppliedFilter::class.java), emptySet(), "appliedFilters")
    /**
     * Shared by hiddenFilters, label and lockedFilters, and its null results are stored as they
     * are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "hiddenFilters")
    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "image")
    /**
     * Requests the same String type as the nullable adapter; only the call site differs, where a
     * null result is rejected for preSelectedFilters.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "preSelectedFilters")

    /**
     * Capacity 31 matches "GeneratedJsonAdapter(CategoryX)": 21 + 9 + 1.
     */
    override fun toString(): String = buildString(capacity = 31) {
        append("GeneratedJsonAdapter(").append("CategoryX").append(')')
    }

    override fun fromJson(reader: JsonReader): CategoryX {
        var appliedFilters: List<AppliedFilter>? = null
        var hiddenFilters: String? = null
        var image: Image? = null
        var label: String? = null
        var lockedFilters: String? = null
        var preSelectedFilters: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appliedFilters = appliedFiltersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appliedFilters", "appliedFilters", reader)
                1 -> hiddenFilters = nullableStringAdapter.fromJson(reader)
                2 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                3 -> label = nullableStringAdapter.fromJson(reader)
                4 -> lockedFilters = nullableStringAdapter.fromJson(reader)
                // preSelectedFilters is a plain String in CategoryX, so a JSON null here throws
                // even though the other filter strings accept null.
                5 -> preSelectedFilters = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preSelectedFilters", "preSelectedFilters", reader)
                -1 -> {// Field not found in JSON. Skip name
                    // Keys outside the option list return -1, and both the name and its value are
                    // skipped so the reader is left at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CategoryX(
            appliedFilters ?: throw Util.missingProperty("appliedFilters", "appliedFilters", reader),
            hiddenFilters,
            image ?: throw Util.missingProperty("image", "image", reader),
            label,
            lockedFilters,
            preSelectedFilters ?: throw Util.missingProperty("preSelectedFilters", "preSelectedFilters", reader)
        )
    }

    /**
     * Every key is written, with null optional strings passed to the nullable adapter. A null
     * value itself throws, with a message pointing to nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: CategoryX?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appliedFilters")
        appliedFiltersAdapter.toJson(writer, value.appliedFilters)
        writer.name("hiddenFilters")
        nullableStringAdapter.toJson(writer, value.hiddenFilters)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("lockedFilters")
        nullableStringAdapter.toJson(writer, value.lockedFilters)
        writer.name("preSelectedFilters")
        stringAdapter.toJson(writer, value.preSelectedFilters)
        writer.endObject()
    }
}
