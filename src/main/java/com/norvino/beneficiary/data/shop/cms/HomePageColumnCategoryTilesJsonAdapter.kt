/*
 * Reads and writes HomePageColumnCategoryTiles as a JSON object with the keys categories, subtitle
 * and title. Reading accepts the keys in any order, lets a repeated key overwrite the earlier
 * value and skips unknown keys. Writing emits the three keys in that fixed order. The list and
 * string conversion is handed to adapters obtained from Moshi once, when the adapter is
 * constructed.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class HomePageColumnCategoryTilesJsonAdapter(moshi: Moshi) : JsonAdapter<HomePageColumnCategoryTiles>() {
    /**
     * selectName returns a key's position in this list, so the 0, 1 and 2 branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "subtitle", "title")

    private val categoriesAdapter: JsonAdapter<List<Category>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categories")
    /**
     * One adapter serves both subtitle and title, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subtitle")

    override fun fromJson(reader: JsonReader): HomePageColumnCategoryTiles {
        var categories: List<Category>? = null
        var subtitle: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here, before the missing-key
                // check that runs after the loop.
                0 -> categories = categoriesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("categories", "categories", reader)
                1 -> subtitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the closing brace, because a key may appear anywhere in
        // the object, and an absent key ends in a missingProperty error.
        return HomePageColumnCategoryTiles(
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HomePageColumnCategoryTiles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * 49 is the exact length of the result: 21 for the prefix, 27 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("HomePageColumnCategoryTiles").append(')')
        }
}
