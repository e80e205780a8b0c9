/*
 * Serializes HomePageProductVignettes to and from a six-key JSON object. appliedFilters, icon and
 * title fail when they are absent or explicitly null. hiddenFilters, lockedFilters and
 * preSelectedFilters are simply left null in either case, so after reading the two cases cannot be
 * told apart. Unknown keys are skipped, repeated keys keep their last value, and output follows
 * the order of options.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class HomePageProductVignettesJsonAdapter(moshi: Moshi) : JsonAdapter<HomePageProductVignettes>() {
    /**
     * The indexes 0 to 5 used by the when branches in fromJson follow the order of this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appliedFilters", "hiddenFilters", "icon", "lockedFilters", "preSelectedFilters", "title"
    )

    private val appliedFiltersAdapter: JsonAdapter<List<AppliedFilter>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AppliedFilter::class.java), emptySet(), "appliedFilters")
    /**
     * Both this adapter and stringAdapter are requested for String, and the only difference is
     * whether fromJson rejects a null result.
     */
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "hiddenFilters")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): HomePageProductVignettes {
        var appliedFilters: List<AppliedFilter>? = null
        var hiddenFilters: String? = null
        var icon: String? = null
        var lockedFilters: String? = null
        var preSelectedFilters: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appliedFilters = appliedFiltersAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appliedFilters", "appliedFilters", reader)
                // No null check is made here, so a JSON null or an absent key both leave
                // hiddenFilters null, as with the other two optional filter strings.
                1 -> hiddenFilters = optionalStringAdapter.fromJson(reader)
                2 -> icon = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)
                3 -> lockedFilters = optionalStringAdapter.fromJson(reader)
                4 -> preSelectedFilters = optionalStringAdapter.fromJson(reader)
                5 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the three non-null fields are checked: for example, an object carrying just title
        // and icon fails with a missing appliedFilters error.
        return HomePageProductVignettes(
            appliedFilters = appliedFilters ?: throw Util.missingProperty("appliedFilters", "appliedFilters", reader),
            hiddenFilters = hiddenFilters,
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            lockedFilters = lockedFilters,
            preSelectedFilters = preSelectedFilters,
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HomePageProductVignettes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appliedFilters")
        appliedFiltersAdapter.toJson(writer, value.appliedFilters)
        writer.name("hiddenFilters")
        // A null optional field is written as a null value, and whether its key then appears
        // depends on the writer's serializeNulls setting.
        optionalStringAdapter.toJson(writer, value.hiddenFilters)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("lockedFilters")
        optionalStringAdapter.toJson(writer, value.lockedFilters)
        writer.name("preSelectedFilters")
        optionalStringAdapter.toJson(writer, value.preSelectedFilters)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * 46 fits the result exactly: 21 characters of prefix, 24 of class name and the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("HomePageProductVignettes").append(')')
        }
}
